/*
 * Carries onboarding route data to ScreenRoute unchanged: the activity class, screen id, product
 * list, extra text, source and a flag.
 */
package com.brivirel.gm.sos.onboarding.old;

import app.base.BaseViewModel;
import app.mvp.SosActivity;
import app.deeplink.ScreenRoute;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class OnboardingScreenParams extends ScreenRoute {
   public OnboardingScreenParams(Class<? extends SosActivity<? extends BaseViewModel>> variantClass, String screenId, ArrayList<String> products, String extra, String source, boolean flag) {
      super(variantClass, screenId, products, extra, source, flag);
      // These checks run after the super call; extra is the only argument left free to be null.
      Intrinsics.checkParameterIsNotNull(variantClass, "variantClass");
      Intrinsics.checkParameterIsNotNull(screenId, "screenId");
      Intrinsics.checkParameterIsNotNull(products, "products");
      Intrinsics.checkParameterIsNotNull(source, "source");
   }
}
