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
        public static final int Base_V7_Theme_AppCompat = com.cxinc.app.sxv3.R.layout.dialog_snooze_picker;
        public static final int Base_V7_Theme_AppCompat_Light = com.cxinc.app.sxv3.R.layout.dialog_time_picker;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = com.cxinc.app.sxv3.R.layout.dialog_volume;
        public static final int Base_Widget_AppCompat_ActionButton = com.cxinc.app.sxv3.R.layout.fragment_alarms;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = com.cxinc.app.sxv3.R.layout.fragment_alarm_sound_picker;
        public static final int Base_Widget_AppCompat_Button = com.cxinc.app.sxv3.R.layout.fragment_alarm_settings;
        public static final int Base_Widget_AppCompat_Button_Small = com.cxinc.app.sxv3.R.layout.fragment_alarm_sound_picker;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = com.cxinc.app.sxv3.R.layout.fragment_ring;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = com.cxinc.app.sxv3.R.layout.fragment_music_track;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = com.cxinc.app.sxv3.R.layout.fragment_sound_picker;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = com.cxinc.app.sxv3.R.layout.item_alarm;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = com.cxinc.app.sxv3.R.layout.item_alarm_setting;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = com.cxinc.app.sxv3.R.layout.item_alarm_setting_switch;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = com.cxinc.app.sxv3.R.layout.item_music_track;
        public static final int TextAppearance_AppCompat_Display1 = com.cxinc.app.sxv3.R.layout.notification_status;
        public static final int Theme_AppCompat_NoActionBar = com.cxinc.app.sxv3.R.layout.dialog_volume_title;
    }

    public static final class drawable {
        public static final int ic_launcher_background = com.cxinc.app.sxv3.R.color.alarm_list_highlight;
    }

    public static final class dimen {
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = com.cxinc.app.sxv3.R.array.alarm_time_left_formats;
    }

    public static final class id {
        public static final int spread = com.cxinc.app.sxv3.R.dimen.hold_btn_stroke;
    }
}
