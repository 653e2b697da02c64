/*
 * Holds the dimension resource ids for the plan buttons: corner radii for the CTA and plain
 * buttons, and title heights for the normal and trial forms. Resources turns each id into pixels.
 */
package app.sos.base;

import com.cxinc.app.sxv3.R;

/**
 * Dimensions of the full offer's plan buttons.
 */
public final class SosDimens {

    public static final int sos_full_button_cta_radius = R.dimen.sos_full_button_cta_radius;
    public static final int sos_full_button_radius = R.dimen.sos_full_button_radius;
    public static final int sos_full_button_title_height = R.dimen.sos_full_button_title_height;
    public static final int sos_full_button_title_trial_height = R.dimen.sos_full_button_title_trial_height;

    private SosDimens() {
    }
}
