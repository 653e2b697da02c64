/*
 * Re-exports the generated layout ids of the offer screens and their button rows, letting code
 * reach them through this class instead of R.
 */
package app.base;

import com.cxinc.app.sxv3.R;

/**
 * Layouts of the variant offer screens (full, initial, scroll) and of their buttons.
 */
public final class LayoutIds {

    /**
     * Each constant equals the R id of the same name.
     */
    public static final int sos_variant_full_activity = R.layout.sos_variant_full_activity;
    public static final int sos_variant_full_subscription_button = R.layout.sos_variant_full_subscription_button;
    public static final int sos_variant_intial_activity = R.layout.sos_variant_intial_activity;
    public static final int sos_variant_scroll_activity = R.layout.sos_variant_scroll_activity;
    public static final int sos_variant_subscription_button = R.layout.sos_variant_subscription_button;
    public static final int sos_variant_trial_button = R.layout.sos_variant_trial_button;

    private LayoutIds() {
    }
}
