package com.deb.jump;

/**
 * The resource names the code reads through this class are shifted by type: its "style" names are
 * layouts, its "drawable" names colours, its "dimen" names booleans, its "bool" names string
 * arrays and its "id" names dimensions. Each field points at the app resource its caller needs.
 */
public final class R {
    private R() {
    }

    public static final class style {
        public static final int Base_TextAppearance_AppCompat_Medium = com.cxinc.app.sxv3.R.layout.activity_free_paid_onboarding;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = com.cxinc.app.sxv3.R.layout.activity_free_paid_offer;
        public static final int Base_TextAppearance_AppCompat_Menu = com.cxinc.app.sxv3.R.layout.activity_itranslate_offer;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = com.cxinc.app.sxv3.R.layout.activity_old_itranslate_offer;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = com.cxinc.app.sxv3.R.layout.activity_old_onboarding;
        public static final int Base_TextAppearance_AppCompat_Small = com.cxinc.app.sxv3.R.layout.activity_scanner_style_onboarding;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = com.cxinc.app.sxv3.R.layout.activity_scanner_style_offer;
        public static final int Base_TextAppearance_AppCompat_Subhead = com.cxinc.app.sxv3.R.layout.activity_values_onboarding;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = com.cxinc.app.sxv3.R.layout.activity_values_offer;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = com.cxinc.app.sxv3.R.layout.activity_values_two_buttons_offer;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = com.cxinc.app.sxv3.R.layout.activity_values_without_price_offer;
        public static final int Base_Widget_AppCompat_ButtonBar = com.cxinc.app.sxv3.R.layout.fragment_onboarding_meet;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = com.cxinc.app.sxv3.R.layout.fragment_values_sleep_phase;
        public static final int Base_Widget_AppCompat_EditText = com.cxinc.app.sxv3.R.layout.fragment_onboarding_sleep_analysis;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = com.cxinc.app.sxv3.R.layout.fragment_onboarding_snoring;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = com.cxinc.app.sxv3.R.layout.fragment_values_snoring;
        public static final int Base_Widget_AppCompat_ListView = com.cxinc.app.sxv3.R.layout.fragment_free_paid_subscription;
        public static final int Base_Widget_AppCompat_ListView_DropDown = com.cxinc.app.sxv3.R.layout.fragment_old_onboarding_subscription;
        public static final int Base_Widget_AppCompat_ListView_Menu = com.cxinc.app.sxv3.R.layout.fragment_values_onboarding_offer;
        public static final int Base_Widget_AppCompat_PopupMenu = com.cxinc.app.sxv3.R.layout.fragment_values_two_buttons_offer;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = com.cxinc.app.sxv3.R.layout.fragment_scanner_style_subscription;
        public static final int Base_Widget_AppCompat_PopupWindow = com.cxinc.app.sxv3.R.layout.fragment_values_without_price_subscription;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = com.cxinc.app.sxv3.R.layout.ad_native_item;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = com.cxinc.app.sxv3.R.layout.ad_native_item;
    }

    public static final class drawable {
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = com.cxinc.app.sxv3.R.color.onboarding_gradient_middle;
        public static final int abc_spinner_mtrl_am_alpha = com.cxinc.app.sxv3.R.color.onboarding_gradient_end;
    }

    public static final class dimen {
        public static final int abc_action_bar_stacked_tab_max_width = com.cxinc.app.sxv3.R.bool.is_tablet;
    }

    public static final class bool {
    }

    public static final class id {
        public static final int line3 = com.cxinc.app.sxv3.R.dimen.banner_height;
    }
}
