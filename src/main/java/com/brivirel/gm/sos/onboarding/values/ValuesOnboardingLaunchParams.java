/*
 * Holds the route parameters for launching a values onboarding variant activity. Every argument
 * passes unchanged to ScreenRoute.
 */
package com.brivirel.gm.sos.onboarding.values;

import app.deeplink.ScreenRoute;
import app.base.BaseViewModel;
import app.mvp.SosActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ValuesOnboardingLaunchParams extends ScreenRoute {
    public ValuesOnboardingLaunchParams(Class<? extends SosActivity<? extends BaseViewModel>> variantClass, String screenId, ArrayList<String> products, String ctaKey, String source, boolean isInterstitial) {
        super(variantClass, screenId, products, ctaKey, source, isInterstitial);
        // These checks run only after ScreenRoute has received the values. ctaKey is not checked,
        // so it may be null.
        Intrinsics.checkParameterIsNotNull(variantClass, "variantClass");
        Intrinsics.checkParameterIsNotNull(screenId, "screenId");
        Intrinsics.checkParameterIsNotNull(products, "products");
        Intrinsics.checkParameterIsNotNull(source, "source");
    }
}
