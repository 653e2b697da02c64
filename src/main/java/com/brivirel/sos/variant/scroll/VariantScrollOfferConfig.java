/*
 * Sets up the scroll variant with only a label, taken as the raw first product string rather than
 * a parsed offer.
 */
package com.brivirel.sos.variant.scroll;

import android.os.Bundle;

import app.base.BaseScreen;

/**
 * Screen configuration for the scroll variant: the screen id "scroll" and the spot's first product
 * on its trial button. Its close buttons come only with list rows, which it is not given, so back
 * leaves it.
 */
public final class VariantScrollOfferConfig extends BaseScreen<ScrollOfferState> {

    @Override
    public String getScreenId() {
        return "scroll";
    }

    @Override
    public boolean isDismissible() {
        return true;
    }

    @Override
    public void onSetup(ScrollOfferState model, Bundle extras) {
        // Needs a non-empty products extra; any later entries are ignored.
        model.label = controller.getIntent().getStringArrayListExtra("products").get(0);
    }
}
