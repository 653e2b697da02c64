/*
 * Route descriptor for the scroll variant that stores nothing beyond ScreenRoute's fields.
 */
package com.brivirel.sos.variant.scroll;

import app.deeplink.ScreenRoute;
import app.mvp.SosActivity;

import app.base.BaseViewModel;

import java.util.ArrayList;

/**
 * Route parameters for the scroll variant. All arguments are passed to ScreenRoute unchanged and in the
 * same order.
 */
public final class VariantScrollOfferParams extends ScreenRoute {

    /**
     * Takes ScreenRoute's six arguments as they are; the compiler checks that the class extends
     * SosActivity.
     */
    public VariantScrollOfferParams(Class<? extends SosActivity<? extends BaseViewModel>> variantClass, String screenId, ArrayList<String> products, String ctaKey, String source, boolean uppercase) {
        super(variantClass, screenId, products, ctaKey, source, uppercase);
    }
}
