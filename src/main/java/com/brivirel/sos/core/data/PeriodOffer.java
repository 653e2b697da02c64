package com.brivirel.sos.core.data;

public class PeriodOffer {
  public int count;

  public Period period;

  public int sortOrder;

  public boolean isTrial;

  public String sku;

  /**
   * The plan a product id names: its last part gives the count and period, then an optional free
   * trial, e.g. "...smart.01m_03dt_0699" is one month with three days free. The trial's days go to
   * sortOrder, which the initial offer counts in its title.
   */
  public static PeriodOffer fromSku(String sku) {
    String[] parts = sku.substring(sku.lastIndexOf('.') + 1).split("_");
    PeriodOffer offer = new PeriodOffer();
    offer.sku = sku;
    offer.count = Integer.parseInt(parts[0].substring(0, parts[0].length() - 1));
    char unit = parts[0].charAt(parts[0].length() - 1);
    offer.period = unit == 'w' ? Period.WEEK : unit == 'y' ? Period.YEAR : Period.MONTH;
    offer.isTrial = parts.length > 2 && parts[1].endsWith("dt");
    offer.sortOrder = offer.isTrial ? Integer.parseInt(parts[1].substring(0, parts[1].length() - 2)) : 0;
    return offer;
  }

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
