/*
 * Re-exports the generated string ids of the offer screens under unchanged names, so the screens
 * reach their texts through this class.
 */
package app.base;

import com.cxinc.app.sxv3.R;

/**
 * String resources of the offer screens.
 */
public final class SosResources {

    /**
     * The first four ids are error and warning messages.
     */
    public static final int sos_common_error_message = R.string.sos_common_error_message;
    public static final int sos_dialog_error_title = R.string.sos_dialog_error_title;
    public static final int sos_services_warning = R.string.sos_services_warning;
    public static final int sos_subscriptions_not_supported = R.string.sos_subscriptions_not_supported;
    public static final int sos_continue = R.string.sos_continue;
    /**
     * One cost description per billing period: yearly, monthly, quarterly and weekly.
     */
    public static final int sos_cost_info_annually = R.string.sos_cost_info_annually;
    public static final int sos_cost_info_monthly = R.string.sos_cost_info_monthly;
    public static final int sos_cost_info_quarterly = R.string.sos_cost_info_quarterly;
    public static final int sos_cost_info_weekly = R.string.sos_cost_info_weekly;
    public static final int sos_initial_save_mark = R.string.sos_initial_save_mark;
    public static final int sos_premium = R.string.sos_premium;
    /**
     * Subscribe labels per period, from six months down to weekly.
     */
    public static final int sos_subscribe_6_month = R.string.sos_subscribe_6_month;
    public static final int sos_subscribe_annually = R.string.sos_subscribe_annually;
    public static final int sos_subscribe_monthly = R.string.sos_subscribe_monthly;
    public static final int sos_subscribe_quarterly = R.string.sos_subscribe_quarterly;
    public static final int sos_subscribe_weekly = R.string.sos_subscribe_weekly;
    /**
     * The trial label and the single-week and single-year texts.
     */
    public static final int sos_trial = R.string.sos_trial;
    public static final int sos_week_one = R.string.sos_week_one;
    public static final int sos_year_one = R.string.sos_year_one;

    private SosResources() {
    }
}
