/*
 * Gives the base screen the id "scannerstyle" and the theme style resource this screen uses, and
 * adds nothing else.
 */
package com.brivirel.gm.sos.scannerstyle;

import app.base.BaseScreen;
import app.deeplink.ScreenParams;

import com.cxinc.app.sxv3.R;

public final class ScannerStyleConfig extends BaseScreen<ScreenParams> {

    @Override
    public String getScreenId() {
        return "scannerstyle";
    }

    @Override
    public int getThemeId() {
        return R.style.SosTheme_ScannerStyle;
    }
}
