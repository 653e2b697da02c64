/*
 * Route type for this screen. The constructor hands the activity class, screen id, product list,
 * CTA key, source and uppercase flag unchanged to ScreenRoute, and the class adds no state or
 * logic of its own.
 */
package com.brivirel.gm.sos.scannerstyle;

import app.base.BaseViewModel;
import app.mvp.SosActivity;
import app.deeplink.ScreenRoute;

import java.util.ArrayList;

public final class ScannerStyleVariant extends ScreenRoute {

    public ScannerStyleVariant(Class<? extends SosActivity<? extends BaseViewModel>> variantClass,
                               String screenId,
                               ArrayList<String> products,
                               String ctaKey,
                               String source,
                               boolean isUppercaseCta) {
        super(variantClass, screenId, products, ctaKey, source, isUppercaseCta);
    }
}
