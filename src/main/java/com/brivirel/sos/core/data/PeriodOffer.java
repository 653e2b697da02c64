package com.brivirel.sos.core.data;

public class PeriodOffer {
  public int count;

  public Period period;

  public int sortOrder;

  public boolean isTrial;

  public String sku;

  /**
   * Period decides first and count only breaks ties, so 13 WEEK is not longer than 1 MONTH. Equal
   * offers return false.
   */
  public boolean isLongerThan(PeriodOffer other) {
    if (this.period.compareTo(other.period) > 0) {
      return true;
    } else {
      return this.period.compareTo(other.period) == 0 && this.count > other.count;
    }
  }
}
