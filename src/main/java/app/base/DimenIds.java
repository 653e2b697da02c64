/*
 * Re-exports the generated R dimension ids for the initial offer's buttons, so other code can
 * reference them through this class.
 */
package app.base;

import com.cxinc.app.sxv3.R;

/**
 * Dimensions of the initial offer's buttons.
 */
public final class DimenIds {

    public static final int sos_initial_button_radius = R.dimen.sos_initial_button_radius;
    public static final int sos_initial_subscription_button_title_text_height = R.dimen.sos_initial_subscription_button_title_text_height;
    public static final int sos_initial_trial_button_text_height = R.dimen.sos_initial_trial_button_text_height;

    private DimenIds() {
    }
}
