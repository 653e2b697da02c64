/*
 * Holds what the initial offer screen reads: a product id, two period offers, the trial button
 * style and two hint flags.
 */
package com.brivirel.sos.variant.initial;

import app.base.BaseViewModel;

import com.brivirel.sos.core.data.PeriodOffer;
import com.brivirel.sos.variant.initial.model.ButtonStyle;

import java.util.ArrayList;

public class InitialOfferState extends BaseViewModel {
    String productId;
    PeriodOffer primaryOffer;
    ButtonStyle trialState;
    PeriodOffer secondaryOffer;
    boolean showTrialHint;
    boolean showPriceHint;

    public InitialOfferState() {
        new ArrayList<>();
    }
}
