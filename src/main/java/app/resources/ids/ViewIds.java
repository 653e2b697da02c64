/*
 * Gives fixed int values stable names, so code elsewhere can write a name instead of a bare
 * number. The fields fall into two groups that share one numeric range. Fields given a literal
 * where they are declared are constant variables, which javac copies into each class that reads
 * them. Fields declared without a value near the end get it from the static block at the bottom,
 * so readers fetch them from this class at run time. The second group's values sit in gaps of the
 * first group's sequence, for example 2131296285 to 2131296287 between adjust_width and
 * alertTitle, so a new name must take a number that neither group uses.
 */
package app.resources.ids;

/**
 * Holds only static fields. The class declares no constructor, so it gets the implicit public
 * no-argument one, and any instance made with it carries no state of its own.
 */
public final class ViewIds {

	/**
	 * ALT opens the range at 2131296256, and ALT, CTRL, FUNCTION, META, SHIFT and SYM take six
	 * consecutive values ending at 2131296261. Each field in this group is initialized from a
	 * literal, so a switch may use it as a case label and reading it does not initialize this
	 * class. A blank final such as alarmContainer allows neither.
	 */
	public static final int ALT = 2131296256;
	public static final int CTRL = 2131296257;
	public static final int FUNCTION = 2131296258;
	public static final int META = 2131296259;
	public static final int SHIFT = 2131296260;
	public static final int SYM = 2131296261;
	/**
	 * From action0 at 2131296262 through add at 2131296282, each line takes the previous value
	 * plus one; action_bar, for example, is 2131296263. No static-block value falls inside this
	 * run, so any number picked for a name inserted here would collide with an existing one.
	 */
	public static final int action0 = 2131296262;
	public static final int action_bar = 2131296263;
	public static final int action_bar_activity_content = 2131296264;
	public static final int action_bar_container = 2131296265;
	public static final int action_bar_root = 2131296266;
	public static final int action_bar_spinner = 2131296267;
	public static final int action_bar_subtitle = 2131296268;
	public static final int action_bar_title = 2131296269;
	public static final int action_container = 2131296270;
	public static final int action_context_bar = 2131296271;
	public static final int action_divider = 2131296272;
	public static final int action_image = 2131296273;
	public static final int action_menu_divider = 2131296274;
	public static final int action_menu_presenter = 2131296275;
	public static final int action_mode_bar = 2131296276;
	public static final int action_mode_bar_stub = 2131296277;
	public static final int action_mode_close_button = 2131296278;
	public static final int action_text = 2131296279;
	public static final int actions = 2131296280;
	public static final int activity_chooser_view_content = 2131296281;
	public static final int add = 2131296282;
	public static final int adjust_height = 2131296283;
	public static final int adjust_width = 2131296284;
	/**
	 * adjust_width ends at 2131296284 and alertTitle resumes at 2131296288. The three numbers
	 * between them belong to alarmContainer, alarmDataGroup and alarmPicker, which the static
	 * block assigns.
	 */
	public static final int alertTitle = 2131296288;
	/**
	 * all is 2131296289 and always is 2131296291. The value between them, 2131296290, is
	 * allowButtonGroup in the static block, so here the two groups interleave one value at a time.
	 */
	public static final int all = 2131296289;
	public static final int always = 2131296291;
	/**
	 * The names from ao_lt_footer to ao_native_video run without a break from 2131296292 to
	 * 2131296304, and appbar follows at 2131296305.
	 */
	public static final int ao_lt_footer = 2131296292;
	public static final int ao_lt_header = 2131296293;
	public static final int ao_native_ad_choices = 2131296294;
	public static final int ao_native_ad_daa_icon_image = 2131296295;
	public static final int ao_native_cta = 2131296296;
	public static final int ao_native_icon_image = 2131296297;
	public static final int ao_native_label_text = 2131296298;
	public static final int ao_native_main_image = 2131296299;
	public static final int ao_native_promo = 2131296300;
	public static final int ao_native_rating = 2131296301;
	public static final int ao_native_text = 2131296302;
	public static final int ao_native_title = 2131296303;
	public static final int ao_native_video = 2131296304;
	public static final int appbar = 2131296305;
	public static final int appboy_content_cards_swipe_container = 2131296306;
	public static final int appboy_feed_swipe_container = 2131296307;
	public static final int async = 2131296308;
	/**
	 * auto (2131296309) and automatic (2131296311) straddle autolockContainer. From here to
	 * bannerTitle the two groups alternate: background (2131296312), bannerContainer (2131296314)
	 * and bannerGroup (2131296316) come from the static block, between the banner values listed
	 * here.
	 */
	public static final int auto = 2131296309;
	public static final int automatic = 2131296311;
	public static final int bannerBackground = 2131296313;
	public static final int bannerDesc = 2131296315;
	public static final int bannerTitle = 2131296317;
	public static final int barrier = 2131296318;
	public static final int baseline = 2131296319;
	public static final int beginning = 2131296320;
	public static final int blocking = 2131296321;
	/**
	 * blurView takes 2131296324 rather than following blocking at 2131296321 directly, because
	 * blurGroup and blurNotesGroup hold 2131296322 and 2131296323.
	 */
	public static final int blurView = 2131296324;
	public static final int bottom = 2131296325;
	/**
	 * bottomBar is 2131296326 and the next name here starts at 2131296330. bottomContainer,
	 * bottomMenu and bottomSheet occupy 2131296327 to 2131296329 in the static block.
	 */
	public static final int bottomBar = 2131296326;
	public static final int bottom_navigation_container = 2131296330;
	public static final int bottom_navigation_item_icon = 2131296331;
	public static final int bottom_navigation_item_title = 2131296332;
	public static final int bottom_navigation_notification = 2131296333;
	public static final int bottom_navigation_small_container = 2131296334;
	public static final int bottom_navigation_small_item_icon = 2131296335;
	public static final int bottom_navigation_small_item_title = 2131296336;
	public static final int box_count = 2131296337;
	public static final int browser_actions_header_text = 2131296338;
	public static final int browser_actions_menu_item_icon = 2131296339;
	public static final int browser_actions_menu_item_text = 2131296340;
	public static final int browser_actions_menu_items = 2131296341;
	public static final int browser_actions_menu_view = 2131296342;
	/**
	 * Between the last browser_ value, 2131296342, and btnAddSleep at 2131296347 lie bthShowMore,
	 * btnAdd, btnAddMusic and btnAddNotes. The btn names keep alternating between the two groups
	 * up to btnTrial at 2131296370, and button at 2131296371 also comes from the static block.
	 */
	public static final int btnAddSleep = 2131296347;
	public static final int btnBackground = 2131296349;
	public static final int btnCrash = 2131296353;
	public static final int btnPremium = 2131296359;
	public static final int btnTrial = 2131296370;
	public static final int buttonContentView = 2131296372;
	public static final int buttonPanel = 2131296373;
	public static final int cancel_action = 2131296374;
	public static final int cancel_button = 2131296375;
	/**
	 * cancel_button ends at 2131296375 and center starts at 2131296378. The two values between
	 * them are cbDoNotShowAgain and cbSelected.
	 */
	public static final int center = 2131296378;
	public static final int center_horizontal = 2131296379;
	public static final int center_vertical = 2131296380;
	public static final int chains = 2131296381;
	public static final int checkbox = 2131296382;
	public static final int chronometer = 2131296383;
	public static final int clip_horizontal = 2131296384;
	public static final int clip_vertical = 2131296385;
	public static final int closeButton = 2131296386;
	public static final int collapseActionView = 2131296387;
	public static final int column = 2131296388;
	public static final int column_reverse = 2131296389;
	/**
	 * The com_-prefixed names and those after them run without a gap from 2131296390 up to
	 * constraintLayout at 2131296500, so no static-block value falls in this span. Long names here
	 * often differ only in a middle segment and hold different numbers, for example 2131296396 for
	 * com_appboy_captioned_image_title against 2131296402 for
	 * com_appboy_content_cards_captioned_image_title, and choosing the wrong one still compiles.
	 */
	public static final int com_appboy_banner_image_card_imageview_stub = 2131296390;
	public static final int com_appboy_captioned_image_card_domain = 2131296391;
	public static final int com_appboy_captioned_image_card_image = 2131296392;
	public static final int com_appboy_captioned_image_card_imageview_stub = 2131296393;
	public static final int com_appboy_captioned_image_card_title_container = 2131296394;
	public static final int com_appboy_captioned_image_description = 2131296395;
	public static final int com_appboy_captioned_image_title = 2131296396;
	public static final int com_appboy_content_cards = 2131296397;
	public static final int com_appboy_content_cards_action_hint = 2131296398;
	public static final int com_appboy_content_cards_banner_image_card_image_container = 2131296399;
	public static final int com_appboy_content_cards_captioned_image_card_image_container = 2131296400;
	public static final int com_appboy_content_cards_captioned_image_description = 2131296401;
	public static final int com_appboy_content_cards_captioned_image_title = 2131296402;
	public static final int com_appboy_content_cards_network_unavailable = 2131296403;
	public static final int com_appboy_content_cards_pinned_icon = 2131296404;
	public static final int com_appboy_content_cards_recycler = 2131296405;
	public static final int com_appboy_content_cards_short_news_card_description = 2131296406;
	public static final int com_appboy_content_cards_short_news_card_image_container = 2131296407;
	public static final int com_appboy_content_cards_short_news_card_title = 2131296408;
	public static final int com_appboy_content_cards_text_announcement_card_description = 2131296409;
	public static final int com_appboy_content_cards_text_announcement_card_title = 2131296410;
	public static final int com_appboy_content_cards_unread_bar = 2131296411;
	public static final int com_appboy_feed = 2131296412;
	public static final int com_appboy_feed_empty_feed = 2131296413;
	public static final int com_appboy_feed_loading_spinner = 2131296414;
	public static final int com_appboy_feed_network_error = 2131296415;
	public static final int com_appboy_feed_root = 2131296416;
	public static final int com_appboy_feed_transparent_full_bounds_container_view = 2131296417;
	public static final int com_appboy_feedback = 2131296418;
	public static final int com_appboy_feedback_body = 2131296419;
	public static final int com_appboy_feedback_cancel = 2131296420;
	public static final int com_appboy_feedback_email = 2131296421;
	public static final int com_appboy_feedback_is_bug = 2131296422;
	public static final int com_appboy_feedback_message = 2131296423;
	public static final int com_appboy_feedback_navigation_bar = 2131296424;
	public static final int com_appboy_feedback_root = 2131296425;
	public static final int com_appboy_feedback_scroll = 2131296426;
	public static final int com_appboy_feedback_send = 2131296427;
	public static final int com_appboy_inappmessage_full = 2131296428;
	public static final int com_appboy_inappmessage_full_button_dual_one = 2131296429;
	public static final int com_appboy_inappmessage_full_button_dual_two = 2131296430;
	public static final int com_appboy_inappmessage_full_button_layout_dual = 2131296431;
	public static final int com_appboy_inappmessage_full_button_layout_single = 2131296432;
	public static final int com_appboy_inappmessage_full_button_single_one = 2131296433;
	public static final int com_appboy_inappmessage_full_close_button = 2131296434;
	public static final int com_appboy_inappmessage_full_frame = 2131296435;
	public static final int com_appboy_inappmessage_full_header_text = 2131296436;
	public static final int com_appboy_inappmessage_full_imageview = 2131296437;
	public static final int com_appboy_inappmessage_full_message = 2131296438;
	public static final int com_appboy_inappmessage_full_scrollview = 2131296439;
	public static final int com_appboy_inappmessage_full_text_layout = 2131296440;
	public static final int com_appboy_inappmessage_html_full = 2131296441;
	public static final int com_appboy_inappmessage_html_full_webview = 2131296442;
	public static final int com_appboy_inappmessage_modal = 2131296443;
	public static final int com_appboy_inappmessage_modal_button_dual_one = 2131296444;
	public static final int com_appboy_inappmessage_modal_button_dual_two = 2131296445;
	public static final int com_appboy_inappmessage_modal_button_layout_dual = 2131296446;
	public static final int com_appboy_inappmessage_modal_button_layout_single = 2131296447;
	public static final int com_appboy_inappmessage_modal_button_single_one = 2131296448;
	public static final int com_appboy_inappmessage_modal_close_button = 2131296449;
	public static final int com_appboy_inappmessage_modal_container = 2131296450;
	public static final int com_appboy_inappmessage_modal_frame = 2131296451;
	public static final int com_appboy_inappmessage_modal_graphic_bound = 2131296452;
	public static final int com_appboy_inappmessage_modal_header_text = 2131296453;
	public static final int com_appboy_inappmessage_modal_icon = 2131296454;
	public static final int com_appboy_inappmessage_modal_image_layout = 2131296455;
	public static final int com_appboy_inappmessage_modal_imageview = 2131296456;
	public static final int com_appboy_inappmessage_modal_message = 2131296457;
	public static final int com_appboy_inappmessage_modal_scrollview = 2131296458;
	public static final int com_appboy_inappmessage_modal_text_and_button_layout = 2131296459;
	public static final int com_appboy_inappmessage_modal_text_layout = 2131296460;
	public static final int com_appboy_inappmessage_slideup = 2131296461;
	public static final int com_appboy_inappmessage_slideup_chevron = 2131296462;
	public static final int com_appboy_inappmessage_slideup_container = 2131296463;
	public static final int com_appboy_inappmessage_slideup_icon = 2131296464;
	public static final int com_appboy_inappmessage_slideup_image_layout = 2131296465;
	public static final int com_appboy_inappmessage_slideup_imageview = 2131296466;
	public static final int com_appboy_inappmessage_slideup_message = 2131296467;
	public static final int com_appboy_newsfeed_item_read_indicator_image_switcher = 2131296468;
	public static final int com_appboy_short_news_card_description = 2131296469;
	public static final int com_appboy_short_news_card_domain = 2131296470;
	public static final int com_appboy_short_news_card_image = 2131296471;
	public static final int com_appboy_short_news_card_imageview_stub = 2131296472;
	public static final int com_appboy_short_news_card_title = 2131296473;
	public static final int com_appboy_story_button_next = 2131296474;
	public static final int com_appboy_story_button_previous = 2131296475;
	public static final int com_appboy_story_full_layout = 2131296476;
	public static final int com_appboy_story_image_view = 2131296477;
	public static final int com_appboy_story_relative_layout = 2131296478;
	public static final int com_appboy_story_text_view = 2131296479;
	public static final int com_appboy_story_text_view_container = 2131296480;
	public static final int com_appboy_story_text_view_small = 2131296481;
	public static final int com_appboy_story_text_view_small_container = 2131296482;
	public static final int com_appboy_stubbed_feed_image_view = 2131296483;
	public static final int com_appboy_stubbed_feed_image_view_parent = 2131296484;
	public static final int com_appboy_text_announcement_card_description = 2131296485;
	public static final int com_appboy_text_announcement_card_domain = 2131296486;
	public static final int com_appboy_text_announcement_card_title = 2131296487;
	public static final int com_appboy_webview_activity_webview = 2131296488;
	public static final int com_facebook_body_frame = 2131296489;
	public static final int com_facebook_button_xout = 2131296490;
	public static final int com_facebook_device_auth_instructions = 2131296491;
	public static final int com_facebook_fragment_container = 2131296492;
	public static final int com_facebook_login_fragment_progress_bar = 2131296493;
	public static final int com_facebook_smart_instructions_0 = 2131296494;
	public static final int com_facebook_smart_instructions_or = 2131296495;
	public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296496;
	public static final int com_facebook_tooltip_bubble_view_text_body = 2131296497;
	public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296498;
	public static final int confirmation_code = 2131296499;
	public static final int constraintLayout = 2131296500;
	/**
	 * container (2131296501) comes from the static block and sits between constraintLayout and
	 * content. content, contentContainer, contentPanel and contentView then follow one value
	 * apart.
	 */
	public static final int content = 2131296502;
	public static final int contentContainer = 2131296503;
	public static final int contentPanel = 2131296504;
	public static final int contentView = 2131296505;
	public static final int coordinator = 2131296506;
	public static final int costInfoTextView = 2131296507;
	public static final int createSleepContainer = 2131296508;
	public static final int ctaContent = 2131296509;
	public static final int ctaImage = 2131296510;
	public static final int ctaText = 2131296511;
	public static final int current_scene = 2131296512;
	public static final int custom = 2131296513;
	public static final int customPanel = 2131296514;
	/**
	 * cvBanner (2131296515) and cvDebug (2131296517) bracket cvContainer, and cvDesc (2131296518)
	 * is followed by cvRenleFen at 2131296519. The five cv names are therefore consecutive, even
	 * though they are split across the two groups.
	 */
	public static final int cvBanner = 2131296515;
	public static final int cvDebug = 2131296517;
	public static final int cvDesc = 2131296518;
	public static final int dark = 2131296520;
	public static final int decor_content_parent = 2131296523;
	public static final int defaultBanner = 2131296524;
	public static final int default_activity_button = 2131296525;
	public static final int design_bottom_sheet = 2131296527;
	public static final int design_menu_item_action_area = 2131296528;
	public static final int design_menu_item_action_area_stub = 2131296529;
	public static final int design_menu_item_text = 2131296530;
	public static final int design_navigation_view = 2131296531;
	public static final int dimensions = 2131296532;
	public static final int direct = 2131296533;
	public static final int disableHome = 2131296534;
	public static final int display_always = 2131296535;
	/**
	 * divider is 2131296536 and editIcon is 2131296539. dotsContainer and dottedLineView from the
	 * static block hold the two values between them.
	 */
	public static final int divider = 2131296536;
	public static final int editIcon = 2131296539;
	public static final int editText = 2131296540;
	public static final int editTitle = 2131296541;
	public static final int edit_query = 2131296542;
	/**
	 * empty (2131296543) and end (2131296545) surround emptyPlayListGroup at 2131296544.
	 */
	public static final int empty = 2131296543;
	public static final int end = 2131296545;
	public static final int endDateContainer = 2131296546;
	public static final int endTimeContainer = 2131296547;
	public static final int end_padder = 2131296548;
	public static final int enterAlways = 2131296549;
	public static final int enterAlwaysCollapsed = 2131296550;
	public static final int etSleepGoal = 2131296551;
	public static final int etSleepNote = 2131296552;
	public static final int exitUntilCollapsed = 2131296553;
	/**
	 * The exo_ names form an unbroken run from 2131296554 to 2131296574, with one value per line.
	 */
	public static final int exo_artwork = 2131296554;
	public static final int exo_buffering = 2131296555;
	public static final int exo_content_frame = 2131296556;
	public static final int exo_controller = 2131296557;
	public static final int exo_controller_placeholder = 2131296558;
	public static final int exo_duration = 2131296559;
	public static final int exo_error_message = 2131296560;
	public static final int exo_ffwd = 2131296561;
	public static final int exo_next = 2131296562;
	public static final int exo_overlay = 2131296563;
	public static final int exo_pause = 2131296564;
	public static final int exo_play = 2131296565;
	public static final int exo_position = 2131296566;
	public static final int exo_prev = 2131296567;
	public static final int exo_progress = 2131296568;
	public static final int exo_repeat_toggle = 2131296569;
	public static final int exo_rew = 2131296570;
	public static final int exo_shuffle = 2131296571;
	public static final int exo_shutter = 2131296572;
	public static final int exo_subtitles = 2131296573;
	public static final int exo_track_selection_view = 2131296574;
	/**
	 * expand_activities_button is at 2131296575 and expanded_menu at 2131296578, leaving room for
	 * expandableSideMenuView and expandableWeatherView. fabAddSleepNote then takes 2131296579,
	 * just before fade_in.
	 */
	public static final int expand_activities_button = 2131296575;
	public static final int expanded_menu = 2131296578;
	public static final int fade_in = 2131296580;
	public static final int fade_in_out = 2131296581;
	public static final int fade_out = 2131296582;
	public static final int featureIcon = 2131296583;
	public static final int featureTextView = 2131296584;
	public static final int featuresBackgroundView = 2131296585;
	public static final int fifthDescContainer = 2131296586;
	public static final int fill = 2131296587;
	public static final int fill_horizontal = 2131296588;
	public static final int fill_vertical = 2131296589;
	public static final int filled = 2131296590;
	public static final int firstButton = 2131296591;
	public static final int firstDesc = 2131296592;
	/**
	 * firstDescContainer ends at 2131296593 and fit starts at 2131296596. firstDot and
	 * firstTutorialPageGroup from the static block take the two values in between.
	 */
	public static final int firstDescContainer = 2131296593;
	public static final int fit = 2131296596;
	public static final int fixed = 2131296597;
	public static final int fixed_height = 2131296598;
	public static final int fixed_width = 2131296599;
	public static final int flex_end = 2131296600;
	public static final int flex_start = 2131296601;
	/**
	 * footer (2131296602) and footerContainer (2131296603) are followed by footerDescs, footerSums
	 * and forecastContainer from the static block (2131296604 to 2131296606), and then by forever
	 * at 2131296607.
	 */
	public static final int footer = 2131296602;
	public static final int footerContainer = 2131296603;
	public static final int forever = 2131296607;
	public static final int fourthDescContainer = 2131296608;
	/**
	 * After fragment at 2131296609, generalIcon, generalSummary and generalTitle take 2131296610
	 * to 2131296612, so ghost_view lands on 2131296613.
	 */
	public static final int fragment = 2131296609;
	public static final int ghost_view = 2131296613;
	public static final int glide_custom_view_target_tag = 2131296614;
	public static final int goBackwardButton = 2131296615;
	public static final int goForwardButton = 2131296616;
	/**
	 * gone (2131296617) and group_divider (2131296621) bracket graph, graphContainer and
	 * groupEmpty, which take the three values between them.
	 */
	public static final int gone = 2131296617;
	public static final int group_divider = 2131296621;
	public static final int group_layouttransition_backup = 2131296622;
	public static final int groups = 2131296623;
	public static final int guideline = 2131296624;
	public static final int guidelineBottom = 2131296625;
	public static final int guidelineEnd = 2131296626;
	public static final int guidelineStart = 2131296627;
	public static final int hardware = 2131296628;
	public static final int header = 2131296629;
	public static final int headerContainer = 2131296630;
	public static final int headerImage = 2131296631;
	public static final int headerLayout = 2131296632;
	/**
	 * home at 2131296634 follows helpContainer at 2131296633 from the static block, and
	 * headerLayout at 2131296632 precedes both.
	 */
	public static final int home = 2131296634;
	public static final int homeAsUp = 2131296635;
	public static final int horizontal = 2131296636;
	/**
	 * The ia_ names run unbroken from 2131296637 to 2131296654, and icon follows at 2131296655.
	 */
	public static final int ia_ad_content = 2131296637;
	public static final int ia_b_end_card_call_to_action = 2131296638;
	public static final int ia_buffering_overlay = 2131296639;
	public static final int ia_default_endcard_video_overlay = 2131296640;
	public static final int ia_endcard_video_overlay = 2131296641;
	public static final int ia_error_overlay = 2131296642;
	public static final int ia_iv_close_button = 2131296643;
	public static final int ia_iv_end_card_play_button = 2131296644;
	public static final int ia_iv_expand_collapse_button = 2131296645;
	public static final int ia_iv_last_frame = 2131296646;
	public static final int ia_iv_mute_button = 2131296647;
	public static final int ia_iv_play_button = 2131296648;
	public static final int ia_paused_video_overlay = 2131296649;
	public static final int ia_texture_view_host = 2131296650;
	public static final int ia_tv_call_to_action = 2131296651;
	public static final int ia_tv_remaining_time = 2131296652;
	public static final int ia_tv_skip = 2131296653;
	public static final int ia_video_progressbar = 2131296654;
	public static final int icon = 2131296655;
	public static final int icon_frame = 2131296656;
	public static final int icon_group = 2131296657;
	public static final int icon_only = 2131296658;
	public static final int ifRoom = 2131296659;
	/**
	 * image is 2131296660 and imgAlarm is 2131296673. The twelve values between them go to the imb
	 * names in the static block, from imbAddMusic at 2131296661 to imbSnoreWarningClose at
	 * 2131296672.
	 */
	public static final int image = 2131296660;
	public static final int imgAlarm = 2131296673;
	public static final int imgEmpty = 2131296674;
	public static final int imgNowWind = 2131296675;
	public static final int imgSleepTimer = 2131296676;
	public static final int imgTracking = 2131296677;
	/**
	 * imvBackground (2131296680) and imvBanner (2131296681) sit among static-block imv values:
	 * imvAlarmIndicator and imvArrow lie below them, and imvClose and imvCounter (2131296682 and
	 * 2131296683) lie above. The imv names keep alternating like this up to imvTutorialArrowUp at
	 * 2131296706.
	 */
	public static final int imvBackground = 2131296680;
	public static final int imvBanner = 2131296681;
	public static final int imvEmptyPlayList = 2131296684;
	public static final int imvFirstDesc = 2131296685;
	public static final int imvLogo = 2131296689;
	public static final int imvMoon = 2131296690;
	public static final int imvMultipleAlarmsTutorialArrow = 2131296691;
	public static final int imvRightArrow = 2131296695;
	public static final int imvSecondDesc = 2131296696;
	public static final int imvSleepAnalysis = 2131296698;
	public static final int imvSleepDuration = 2131296699;
	public static final int imvSleepzyIcon = 2131296700;
	public static final int imvSounds = 2131296701;
	public static final int imvThirdDesc = 2131296703;
	public static final int imvTutorialArrowDown = 2131296705;
	public static final int imvTutorialArrowUp = 2131296706;
	public static final int info = 2131296707;
	public static final int infoTextView = 2131296708;
	public static final int inline = 2131296709;
	public static final int inn_texture_view = 2131296710;
	public static final int inneractive_vast_endcard_gif = 2131296711;
	public static final int inneractive_vast_endcard_html = 2131296712;
	public static final int inneractive_vast_endcard_iframe = 2131296713;
	public static final int inneractive_vast_endcard_static = 2131296714;
	public static final int inneractive_webview_internal_browser = 2131296715;
	public static final int inneractive_webview_mraid = 2131296716;
	public static final int inneractive_webview_vast_endcard = 2131296717;
	public static final int inneractive_webview_vast_vpaid = 2131296718;
	public static final int invisible = 2131296719;
	public static final int italic = 2131296720;
	public static final int item_touch_helper_previous_elevation = 2131296721;
	public static final int ivIcon = 2131296722;
	public static final int ivMoon = 2131296723;
	/**
	 * lContent at 2131296725 follows keepRecordingsContainer at 2131296724, which the static block
	 * assigns.
	 */
	public static final int lContent = 2131296725;
	public static final int labeled = 2131296726;
	public static final int large = 2131296727;
	public static final int largeLabel = 2131296728;
	public static final int left = 2131296729;
	public static final int leftGuideline = 2131296730;
	public static final int light = 2131296731;
	/**
	 * line1 and line3 are consecutive values, 2131296732 and 2131296733. list and listContainer
	 * from the static block then take 2131296734 and 2131296735, before listMode and list_item;
	 * list_item and list are separate constants.
	 */
	public static final int line1 = 2131296732;
	public static final int line3 = 2131296733;
	public static final int listMode = 2131296736;
	public static final int list_item = 2131296737;
	public static final int lottie_layer_name = 2131296739;
	/**
	 * main_image at 2131296741 comes right after mainContainer (2131296740). lottie_layer_name
	 * (2131296739) and lottieAnimation (2131296738, static block) are likewise neighbours with
	 * different values.
	 */
	public static final int main_image = 2131296741;
	public static final int map_radar_layer_bottom_panel = 2131296742;
	public static final int masked = 2131296743;
	public static final int media_actions = 2131296744;
	/**
	 * The menu names from menuAddSleepNote to menu_trends are consecutive, from 2131296745 to
	 * 2131296754. Camel-case names such as menuEdit and underscored ones such as menu_alarm are
	 * separate constants despite the shared prefix.
	 */
	public static final int menuAddSleepNote = 2131296745;
	public static final int menuApply = 2131296746;
	public static final int menuCreate = 2131296747;
	public static final int menuDelete = 2131296748;
	public static final int menuEdit = 2131296749;
	public static final int menuOk = 2131296750;
	public static final int menu_alarm = 2131296751;
	public static final int menu_settings = 2131296752;
	public static final int menu_stats = 2131296753;
	public static final int menu_trends = 2131296754;
	public static final int message = 2131296755;
	public static final int messenger_send_button = 2131296756;
	public static final int middle = 2131296757;
	public static final int mini = 2131296758;
	public static final int mmadsdk_inline_video_mute_unmute_button = 2131296759;
	public static final int mmadsdk_inline_video_play_pause_button = 2131296760;
	public static final int mmadsdk_light_box_video_view = 2131296761;
	public static final int mmadsdk_vast_video_control_buttons = 2131296762;
	public static final int mmadsdk_vast_video_view = 2131296763;
	public static final int mode_in = 2131296764;
	public static final int mode_out = 2131296765;
	public static final int mtrl_child_content_container = 2131296766;
	public static final int mtrl_internal_children_alpha_tag = 2131296767;
	/**
	 * multiply at 2131296769 follows multipleAlarmsTutorialPageGroup (2131296768, static block),
	 * whose name shares its first seven letters.
	 */
	public static final int multiply = 2131296769;
	public static final int native_ad_sponsored_view_id = 2131296770;
	public static final int navigation_header_container = 2131296771;
	public static final int never = 2131296772;
	public static final int never_display = 2131296773;
	public static final int nightMusicActivateContainer = 2131296774;
	public static final int none = 2131296775;
	public static final int normal = 2131296776;
	public static final int notesHeaderContainer = 2131296777;
	public static final int notification_background = 2131296778;
	public static final int notification_main_column = 2131296779;
	public static final int notification_main_column_container = 2131296780;
	public static final int nowrap = 2131296781;
	public static final int oldOnboardingContainer = 2131296782;
	public static final int one = 2131296783;
	public static final int openButton = 2131296784;
	public static final int open_graph = 2131296785;
	public static final int outline = 2131296786;
	public static final int overlay_layout_params_backup = 2131296787;
	public static final int overlay_view = 2131296788;
	public static final int packed = 2131296789;
	/**
	 * page (2131296790) and pager (2131296791, static block) differ by one letter and by one in
	 * value. A typo between them compiles and silently picks the other number.
	 */
	public static final int page = 2131296790;
	public static final int parallax = 2131296792;
	public static final int parent = 2131296793;
	/**
	 * parentMatrix is 2131296794 and parent_matrix is 2131296796, with parentPanel between them.
	 * Code that compares against one will not match the other.
	 */
	public static final int parentMatrix = 2131296794;
	public static final int parentPanel = 2131296795;
	public static final int parent_matrix = 2131296796;
	public static final int percent = 2131296797;
	public static final int phone_big_ad = 2131296798;
	public static final int phone_small_ad = 2131296799;
	public static final int phone_smallest_ad = 2131296800;
	public static final int picker = 2131296801;
	public static final int pin = 2131296802;
	public static final int priceTextView = 2131296803;
	/**
	 * progress_bar (2131296805) and progressBar (2131296804, static block) are different
	 * constants. Only progressBar is a blank final, so only progress_bar can serve as a case
	 * label.
	 */
	public static final int progress_bar = 2131296805;
	public static final int progress_circular = 2131296806;
	public static final int progress_horizontal = 2131296807;
	/**
	 * radio (2131296808) and radio_imagery (2131296810) bracket radioGroup from the static block.
	 */
	public static final int radio = 2131296808;
	public static final int radio_imagery = 2131296810;
	public static final int radio_inappropriate = 2131296811;
	public static final int radio_misleading = 2131296812;
	public static final int radio_playAudio = 2131296813;
	public static final int radio_shaky = 2131296814;
	public static final int radio_unwantedBehavior = 2131296815;
	/**
	 * The rb names run consecutively from 2131296817 to 2131296825, right after rateUpContainer at
	 * 2131296816 from the static block.
	 */
	public static final int rb15min = 2131296817;
	public static final int rb30min = 2131296818;
	public static final int rb45min = 2131296819;
	public static final int rb60min = 2131296820;
	public static final int rbDisabled = 2131296821;
	public static final int rbForever = 2131296822;
	public static final int rbOneHundredNights = 2131296823;
	public static final int rbOneNight = 2131296824;
	public static final int rbThirtyNights = 2131296825;
	/**
	 * recycler_view at 2131296829 is the third of three near-identical names. recyclerView
	 * (2131296827) and recyclerViewContainer (2131296828) come from the static block just below
	 * it.
	 */
	public static final int recycler_view = 2131296829;
	public static final int reloadButton = 2131296830;
	/**
	 * reloadButton (2131296830) and restart (2131296834) leave 2131296831 to 2131296833 for
	 * reminderTimePicker, remindersContainer and reorder.
	 */
	public static final int restart = 2131296834;
	public static final int reverse = 2131296835;
	public static final int right = 2131296836;
	public static final int rightGuideline = 2131296837;
	public static final int right_icon = 2131296838;
	public static final int right_side = 2131296839;
	public static final int row = 2131296840;
	public static final int row_reverse = 2131296841;
	public static final int runningTransitions = 2131296842;
	/**
	 * save_image_matrix at 2131296848 follows the five rv names from the static block, which take
	 * 2131296843 to 2131296847.
	 */
	public static final int save_image_matrix = 2131296848;
	public static final int save_non_transition_alpha = 2131296849;
	public static final int save_scale_type = 2131296850;
	public static final int savingSubscriptionView = 2131296851;
	public static final int scene_layoutid_cache = 2131296852;
	public static final int screen = 2131296853;
	public static final int scroll = 2131296854;
	public static final int scrollIndicatorDown = 2131296855;
	public static final int scrollIndicatorUp = 2131296856;
	public static final int scrollView = 2131296857;
	public static final int scrollable = 2131296858;
	public static final int search_badge = 2131296859;
	public static final int search_bar = 2131296860;
	public static final int search_button = 2131296861;
	public static final int search_close_btn = 2131296862;
	public static final int search_edit_frame = 2131296863;
	public static final int search_go_btn = 2131296864;
	public static final int search_mag_icon = 2131296865;
	public static final int search_plate = 2131296866;
	public static final int search_src_text = 2131296867;
	public static final int search_voice_btn = 2131296868;
	public static final int secondButton = 2131296869;
	public static final int secondDesc = 2131296870;
	public static final int secondDescContainer = 2131296871;
	/**
	 * seekbar at 2131296874 comes after secondDot and secondTutorialPageGroup (2131296872 and
	 * 2131296873). secondDesc and secondDescContainer in this group take 2131296870 and
	 * 2131296871.
	 */
	public static final int seekbar = 2131296874;
	public static final int seekbar_value = 2131296875;
	public static final int select_dialog_listview = 2131296876;
	public static final int selected = 2131296877;
	public static final int sequential = 2131296878;
	public static final int shortcut = 2131296879;
	public static final int showCustom = 2131296880;
	public static final int showHome = 2131296881;
	public static final int showTitle = 2131296882;
	public static final int showTutorialContainer = 2131296883;
	public static final int sixthDescContainer = 2131296884;
	/**
	 * sleepDurationContainer (2131296886) sits between sleepAnalysisContainer (2131296885) and
	 * sleepGoalContainer (2131296887), both from the static block.
	 */
	public static final int sleepDurationContainer = 2131296886;
	public static final int sleepNoteBottomBackground = 2131296888;
	/**
	 * The renleFen names are split across both groups. renleFenBannerContainer and
	 * renleFenContainer take 2131296889 and 2131296890 in the static block, and renleFenDivider,
	 * renleFenLayout and renleFenTitleContainer continue here at 2131296891 to 2131296893.
	 */
	public static final int renleFenDivider = 2131296891;
	public static final int renleFenLayout = 2131296892;
	public static final int renleFenTitleContainer = 2131296893;
	public static final int sleepRecordingsBannerContainer = 2131296894;
	public static final int sleepRecordingsBottomBackground = 2131296895;
	public static final int sleepRecordingsContainer = 2131296896;
	public static final int sleepRecordingsTitleContainer = 2131296897;
	/**
	 * small at 2131296899 follows sleepStatsView (2131296898), which the static block assigns
	 * after the sleepRecordings values.
	 */
	public static final int small = 2131296899;
	public static final int smallLabel = 2131296900;
	public static final int snackbar_action = 2131296901;
	public static final int snackbar_text = 2131296902;
	public static final int snap = 2131296903;
	public static final int snapMargins = 2131296904;
	/**
	 * software (2131296906) is preceded by snoresWarningContainer at 2131296905. It is followed by
	 * the four sound names from the static block, 2131296907 to 2131296910, and then by
	 * space_around at 2131296911.
	 */
	public static final int software = 2131296906;
	public static final int space_around = 2131296911;
	public static final int space_between = 2131296912;
	public static final int space_evenly = 2131296913;
	public static final int spacer = 2131296914;
	public static final int spinner = 2131296915;
	public static final int split_action_bar = 2131296916;
	public static final int spread = 2131296917;
	public static final int spread_inside = 2131296918;
	public static final int src_atop = 2131296919;
	public static final int src_in = 2131296920;
	public static final int src_over = 2131296921;
	public static final int standard = 2131296922;
	public static final int start = 2131296923;
	public static final int startDateContainer = 2131296924;
	public static final int startTimeContainer = 2131296925;
	public static final int status_bar_latest_event_content = 2131296926;
	public static final int stretch = 2131296927;
	public static final int submenuarrow = 2131296928;
	public static final int submit_area = 2131296929;
	public static final int subscriptionButton = 2131296930;
	public static final int subtitle = 2131296931;
	public static final int surface_view = 2131296932;
	public static final int svContainer = 2131296933;
	public static final int swDebug = 2131296934;
	/**
	 * switchWidget at 2131296941 sits between two static-block runs. Below it, swipe and the five
	 * switch names take 2131296935 to 2131296940; above it, the six swt names take 2131296942 to
	 * 2131296947, before tabLayout.
	 */
	public static final int switchWidget = 2131296941;
	/**
	 * tabMode (2131296949) and tabLayout (2131296948, static block) are adjacent values. tabs, at
	 * 2131296953, falls between tablet_smallest_ad and tag.
	 */
	public static final int tabMode = 2131296949;
	public static final int tablet_big_ad = 2131296950;
	public static final int tablet_small_ad = 2131296951;
	public static final int tablet_smallest_ad = 2131296952;
	public static final int tag = 2131296954;
	public static final int tag_transition_group = 2131296955;
	public static final int tag_unhandled_key_event_manager = 2131296956;
	public static final int tag_unhandled_key_listeners = 2131296957;
	public static final int text = 2131296958;
	public static final int text2 = 2131296959;
	public static final int textContainer = 2131296960;
	public static final int textSpacerNoButtons = 2131296961;
	public static final int textSpacerNoTitle = 2131296962;
	public static final int textStart = 2131296963;
	public static final int text_input_password_toggle = 2131296964;
	public static final int textinput_counter = 2131296965;
	public static final int textinput_error = 2131296966;
	public static final int textinput_helper_text = 2131296967;
	/**
	 * texture_view (2131296968) and inn_texture_view (2131296710) have unrelated values despite
	 * the shared suffix.
	 */
	public static final int texture_view = 2131296968;
	public static final int thirdButton = 2131296969;
	public static final int thirdDesc = 2131296970;
	public static final int thirdDescContainer = 2131296971;
	/**
	 * time at 2131296973 follows thirdDot (2131296972), a static-block value.
	 */
	public static final int time = 2131296973;
	public static final int title = 2131296974;
	public static final int titleContainer = 2131296975;
	public static final int titleDividerNoCustom = 2131296976;
	public static final int titleFeaturesFreeTextView = 2131296977;
	public static final int titleFeaturesPremiumTextView = 2131296978;
	public static final int titleFeaturesTextView = 2131296979;
	public static final int titleTextView = 2131296980;
	public static final int titleView = 2131296981;
	public static final int title_template = 2131296982;
	public static final int together = 2131296983;
	public static final int toolbar = 2131296984;
	public static final int toolbarShadow = 2131296985;
	public static final int top = 2131296986;
	public static final int topBar = 2131296987;
	public static final int topDivider = 2131296988;
	public static final int topPanel = 2131296990;
	public static final int touch_outside = 2131296991;
	/**
	 * Two naming styles coexist for similar names, and each name has its own value.
	 * transitionPosition is 2131296994 and transition_position is 2131296998, transitionTransform
	 * is 2131296995 and transition_transform is 2131297000, and transition_current_scene
	 * (2131296996) is distinct from current_scene (2131296512).
	 */
	public static final int transitionAlpha = 2131296992;
	public static final int transitionName = 2131296993;
	public static final int transitionPosition = 2131296994;
	public static final int transitionTransform = 2131296995;
	public static final int transition_current_scene = 2131296996;
	public static final int transition_layout_save = 2131296997;
	public static final int transition_position = 2131296998;
	public static final int transition_scene_layoutid_cache = 2131296999;
	public static final int transition_transform = 2131297000;
	/**
	 * trialButton (2131297001) and btnTrial (2131296370) are two constants with unrelated values.
	 * The six static-block values from tvAddSleepNote to tvAllStatsIsDemo, 2131297002 to
	 * 2131297007, come right after it.
	 */
	public static final int trialButton = 2131297001;
	/**
	 * tvAllowSleepRecording is 2131297008, unrelated to btnAllowSleepRecording at 2131296348. From
	 * here to tvWeekStatsTitle the tv names alternate between the two groups; tvAsleepTitle, for
	 * example, is 2131297011 here, and tvAsleep is 2131297010 in the static block.
	 */
	public static final int tvAllowSleepRecording = 2131297008;
	public static final int tvAsleepTitle = 2131297011;
	public static final int tvAvg = 2131297012;
	public static final int tvAvgQualityTitle = 2131297015;
	public static final int tvAvgSleepTitle = 2131297017;
	public static final int tvAwakeTimeTitle = 2131297019;
	public static final int tvBannerDesc = 2131297020;
	public static final int tvBannerTitle = 2131297021;
	public static final int tvChooseMusic = 2131297023;
	public static final int tvDeepTimeTitle = 2131297033;
	public static final int tvDesc = 2131297036;
	public static final int tvEmptyPlaylistDesc = 2131297041;
	public static final int tvEmptyPlaylistTitle = 2131297042;
	public static final int tvEndDate = 2131297044;
	public static final int tvEndTime = 2131297045;
	public static final int tvExploreNewFeatures = 2131297046;
	public static final int tvFeatures = 2131297047;
	public static final int tvFirstDescTitle = 2131297049;
	public static final int tvFirstTutorial = 2131297052;
	public static final int tvFourthDesc = 2131297054;
	public static final int tvGoodMorning = 2131297055;
	public static final int tvInfo = 2131297057;
	public static final int tvKeepRecordingsFor = 2131297058;
	public static final int tvKeepRecordingsForValue = 2131297059;
	public static final int tvLightTimeTitle = 2131297063;
	public static final int tvMessage = 2131297064;
	public static final int tvMinutes = 2131297065;
	public static final int tvMyMusic = 2131297067;
	public static final int tvQualityTitle = 2131297086;
	public static final int tvRecordings = 2131297087;
	public static final int tvSecondDescTitle = 2131297090;
	public static final int tvSleepDebtTitle = 2131297098;
	public static final int tvSleepGoalTitle = 2131297101;
	public static final int tvSleepRecordingsTitle = 2131297104;
	public static final int tvStartDate = 2131297114;
	public static final int tvStartTime = 2131297115;
	public static final int tvStopAfter = 2131297116;
	public static final int tvText = 2131297120;
	public static final int tvThirdDesc = 2131297121;
	public static final int tvThirdDescTitle = 2131297122;
	public static final int tvTimeInBedTitle = 2131297127;
	/**
	 * tvVolume at 2131297138 follows ten static-block values, tvTimeUnit at 2131297128 through
	 * tvUnlockToSee at 2131297137.
	 */
	public static final int tvVolume = 2131297138;
	public static final int tvWakeUp = 2131297139;
	public static final int tvWeekStatsTitle = 2131297143;
	/**
	 * tvsleepNotesTitle (2131297144) has a lower-case s after tv, unlike tvSleepNote (2131297102).
	 * Java names are case-sensitive, so the spelling must match exactly.
	 */
	public static final int tvsleepNotesTitle = 2131297144;
	public static final int txtAlarmLabel = 2131297145;
	public static final int txtAlarmStatus = 2131297146;
	public static final int txtSleepTimerLabel = 2131297148;
	public static final int txtSleepTimerStatus = 2131297149;
	/**
	 * txtTrackName (2131297152) and tvTrackName (2131297133, static block) differ only in prefix
	 * and hold different values. txtArtist, txtTitle and txtTrack from the static block sit among
	 * the txt names here.
	 */
	public static final int txtTrackName = 2131297152;
	public static final int txtTrackingLabel = 2131297153;
	public static final int txtTrackingStatus = 2131297154;
	public static final int uniform = 2131297155;
	public static final int unknown = 2131297156;
	public static final int unlabeled = 2131297157;
	public static final int up = 2131297158;
	public static final int useLogo = 2131297159;
	/**
	 * From useLogo at 2131297159 onward, the v names alternate between the groups. vButtonDivider
	 * at 2131297162 follows vBlock and vBottomTutorialShadow, and vTimeInBedDivider (2131297174)
	 * is flanked by vShadow and vTutorial.
	 */
	public static final int vButtonDivider = 2131297162;
	public static final int vFirstDivider = 2131297165;
	public static final int vSecondDivider = 2131297172;
	public static final int vTimeInBedDivider = 2131297174;
	public static final int vVerticalDivider = 2131297177;
	public static final int valuesOnboardingContainer = 2131297178;
	public static final int valuesTwoButtonsOnboardingContainer = 2131297179;
	public static final int vertical = 2131297180;
	public static final int view_offset_helper = 2131297182;
	public static final int visible = 2131297183;
	/**
	 * weatherContainer (2131297185) and weatherDivider (2131297186) precede weatherGroup at
	 * 2131297187 from the static block, and webViewContainer follows at 2131297188.
	 */
	public static final int weatherContainer = 2131297185;
	public static final int weatherDivider = 2131297186;
	public static final int webViewContainer = 2131297188;
	public static final int web_view = 2131297189;
	public static final int wide = 2131297190;
	public static final int withText = 2131297191;
	public static final int wrap = 2131297192;
	public static final int wrap_content = 2131297193;
	public static final int wrap_reverse = 2131297194;
	/**
	 * zoom, at 2131297195, is the last value of this group, 16186452 below Integer.MAX_VALUE
	 * (2147483647). Each literal in the file is a ten-digit number below that limit, so all the
	 * values are positive ints.
	 */
	public static final int zoom = 2131297195;

	// Assigned in the static initializer below, so these are not compile-time constants.
	public static final int alarmContainer;
	/**
	 * Each blank final in this list must be definitely assigned exactly once, and that happens
	 * only in the static block below. A new declaration without a matching assignment there, or
	 * with a second assignment, fails to compile. These fields are not constant variables, so they
	 * cannot appear as switch case labels or annotation values. The first read of any of them runs
	 * this class's static initialization, and the values never change after that.
	 */
	public static final int alarmDataGroup;
	public static final int alarmPicker;
	public static final int allowButtonGroup;
	public static final int autolockContainer;
	public static final int background;
	public static final int bannerContainer;
	public static final int bannerGroup;
	public static final int blurGroup;
	public static final int blurNotesGroup;
	public static final int bottomContainer;
	public static final int bottomMenu;
	public static final int bottomSheet;
	public static final int bthShowMore;
	public static final int btnAdd;
	public static final int btnAddMusic;
	public static final int btnAddNotes;
	public static final int btnAllowSleepRecording;
	public static final int btnBanner;
	public static final int btnClose;
	public static final int btnContinue;
	public static final int btnDelete;
	public static final int btnDeleteAll;
	public static final int btnGetStarted;
	public static final int btnMusicForSleep;
	public static final int btnNext;
	public static final int btnSeeResults;
	public static final int btnSetAlarm;
	public static final int btnShare;
	public static final int btnRenleFen;
	public static final int btnSleepRecordings;
	public static final int btnSnooze;
	public static final int btnStartTracking;
	public static final int btnStop;
	public static final int btnSubscribe;
	public static final int btnSubscribeWithTrial;
	public static final int button;
	public static final int cbDoNotShowAgain;
	public static final int cbSelected;
	public static final int container;
	public static final int cvContainer;
	public static final int cvRenleFen;
	public static final int dayPickerView;
	public static final int daysContainer;
	public static final int description;
	public static final int dotsContainer;
	public static final int dottedLineView;
	public static final int emptyPlayListGroup;
	public static final int expandableSideMenuView;
	public static final int expandableWeatherView;
	public static final int fabAddSleepNote;
	public static final int firstDot;
	public static final int firstTutorialPageGroup;
	public static final int footerDescs;
	public static final int footerSums;
	public static final int forecastContainer;
	public static final int generalIcon;
	public static final int generalSummary;
	public static final int generalTitle;
	public static final int graph;
	public static final int graphContainer;
	public static final int groupEmpty;
	public static final int helpContainer;
	public static final int imbAddMusic;
	public static final int imbDurationMinus;
	public static final int imbDurationPlus;
	public static final int imbOnBatteryMinus;
	public static final int imbOnBatteryPlus;
	public static final int imbPlayMode;
	public static final int imbPlayPause;
	public static final int imbPluggedInMinus;
	public static final int imbPluggedInPlus;
	public static final int imbSleepGoalMinus;
	public static final int imbSleepGoalPlus;
	public static final int imbSnoreWarningClose;
	public static final int imvAlarmIndicator;
	public static final int imvArrow;
	public static final int imvClose;
	public static final int imvCounter;
	public static final int imvHeader;
	public static final int imvInfo;
	public static final int imvIsPremiumSound;
	public static final int imvNowState;
	public static final int imvPicture;
	public static final int imvPlayPause;
	public static final int imvSettings;
	public static final int imvState;
	public static final int imvTutorial;
	public static final int keepRecordingsContainer;
	public static final int list;
	public static final int listContainer;
	public static final int lottieAnimation;
	public static final int mainContainer;
	public static final int multipleAlarmsTutorialPageGroup;
	public static final int pager;
	public static final int progressBar;
	public static final int radioGroup;
	public static final int rateUpContainer;
	public static final int recordingsGroup;
	public static final int recyclerView;
	public static final int recyclerViewContainer;
	public static final int reminderTimePicker;
	public static final int remindersContainer;
	public static final int reorder;
	public static final int rvAlarms;
	public static final int rvDetailedStats;
	public static final int rvRenleFen;
	public static final int rvSounds;
	public static final int rvStats;
	public static final int secondDot;
	public static final int secondTutorialPageGroup;
	public static final int sleepAnalysisContainer;
	public static final int sleepGoalContainer;
	public static final int renleFenBannerContainer;
	public static final int renleFenContainer;
	public static final int sleepStatsView;
	public static final int snoresWarningContainer;
	public static final int soundContainer;
	public static final int soundDivider;
	public static final int soundWaveView;
	public static final int soundsContainer;
	public static final int swipe;
	public static final int switchAlarm;
	public static final int switchBtn;
	public static final int switchIcon;
	public static final int switchSummary;
	public static final int switchTitle;
	public static final int swtNightMusicActivate;
	public static final int swtShowTutorial;
	public static final int swtSleepSoundRecordings;
	public static final int swtTrackingReminder;
	public static final int swtWakeUp;
	public static final int swtWeather;
	public static final int tabLayout;
	public static final int tabs;
	public static final int thirdDot;
	public static final int topMenuGroup;
	public static final int tvAddSleepNote;
	public static final int tvAlarmBottomDesc;
	public static final int tvAlarmRangeLabel;
	public static final int tvAlarmRangeValue;
	public static final int tvAlarmTopDesc;
	public static final int tvAllStatsIsDemo;
	public static final int tvApply;
	public static final int tvAsleep;
	public static final int tvAvgLabel;
	public static final int tvAvgQuality;
	public static final int tvAvgSleep;
	public static final int tvAwakeTime;
	public static final int tvChartTitle;
	public static final int tvClock;
	public static final int tvClose;
	public static final int tvCongratulationsDesc;
	public static final int tvCounter;
	public static final int tvCounterConst;
	public static final int tvDayOfMonth;
	public static final int tvDayOfWeek;
	public static final int tvDaySummaryTitle;
	public static final int tvDeepTime;
	public static final int tvDeleteSleepData;
	public static final int tvDemoData;
	public static final int tvDescEmpty;
	public static final int tvDescription;
	public static final int tvDontHaveRecordings;
	public static final int tvDuration;
	public static final int tvEmptyRenleFen;
	public static final int tvFirstDesc;
	public static final int tvFirstSumDesc;
	public static final int tvFirstSumValue;
	public static final int tvFooter;
	public static final int tvHeader;
	public static final int tvLabel;
	public static final int tvLeftToSleep;
	public static final int tvLightTime;
	public static final int tvMultipleAlarmsTutorial;
	public static final int tvNew;
	public static final int tvNightDate;
	public static final int tvNightInfo;
	public static final int tvNoData;
	public static final int tvNoDataDesc;
	public static final int tvNoPermission;
	public static final int tvNoteDemoData;
	public static final int tvNoteNew;
	public static final int tvNoteTitle;
	public static final int tvNowTemp;
	public static final int tvNowTempUnit;
	public static final int tvNowWind;
	public static final int tvNowWindUnit;
	public static final int tvOnBattery;
	public static final int tvPlayMode;
	public static final int tvPluggedIn;
	public static final int tvProgress;
	public static final int tvQuality;
	public static final int tvRepeatDays;
	public static final int tvSecondDesc;
	public static final int tvSecondSumDesc;
	public static final int tvSecondSumValue;
	public static final int tvSecondTutorial;
	public static final int tvSecondTutorialDesc;
	public static final int tvSelectedSound;
	public static final int tvSleepAnalysis;
	public static final int tvSleepDebt;
	public static final int tvSleepDuration;
	public static final int tvSleepGoal;
	public static final int tvSleepNote;
	public static final int tvSleepQuality;
	public static final int tvSleepsCount;
	public static final int tvSleepzy;
	public static final int tvSmiles;
	public static final int tvSnoresCount;
	public static final int tvSnoresTotalDuration;
	public static final int tvSoundDuration;
	public static final int tvSoundLabel;
	public static final int tvSoundStartTime;
	public static final int tvSounds;
	public static final int tvSubtitle;
	public static final int tvTapToSee;
	public static final int tvTemp;
	public static final int tvThirdSumDesc;
	public static final int tvThirdSumValue;
	public static final int tvTime;
	public static final int tvTimeInBed;
	public static final int tvTimeUnit;
	public static final int tvTitle;
	public static final int tvTitleEmpty;
	public static final int tvTitleTrends;
	public static final int tvTotalFileSize;
	public static final int tvTrackName;
	public static final int tvTrackNumber;
	public static final int tvTrendsTapToSee;
	public static final int tvTrendsUnlockToSee;
	public static final int tvUnlockToSee;
	public static final int tvWakeUpDesc;
	public static final int tvWakeUpRange;
	public static final int tvWeekDate;
	public static final int txtArtist;
	public static final int txtTitle;
	public static final int txtTrack;
	public static final int vBlock;
	public static final int vBottomTutorialShadow;
	public static final int vDemoDataShadow;
	public static final int vDivider;
	public static final int vFooter;
	public static final int vGradient;
	public static final int vGradientBackground;
	public static final int vLeftTutorialShadow;
	public static final int vMultipleAlarmsTutorialLeftShadow;
	public static final int vMultipleAlarmsTutorialRightShadow;
	public static final int vShadow;
	public static final int vTutorial;
	public static final int vTutorialShadow;
	public static final int viewBlock;
	public static final int wakeUpRangeContainer;
	public static final int weatherGroup;

	static {
		// Each right-hand side in this block is a literal, so the order of the assignments does
		// not affect any value. Readers fetch these fields at run time, so a value changed here
		// takes effect in other classes without recompiling them. A changed literal in the first
		// group reaches only classes compiled after the change.
		alarmContainer = 2131296285;
		alarmDataGroup = 2131296286;
		alarmPicker = 2131296287;
		allowButtonGroup = 2131296290;
		autolockContainer = 2131296310;
		background = 2131296312;
		bannerContainer = 2131296314;
		bannerGroup = 2131296316;
		blurGroup = 2131296322;
		blurNotesGroup = 2131296323;
		bottomContainer = 2131296327;
		bottomMenu = 2131296328;
		bottomSheet = 2131296329;
		bthShowMore = 2131296343;
		// btnAdd through btnSubscribeWithTrial hold values from 2131296344 to 2131296369, but with
		// gaps. 2131296347 and 2131296349, for example, are btnAddSleep and btnBackground from the
		// first group.
		btnAdd = 2131296344;
		btnAddMusic = 2131296345;
		btnAddNotes = 2131296346;
		btnAllowSleepRecording = 2131296348;
		btnBanner = 2131296350;
		btnClose = 2131296351;
		btnContinue = 2131296352;
		btnDelete = 2131296354;
		btnDeleteAll = 2131296355;
		btnGetStarted = 2131296356;
		btnMusicForSleep = 2131296357;
		btnNext = 2131296358;
		btnSeeResults = 2131296360;
		btnSetAlarm = 2131296361;
		btnShare = 2131296362;
		btnRenleFen = 2131296363;
		btnSleepRecordings = 2131296364;
		btnSnooze = 2131296365;
		btnStartTracking = 2131296366;
		btnStop = 2131296367;
		btnSubscribe = 2131296368;
		btnSubscribeWithTrial = 2131296369;
		button = 2131296371;
		cbDoNotShowAgain = 2131296376;
		cbSelected = 2131296377;
		container = 2131296501;
		cvContainer = 2131296516;
		cvRenleFen = 2131296519;
		dayPickerView = 2131296521;
		daysContainer = 2131296522;
		description = 2131296526;
		dotsContainer = 2131296537;
		dottedLineView = 2131296538;
		emptyPlayListGroup = 2131296544;
		expandableSideMenuView = 2131296576;
		expandableWeatherView = 2131296577;
		fabAddSleepNote = 2131296579;
		firstDot = 2131296594;
		firstTutorialPageGroup = 2131296595;
		footerDescs = 2131296604;
		footerSums = 2131296605;
		forecastContainer = 2131296606;
		generalIcon = 2131296610;
		generalSummary = 2131296611;
		generalTitle = 2131296612;
		graph = 2131296618;
		graphContainer = 2131296619;
		groupEmpty = 2131296620;
		helpContainer = 2131296633;
		// The twelve imb assignments take 2131296661 to 2131296672 with no gap, which places them
		// between image and imgAlarm in the first group.
		imbAddMusic = 2131296661;
		imbDurationMinus = 2131296662;
		imbDurationPlus = 2131296663;
		imbOnBatteryMinus = 2131296664;
		imbOnBatteryPlus = 2131296665;
		imbPlayMode = 2131296666;
		imbPlayPause = 2131296667;
		imbPluggedInMinus = 2131296668;
		imbPluggedInPlus = 2131296669;
		imbSleepGoalMinus = 2131296670;
		imbSleepGoalPlus = 2131296671;
		imbSnoreWarningClose = 2131296672;
		imvAlarmIndicator = 2131296678;
		imvArrow = 2131296679;
		imvClose = 2131296682;
		imvCounter = 2131296683;
		imvHeader = 2131296686;
		imvInfo = 2131296687;
		imvIsPremiumSound = 2131296688;
		imvNowState = 2131296692;
		imvPicture = 2131296693;
		imvPlayPause = 2131296694;
		imvSettings = 2131296697;
		imvState = 2131296702;
		imvTutorial = 2131296704;
		keepRecordingsContainer = 2131296724;
		list = 2131296734;
		listContainer = 2131296735;
		lottieAnimation = 2131296738;
		mainContainer = 2131296740;
		multipleAlarmsTutorialPageGroup = 2131296768;
		pager = 2131296791;
		progressBar = 2131296804;
		radioGroup = 2131296809;
		rateUpContainer = 2131296816;
		recordingsGroup = 2131296826;
		recyclerView = 2131296827;
		recyclerViewContainer = 2131296828;
		reminderTimePicker = 2131296831;
		remindersContainer = 2131296832;
		reorder = 2131296833;
		// rvAlarms through rvStats take 2131296843 to 2131296847 consecutively, between
		// runningTransitions and save_image_matrix.
		rvAlarms = 2131296843;
		rvDetailedStats = 2131296844;
		rvRenleFen = 2131296845;
		rvSounds = 2131296846;
		rvStats = 2131296847;
		secondDot = 2131296872;
		secondTutorialPageGroup = 2131296873;
		sleepAnalysisContainer = 2131296885;
		sleepGoalContainer = 2131296887;
		renleFenBannerContainer = 2131296889;
		renleFenContainer = 2131296890;
		sleepStatsView = 2131296898;
		snoresWarningContainer = 2131296905;
		soundContainer = 2131296907;
		soundDivider = 2131296908;
		soundWaveView = 2131296909;
		soundsContainer = 2131296910;
		swipe = 2131296935;
		switchAlarm = 2131296936;
		switchBtn = 2131296937;
		switchIcon = 2131296938;
		switchSummary = 2131296939;
		switchTitle = 2131296940;
		swtNightMusicActivate = 2131296942;
		swtShowTutorial = 2131296943;
		swtSleepSoundRecordings = 2131296944;
		swtTrackingReminder = 2131296945;
		swtWakeUp = 2131296946;
		swtWeather = 2131296947;
		tabLayout = 2131296948;
		tabs = 2131296953;
		thirdDot = 2131296972;
		topMenuGroup = 2131296989;
		// From tvAddSleepNote on, the tv assignments skip the values the first group already
		// holds. 2131297008 belongs to tvAllowSleepRecording, so tvApply jumps to 2131297009.
		tvAddSleepNote = 2131297002;
		tvAlarmBottomDesc = 2131297003;
		tvAlarmRangeLabel = 2131297004;
		tvAlarmRangeValue = 2131297005;
		tvAlarmTopDesc = 2131297006;
		tvAllStatsIsDemo = 2131297007;
		tvApply = 2131297009;
		tvAsleep = 2131297010;
		tvAvgLabel = 2131297013;
		tvAvgQuality = 2131297014;
		tvAvgSleep = 2131297016;
		tvAwakeTime = 2131297018;
		tvChartTitle = 2131297022;
		tvClock = 2131297024;
		tvClose = 2131297025;
		tvCongratulationsDesc = 2131297026;
		tvCounter = 2131297027;
		tvCounterConst = 2131297028;
		tvDayOfMonth = 2131297029;
		tvDayOfWeek = 2131297030;
		tvDaySummaryTitle = 2131297031;
		tvDeepTime = 2131297032;
		tvDeleteSleepData = 2131297034;
		tvDemoData = 2131297035;
		tvDescEmpty = 2131297037;
		tvDescription = 2131297038;
		tvDontHaveRecordings = 2131297039;
		tvDuration = 2131297040;
		tvEmptyRenleFen = 2131297043;
		tvFirstDesc = 2131297048;
		tvFirstSumDesc = 2131297050;
		tvFirstSumValue = 2131297051;
		tvFooter = 2131297053;
		tvHeader = 2131297056;
		tvLabel = 2131297060;
		tvLeftToSleep = 2131297061;
		tvLightTime = 2131297062;
		tvMultipleAlarmsTutorial = 2131297066;
		tvNew = 2131297068;
		tvNightDate = 2131297069;
		tvNightInfo = 2131297070;
		tvNoData = 2131297071;
		tvNoDataDesc = 2131297072;
		tvNoPermission = 2131297073;
		tvNoteDemoData = 2131297074;
		tvNoteNew = 2131297075;
		tvNoteTitle = 2131297076;
		tvNowTemp = 2131297077;
		tvNowTempUnit = 2131297078;
		tvNowWind = 2131297079;
		tvNowWindUnit = 2131297080;
		tvOnBattery = 2131297081;
		tvPlayMode = 2131297082;
		tvPluggedIn = 2131297083;
		tvProgress = 2131297084;
		tvQuality = 2131297085;
		tvRepeatDays = 2131297088;
		tvSecondDesc = 2131297089;
		tvSecondSumDesc = 2131297091;
		tvSecondSumValue = 2131297092;
		tvSecondTutorial = 2131297093;
		tvSecondTutorialDesc = 2131297094;
		tvSelectedSound = 2131297095;
		tvSleepAnalysis = 2131297096;
		tvSleepDebt = 2131297097;
		tvSleepDuration = 2131297099;
		tvSleepGoal = 2131297100;
		tvSleepNote = 2131297102;
		tvSleepQuality = 2131297103;
		// tvSleepsCount (2131297105) through tvSounds (2131297113) are nine consecutive values,
		// directly after tvSleepRecordingsTitle at 2131297104 in the first group.
		tvSleepsCount = 2131297105;
		tvSleepzy = 2131297106;
		tvSmiles = 2131297107;
		tvSnoresCount = 2131297108;
		tvSnoresTotalDuration = 2131297109;
		tvSoundDuration = 2131297110;
		tvSoundLabel = 2131297111;
		tvSoundStartTime = 2131297112;
		tvSounds = 2131297113;
		tvSubtitle = 2131297117;
		tvTapToSee = 2131297118;
		tvTemp = 2131297119;
		tvThirdSumDesc = 2131297123;
		tvThirdSumValue = 2131297124;
		tvTime = 2131297125;
		tvTimeInBed = 2131297126;
		tvTimeUnit = 2131297128;
		tvTitle = 2131297129;
		tvTitleEmpty = 2131297130;
		tvTitleTrends = 2131297131;
		tvTotalFileSize = 2131297132;
		tvTrackName = 2131297133;
		tvTrackNumber = 2131297134;
		tvTrendsTapToSee = 2131297135;
		tvTrendsUnlockToSee = 2131297136;
		tvUnlockToSee = 2131297137;
		tvWakeUpDesc = 2131297140;
		tvWakeUpRange = 2131297141;
		tvWeekDate = 2131297142;
		// txtArtist at 2131297147 falls between txtAlarmStatus (2131297146) and txtSleepTimerLabel
		// (2131297148) of the first group.
		txtArtist = 2131297147;
		txtTitle = 2131297150;
		txtTrack = 2131297151;
		vBlock = 2131297160;
		vBottomTutorialShadow = 2131297161;
		vDemoDataShadow = 2131297163;
		vDivider = 2131297164;
		vFooter = 2131297166;
		vGradient = 2131297167;
		vGradientBackground = 2131297168;
		vLeftTutorialShadow = 2131297169;
		vMultipleAlarmsTutorialLeftShadow = 2131297170;
		vMultipleAlarmsTutorialRightShadow = 2131297171;
		vShadow = 2131297173;
		vTutorial = 2131297175;
		vTutorialShadow = 2131297176;
		viewBlock = 2131297181;
		wakeUpRangeContainer = 2131297184;
		// weatherGroup, at 2131297187, is the last assignment here. The first group continues past
		// it up to zoom at 2131297195, so the static-block values end eight below the top of the
		// range.
		weatherGroup = 2131297187;
	}
}
