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
        public static final int Base_V28_Theme_AppCompat = com.cxinc.app.sxv3.R.layout.dialog_trends_add_notes;
        public static final int Base_V28_Theme_AppCompat_Light = com.cxinc.app.sxv3.R.layout.dialog_sleep_note_edit;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = com.cxinc.app.sxv3.R.layout.dialog_wake_up_range;
        public static final int Base_V7_Theme_AppCompat = com.cxinc.app.sxv3.R.layout.dialog_snooze_picker;
        public static final int Base_V7_Theme_AppCompat_Dialog = com.cxinc.app.sxv3.R.layout.dialog_sleep_note_delete;
        public static final int Base_V7_Theme_AppCompat_Light = com.cxinc.app.sxv3.R.layout.dialog_time_picker;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = com.cxinc.app.sxv3.R.layout.dialog_volume;
        public static final int Base_Widget_AppCompat_ActionButton = com.cxinc.app.sxv3.R.layout.fragment_alarms;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = com.cxinc.app.sxv3.R.layout.fragment_auto_lock;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = com.cxinc.app.sxv3.R.layout.fragment_alarm_sound_picker;
        public static final int Base_Widget_AppCompat_ActivityChooserView = com.cxinc.app.sxv3.R.layout.fragment_sleep_stats;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = com.cxinc.app.sxv3.R.layout.fragment_add_music;
        public static final int Base_Widget_AppCompat_Button = com.cxinc.app.sxv3.R.layout.fragment_alarm_settings;
        public static final int Base_Widget_AppCompat_ButtonBar = com.cxinc.app.sxv3.R.layout.fragment_onboarding_meet;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = com.cxinc.app.sxv3.R.layout.fragment_night_sounds;
        public static final int Base_Widget_AppCompat_Button_Borderless = com.cxinc.app.sxv3.R.layout.fragment_sleep_stats_demo;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = com.cxinc.app.sxv3.R.layout.fragment_gm_help;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = com.cxinc.app.sxv3.R.layout.fragment_keep_recordings;
        public static final int Base_Widget_AppCompat_Button_Small = com.cxinc.app.sxv3.R.layout.fragment_alarm_sound_picker;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = com.cxinc.app.sxv3.R.layout.fragment_values_sleep_phase;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = com.cxinc.app.sxv3.R.layout.fragment_reminders;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = com.cxinc.app.sxv3.R.layout.fragment_ring;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = com.cxinc.app.sxv3.R.layout.fragment_settings;
        public static final int Base_Widget_AppCompat_EditText = com.cxinc.app.sxv3.R.layout.fragment_onboarding_sleep_analysis;
        public static final int Base_Widget_AppCompat_ImageButton = com.cxinc.app.sxv3.R.layout.fragment_sleep_analysis_type;
        public static final int Base_Widget_AppCompat_Light_ActionBar = com.cxinc.app.sxv3.R.layout.fragment_sleep_goal;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = com.cxinc.app.sxv3.R.layout.fragment_sleep_notes;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = com.cxinc.app.sxv3.R.layout.fragment_sleep_notes_settings;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = com.cxinc.app.sxv3.R.layout.fragment_sleep_detail;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = com.cxinc.app.sxv3.R.layout.fragment_night_music;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = com.cxinc.app.sxv3.R.layout.fr_sleep_tracker;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = com.cxinc.app.sxv3.R.layout.fragment_onboarding_snoring;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = com.cxinc.app.sxv3.R.layout.fragment_values_snoring;
        public static final int Base_Widget_AppCompat_ListView = com.cxinc.app.sxv3.R.layout.fragment_free_paid_subscription;
        public static final int Base_Widget_AppCompat_ListView_DropDown = com.cxinc.app.sxv3.R.layout.fragment_old_onboarding_subscription;
        public static final int Base_Widget_AppCompat_ListView_Menu = com.cxinc.app.sxv3.R.layout.fragment_values_onboarding_offer;
        public static final int Base_Widget_AppCompat_PopupMenu = com.cxinc.app.sxv3.R.layout.fragment_values_two_buttons_offer;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = com.cxinc.app.sxv3.R.layout.fragment_scanner_style_subscription;
        public static final int Base_Widget_AppCompat_PopupWindow = com.cxinc.app.sxv3.R.layout.fragment_values_without_price_subscription;
        public static final int Base_Widget_AppCompat_ProgressBar = com.cxinc.app.sxv3.R.layout.fragment_trends;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = com.cxinc.app.sxv3.R.layout.fragment_music_track;
        public static final int Base_Widget_AppCompat_RatingBar = com.cxinc.app.sxv3.R.layout.fragment_wake_up_range;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = com.cxinc.app.sxv3.R.layout.fragment_sound_picker;
        public static final int Base_Widget_AppCompat_RatingBar_Small = com.cxinc.app.sxv3.R.layout.fragment_stats;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = com.cxinc.app.sxv3.R.layout.item_alarm;
        public static final int Base_Widget_AppCompat_Toolbar = com.cxinc.app.sxv3.R.layout.item_sound;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = com.cxinc.app.sxv3.R.layout.item_sound_first;
        public static final int Platform_AppCompat = com.cxinc.app.sxv3.R.layout.item_sleep_playlist_track;
        public static final int Platform_AppCompat_Light = com.cxinc.app.sxv3.R.layout.item_selectable_track;
        public static final int Platform_ThemeOverlay_AppCompat = com.cxinc.app.sxv3.R.layout.item_playlist_track;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = com.cxinc.app.sxv3.R.layout.item_night_sound;
        public static final int Platform_ThemeOverlay_AppCompat_Light = com.cxinc.app.sxv3.R.layout.item_playlist_mode;
        public static final int Platform_V21_AppCompat = com.cxinc.app.sxv3.R.layout.item_sleep_note;
        public static final int Platform_V21_AppCompat_Light = com.cxinc.app.sxv3.R.layout.item_trends_notes;
        public static final int Platform_V25_AppCompat = com.cxinc.app.sxv3.R.layout.item_trends_notes_empty;
        public static final int Platform_V25_AppCompat_Light = com.cxinc.app.sxv3.R.layout.item_sleep_note_settings;
        public static final int Platform_Widget_AppCompat_Spinner = com.cxinc.app.sxv3.R.layout.item_timer_duration;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = com.cxinc.app.sxv3.R.layout.item_trends_graph;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = com.cxinc.app.sxv3.R.layout.item_trends_banner;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = com.cxinc.app.sxv3.R.layout.item_week_stats;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = com.cxinc.app.sxv3.R.layout.item_sleep_stats;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = com.cxinc.app.sxv3.R.layout.item_sleep_day_summary;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = com.cxinc.app.sxv3.R.layout.item_alarm_setting;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = com.cxinc.app.sxv3.R.layout.item_alarm_setting_switch;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = com.cxinc.app.sxv3.R.layout.item_week_stats_empty;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = com.cxinc.app.sxv3.R.layout.ad_native_item;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = com.cxinc.app.sxv3.R.layout.ad_native_item;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = com.cxinc.app.sxv3.R.layout.item_music_track;
        public static final int TextAppearance_AppCompat_Display1 = com.cxinc.app.sxv3.R.layout.notification_status;
        public static final int ThemeOverlay_AppCompat = com.cxinc.app.sxv3.R.layout.view_weather_forecast;
        public static final int Theme_AppCompat_Light_NoActionBar = com.cxinc.app.sxv3.R.layout.view_sleep_note_progress;
        public static final int Theme_AppCompat_NoActionBar = com.cxinc.app.sxv3.R.layout.dialog_volume_title;
    }

    public static final class drawable {
        public static final int abc_ic_menu_paste_mtrl_am_alpha = com.cxinc.app.sxv3.R.color.bottom_bar_inactive;
        public static final int abc_list_selector_background_transition_holo_dark = com.cxinc.app.sxv3.R.color.surface_dark;
        public static final int abc_list_selector_holo_light = com.cxinc.app.sxv3.R.color.bottom_bar_background;
        public static final int abc_ratingbar_small_material = com.cxinc.app.sxv3.R.color.white;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = com.cxinc.app.sxv3.R.color.onboarding_gradient_middle;
        public static final int abc_spinner_mtrl_am_alpha = com.cxinc.app.sxv3.R.color.onboarding_gradient_end;
        public static final int abc_textfield_search_activated_mtrl_alpha = com.cxinc.app.sxv3.R.color.primary;
        public static final int abc_textfield_search_default_mtrl_alpha = com.cxinc.app.sxv3.R.color.main_accent;
        public static final int ic_launcher_background = com.cxinc.app.sxv3.R.color.alarm_list_highlight;
        public static final int ic_launcher_foreground = com.cxinc.app.sxv3.R.color.gothic;
    }

    public static final class dimen {
        public static final int abc_action_bar_elevation_material = com.cxinc.app.sxv3.R.bool.def_show_tutorial;
        public static final int abc_action_bar_icon_vertical_padding_material = com.cxinc.app.sxv3.R.bool.def_timer_fade_in;
        public static final int abc_action_bar_overflow_padding_end_material = com.cxinc.app.sxv3.R.bool.def_timer_fade_out;
        public static final int abc_action_bar_stacked_tab_max_width = com.cxinc.app.sxv3.R.bool.is_tablet;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = com.cxinc.app.sxv3.R.array.alarm_time_left_formats;
        public static final int abc_allow_stacked_button_bar = com.cxinc.app.sxv3.R.array.lock_delay_values;
    }

    public static final class id {
        public static final int line3 = com.cxinc.app.sxv3.R.dimen.banner_height;
        public static final int none = com.cxinc.app.sxv3.R.dimen.banner_height;
        public static final int spread = com.cxinc.app.sxv3.R.dimen.hold_btn_stroke;
    }
}
