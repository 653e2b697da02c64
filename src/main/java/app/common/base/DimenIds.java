/*
 * Re-exports the generated dimension ids for the scroll offer's margins and divider width, so they
 * can be referenced through this class.
 */
package app.common.base;

import com.cxinc.app.sxv3.R;

/**
 * Dimensions of the scroll offer's rows.
 */
public final class DimenIds {

    public static final int sos_scroll_bottom_margin = R.dimen.sos_scroll_bottom_margin;
    public static final int sos_scroll_checkbox_margin = R.dimen.sos_scroll_checkbox_margin;
    public static final int sos_scroll_divider_width = R.dimen.sos_scroll_divider_width;
    public static final int sos_scroll_items_top_margin = R.dimen.sos_scroll_items_top_margin;

    private DimenIds() {
    }
}
