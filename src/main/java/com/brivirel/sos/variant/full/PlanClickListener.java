/*
 * Forwards a plan button click to the activity's onPlanClick, passing the list of matched offers
 * and this button's position, which the activity uses to find the offer to buy.
 */
package com.brivirel.sos.variant.full;

import android.view.View;

import java.util.List;

public final class PlanClickListener implements View.OnClickListener {
  private final VariantFullOfferActivity activity;
  private final List plans;
  private final int index;

  public PlanClickListener(VariantFullOfferActivity activity, List plans, int index) {
    this.activity = activity;
    this.plans = plans;
    this.index = index;
  }

  @Override
  public final void onClick(View v) {
    this.activity.onPlanClick(plans, index, v);
  }
}
