/*
 * Screen config that names the screen "freepaidonboarding" and supplies its theme resource.
 */
package com.brivirel.gm.sos.onboarding.freepaid;

import com.cxinc.app.sxv3.R;

import app.base.BaseScreen;
import app.deeplink.ScreenParams;

public final class FreePaidOnboardingScreen extends BaseScreen<ScreenParams> {

    @Override
    public String getScreenId() {
        return "freepaidonboarding";
    }

    @Override
    public int getThemeId() {
        return R.style.SosTheme_Values;
    }
}
