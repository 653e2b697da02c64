/*
 * Describes the old onboarding screen to the base screen framework by giving it a fixed screen id
 * and the theme it is drawn with.
 */
package com.brivirel.gm.sos.onboarding.old;

import app.base.BaseScreen;
import app.deeplink.ScreenParams;

import com.cxinc.app.sxv3.R;

public final class OldOnboardingConfig extends BaseScreen<ScreenParams> {
   @Override
   public String getScreenId() {
      return "oldonboarding";
   }
   @Override
   public int getThemeId() {
      return R.style.SosTheme_Values;
   }
}
