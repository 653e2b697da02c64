/*
 * Screen configuration giving this offer variant its theme style and its screen id string.
 */
package com.brivirel.gm.sos.itranslate;

import com.cxinc.app.sxv3.R;

import app.base.BaseScreen;
import app.deeplink.ScreenParams;

public final class ItranslateSosConfig extends BaseScreen<ScreenParams> {

    @Override
    public int getThemeId() {
        return R.style.SosTheme_Itranslate;
    }

    @Override
    public String getScreenId() {
        return "itranslate";
    }

}
