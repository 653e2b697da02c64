/*
 * Static mapping from a PeriodOffer's period and count to strings for the subscription buttons: a
 * title resource, a cost-info resource and a formatted period text. The two resource lookups
 * return an id for the caller to resolve, while getPeriodText resolves and formats the string
 * itself.
 */
package com.brivirel.sos.variant.initial.view;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.StringRes;

import com.brivirel.sos.core.data.PeriodOffer;

import app.base.PluralIds;
import app.base.SosResources;

public final class SubscriptionTexts {

  @StringRes
  public static int getSubscribeTitleRes(PeriodOffer periodOffer) {
    // Starts at 0 and the outer switch has no default, so a period outside WEEK, MONTH and YEAR
    // returns 0. Among months only counts 1, 3 and 6 are accepted, and any other count throws.
    int titleRes = 0;
    switch (periodOffer.period) {
      case WEEK:
        titleRes = SosResources.sos_subscribe_weekly;
        break;
      case MONTH:
        switch (periodOffer.count) {
          case 6:
            titleRes = SosResources.sos_subscribe_6_month;
            break;
          case 3:
            titleRes = SosResources.sos_subscribe_quarterly;
            break;
          case 1:
            titleRes = SosResources.sos_subscribe_monthly;
            break;
          default:
            throw new IllegalArgumentException("do not support months count");
        }
        break;
      case YEAR:
        titleRes = SosResources.sos_subscribe_annually;
        break;
    }

    return titleRes;
  }

  public static String getPeriodText(Context context, PeriodOffer periodOffer) {
    final Resources resources = context.getResources();
    final String periodText;
    switch (periodOffer.period) {
      case WEEK:
        periodText = context.getString(SosResources.sos_week_one, periodOffer.count);
        break;
      case MONTH:
        // count is passed twice, once to pick the plural form and once as the format argument, so
        // a count of 3 selects the plural form and fills in 3.
        periodText = resources.getQuantityString(
            PluralIds.sos_months_plurals, periodOffer.count, periodOffer.count);
        break;
      case YEAR:
        periodText = context.getString(SosResources.sos_year_one, periodOffer.count);
        break;
      default:
        throw new IllegalArgumentException("do not support period");
    }
    return periodText;
  }

  @StringRes
  public static int getCostInfoRes(PeriodOffer periodOffer) {
    // Same shape as the title lookup, but months accept only 1 or 3, so a six-month offer, which
    // does have a title, throws here.
    int costRes = 0;
    switch (periodOffer.period) {
      case WEEK:
        costRes = SosResources.sos_cost_info_weekly;
        break;
      case MONTH:
        switch (periodOffer.count) {
          case 3:
            costRes = SosResources.sos_cost_info_quarterly;
            break;
          case 1:
            costRes = SosResources.sos_cost_info_monthly;
            break;
          default:
            throw new IllegalArgumentException("do not support months count");
        }
        break;
      case YEAR:
        costRes = SosResources.sos_cost_info_annually;
        break;
    }
    return costRes;
  }
}
