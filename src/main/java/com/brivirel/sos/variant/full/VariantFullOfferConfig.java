/*
 * Fills a fresh view model from the launching intent: one PeriodOffer per product string, and a
 * ButtonContent with a regular and a trial label, both from string resources.
 */
package com.brivirel.sos.variant.full;

import android.os.Bundle;

import com.brivirel.sos.core.data.PeriodOffer;
import com.brivirel.sos.variant.full.model.ButtonContent;
import com.brivirel.sos.variant.full.model.ButtonLabel;
import com.cxinc.app.sxv3.R;

import java.util.ArrayList;

import app.base.BaseScreen;

/**
 * Screen configuration for the full variant: the screen id "full", and a plan per product of the
 * spot, in the config's order, whose buttons read "Continue" or, for an unused trial, "Try for free".
 */
public final class VariantFullOfferConfig extends BaseScreen<VariantFullOfferViewModel> {

    @Override
    public String getScreenId() {
        return "full";
    }

    @Override
    public void onSetup(VariantFullOfferViewModel model, Bundle extras) {
        // A new list on each setup, so a repeated setup does not add offers twice.
        model.offers = new ArrayList<>();
        // The intent must carry the products extra, which is read without a null check; its order
        // becomes the order of the offers.
        for (String sku : controller.getIntent().getStringArrayListExtra("products")) {
            model.offers.add(PeriodOffer.fromSku(sku));
        }
        model.state = new ButtonContent();
        model.state.regularLabel = new ButtonLabel();
        model.state.regularLabel.text = controller.getString(R.string.sos_continue);
        model.state.trialLabel = new ButtonLabel();
        model.state.trialLabel.text = controller.getString(R.string.sos_try_for_free);
    }
}
