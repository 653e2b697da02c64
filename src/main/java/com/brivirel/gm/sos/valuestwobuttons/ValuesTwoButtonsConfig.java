/*
 * Gives the base screen the id "values2buttons" and the same SosTheme_Values style that the values
 * onboarding screen uses.
 */
package com.brivirel.gm.sos.valuestwobuttons;

import app.base.BaseScreen;
import app.deeplink.ScreenParams;

import com.cxinc.app.sxv3.R;

public final class ValuesTwoButtonsConfig extends BaseScreen<ScreenParams> {

    @Override
    public String getScreenId() {
        return "values2buttons";
    }

    @Override
    public int getThemeId() {
        return R.style.SosTheme_Values;
    }
}
