package com.brivirel.gm.sos.onboarding.scannerstyle;

import app.base.BaseScreen;
import app.deeplink.ScreenParams;

import com.cxinc.app.sxv3.R;

/**
 * Scanner style onboarding screen with its name and theme.
 */
public final class ScannerStyleTheme extends BaseScreen<ScreenParams> {

    /**
     * Returns a fixed string, so anything that matches on this screen name must use exactly the
     * same value.
     */
    @Override
    public String getScreenId() {
        return "scannerstyleonboarding";
    }

    @Override
    public int getThemeId() {
        return R.style.SosTheme_Values;
    }
}
