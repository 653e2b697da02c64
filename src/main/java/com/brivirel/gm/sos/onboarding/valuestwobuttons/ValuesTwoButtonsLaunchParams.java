package com.brivirel.gm.sos.onboarding.valuestwobuttons;

import app.deeplink.ScreenRoute;
import app.base.BaseViewModel;
import app.mvp.SosActivity;

import i.a0.d.Intrinsics;

import java.util.ArrayList;

public final class ValuesTwoButtonsLaunchParams extends ScreenRoute {
    /**
     * All arguments go to ScreenRoute unchanged; ctaKey is the only object argument not passed to
     * Intrinsics.b.
     */
    public ValuesTwoButtonsLaunchParams(Class<? extends SosActivity<? extends BaseViewModel>> variantClass, String screenId, ArrayList<String> products, String ctaKey, String source, boolean isInterstitial) {
        super(variantClass, screenId, products, ctaKey, source, isInterstitial);
        Intrinsics.b(variantClass, "variantClass");
        Intrinsics.b(screenId, "screenId");
        Intrinsics.b(products, "products");
        Intrinsics.b(source, "source");
    }
}
