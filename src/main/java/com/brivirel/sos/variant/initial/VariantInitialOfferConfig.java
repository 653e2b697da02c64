/*
 * Fills the initial variant's state from the launching intent: up to two offers from the product
 * list, a trial button style built from color resources, and price hints switched on.
 */
package com.brivirel.sos.variant.initial;

import android.os.Bundle;

import com.brivirel.sos.core.data.PeriodOffer;
import com.brivirel.sos.variant.initial.model.ButtonStyle;
import com.cxinc.app.sxv3.R;

import java.util.List;

import app.base.BaseScreen;

/**
 * Screen configuration for the initial variant: the screen id "initial", the spot's first product
 * on the trial button and its second, if any, on the subscription button, with prices shown. The
 * screen gives its close button no action, so back leaves it.
 */
public final class VariantInitialOfferConfig extends BaseScreen<InitialOfferState> {

    @Override
    public String getScreenId() {
        return "initial";
    }

    @Override
    public boolean isDismissible() {
        return true;
    }

    @Override
    public void onSetup(InitialOfferState model, Bundle extras) {
        List<String> products = controller.getIntent().getStringArrayListExtra("products");
        // Needs at least one product; an empty or missing list throws here.
        model.primaryOffer = PeriodOffer.fromSku(products.get(0));
        // For [a, b, c] this gives a and b and ignores c. With only [a], the second offer is null.
        model.secondaryOffer = products.size() > 1 ? PeriodOffer.fromSku(products.get(1)) : null;
        model.trialState = new ButtonStyle();
        model.trialState.solidColor = R.color.offer_button;
        model.trialState.gradientStart = R.color.dodgerBlue;
        model.trialState.gradientCenter = R.color.onboarding_gradient_middle;
        model.trialState.gradientEnd = R.color.electricViolet;
        model.showPriceHint = true;
    }
}
