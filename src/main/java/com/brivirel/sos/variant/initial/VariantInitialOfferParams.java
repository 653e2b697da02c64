/*
 * Route descriptor for the initial variant that keeps nothing beyond what ScreenRoute holds.
 */
package com.brivirel.sos.variant.initial;

import app.deeplink.ScreenRoute;
import app.mvp.SosActivity;

import app.base.BaseViewModel;

import java.util.ArrayList;

/**
 * Route parameters for the initial variant. All arguments are passed to ScreenRoute unchanged and in the
 * same order.
 */
public final class VariantInitialOfferParams extends ScreenRoute {

    /**
     * Takes the same six arguments as ScreenRoute; the activity class must extend SosActivity, a
     * bound the compiler checks.
     */
    public VariantInitialOfferParams(Class<? extends SosActivity<? extends BaseViewModel>> variantClass, String screenId, ArrayList<String> products, String ctaKey, String source, boolean uppercase) {
        super(variantClass, screenId, products, ctaKey, source, uppercase);
    }
}
