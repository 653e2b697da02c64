/*
 * Route description for the free-paid screen. It adds nothing of its own and forwards the activity
 * class, screen id, product list, ctaKey, source and uppercase flag to ScreenRoute.
 */
package com.brivirel.gm.sos.freepaid;

import app.deeplink.ScreenRoute;
import app.mvp.SosActivity;

import app.base.BaseViewModel;

import java.util.ArrayList;

public final class FreePaidSosParams extends ScreenRoute {

    public FreePaidSosParams(Class<? extends SosActivity<? extends BaseViewModel>> variantClass, String screenId, ArrayList<String> products, String ctaKey, String source, boolean uppercase) {
        super(variantClass, screenId, products, ctaKey, source, uppercase);
    }
}
