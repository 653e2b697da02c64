/*
 * A route to this onboarding screen that adds nothing of its own; it hands the activity class,
 * screen id, product list, ctaKey1, source and full-screen flag unchanged to ScreenRoute.
 */
package com.brivirel.gm.sos.onboarding.valueswithoutprice;

import app.base.BaseViewModel;
import app.mvp.SosActivity;
import app.deeplink.ScreenRoute;

import java.util.ArrayList;

public final class ValuesWithoutPriceSosRequest extends ScreenRoute {

    public ValuesWithoutPriceSosRequest(
            Class<? extends SosActivity<? extends BaseViewModel>> variantClass,
            String screenId,
            ArrayList<String> products,
            String ctaKey1,
            String source,
            boolean forceFullScreen
    ) {
        super(variantClass, screenId, products, ctaKey1, source, forceFullScreen);
    }
}
