/*
 * Route for the olditranslate offer screen; it passes the activity class, screen id, product ids,
 * call-to-action key, source and trial-text flag straight to ScreenRoute.
 */
package com.brivirel.gm.sos.olditranslate;

import app.base.BaseViewModel;
import app.mvp.SosActivity;
import app.deeplink.ScreenRoute;

import java.util.ArrayList;

public final class OldItranslateLaunchParams extends ScreenRoute {

    public OldItranslateLaunchParams(Class<? extends SosActivity<? extends BaseViewModel>> variantClass, String screenId, ArrayList<String> products, String ctaKey, String source, boolean showTrialText) {
        super(variantClass, screenId, products, ctaKey, source, showTrialText);
    }
}
