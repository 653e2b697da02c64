/*
 * Route that carries launch data for a screen. The constructor passes the activity variant class,
 * screen id, product list, ctaKey string, source string and foreground flag unchanged to
 * ScreenRoute, and the class adds no state or behavior of its own.
 */
package com.brivirel.gm.sos.valueswithoutprice;

import app.base.BaseViewModel;
import app.mvp.SosActivity;
import app.deeplink.ScreenRoute;

import java.util.ArrayList;

public final class ValuesWithoutPriceLaunchParams extends ScreenRoute {
   /**
    * The variant class bound allows only SosActivity subclasses whose view model extends
    * BaseViewModel.
    */
   public ValuesWithoutPriceLaunchParams(Class<? extends SosActivity<? extends BaseViewModel>> variantClass,
                                         String screenId,
                                         ArrayList<String> products,
                                         String ctaKey,
                                         String source,
                                         boolean foregroundFlag) {
      super(variantClass, screenId, products, ctaKey, source, foregroundFlag);
   }
}
