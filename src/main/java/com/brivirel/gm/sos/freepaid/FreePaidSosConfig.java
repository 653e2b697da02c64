/*
 * Screen configuration for the free-paid variant, supplying its theme style and the screen id
 * "freepaid".
 */
package com.brivirel.gm.sos.freepaid;

import com.cxinc.app.sxv3.R;

import app.base.BaseScreen;
import app.deeplink.ScreenParams;

public final class FreePaidSosConfig extends BaseScreen<ScreenParams> {
    @Override
    public int getThemeId() {
        return R.style.SosTheme_FreePaid;
    }

    @Override
    public String getScreenId() {
        return "freepaid";
    }
}
