/*
 * Route type for the two-button screen. The constructor forwards the activity class, screen id,
 * product list, CTA key, source and uppercase flag to ScreenRoute without change, and the class
 * adds no fields or behaviour.
 */
package com.brivirel.gm.sos.valuestwobuttons;

import app.base.BaseViewModel;
import app.mvp.SosActivity;
import app.deeplink.ScreenRoute;

import java.util.ArrayList;

public final class ValuesTwoButtonsVariant extends ScreenRoute {

    public ValuesTwoButtonsVariant(Class<? extends SosActivity<? extends BaseViewModel>> variantClass,
                                   String screenId,
                                   ArrayList<String> products,
                                   String ctaKey,
                                   String source,
                                   boolean isUppercaseCta) {
        super(variantClass, screenId, products, ctaKey, source, isUppercaseCta);
    }
}
