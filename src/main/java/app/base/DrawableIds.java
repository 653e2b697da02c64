/*
 * Holds a flat table of named int ids, one public static final field per drawable name, grouped by
 * name prefix, with no methods and no state beyond these fields. Callers read a field by name.
 * Each field with a literal initializer is a compile-time constant, so javac copies its value into
 * the calling class, and a change here reaches that class only after it is recompiled. The single
 * exception, ic_checkbox_checked, is set in the static initializer at the end, so reading it
 * initializes this class and takes its value at run time.
 */
package app.base;

/**
 * Declared final so it cannot be subclassed, and every member is static, so code reads the ids
 * through the class name, as in DrawableIds.abc_vector_test.
 */
public final class DrawableIds {

    /**
     * The abc_ run goes up by exactly one per line, from 2131230726 here to 2131230809 at
     * abc_vector_test, which makes 84 entries with no gaps. No two fields in the whole class share
     * a value, so each value maps back to exactly one name.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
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
    public static final int abc_list_divider_material = 2131230766;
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

    // Assigned in the static initializer, so it is not a compile-time constant
    public static final int ic_checkbox_checked;
    /**
     * Sits next to ic_checkbox_checked but has its own literal, 2131231023, two above that field's
     * 2131231021, so the compiler inlines this one and not its neighbour.
     */
    public static final int ic_close_round_24dp = 2131231023;
    /**
     * This pair takes the consecutive values 2131231169 and 2131231170.
     */
    public static final int scroll_offer_ic_checkbox = 2131231169;
    public static final int scroll_offer_ic_cross = 2131231170;

    /**
     * The com_appboy_ group runs from 2131230888 to 2131230898, eleven consecutive values that are
     * numerically below the fields declared just before it. Declaration order here does not follow
     * numeric order, so code must not assume the fields are sorted by value.
     */
    public static final int com_appboy_card_background  = 2131230888;
    public static final int com_appboy_content_cards_rounded_corner_background = 2131230889;
    public static final int com_appboy_content_cards_unread_bar_background  = 2131230890;
    public static final int com_appboy_ic_left_arrow  = 2131230891;
    public static final int com_appboy_ic_right_arrow = 2131230892;
    public static final int com_appboy_icon_background  = 2131230893;
    public static final int com_appboy_inappmessage_button_background = 2131230894;
    public static final int com_appboy_inappmessage_button_close  = 2131230895;
    public static final int com_appboy_inappmessage_chevron = 2131230896;
    public static final int com_appboy_inappmessage_modal_background  = 2131230897;
    public static final int com_appboy_inappmessage_slideup_background = 2131230898;

    /**
     * Stands alone at 2131230922, one below the common_google_signin_btn_ run that starts at
     * 2131230923.
     */
    public static final int common_full_open_on_phone = 2131230922;

    /**
     * Eighteen consecutive values, 2131230923 to 2131230940. The extra spaces before some
     * initializers have no effect on the values.
     */
    public static final int common_google_signin_btn_icon_dark  = 2131230923;
    public static final int common_google_signin_btn_icon_dark_focused  = 2131230924;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230925;
    public static final int common_google_signin_btn_icon_dark_normal_background  = 2131230926;
    public static final int common_google_signin_btn_icon_disabled  = 2131230927;
    public static final int common_google_signin_btn_icon_light = 2131230928;
    public static final int common_google_signin_btn_icon_light_focused = 2131230929;
    public static final int common_google_signin_btn_icon_light_normal  = 2131230930;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230931;
    public static final int common_google_signin_btn_text_dark  = 2131230932;
    public static final int common_google_signin_btn_text_dark_focused  = 2131230933;
    public static final int common_google_signin_btn_text_dark_normal = 2131230934;
    public static final int common_google_signin_btn_text_dark_normal_background  = 2131230935;
    public static final int common_google_signin_btn_text_disabled  = 2131230936;
    public static final int common_google_signin_btn_text_light = 2131230937;
    public static final int common_google_signin_btn_text_light_focused = 2131230938;
    public static final int common_google_signin_btn_text_light_normal  = 2131230939;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230940;
    /**
     * These two jump to 2131230980 and 2131230981, so no field in this class uses the values
     * between them and the previous group.
     */
    public static final int googleg_disabled_color_18 = 2131230980;
    public static final int googleg_standard_color_18 = 2131230981;

    public static final int notification_action_background = 2131231151;
    /**
     * notification_action_background is 2131231151 and this field is 2131231153, so no field here
     * is assigned 2131231152. From this point the run rises by one per line up to
     * notify_panel_notification_icon_bg at 2131231163.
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
     * Three consecutive values, 2131231100 to 2131231102, one for each of the pinned, read and
     * unread names.
     */
    public static final int icon_pinned = 2131231100;
    public static final int icon_read = 2131231101;
    public static final int icon_unread = 2131231102;

    /**
     * The dark and light variants take the adjacent values 2131231185 and 2131231186.
     */
    public static final int tooltip_frame_dark = 2131231185;
    public static final int tooltip_frame_light = 2131231186;

    /**
     * A single entry at 2131231194, the highest value in the class.
     */
    public static final int variant_scroll_header_bottom_panel = 2131231194;

    /**
     * Declared last, yet at 2131230880 to 2131230883 this group holds the lowest values outside
     * the abc_ run, just below the com_appboy_ group that starts at 2131230888.
     */
    public static final int bg_upsell_features = 2131230880;
    public static final int bg_upsell_features_part_bottom = 2131230881;
    public static final int bg_upsell_features_part_middle = 2131230882;
    public static final int bg_upsell_features_part_top = 2131230883;

    static {
        // Runs once, when the class is initialized, before any code can read ic_checkbox_checked.
        // Because the field is a blank final, it must be assigned exactly once here or compilation
        // fails. Its value is only fixed at run time, so unlike the other fields it cannot be used
        // as a switch case label or an annotation element.
        ic_checkbox_checked = 2131231021;
    }
}
