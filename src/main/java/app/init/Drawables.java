/*
 * Named integer identifiers for drawable resources, with one public constant per drawable.
 * Bootstrap reads stub_image_loader as the placeholder shown while an image loads. Because these
 * are static final int constants, their values are copied into any class compiled against them, so
 * a changed value only reaches callers after they are recompiled. The values are distinct and rise
 * in declaration order, with some numbers skipped. Refer to a drawable by name and never compute
 * one id from another.
 */
package app.init;

public final class Drawables {
  /**
   * The abc_ group runs from here to abc_vector_test with consecutive values, except for one
   * skipped number after abc_item_background_holo_light. Offsets counted from the first entry go
   * wrong past that point.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

  public static final int abc_action_bar_item_background_material = 2131230727;

  public static final int abc_btn_borderless_material = 2131230728;

  public static final int abc_btn_check_material = 2131230729;

  /**
   * Suffixes such as _000 and _015 are part of the name only; these two constants differ by one,
   * not by fifteen.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

  public static final int abc_btn_colored_material = 2131230732;

  public static final int abc_btn_default_mtrl_shape = 2131230733;

  public static final int abc_btn_radio_material = 2131230734;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

  /**
   * Likewise, _00001 and _00012 name separate drawables whose values are adjacent.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

  public static final int abc_cab_background_internal_bg = 2131230739;

  public static final int abc_cab_background_top_material = 2131230740;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

  public static final int abc_control_background_material = 2131230742;

  public static final int abc_dialog_material_background = 2131230743;

  public static final int abc_edit_text_material = 2131230744;

  public static final int abc_ic_ab_back_material = 2131230745;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;

  public static final int abc_ic_clear_material = 2131230747;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

  public static final int abc_ic_go_search_api_material = 2131230749;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;

  public static final int abc_ic_menu_overflow_material = 2131230752;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;

  public static final int abc_ic_search_api_material = 2131230756;

  public static final int abc_ic_star_black_16dp = 2131230757;

  public static final int abc_ic_star_black_36dp = 2131230758;

  public static final int abc_ic_star_black_48dp = 2131230759;

  public static final int abc_ic_star_half_black_16dp = 2131230760;

  public static final int abc_ic_star_half_black_36dp = 2131230761;

  public static final int abc_ic_star_half_black_48dp = 2131230762;

  public static final int abc_ic_voice_search_api_material = 2131230763;

  public static final int abc_item_background_holo_dark = 2131230764;

  public static final int abc_item_background_holo_light = 2131230765;

  /**
   * Values resume here, two above abc_item_background_holo_light.
   */
  public static final int abc_list_divider_mtrl_alpha = 2131230767;

  public static final int abc_list_focused_holo = 2131230768;

  public static final int abc_list_longpressed_holo = 2131230769;

  public static final int abc_list_pressed_holo_dark = 2131230770;

  public static final int abc_list_pressed_holo_light = 2131230771;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230772;

  public static final int abc_list_selector_background_transition_holo_light = 2131230773;

  public static final int abc_list_selector_disabled_holo_dark = 2131230774;

  public static final int abc_list_selector_disabled_holo_light = 2131230775;

  public static final int abc_list_selector_holo_dark = 2131230776;

  public static final int abc_list_selector_holo_light = 2131230777;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;

  public static final int abc_popup_background_mtrl_mult = 2131230779;

  public static final int abc_ratingbar_indicator_material = 2131230780;

  public static final int abc_ratingbar_material = 2131230781;

  public static final int abc_ratingbar_small_material = 2131230782;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230787;

  public static final int abc_seekbar_thumb_material = 2131230788;

  public static final int abc_seekbar_tick_mark_material = 2131230789;

  public static final int abc_seekbar_track_material = 2131230790;

  public static final int abc_spinner_mtrl_am_alpha = 2131230791;

  public static final int abc_spinner_textfield_background_material = 2131230792;

  public static final int abc_switch_thumb_material = 2131230793;

  public static final int abc_switch_track_mtrl_alpha = 2131230794;

  public static final int abc_tab_indicator_material = 2131230795;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230796;

  public static final int abc_text_cursor_material = 2131230797;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;

  public static final int abc_text_select_handle_left_mtrl_light = 2131230799;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;

  public static final int abc_text_select_handle_right_mtrl_light = 2131230803;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230804;

  public static final int abc_textfield_default_mtrl_alpha = 2131230805;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;

  public static final int abc_textfield_search_material = 2131230808;

  public static final int abc_vector_test = 2131230809;

  /**
   * The ao_ and avd_ entries form one consecutive run of six, starting a few numbers after
   * abc_vector_test.
   */
  public static final int ao_ic_star = 2131230813;

  public static final int ao_ic_star_full = 2131230814;

  public static final int ao_ic_star_half = 2131230815;

  public static final int ao_star_rating = 2131230816;

  public static final int avd_hide_password = 2131230817;

  public static final int avd_show_password = 2131230818;

  /**
   * The common_ entries are consecutive from here through
   * common_google_signin_btn_text_light_normal_background. Each dark, light, focused, normal,
   * disabled and background variant is a separate value that code must name explicitly.
   */
  public static final int common_full_open_on_phone = 2131230922;

  public static final int common_google_signin_btn_icon_dark = 2131230923;

  public static final int common_google_signin_btn_icon_dark_focused = 2131230924;

  public static final int common_google_signin_btn_icon_dark_normal = 2131230925;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230926;

  public static final int common_google_signin_btn_icon_disabled = 2131230927;

  public static final int common_google_signin_btn_icon_light = 2131230928;

  public static final int common_google_signin_btn_icon_light_focused = 2131230929;

  public static final int common_google_signin_btn_icon_light_normal = 2131230930;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131230931;

  public static final int common_google_signin_btn_text_dark = 2131230932;

  public static final int common_google_signin_btn_text_dark_focused = 2131230933;

  public static final int common_google_signin_btn_text_dark_normal = 2131230934;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131230935;

  public static final int common_google_signin_btn_text_disabled = 2131230936;

  public static final int common_google_signin_btn_text_light = 2131230937;

  public static final int common_google_signin_btn_text_light_focused = 2131230938;

  public static final int common_google_signin_btn_text_light_normal = 2131230939;

  public static final int common_google_signin_btn_text_light_normal_background = 2131230940;

  /**
   * Six consecutive design_ entries follow after a skip.
   */
  public static final int design_bottom_navigation_item_background = 2131230945;

  public static final int design_fab_background = 2131230946;

  public static final int design_ic_visibility = 2131230947;

  public static final int design_ic_visibility_off = 2131230948;

  public static final int design_password_eye = 2131230949;

  public static final int design_snackbar_background = 2131230950;

  /**
   * The exo_ entries come in three sets, controls, icon and notification, which reuse action names
   * such as play and pause. Matching names in different sets carry different values, so changing
   * the prefix changes which drawable is used.
   */
  public static final int exo_controls_fastforward = 2131230952;

  public static final int exo_controls_fullscreen_enter = 2131230953;

  public static final int exo_controls_fullscreen_exit = 2131230954;

  public static final int exo_controls_next = 2131230955;

  public static final int exo_controls_pause = 2131230956;

  public static final int exo_controls_play = 2131230957;

  public static final int exo_controls_previous = 2131230958;

  public static final int exo_controls_repeat_all = 2131230959;

  public static final int exo_controls_repeat_off = 2131230960;

  public static final int exo_controls_repeat_one = 2131230961;

  public static final int exo_controls_rewind = 2131230962;

  public static final int exo_controls_shuffle = 2131230963;

  public static final int exo_edit_mode_logo = 2131230964;

  public static final int exo_icon_fastforward = 2131230965;

  public static final int exo_icon_next = 2131230966;

  public static final int exo_icon_pause = 2131230967;

  public static final int exo_icon_play = 2131230968;

  public static final int exo_icon_previous = 2131230969;

  public static final int exo_icon_rewind = 2131230970;

  public static final int exo_icon_stop = 2131230971;

  public static final int exo_notification_fastforward = 2131230972;

  public static final int exo_notification_next = 2131230973;

  public static final int exo_notification_pause = 2131230974;

  public static final int exo_notification_play = 2131230975;

  public static final int exo_notification_previous = 2131230976;

  public static final int exo_notification_rewind = 2131230977;

  public static final int exo_notification_small_icon = 2131230978;

  public static final int exo_notification_stop = 2131230979;

  /**
   * The googleg_ entries continue the run directly after exo_notification_stop.
   */
  public static final int googleg_disabled_color_18 = 2131230980;

  public static final int googleg_standard_color_18 = 2131230981;

  /**
   * ic_badge stands alone, with skipped numbers on both sides.
   */
  public static final int ic_badge = 2131231014;

  public static final int navigation_empty_icon = 2131231150;

  /**
   * notification_action_background directly follows navigation_empty_icon; one value is skipped
   * before notification_bg.
   */
  public static final int notification_action_background = 2131231151;

  /**
   * notification_bg and its low and normal variants, each with pressed forms, run consecutively up
   * to notify_panel_notification_icon_bg.
   */
  public static final int notification_bg = 2131231153;

  public static final int notification_bg_low = 2131231154;

  public static final int notification_bg_low_normal = 2131231155;

  public static final int notification_bg_low_pressed = 2131231156;

  public static final int notification_bg_normal = 2131231157;

  public static final int notification_bg_normal_pressed = 2131231158;

  public static final int notification_icon_background = 2131231159;

  public static final int notification_template_icon_bg = 2131231160;

  public static final int notification_template_icon_low_bg = 2131231161;

  public static final int notification_tile_bg = 2131231162;

  public static final int notify_panel_notification_icon_bg = 2131231163;

  /**
   * Placeholder drawable passed to showImageOnLoading in Bootstrap.init, so every image display
   * that uses the default options shows it while loading.
   */
  public static final int stub_image_loader = 2131231183;

  /**
   * The two tooltip_frame values are adjacent and come after one skipped number.
   */
  public static final int tooltip_frame_dark = 2131231185;

  public static final int tooltip_frame_light = 2131231186;
}
