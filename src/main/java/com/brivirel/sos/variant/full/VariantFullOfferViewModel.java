/*
 * Holds the configured offers and the button state, which the activity in the same package reads
 * directly; both fields stay null until something assigns them.
 */
package com.brivirel.sos.variant.full;

import app.base.BaseViewModel;
import com.brivirel.sos.core.data.PeriodOffer;
import com.brivirel.sos.variant.full.model.ButtonContent;

import java.util.ArrayList;
import java.util.List;

public class VariantFullOfferViewModel extends BaseViewModel {
  List<PeriodOffer> offers;

  ButtonContent state;

  public VariantFullOfferViewModel() {
    new ArrayList<>();
  }
}
