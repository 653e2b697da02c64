/*
 * Gives the base screen the id "valuesonboarding" and the SosTheme_Values style, and adds nothing
 * else.
 */
package com.brivirel.gm.sos.values;

import app.base.BaseScreen;
import app.deeplink.ScreenParams;

import com.cxinc.app.sxv3.R;

public final class ValuesConfig extends BaseScreen<ScreenParams> {

    @Override
    public String getScreenId() {
        return "valuesonboarding";
    }

    @Override
    public int getThemeId() {
        return R.style.SosTheme_Values;
    }
}
