/*
 * Screen config that names the screen "olditranslate" and supplies its theme resource.
 */
package com.brivirel.gm.sos.olditranslate;

import com.cxinc.app.sxv3.R;

import app.base.BaseScreen;
import app.deeplink.ScreenParams;

public final class OldItranslateScreen extends BaseScreen<ScreenParams> {

    @Override
    public String getScreenId() {
        return "olditranslate";
    }

    @Override
    public int getThemeId() {
        return R.style.SosTheme_Itranslate_Old;
    }
}
