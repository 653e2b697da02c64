/*
 * Three plan lengths whose declaration order, WEEK, MONTH, YEAR, PeriodOffer.isLongerThan uses
 * through compareTo as shortest to longest. countInOtherPeriod gives how many units of this period
 * fit in the other from a fixed table: a month holds 4 weeks, and a year holds 52 weeks or 12
 * months. Converting to a shorter period yields 0.
 */
package com.brivirel.sos.core.data;

import androidx.annotation.Keep;

@Keep
public enum Period {
  WEEK, MONTH, YEAR;

  public int countInOtherPeriod(Period to) {
    switch (this) {
      case WEEK:
        return weeksCountInPeriod(to);
      case MONTH:
        return monthsCountInPeriod(to);
      case YEAR:
        return yearsCountInPeriod(to);
      default:
        throw new IllegalArgumentException("doesn't support period");
    }
  }

  private int weeksCountInPeriod(Period to) {
    switch (to) {
      case WEEK:
        return 1;
      case MONTH:
        return 4;
      case YEAR:
        return 52;
      default:
        throw new IllegalArgumentException("doesn't support period");
    }
  }

  private int monthsCountInPeriod(Period to) {
    switch (to) {
      case WEEK:
        return 0;
      case MONTH:
        return 1;
      case YEAR:
        return 12;
      default:
        throw new IllegalArgumentException("doesn't support period");
    }
  }

  private int yearsCountInPeriod(Period to) {
    switch (to) {
      case WEEK:
        return 0;
      case MONTH:
        return 0;
      case YEAR:
        return 1;
      default:
        throw new IllegalArgumentException("doesn't support period");
    }
  }

}
