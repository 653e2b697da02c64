/*
 * Route type for this screen. The constructor passes the activity class, screen id, products, CTA
 * key, source and uppercase flag straight to ScreenRoute, and the class adds nothing.
 */
package com.brivirel.gm.sos.values;

import app.base.BaseViewModel;
import app.mvp.SosActivity;
import app.deeplink.ScreenRoute;

import java.util.ArrayList;

public final class ValuesVariant extends ScreenRoute {

    public ValuesVariant(Class<? extends SosActivity<? extends BaseViewModel>> variantClass,
                         String screenId,
                         ArrayList<String> products,
                         String ctaKey,
                         String source,
                         boolean isUppercaseCta) {
        super(variantClass, screenId, products, ctaKey, source, isUppercaseCta);
    }
}
