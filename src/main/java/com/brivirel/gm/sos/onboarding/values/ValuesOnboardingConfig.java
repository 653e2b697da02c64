/*
 * Declares the values onboarding screen. It gives BaseScreen the fixed id "valuesboarding" and the
 * SosTheme_Values style.
 */
package com.brivirel.gm.sos.onboarding.values;

import app.deeplink.ScreenParams;
import app.base.BaseScreen;

import com.cxinc.app.sxv3.R;

public final class ValuesOnboardingConfig extends BaseScreen<ScreenParams> {

    @Override
    public String getScreenId() {
        return "valuesboarding";
    }

    @Override
    public int getThemeId()  {
        return R.style.SosTheme_Values;
    }
}
