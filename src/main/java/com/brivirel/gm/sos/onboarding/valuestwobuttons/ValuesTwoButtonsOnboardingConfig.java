/*
 * Declares the two-button values onboarding screen with the fixed id "values2buttonsonboarding"
 * and the same SosTheme_Values style as the values onboarding.
 */
package com.brivirel.gm.sos.onboarding.valuestwobuttons;

import app.deeplink.ScreenParams;
import app.base.BaseScreen;

import com.cxinc.app.sxv3.R;

public final class ValuesTwoButtonsOnboardingConfig extends BaseScreen<ScreenParams> {

    @Override
    public String getScreenId() {
        return "values2buttonsonboarding";
    }

    @Override
    public int getThemeId()  {
        return R.style.SosTheme_Values;
    }
}
