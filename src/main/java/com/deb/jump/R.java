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
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = com.cxinc.app.sxv3.R.layout.dialog_wake_up_range;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = com.cxinc.app.sxv3.R.layout.fragment_auto_lock;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = com.cxinc.app.sxv3.R.layout.fragment_add_music;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = com.cxinc.app.sxv3.R.layout.fragment_gm_help;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = com.cxinc.app.sxv3.R.layout.fragment_keep_recordings;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = com.cxinc.app.sxv3.R.layout.fragment_reminders;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = com.cxinc.app.sxv3.R.layout.fragment_settings;
        public static final int Base_Widget_AppCompat_ImageButton = com.cxinc.app.sxv3.R.layout.fragment_sleep_analysis_type;
        public static final int Base_Widget_AppCompat_Light_ActionBar = com.cxinc.app.sxv3.R.layout.fragment_sleep_goal;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = com.cxinc.app.sxv3.R.layout.fragment_night_music;
        public static final int Base_Widget_AppCompat_RatingBar = com.cxinc.app.sxv3.R.layout.fragment_wake_up_range;
        public static final int Base_Widget_AppCompat_Toolbar = com.cxinc.app.sxv3.R.layout.item_sound;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = com.cxinc.app.sxv3.R.layout.item_sound_first;
        public static final int Platform_AppCompat_Light = com.cxinc.app.sxv3.R.layout.item_selectable_track;
        public static final int Platform_ThemeOverlay_AppCompat = com.cxinc.app.sxv3.R.layout.item_playlist_track;
        public static final int Platform_ThemeOverlay_AppCompat_Light = com.cxinc.app.sxv3.R.layout.item_playlist_play_mode;
        public static final int Platform_Widget_AppCompat_Spinner = com.cxinc.app.sxv3.R.layout.item_timer_duration;
        public static final int ThemeOverlay_AppCompat = com.cxinc.app.sxv3.R.layout.view_weather_forecast;
    }

    public static final class drawable {
        public static final int abc_textfield_search_default_mtrl_alpha = com.cxinc.app.sxv3.R.color.white;
        public static final int ic_launcher_foreground = com.cxinc.app.sxv3.R.color.gothic;
    }

    public static final class dimen {
        public static final int abc_action_bar_elevation_material = com.cxinc.app.sxv3.R.bool.def_show_tutorial;
        public static final int abc_action_bar_icon_vertical_padding_material = com.cxinc.app.sxv3.R.bool.def_timer_fade_in;
        public static final int abc_action_bar_overflow_padding_end_material = com.cxinc.app.sxv3.R.bool.def_timer_fade_out;
    }

    public static final class bool {
    }

    public static final class id {
    }
}
