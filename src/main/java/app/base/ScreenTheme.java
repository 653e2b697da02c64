package app.base;

import com.cxinc.app.sxv3.R;

/**
 * Style resources of the offer screens.
 */
public final class ScreenTheme {

    public static final int Sos_Theme_Light_Default = R.style.Sos_Theme_Light_Default;

    private ScreenTheme() {
    }
}
