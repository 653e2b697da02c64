/*
 * Computes how much a longer plan saves against a shorter one. savingPercentAgainst scales the
 * shorter plan's price by how many of that plan fit into this one, then returns the price drop as
 * a whole percent, truncated.
 */
package com.brivirel.sos.core.data;

import app.mvp.model.SubscriptionItem;

/**
 * Joins an offer plan from the config with its loaded SKU details.
 */
public class SkuOffer {

  public final SubscriptionItem skuDetails;
  public final PeriodOffer offer;

  public SkuOffer(SubscriptionItem skuDetails, PeriodOffer offer) {
    this.skuDetails = skuDetails;
    this.offer = offer;
  }

  /**
   * Gives how many `offer` plans fill `to`. For 1 week into 3 months it is 3 * 4 / 1 = 12. Integer
   * division truncates, so 3 months into 1 year is 1 * 12 / 3 = 4.
   */
  private int convertedPrice(PeriodOffer offer, PeriodOffer to) {
    int count = offer.period.countInOtherPeriod(to.period);

    return to.count * count / offer.count;
  }

  public int savingPercentAgainst(SkuOffer otherOffer) {
    if (!offer.isLongerThan(otherOffer.offer)) {
      throw new IllegalArgumentException("compared period can't be less than current");
    }

    double oldPrice = otherOffer.skuDetails.skuDetails.getPriceAmountMicros() * convertedPrice(otherOffer.offer, offer);
    double currentPrice = skuDetails.skuDetails.getPriceAmountMicros();

    // Example: a monthly price of 10,000,000 micros becomes 120,000,000 for a year, and a yearly
    // price of 90,000,000 then saves 25.
    double savings = (oldPrice - currentPrice) / oldPrice * 100;
    return (int) savings;
  }
}
