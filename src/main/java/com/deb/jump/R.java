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
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = com.cxinc.app.sxv3.R.layout.fragment_help;
        public static final int Theme_AppCompat_Light_NoActionBar = com.cxinc.app.sxv3.R.layout.view_sleep_note_progress;
    }

    public static final class drawable {
        public static final int abc_ic_menu_paste_mtrl_am_alpha = com.cxinc.app.sxv3.R.color.bottom_bar_inactive;
        public static final int abc_list_selector_holo_light = com.cxinc.app.sxv3.R.color.bottom_bar_background;
        public static final int abc_textfield_search_default_mtrl_alpha = com.cxinc.app.sxv3.R.color.main_accent;
    }

    public static final class dimen {
    }

    public static final class bool {
        public static final int abc_allow_stacked_button_bar = com.cxinc.app.sxv3.R.array.lock_delay_values;
    }

    public static final class id {
        public static final int none = com.cxinc.app.sxv3.R.dimen.banner_height;
    }
}
