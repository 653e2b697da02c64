/*
 * Describes this onboarding screen to the base screen code: the theme style to apply and the fixed
 * string id that names the screen.
 */
package com.brivirel.gm.sos.onboarding.valueswithoutprice;

import app.base.BaseScreen;
import app.deeplink.ScreenParams;

import com.cxinc.app.sxv3.R;

public final class ValuesWithoutPriceOnboardingConfig extends BaseScreen<ScreenParams> {

    @Override
    public int getThemeId() {
        return R.style.SosTheme_Values;
    }

    @Override
    public String getScreenId() {
        return "valueswithoutpriceonboarding";
    }
}
