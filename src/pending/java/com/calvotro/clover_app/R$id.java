/*
 * Holds 545 named int constants and nothing else: no methods run, no state changes and no instance
 * can be made. Each value is a compile-time constant, so code that names one gets the number
 * copied into its own compiled form, and a value changed here reaches that code only once it is
 * recompiled. Names are sorted by character code, with capitals before lower case, and values rise
 * strictly down that order, from 2131361793 to 2131362936. That makes every value distinct, so a
 * switch may use any mix of them as case labels without a duplicate-label error.
 */
package com.calvotro.clover_app;

/**
 * Declared final with only static members, so every value is read through the class name and
 * subclassing cannot add or shadow entries. The values do not form a dense sequence: the 545
 * constants are spread over a span of 1144 possible values, from 2131361793 to 2131362936. Code
 * should therefore refer to the names and never step through a numeric range expecting every value
 * in it to be a member.
 */
public final class R$id {
    /**
     * Upper-case names come before all lower-case ones because their character codes are smaller.
     * The numbers still rise here but leave gaps: BOTTOM_START is 2131361794 and NO_DEBUG is
     * 2131361798, so nothing here holds 2131361795 to 2131361797.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int NO_DEBUG = 2131361798;
    public static final int SHOW_ALL = 2131361800;
    public static final int SHOW_PATH = 2131361801;
    public static final int SHOW_PROGRESS = 2131361802;
    public static final int TOP_END = 2131361804;
    public static final int TOP_START = 2131361805;
    /**
     * This is the first lower-case name. Its value 2131361806 is one above TOP_START's 2131361805,
     * so the jump from capitals to lower case leaves no gap in the numbers.
     */
    public static final int accelerate = 2131361806;
    public static final int accessibility_action_clickable_span = 2131361807;
    /**
     * The 32 entries from suffix 0 to 31 fill the unbroken run 2131361808 to 2131361839, but they
     * follow text order, not numeric order. Suffix 1 is 2131361809 and suffix 10 comes right after
     * it at 2131361810, while suffix 2 does not appear until 2131361820. Adding an index to the
     * suffix-0 value does not give the matching constant; an array of the names does.
     */
    public static final int accessibility_custom_action_0 = 2131361808;
    public static final int accessibility_custom_action_1 = 2131361809;
    public static final int accessibility_custom_action_10 = 2131361810;
    public static final int accessibility_custom_action_11 = 2131361811;
    public static final int accessibility_custom_action_12 = 2131361812;
    public static final int accessibility_custom_action_13 = 2131361813;
    public static final int accessibility_custom_action_14 = 2131361814;
    public static final int accessibility_custom_action_15 = 2131361815;
    public static final int accessibility_custom_action_16 = 2131361816;
    public static final int accessibility_custom_action_17 = 2131361817;
    public static final int accessibility_custom_action_18 = 2131361818;
    public static final int accessibility_custom_action_19 = 2131361819;
    public static final int accessibility_custom_action_2 = 2131361820;
    public static final int accessibility_custom_action_20 = 2131361821;
    public static final int accessibility_custom_action_21 = 2131361822;
    public static final int accessibility_custom_action_22 = 2131361823;
    public static final int accessibility_custom_action_23 = 2131361824;
    public static final int accessibility_custom_action_24 = 2131361825;
    public static final int accessibility_custom_action_25 = 2131361826;
    public static final int accessibility_custom_action_26 = 2131361827;
    public static final int accessibility_custom_action_27 = 2131361828;
    public static final int accessibility_custom_action_28 = 2131361829;
    public static final int accessibility_custom_action_29 = 2131361830;
    public static final int accessibility_custom_action_3 = 2131361831;
    public static final int accessibility_custom_action_30 = 2131361832;
    public static final int accessibility_custom_action_31 = 2131361833;
    public static final int accessibility_custom_action_4 = 2131361834;
    public static final int accessibility_custom_action_5 = 2131361835;
    public static final int accessibility_custom_action_6 = 2131361836;
    public static final int accessibility_custom_action_7 = 2131361837;
    public static final int accessibility_custom_action_8 = 2131361838;
    public static final int accessibility_custom_action_9 = 2131361839;
    /**
     * action0 (2131361840) comes before action_bar (2131361845) because the digit 0 has a smaller
     * character code than the underscore. The four values between them are not used in this class.
     */
    public static final int action0 = 2131361840;
    public static final int action_bar = 2131361845;
    public static final int action_bar_activity_content = 2131361846;
    public static final int action_bar_container = 2131361847;
    public static final int action_bar_root = 2131361848;
    public static final int action_bar_spinner = 2131361849;
    public static final int action_bar_subtitle = 2131361850;
    public static final int action_bar_title = 2131361851;
    public static final int action_container = 2131361854;
    public static final int action_context_bar = 2131361855;
    public static final int action_divider = 2131361857;
    public static final int action_image = 2131361861;
    public static final int action_menu_divider = 2131361863;
    public static final int action_menu_presenter = 2131361864;
    public static final int action_mode_bar = 2131361865;
    public static final int action_mode_bar_stub = 2131361866;
    public static final int action_mode_close_button = 2131361867;
    public static final int action_text = 2131361877;
    public static final int actions = 2131361879;
    public static final int activity_chooser_view_content = 2131361880;
    public static final int add = 2131361883;
    public static final int add_ad_json = 2131361884;
    /**
     * Mixed-case names are sorted by raw character code along with the rest. alertTitle
     * (2131361894) comes before alignBounds (2131361895) only because the third letter e comes
     * before i; the capital T is never compared here.
     */
    public static final int alertTitle = 2131361894;
    public static final int alignBounds = 2131361895;
    public static final int alignMargins = 2131361896;
    public static final int aligned = 2131361897;
    public static final int animateToEnd = 2131361901;
    public static final int animateToStart = 2131361902;
    public static final int app_specific_view = 2131361905;
    public static final int arc = 2131361906;
    public static final int asConfigured = 2131361909;
    public static final int async = 2131361910;
    public static final int auto = 2131361911;
    public static final int autoComplete = 2131361912;
    public static final int autoCompleteToEnd = 2131361913;
    public static final int autoCompleteToStart = 2131361914;
    public static final int barrier = 2131361918;
    public static final int baseline = 2131361919;
    public static final int big_icon = 2131361926;
    public static final int blocking = 2131361927;
    public static final int bottom = 2131361928;
    public static final int bounce = 2131361929;
    public static final int buttonPanel = 2131361933;
    /**
     * button_0 to button_9 fill the unbroken run 2131361934 to 2131361943. Each has a one-digit
     * suffix, so here text order matches number order and button_0 plus n equals button_n for n
     * from 0 to 9. Any code that counts on this depends on those exact values.
     */
    public static final int button_0 = 2131361934;
    public static final int button_1 = 2131361935;
    public static final int button_2 = 2131361936;
    public static final int button_3 = 2131361937;
    public static final int button_4 = 2131361938;
    public static final int button_5 = 2131361939;
    public static final int button_6 = 2131361940;
    public static final int button_7 = 2131361941;
    public static final int button_8 = 2131361942;
    public static final int button_9 = 2131361943;
    /**
     * After the digit buttons the button_ names leave gaps. button_action is 2131361944 and
     * button_backup is 2131361948, so a check such as "value is between button_0 and
     * button_use_user_url" would also accept values that are not in this class.
     */
    public static final int button_action = 2131361944;
    public static final int button_backup = 2131361948;
    public static final int button_bottom = 2131361951;
    public static final int button_cancel = 2131361952;
    public static final int button_close = 2131361954;
    public static final int button_confirm = 2131361955;
    public static final int button_del = 2131361956;
    public static final int button_extra = 2131361962;
    public static final int button_import = 2131361965;
    public static final int button_save = 2131361970;
    public static final int button_use_cloud_page_url = 2131361978;
    public static final int button_use_sync_url = 2131361979;
    public static final int button_use_user_url = 2131361980;
    public static final int cancel_action = 2131361990;
    public static final int cancel_button = 2131361991;
    public static final int card = 2131361992;
    public static final int center = 2131361996;
    public static final int centerCrop = 2131361997;
    public static final int centerInside = 2131361998;
    public static final int chain = 2131362001;
    public static final int checkbox = 2131362007;
    public static final int checked = 2131362009;
    /**
     * chip (2131362010) is followed at once by chip1 to chip3 (2131362011 to 2131362013) and then
     * chip_group (2131362014). The bare name sorts first because it is a prefix of the others.
     */
    public static final int chip = 2131362010;
    public static final int chip1 = 2131362011;
    public static final int chip2 = 2131362012;
    public static final int chip3 = 2131362013;
    public static final int chip_group = 2131362014;
    public static final int chronometer = 2131362015;
    public static final int circle_center = 2131362016;
    /**
     * Many neighbouring names share a prefix but not a block of their own. clear_ad_json to
     * clear_text hold 2131362017 to 2131362020, yet circle_center sits just below at 2131362016,
     * with nothing between them to mark where one prefix ends.
     */
    public static final int clear_ad_json = 2131362017;
    public static final int clear_app_start_info = 2131362018;
    public static final int clear_history = 2131362019;
    public static final int clear_text = 2131362020;
    public static final int clockwise = 2131362024;
    public static final int compress = 2131362027;
    public static final int config_wrapper = 2131362028;
    public static final int confirm_button = 2131362029;
    public static final int container = 2131362031;
    public static final int container_dialog = 2131362032;
    public static final int content = 2131362033;
    public static final int contentPanel = 2131362034;
    public static final int content_splash = 2131362035;
    public static final int contiguous = 2131362036;
    public static final int coordinator = 2131362038;
    public static final int cos = 2131362039;
    public static final int counterclockwise = 2131362040;
    /**
     * These names share a two-letter prefix, but their values have gaps: cs_image_full is
     * 2131362059 and cs_image_mute is 2131362061, and cs_text_current (2131362076) jumps to
     * cs_text_summary (2131362084). Treat each name on its own, not as an offset from
     * cs_image_cover.
     */
    public static final int cs_image_cover = 2131362058;
    public static final int cs_image_full = 2131362059;
    public static final int cs_image_mute = 2131362061;
    public static final int cs_image_play = 2131362062;
    public static final int cs_indicator = 2131362068;
    public static final int cs_seek_bar = 2131362070;
    public static final int cs_tag_onpresent = 2131362072;
    public static final int cs_text_content = 2131362075;
    public static final int cs_text_current = 2131362076;
    public static final int cs_text_summary = 2131362084;
    public static final int cs_text_title = 2131362085;
    public static final int cs_text_total = 2131362086;
    public static final int custom = 2131362097;
    public static final int customPanel = 2131362098;
    public static final int cut = 2131362101;
    public static final int date_picker_actions = 2131362115;
    public static final int decelerate = 2131362117;
    public static final int decelerateAndComplete = 2131362118;
    public static final int decor_content_parent = 2131362119;
    public static final int default_activity_button = 2131362120;
    public static final int deltaRelative = 2131362121;
    public static final int design_bottom_sheet = 2131362123;
    public static final int design_menu_item_action_area = 2131362124;
    public static final int design_menu_item_action_area_stub = 2131362125;
    public static final int design_menu_item_text = 2131362126;
    public static final int design_navigation_view = 2131362127;
    public static final int dialog_button = 2131362128;
    public static final int disjoint = 2131362135;
    /**
     * The six drag entries fill the unbroken run 2131362139 to 2131362144 in alphabetical order:
     * Down, End, Left, Right, Start, Up. The order comes from sorting the names, not from any
     * direction they describe.
     */
    public static final int dragDown = 2131362139;
    public static final int dragEnd = 2131362140;
    public static final int dragLeft = 2131362141;
    public static final int dragRight = 2131362142;
    public static final int dragStart = 2131362143;
    public static final int dragUp = 2131362144;
    public static final int dropdown_editable = 2131362153;
    public static final int dropdown_menu = 2131362154;
    public static final int dropdown_noneditable = 2131362155;
    public static final int easeIn = 2131362158;
    public static final int easeInOut = 2131362159;
    public static final int easeOut = 2131362160;
    /**
     * The edit_ names keep their own places. edit_user_url (2131362177) comes before
     * edittext_dropdown_editable (2131362178) because the underscore's code (95) is smaller than
     * the letter t's (116).
     */
    public static final int edit_ad_json = 2131362162;
    public static final int edit_cloud_page_url = 2131362163;
    public static final int edit_query = 2131362167;
    public static final int edit_sync_url = 2131362173;
    public static final int edit_text_id = 2131362174;
    public static final int edit_trigger_custom = 2131362175;
    public static final int edit_trigger_inview_custom = 2131362176;
    public static final int edit_user_url = 2131362177;
    public static final int edittext_dropdown_editable = 2131362178;
    public static final int edittext_dropdown_noneditable = 2131362179;
    public static final int elastic = 2131362180;
    public static final int end = 2131362182;
    public static final int endToStart = 2131362183;
    public static final int end_padder = 2131362184;
    public static final int expand_activities_button = 2131362188;
    public static final int expanded_menu = 2131362189;
    public static final int fade = 2131362190;
    public static final int fill = 2131362191;
    public static final int filled = 2131362194;
    public static final int fingerprint_description = 2131362195;
    public static final int fingerprint_error = 2131362196;
    public static final int fingerprint_icon = 2131362197;
    public static final int fingerprint_subtitle = 2131362198;
    /**
     * The fit entries run from 2131362199 to 2131362203 with one gap. fitStart is 2131362201 and
     * fitXY is 2131362203, so 2131362202 belongs to no constant in this class.
     */
    public static final int fitCenter = 2131362199;
    public static final int fitEnd = 2131362200;
    public static final int fitStart = 2131362201;
    public static final int fitXY = 2131362203;
    public static final int fixed = 2131362204;
    public static final int flip = 2131362206;
    public static final int floating = 2131362207;
    public static final int forever = 2131362208;
    public static final int fragment_container_view_tag = 2131362209;
    public static final int fullscreen_header = 2131362211;
    public static final int ghost_view = 2131362212;
    public static final int ghost_view_holder = 2131362213;
    public static final int gone = 2131362214;
    public static final int group_divider = 2131362219;
    public static final int guideline = 2131362222;
    public static final int header_title = 2131362224;
    public static final int hide_ime_id = 2131362225;
    public static final int home = 2131362230;
    public static final int honorRequest = 2131362232;
    /**
     * horizontal (2131362233) and vertical (2131362857) are far apart because sorting is by name.
     * A pair of names that belong together by meaning can still be hundreds of values apart.
     */
    public static final int horizontal = 2131362233;
    public static final int icon = 2131362235;
    public static final int icon_group = 2131362243;
    public static final int ignore = 2131362250;
    public static final int ignoreRequest = 2131362251;
    public static final int image = 2131362252;
    public static final int image_bg = 2131362259;
    public static final int image_bottom = 2131362271;
    public static final int image_content = 2131362278;
    public static final int image_cover = 2131362279;
    public static final int image_finger = 2131362283;
    public static final int image_header = 2131362284;
    public static final int image_hint = 2131362286;
    public static final int image_home = 2131362287;
    public static final int image_icon = 2131362288;
    public static final int image_left = 2131362291;
    public static final int image_logo = 2131362292;
    public static final int image_overview = 2131362293;
    public static final int image_pro = 2131362294;
    public static final int image_right = 2131362296;
    public static final int image_shadow = 2131362298;
    public static final int image_splash = 2131362300;
    public static final int image_tag = 2131362305;
    public static final int image_title = 2131362306;
    public static final int image_top = 2131362307;
    public static final int info = 2131362311;
    /**
     * The four input_hint entries fill the unbroken run 2131362312 to 2131362315, so here the
     * suffix and the value rise together one step at a time.
     */
    public static final int input_hint_1 = 2131362312;
    public static final int input_hint_2 = 2131362313;
    public static final int input_hint_3 = 2131362314;
    public static final int input_hint_4 = 2131362315;
    public static final int invisible = 2131362316;
    public static final int inward = 2131362317;
    public static final int italic = 2131362319;
    public static final int item_touch_helper_previous_elevation = 2131362345;
    public static final int jumpToEnd = 2131362347;
    public static final int jumpToStart = 2131362348;
    public static final int labeled = 2131362349;
    public static final int layout = 2131362350;
    public static final int layout_bottom_container = 2131362351;
    public static final int layout_main_container = 2131362358;
    public static final int layout_title_subtitle = 2131362362;
    public static final int layout_title_subtitle_banner = 2131362363;
    public static final int left = 2131362365;
    public static final int leftToRight = 2131362366;
    /**
     * line1 (2131362369) and line3 (2131362370) are adjacent values with no line2 between them, so
     * a suffix gap does not always mean a value gap.
     */
    public static final int line1 = 2131362369;
    public static final int line3 = 2131362370;
    public static final int linear = 2131362373;
    public static final int listMode = 2131362375;
    public static final int list_backup = 2131362376;
    public static final int list_item = 2131362382;
    public static final int lock_title = 2131362391;
    public static final int lock_view = 2131362392;
    public static final int masked = 2131362393;
    /**
     * A long unbroken run starts here, from 2131362396 to 2131362457. It mixes the material_,
     * mtrl_ and navigation_ names with unrelated ones such as matrix (2131362415), message
     * (2131362417) and multiply (2131362450). A numeric range check over this run would match
     * those unrelated names too.
     */
    public static final int material_clock_display = 2131362396;
    public static final int material_clock_face = 2131362397;
    public static final int material_clock_hand = 2131362398;
    public static final int material_clock_period_am_button = 2131362399;
    public static final int material_clock_period_pm_button = 2131362400;
    public static final int material_clock_period_toggle = 2131362401;
    public static final int material_hour_text_input = 2131362402;
    public static final int material_hour_tv = 2131362403;
    public static final int material_label = 2131362404;
    public static final int material_minute_text_input = 2131362405;
    public static final int material_minute_tv = 2131362406;
    public static final int material_textinput_timepicker = 2131362407;
    public static final int material_timepicker_cancel_button = 2131362408;
    public static final int material_timepicker_container = 2131362409;
    public static final int material_timepicker_edit_text = 2131362410;
    public static final int material_timepicker_mode_button = 2131362411;
    public static final int material_timepicker_ok_button = 2131362412;
    public static final int material_timepicker_view = 2131362413;
    public static final int material_value_index = 2131362414;
    public static final int matrix = 2131362415;
    public static final int media_actions = 2131362416;
    public static final int message = 2131362417;
    public static final int middle = 2131362418;
    public static final int mini = 2131362419;
    public static final int month_grid = 2131362420;
    public static final int month_navigation_bar = 2131362421;
    public static final int month_navigation_fragment_toggle = 2131362422;
    public static final int month_navigation_next = 2131362423;
    public static final int month_navigation_previous = 2131362424;
    public static final int month_title = 2131362425;
    public static final int motion_base = 2131362426;
    /**
     * The mtrl_ names take 2131362427 to 2131362449 in text order. mtrl_view_tag_bottom_padding
     * (2131362449) is followed at once by multiply (2131362450), so that prefix has no spare value
     * at its end either.
     */
    public static final int mtrl_anchor_parent = 2131362427;
    public static final int mtrl_calendar_day_selector_frame = 2131362428;
    public static final int mtrl_calendar_days_of_week = 2131362429;
    public static final int mtrl_calendar_frame = 2131362430;
    public static final int mtrl_calendar_main_pane = 2131362431;
    public static final int mtrl_calendar_months = 2131362432;
    public static final int mtrl_calendar_selection_frame = 2131362433;
    public static final int mtrl_calendar_text_input_frame = 2131362434;
    public static final int mtrl_calendar_year_selector_frame = 2131362435;
    public static final int mtrl_card_checked_layer_id = 2131362436;
    public static final int mtrl_child_content_container = 2131362437;
    public static final int mtrl_internal_children_alpha_tag = 2131362438;
    public static final int mtrl_motion_snapshot_view = 2131362439;
    public static final int mtrl_picker_fullscreen = 2131362440;
    public static final int mtrl_picker_header = 2131362441;
    public static final int mtrl_picker_header_selection_text = 2131362442;
    public static final int mtrl_picker_header_title_and_selection = 2131362443;
    public static final int mtrl_picker_header_toggle = 2131362444;
    public static final int mtrl_picker_text_input_date = 2131362445;
    public static final int mtrl_picker_text_input_range_end = 2131362446;
    public static final int mtrl_picker_text_input_range_start = 2131362447;
    public static final int mtrl_picker_title_text = 2131362448;
    public static final int mtrl_view_tag_bottom_padding = 2131362449;
    public static final int multiply = 2131362450;
    public static final int navigation_bar_item_active_indicator_view = 2131362451;
    public static final int navigation_bar_item_icon_container = 2131362452;
    public static final int navigation_bar_item_icon_view = 2131362453;
    public static final int navigation_bar_item_labels_group = 2131362454;
    public static final int navigation_bar_item_large_label_view = 2131362455;
    public static final int navigation_bar_item_small_label_view = 2131362456;
    public static final int navigation_header_container = 2131362457;
    public static final int none = 2131362464;
    public static final int normal = 2131362465;
    public static final int notification_background = 2131362467;
    public static final int notification_main_column = 2131362468;
    public static final int notification_main_column_container = 2131362469;
    /**
     * off (2131362472) comes before on (2131362473) only because f sorts before n. Their adjacent
     * values carry no sense of a pair or a toggle.
     */
    public static final int off = 2131362472;
    public static final int on = 2131362473;
    public static final int outline = 2131362478;
    public static final int outward = 2131362479;
    public static final int packed = 2131362481;
    public static final int parallax = 2131362482;
    public static final int parent = 2131362483;
    public static final int parentPanel = 2131362484;
    public static final int parentRelative = 2131362485;
    public static final int parent_matrix = 2131362486;
    public static final int password_toggle = 2131362487;
    public static final int path = 2131362488;
    public static final int pathRelative = 2131362489;
    public static final int percent = 2131362491;
    public static final int pin = 2131362492;
    public static final int position = 2131362494;
    public static final int postLayout = 2131362495;
    public static final int preview_wrapper = 2131362502;
    public static final int progress = 2131362504;
    public static final int progress_circular = 2131362505;
    public static final int progress_horizontal = 2131362506;
    public static final int radio = 2131362512;
    public static final int rectangles = 2131362518;
    public static final int recycler_main = 2131362522;
    public static final int recycler_type = 2131362524;
    public static final int reverseSawtooth = 2131362533;
    public static final int right = 2131362534;
    public static final int rightToLeft = 2131362535;
    public static final int right_icon = 2131362536;
    public static final int right_side = 2131362537;
    public static final int root_container = 2131362538;
    public static final int rounded = 2131362540;
    /**
     * row_index_key (2131362541) and the save_ entries (2131362544 onward) leave a gap of two
     * unused values. Like every gap here, it holds no constant in this class.
     */
    public static final int row_index_key = 2131362541;
    public static final int save_non_transition_alpha = 2131362544;
    public static final int save_overlay_view = 2131362545;
    public static final int sawtooth = 2131362546;
    public static final int scale = 2131362547;
    public static final int screen = 2131362548;
    /**
     * This stretch shows the sort order character by character. scrollIndicatorDown (2131362550)
     * comes before scrollView (2131362552), which comes before scroll_container (2131362553),
     * which comes before scrollable (2131362555). That order follows the codes I (73), V (86),
     * underscore (95) and a (97) after the shared prefix scroll.
     */
    public static final int scrollIndicatorDown = 2131362550;
    public static final int scrollIndicatorUp = 2131362551;
    public static final int scrollView = 2131362552;
    public static final int scroll_container = 2131362553;
    public static final int scrollable = 2131362555;
    public static final int search_badge = 2131362556;
    public static final int search_bar = 2131362557;
    public static final int search_button = 2131362558;
    public static final int search_close_btn = 2131362559;
    public static final int search_edit_frame = 2131362561;
    public static final int search_go_btn = 2131362562;
    public static final int search_mag_icon = 2131362563;
    public static final int search_plate = 2131362564;
    public static final int search_src_text = 2131362565;
    public static final int search_voice_btn = 2131362566;
    public static final int seek = 2131362567;
    public static final int select_dialog_listview = 2131362569;
    public static final int selected = 2131362570;
    public static final int selection_type = 2131362571;
    public static final int setting_style_title = 2131362583;
    public static final int shadow = 2131362584;
    public static final int shortcut = 2131362587;
    public static final int sin = 2131362591;
    public static final int slide = 2131362594;
    public static final int snackbar_action = 2131362595;
    public static final int snackbar_text = 2131362596;
    public static final int solid = 2131362599;
    public static final int spacer = 2131362601;
    public static final int special_effects_controller_view_tag = 2131362602;
    public static final int spline = 2131362603;
    public static final int split_action_bar = 2131362604;
    public static final int spread = 2131362605;
    public static final int spread_inside = 2131362606;
    public static final int square = 2131362608;
    public static final int src_atop = 2131362609;
    public static final int src_in = 2131362610;
    public static final int src_over = 2131362611;
    public static final int standard = 2131362612;
    /**
     * start and the three names that extend it take 2131362616 to 2131362619. The capitals H, T
     * and V after the prefix set the order startHorizontal, startToEnd, startVertical.
     */
    public static final int start = 2131362616;
    public static final int startHorizontal = 2131362617;
    public static final int startToEnd = 2131362618;
    public static final int startVertical = 2131362619;
    public static final int staticLayout = 2131362620;
    public static final int staticPostLayout = 2131362621;
    public static final int status_bar_latest_event_content = 2131362622;
    public static final int stop = 2131362623;
    public static final int stretch = 2131362624;
    public static final int submenuarrow = 2131362629;
    public static final int submit_area = 2131362630;
    public static final int subtitle = 2131362631;
    public static final int summary = 2131362632;
    public static final int switch_is_debug = 2131362646;
    public static final int switcher = 2131362652;
    public static final int tabMode = 2131362657;
    public static final int tab_layout = 2131362661;
    /**
     * The tag_ entries run from 2131362662 to 2131362677 with one gap. tag_height is 2131362666
     * and tag_on_apply_window_listener is 2131362668, so 2131362667 is not among them.
     */
    public static final int tag_accessibility_actions = 2131362662;
    public static final int tag_accessibility_clickable_spans = 2131362663;
    public static final int tag_accessibility_heading = 2131362664;
    public static final int tag_accessibility_pane_title = 2131362665;
    public static final int tag_height = 2131362666;
    public static final int tag_on_apply_window_listener = 2131362668;
    public static final int tag_on_receive_content_listener = 2131362669;
    public static final int tag_on_receive_content_mime_types = 2131362670;
    public static final int tag_screen_reader_focusable = 2131362671;
    public static final int tag_state_description = 2131362672;
    public static final int tag_transition_group = 2131362673;
    public static final int tag_unhandled_key_event_manager = 2131362674;
    public static final int tag_unhandled_key_listeners = 2131362675;
    public static final int tag_width = 2131362676;
    public static final int tag_window_insets_animation_callback = 2131362677;
    /**
     * The four test_ entries take 2131362678 to 2131362681, checkbox before radiobutton and
     * android before app in each pair. They are plain constants like the rest and nothing here
     * sets them apart.
     */
    public static final int test_checkbox_android_button_tint = 2131362678;
    public static final int test_checkbox_app_button_tint = 2131362679;
    public static final int test_radiobutton_android_button_tint = 2131362680;
    public static final int test_radiobutton_app_button_tint = 2131362681;
    /**
     * text (2131362682) and text2 (2131362683) are adjacent, but textSpacerNoButtons skips to
     * 2131362685. The digit 2 (50) sorts before the capital S (83), which puts text2 first.
     */
    public static final int text = 2131362682;
    public static final int text2 = 2131362683;
    public static final int textSpacerNoButtons = 2131362685;
    public static final int textSpacerNoTitle = 2131362686;
    /**
     * The text_ names leave wide gaps. text_app_start_info is 2131362696 and text_bottom_button is
     * 2131362703, so no arithmetic on one text_ value will reach another.
     */
    public static final int text_app_start_info = 2131362696;
    public static final int text_bottom_button = 2131362703;
    public static final int text_bottom_hint = 2131362704;
    public static final int text_cancel = 2131362706;
    public static final int text_close = 2131362709;
    public static final int text_confirm = 2131362714;
    public static final int text_content = 2131362716;
    public static final int text_countdown = 2131362718;
    public static final int text_download = 2131362726;
    public static final int text_hint = 2131362737;
    public static final int text_input_end_icon = 2131362746;
    public static final int text_input_error_icon = 2131362747;
    public static final int text_input_start_icon = 2131362748;
    public static final int text_name = 2131362755;
    public static final int text_package_name = 2131362758;
    public static final int text_password = 2131362759;
    public static final int text_pre_title = 2131362761;
    public static final int text_presentation = 2131362763;
    public static final int text_retry = 2131362771;
    public static final int text_sub_title = 2131362782;
    public static final int text_subname = 2131362783;
    public static final int text_title = 2131362792;
    public static final int text_url = 2131362796;
    public static final int textinput_counter = 2131362799;
    public static final int textinput_error = 2131362800;
    public static final int textinput_helper_text = 2131362801;
    public static final int textinput_placeholder = 2131362802;
    public static final int textinput_prefix_text = 2131362803;
    public static final int textinput_suffix_text = 2131362804;
    public static final int time = 2131362805;
    public static final int title = 2131362806;
    public static final int titleDividerNoCustom = 2131362807;
    public static final int title_template = 2131362808;
    public static final int toolbar = 2131362822;
    public static final int toolbar_content = 2131362823;
    public static final int toolbar_title = 2131362824;
    public static final int toolbar_wrapper = 2131362826;
    public static final int top = 2131362827;
    public static final int topPanel = 2131362828;
    public static final int touch_outside = 2131362829;
    public static final int transition_current_scene = 2131362832;
    public static final int transition_layout_save = 2131362833;
    public static final int transition_position = 2131362834;
    public static final int transition_scene_layoutid_cache = 2131362835;
    public static final int transition_transform = 2131362836;
    public static final int triangle = 2131362837;
    /**
     * The seven trigger_ entries fill the unbroken run 2131362838 to 2131362844, custom first and
     * url last. trigger_launch (2131362841) comes before trigger_launch_double (2131362842)
     * because it is a prefix of it.
     */
    public static final int trigger_custom = 2131362838;
    public static final int trigger_foreground = 2131362839;
    public static final int trigger_in_view = 2131362840;
    public static final int trigger_launch = 2131362841;
    public static final int trigger_launch_double = 2131362842;
    public static final int trigger_pre_in_view = 2131362843;
    public static final int trigger_url = 2131362844;
    public static final int unchecked = 2131362851;
    public static final int underline = 2131362852;
    public static final int uniform = 2131362853;
    public static final int unlabeled = 2131362854;
    public static final int up = 2131362855;
    public static final int vertical = 2131362857;
    public static final int view_all_config = 2131362866;
    public static final int view_background = 2131362868;
    public static final int view_button = 2131362873;
    public static final int view_close = 2131362874;
    public static final int view_config_in = 2131362875;
    public static final int view_config_out = 2131362876;
    public static final int view_container = 2131362877;
    public static final int view_content = 2131362878;
    public static final int view_control = 2131362879;
    public static final int view_custom = 2131362881;
    public static final int view_hint = 2131362884;
    public static final int view_input_hint = 2131362886;
    public static final int view_offset_helper = 2131362891;
    public static final int view_pager = 2131362892;
    public static final int view_preview = 2131362895;
    public static final int view_scroll = 2131362898;
    /**
     * The view_tree_ entries hold 2131362910, 2131362912 and 2131362913, so 2131362911 falls
     * between them without a name.
     */
    public static final int view_tree_lifecycle_owner = 2131362910;
    public static final int view_tree_saved_state_registry_owner = 2131362912;
    public static final int view_tree_view_model_store_owner = 2131362913;
    public static final int view_wrapper = 2131362916;
    public static final int visible = 2131362918;
    public static final int visible_removing_fragment_view_tag = 2131362919;
    /**
     * Of wrap (2131362929) and wrap_content (2131362930), the bare name comes first because it is
     * a prefix of the longer one. withinBounds (2131362928) comes before both, since i sorts
     * before r.
     */
    public static final int withinBounds = 2131362928;
    public static final int wrap = 2131362929;
    public static final int wrap_content = 2131362930;
    public static final int wrapper_bottom = 2131362933;
    /**
     * This is the last name and the largest value, 2131362936, which is 16120711 below
     * Integer.MAX_VALUE. Every value here is therefore positive and none equals 0 or -1, so an int
     * variable set to either of those never matches any of these constants.
     */
    public static final int zero_corner_chip = 2131362936;

    /**
     * The private constructor, together with the final class, means no instance is ever made. Each
     * constant is reached as a static field of the class, never through an object.
     */
    private R$id() {
    }
}
