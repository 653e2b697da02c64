/*
 * Route for the free-paid onboarding screen; it forwards every launch argument unchanged to
 * ScreenRoute.
 */
package com.brivirel.gm.sos.onboarding.freepaid;

import app.base.BaseViewModel;
import app.mvp.SosActivity;
import app.deeplink.ScreenRoute;

import java.util.ArrayList;

public final class FreePaidLaunchParams extends ScreenRoute {

    public FreePaidLaunchParams(Class<? extends SosActivity<? extends BaseViewModel>> variantClass, String screenId, ArrayList<String> products, String ctaKey, String source, boolean showTrialText) {
        super(variantClass, screenId, products, ctaKey, source, showTrialText);
    }
}
