package app.base;

import com.cxinc.app.sxv3.R;

/**
 * String resources of the offer screens.
 */
public final class SosResources {

    public static final int sos_common_error_message = R.string.sos_common_error_message;
    public static final int sos_dialog_error_title = R.string.sos_dialog_error_title;
    public static final int sos_services_warning = R.string.sos_services_warning;
    public static final int sos_subscriptions_not_supported = R.string.sos_subscriptions_not_supported;

    private SosResources() {
    }
}
