/*
 * Re-exports the generated style ids of the offer screens, so callers apply them through this
 * class.
 */
package app.base;

import com.cxinc.app.sxv3.R;

/**
 * Style resources of the offer screens.
 */
public final class ScreenTheme {

    /**
     * The base theme of the screens; the remaining ids style the subscription and trial buttons of
     * the full and initial variants.
     */
    public static final int Sos_Theme_Light_Default = R.style.Sos_Theme_Light_Default;
    public static final int Sos_Full_SubscriptionButton_CTA = R.style.Sos_Full_SubscriptionButton_CTA;
    public static final int Sos_Full_SubscriptionButton_CTA_Trial = R.style.Sos_Full_SubscriptionButton_CTA_Trial;
    public static final int Sos_Full_SubscriptionButton_Title = R.style.Sos_Full_SubscriptionButton_Title;
    public static final int Sos_Full_SubscriptionButton_TrialTitle = R.style.Sos_Full_SubscriptionButton_TrialTitle;
    public static final int Sos_Initial_SubscriptionButton_Title = R.style.Sos_Initial_SubscriptionButton_Title;
    public static final int Sos_Initial_TrialButton = R.style.Sos_Initial_TrialButton;

    private ScreenTheme() {
    }
}
