/*
 * Holds a fixed table of 1145 named int constants as static fields of a final class that nothing
 * can instantiate, so reading its fields is the only way to use it. The values run without a gap
 * from 2131361792 to 2131362936, and each is exactly one more than the value declared before it.
 * Declaration order follows the character codes of the names: all-uppercase names come first,
 * digits sort before uppercase letters, uppercase letters before an underscore, and an underscore
 * before any lowercase letter. Every field is a static final int with a literal initializer, so
 * Java treats each as a constant expression and copies its value into any class that reads it.
 */
package com.calvotro.daysmatter.cosmi;

/**
 * Being final with only a private constructor, the class can neither be subclassed nor
 * instantiated, and it has no instance state or methods. Because the values are consecutive,
 * subtracting the first value, 2131361792, from any constant gives its zero-based position in
 * declaration order; zero_corner_chip minus ALT is 1144.
 */
public final class R$id {
    /**
     * Nothing in the class calls this constructor, so an R$id object could only come from
     * reflection; its sole effect is to stop callers from writing new R$id().
     */
    private R$id(){
    };

    /**
     * The fourteen all-uppercase names, ALT through TOP_START, hold the lowest values, 2131361792
     * to 2131361805, because uppercase letters have smaller character codes than any lowercase
     * letter.
     */
    public static final int ALT = 2131361792;

    /**
     * BOTTOM_END (2131361793) comes before BOTTOM_START (2131361794) because 'E' sorts before 'S'.
     * That alphabetical rule, not any pairing of meaning, sets the relative values of end and
     * start names across the whole table.
     */
    public static final int BOTTOM_END = 2131361793;

    public static final int BOTTOM_START = 2131361794;

    /**
     * All 1145 values are distinct, and each is a constant expression. Any subset of them can
     * therefore serve as case labels in one switch statement without two labels colliding.
     */
    public static final int CTRL = 2131361795;

    public static final int FUNCTION = 2131361796;

    public static final int META = 2131361797;

    public static final int NO_DEBUG = 2131361798;

    public static final int SHIFT = 2131361799;

    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS share a prefix and sit on adjacent values, 2131361800
     * to 2131361802. They are still three separate ints, so an == test against one never matches
     * the other two.
     */
    public static final int SHOW_ALL = 2131361800;

    public static final int SHOW_PATH = 2131361801;

    public static final int SHOW_PROGRESS = 2131361802;

    public static final int SYM = 2131361803;

    public static final int TOP_END = 2131361804;

    public static final int TOP_START = 2131361805;

    /**
     * accelerate is the first lowercase name and takes 2131361806, one past TOP_START. The change
     * from uppercase to lowercase names leaves no hole in the numbering.
     */
    public static final int accelerate = 2131361806;

    public static final int accessibility_action_clickable_span = 2131361807;

    /**
     * The 32 accessibility_custom_action_N constants fill 2131361808 to 2131361839 in text order
     * rather than numeric order: _1 is 2131361809, _10 is 2131361810 and _2 is 2131361820. Adding
     * N to accessibility_custom_action_0 gives the matching constant only for N of 0 or 1. For N =
     * 2 it yields 2131361810, which is _10.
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

    /**
     * _2 falls between _19 and _20 because the string "2" sorts after "19" and before "20". For
     * the same reason _3 (2131361831) follows _29 (2131361830) and precedes _30 (2131361832).
     */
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
     * action0 (2131361840) precedes actionDown (2131361841), and both precede action_add
     * (2131361844). The digit '0' sorts before 'D', which sorts before '_', so families that share
     * a stem interleave by spelling.
     */
    public static final int action0 = 2131361840;

    public static final int actionDown = 2131361841;

    /**
     * actionDownUp (2131361842) directly follows actionDown because a name that is a prefix of
     * another sorts first. actionUp then takes 2131361843.
     */
    public static final int actionDownUp = 2131361842;

    public static final int actionUp = 2131361843;

    public static final int action_add = 2131361844;

    public static final int action_bar = 2131361845;

    public static final int action_bar_activity_content = 2131361846;

    public static final int action_bar_container = 2131361847;

    public static final int action_bar_root = 2131361848;

    public static final int action_bar_spinner = 2131361849;

    public static final int action_bar_subtitle = 2131361850;

    public static final int action_bar_title = 2131361851;

    public static final int action_category_add = 2131361852;

    public static final int action_category_setting = 2131361853;

    public static final int action_container = 2131361854;

    public static final int action_context_bar = 2131361855;

    public static final int action_delete = 2131361856;

    public static final int action_divider = 2131361857;

    public static final int action_done = 2131361858;

    public static final int action_edit = 2131361859;

    public static final int action_edit_cate = 2131361860;

    public static final int action_image = 2131361861;

    public static final int action_list_style = 2131361862;

    public static final int action_menu_divider = 2131361863;

    public static final int action_menu_presenter = 2131361864;

    public static final int action_mode_bar = 2131361865;

    public static final int action_mode_bar_stub = 2131361866;

    public static final int action_mode_close_button = 2131361867;

    /**
     * action_page_1 to action_page_5 run in suffix order from 2131361868 to 2131361872.
     * action_page_1 + (n − 1) therefore equals action_page_n for n from 1 to 5; action_page_3 is
     * 2131361868 + 2 = 2131361870.
     */
    public static final int action_page_1 = 2131361868;

    public static final int action_page_2 = 2131361869;

    public static final int action_page_3 = 2131361870;

    public static final int action_page_4 = 2131361871;

    public static final int action_page_5 = 2131361872;

    public static final int action_save = 2131361873;

    public static final int action_settings = 2131361874;

    public static final int action_share = 2131361875;

    public static final int action_share_app = 2131361876;

    public static final int action_text = 2131361877;

    public static final int action_to_event = 2131361878;

    public static final int actions = 2131361879;

    public static final int activity_chooser_view_content = 2131361880;

    public static final int ad_image = 2131361881;

    public static final int ad_title = 2131361882;

    public static final int add = 2131361883;

    public static final int add_ad_json = 2131361884;

    /**
     * The after_ and before_ names are not a fixed distance apart. after_date_num to
     * before_date_num is 2131361920 − 2131361885 = 35, and after_date_type to before_date_type is
     * also 35. after_result_date to before_result_date is 2131361922 − 2131361888 = 34, because
     * after_date_wrapper sits among the after_ names.
     */
    public static final int after_date_num = 2131361885;

    public static final int after_date_type = 2131361886;

    public static final int after_date_wrapper = 2131361887;

    public static final int after_result_date = 2131361888;

    public static final int ais_image_icon = 2131361889;

    public static final int ais_left = 2131361890;

    public static final int ais_right = 2131361891;

    public static final int ais_text_sub_title = 2131361892;

    public static final int ais_text_title = 2131361893;

    public static final int alertTitle = 2131361894;

    public static final int alignBounds = 2131361895;

    public static final int alignMargins = 2131361896;

    public static final int aligned = 2131361897;

    public static final int all = 2131361898;

    public static final int allStates = 2131361899;

    public static final int always = 2131361900;

    public static final int animateToEnd = 2131361901;

    public static final int animateToStart = 2131361902;

    public static final int antiClockwise = 2131361903;

    public static final int anticipate = 2131361904;

    public static final int app_specific_view = 2131361905;

    public static final int arc = 2131361906;

    public static final int arc_hint = 2131361907;

    public static final int arrow = 2131361908;

    public static final int asConfigured = 2131361909;

    public static final int async = 2131361910;

    public static final int auto = 2131361911;

    public static final int autoComplete = 2131361912;

    public static final int autoCompleteToEnd = 2131361913;

    public static final int autoCompleteToStart = 2131361914;

    public static final int background = 2131361915;

    public static final int background_image = 2131361916;

    public static final int background_image_miui = 2131361917;

    public static final int barrier = 2131361918;

    public static final int baseline = 2131361919;

    public static final int before_date_num = 2131361920;

    public static final int before_date_type = 2131361921;

    public static final int before_result_date = 2131361922;

    public static final int beginOnFirstDraw = 2131361923;

    public static final int beginning = 2131361924;

    public static final int bestChoice = 2131361925;

    public static final int big_icon = 2131361926;

    public static final int blocking = 2131361927;

    public static final int bottom = 2131361928;

    public static final int bounce = 2131361929;

    public static final int bounceBoth = 2131361930;

    public static final int bounceEnd = 2131361931;

    public static final int bounceStart = 2131361932;

    public static final int buttonPanel = 2131361933;

    /**
     * button_0 to button_9 hold 2131361934 to 2131361943 in suffix order, so button_0 + d equals
     * button_d for every digit d. For d = 7 that is 2131361941. Unlike the
     * accessibility_custom_action_N run, no two-digit suffix sorts in among these.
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
     * The button_ family, button_0 through button_white, is one contiguous run of 48 values,
     * 2131361934 to 2131361981. cache_measures follows at 2131361982 because every name sharing
     * the prefix sorts together.
     */
    public static final int button_action = 2131361944;

    public static final int button_add = 2131361945;

    public static final int button_add_child = 2131361946;

    public static final int button_archive = 2131361947;

    public static final int button_backup = 2131361948;

    public static final int button_big_day = 2131361949;

    public static final int button_black = 2131361950;

    public static final int button_bottom = 2131361951;

    public static final int button_cancel = 2131361952;

    public static final int button_change_background = 2131361953;

    public static final int button_close = 2131361954;

    public static final int button_confirm = 2131361955;

    /**
     * button_del (2131361956) and button_delete (2131361957) differ by one value and a few
     * letters. They are distinct ids, so writing one where the other is meant still compiles but
     * selects a different int.
     */
    public static final int button_del = 2131361956;

    public static final int button_delete = 2131361957;

    public static final int button_delete_image = 2131361958;

    public static final int button_divider = 2131361959;

    public static final int button_done = 2131361960;

    public static final int button_edit = 2131361961;

    public static final int button_extra = 2131361962;

    public static final int button_feedback = 2131361963;

    public static final int button_goto = 2131361964;

    public static final int button_import = 2131361965;

    public static final int button_lock = 2131361966;

    public static final int button_manage = 2131361967;

    public static final int button_ok = 2131361968;

    public static final int button_pro = 2131361969;

    public static final int button_save = 2131361970;

    public static final int button_security = 2131361971;

    public static final int button_select_image = 2131361972;

    public static final int button_set = 2131361973;

    public static final int button_set_password = 2131361974;

    public static final int button_setting = 2131361975;

    public static final int button_share = 2131361976;

    public static final int button_upgrade = 2131361977;

    /**
     * The three button_use_*_url constants take 2131361978, 2131361979 and 2131361980 in the
     * alphabetical order of their middle words: cloud_page, sync, user.
     */
    public static final int button_use_cloud_page_url = 2131361978;

    public static final int button_use_sync_url = 2131361979;

    public static final int button_use_user_url = 2131361980;

    public static final int button_white = 2131361981;

    public static final int cache_measures = 2131361982;

    /**
     * Each calculate_date_ name sits directly before its _warpper partner: end at 2131361983 and
     * 2131361984, from at 2131361985 and 2131361986, start at 2131361987 and 2131361988. A partner
     * is one more than its base only because its base name is a prefix of it.
     */
    public static final int calculate_date_end = 2131361983;

    public static final int calculate_date_end_warpper = 2131361984;

    public static final int calculate_date_from = 2131361985;

    public static final int calculate_date_from_warpper = 2131361986;

    public static final int calculate_date_start = 2131361987;

    public static final int calculate_date_start_warpper = 2131361988;

    public static final int callMeasure = 2131361989;

    public static final int cancel_action = 2131361990;

    public static final int cancel_button = 2131361991;

    public static final int card = 2131361992;

    public static final int card_buttons = 2131361993;

    public static final int card_wrapper = 2131361994;

    public static final int carryVelocity = 2131361995;

    public static final int center = 2131361996;

    public static final int centerCrop = 2131361997;

    public static final int centerInside = 2131361998;

    public static final int center_horizontal = 2131361999;

    public static final int center_vertical = 2131362000;

    public static final int chain = 2131362001;

    public static final int chain2 = 2131362002;

    public static final int chains = 2131362003;

    public static final int check_agreement = 2131362004;

    public static final int check_ali = 2131362005;

    public static final int check_wechat = 2131362006;

    /**
     * checkbox (2131362007) and checkbox_reverse (2131362008) are adjacent because one name is a
     * prefix of the other. checked (2131362009) comes after both because "checkb" sorts before
     * "checke".
     */
    public static final int checkbox = 2131362007;

    public static final int checkbox_reverse = 2131362008;

    public static final int checked = 2131362009;

    /**
     * chip, chip1, chip2, chip3 and chip_group take 2131362010 to 2131362014. The digit suffixes
     * sort before the underscore, so chip1 + (n − 1) equals chipn for n from 1 to 3, and
     * chip_group comes last.
     */
    public static final int chip = 2131362010;

    public static final int chip1 = 2131362011;

    public static final int chip2 = 2131362012;

    public static final int chip3 = 2131362013;

    public static final int chip_group = 2131362014;

    public static final int chronometer = 2131362015;

    public static final int circle_center = 2131362016;

    public static final int clear_ad_json = 2131362017;

    public static final int clear_app_start_info = 2131362018;

    public static final int clear_history = 2131362019;

    public static final int clear_text = 2131362020;

    public static final int clickRemove = 2131362021;

    public static final int clip_horizontal = 2131362022;

    public static final int clip_vertical = 2131362023;

    /**
     * antiClockwise (2131361903), clockwise (2131362024), counterclockwise (2131362040),
     * dragAnticlockwise (2131362137) and dragClockwise (2131362138) are five separate constants.
     * Each has its own value, so a comparison matches only the exact constant named.
     */
    public static final int clockwise = 2131362024;

    public static final int closest = 2131362025;

    public static final int collapseActionView = 2131362026;

    public static final int compress = 2131362027;

    public static final int config_wrapper = 2131362028;

    public static final int confirm_button = 2131362029;

    public static final int constraint = 2131362030;

    public static final int container = 2131362031;

    public static final int container_dialog = 2131362032;

    public static final int content = 2131362033;

    public static final int contentPanel = 2131362034;

    public static final int content_splash = 2131362035;

    public static final int contiguous = 2131362036;

    public static final int continuousVelocity = 2131362037;

    public static final int coordinator = 2131362038;

    public static final int cos = 2131362039;

    public static final int counterclockwise = 2131362040;

    /**
     * The cs_ names form one contiguous run of 55 values, from cs_ais_bg_entity (2131362041) to
     * cs_view_signup_password (2131362095). All names sharing the prefix sort together, and
     * currentState follows at 2131362096.
     */
    public static final int cs_ais_bg_entity = 2131362041;

    public static final int cs_ais_design = 2131362042;

    public static final int cs_ais_style = 2131362043;

    public static final int cs_ais_text_color_name = 2131362044;

    public static final int cs_button_sign_container = 2131362045;

    /**
     * cs_button_sign_in (2131362046) and cs_button_signin (2131362048) are different constants two
     * values apart, with cs_button_sign_up (2131362047) between them. cs_button_signup is
     * 2131362049, so each spelling pair differs by two.
     */
    public static final int cs_button_sign_in = 2131362046;

    public static final int cs_button_sign_up = 2131362047;

    public static final int cs_button_signin = 2131362048;

    public static final int cs_button_signup = 2131362049;

    public static final int cs_cell_bg_name = 2131362050;

    public static final int cs_cell_container_id = 2131362051;

    public static final int cs_cell_id = 2131362052;

    public static final int cs_cell_text_color_name = 2131362053;

    public static final int cs_cell_type = 2131362054;

    public static final int cs_check_confirm = 2131362055;

    public static final int cs_edit_code = 2131362056;

    public static final int cs_image_back = 2131362057;

    public static final int cs_image_cover = 2131362058;

    public static final int cs_image_full = 2131362059;

    public static final int cs_image_logo = 2131362060;

    public static final int cs_image_mute = 2131362061;

    public static final int cs_image_play = 2131362062;

    public static final int cs_image_signin_name = 2131362063;

    public static final int cs_image_signin_password = 2131362064;

    public static final int cs_image_signup_email = 2131362065;

    public static final int cs_image_signup_name = 2131362066;

    public static final int cs_image_signup_password = 2131362067;

    public static final int cs_indicator = 2131362068;

    public static final int cs_inner_container = 2131362069;

    public static final int cs_seek_bar = 2131362070;

    public static final int cs_sender_id = 2131362071;

    public static final int cs_tag_onpresent = 2131362072;

    public static final int cs_text_close = 2131362073;

    public static final int cs_text_confirm = 2131362074;

    public static final int cs_text_content = 2131362075;

    public static final int cs_text_current = 2131362076;

    public static final int cs_text_forget = 2131362077;

    public static final int cs_text_hint = 2131362078;

    public static final int cs_text_privacy = 2131362079;

    public static final int cs_text_retry = 2131362080;

    public static final int cs_text_signin_title = 2131362081;

    public static final int cs_text_signup_title = 2131362082;

    public static final int cs_text_sub_title = 2131362083;

    public static final int cs_text_summary = 2131362084;

    public static final int cs_text_title = 2131362085;

    public static final int cs_text_total = 2131362086;

    public static final int cs_title_container = 2131362087;

    public static final int cs_view_footer = 2131362088;

    public static final int cs_view_hint = 2131362089;

    public static final int cs_view_pager = 2131362090;

    public static final int cs_view_signin_name = 2131362091;

    public static final int cs_view_signin_password = 2131362092;

    public static final int cs_view_signup_email = 2131362093;

    public static final int cs_view_signup_name = 2131362094;

    public static final int cs_view_signup_password = 2131362095;

    public static final int currentState = 2131362096;

    public static final int custom = 2131362097;

    public static final int customPanel = 2131362098;

    public static final int custom_switch = 2131362099;

    public static final int custom_switch_widget = 2131362100;

    public static final int cut = 2131362101;

    /**
     * date (2131362102) is the bare name before the date_big_ and date_card_ names. date_big_date,
     * date_big_subtitle and date_big_title take 2131362103 to 2131362105.
     */
    public static final int date = 2131362102;

    public static final int date_big_date = 2131362103;

    public static final int date_big_subtitle = 2131362104;

    public static final int date_big_title = 2131362105;

    public static final int date_card_big = 2131362106;

    public static final int date_card_detail = 2131362107;

    public static final int date_card_grid = 2131362108;

    /**
     * date_card_small (2131362109) is followed by its five suffixed names, _card to _title, at
     * 2131362110 to 2131362114. Nothing in the class links a base name to its suffixed names
     * beyond spelling, so each must be referenced on its own.
     */
    public static final int date_card_small = 2131362109;

    public static final int date_card_small_card = 2131362110;

    public static final int date_card_small_date = 2131362111;

    public static final int date_card_small_day = 2131362112;

    public static final int date_card_small_list = 2131362113;

    public static final int date_card_small_title = 2131362114;

    public static final int date_picker_actions = 2131362115;

    /**
     * days (2131362116), result_days (2131362529), text_days (2131362722) and view_days
     * (2131362882) share a word but lie far apart. Each prefix sorts under its own first letters.
     */
    public static final int days = 2131362116;

    public static final int decelerate = 2131362117;

    public static final int decelerateAndComplete = 2131362118;

    public static final int decor_content_parent = 2131362119;

    public static final int default_activity_button = 2131362120;

    public static final int deltaRelative = 2131362121;

    public static final int dependency_ordering = 2131362122;

    public static final int design_bottom_sheet = 2131362123;

    public static final int design_menu_item_action_area = 2131362124;

    public static final int design_menu_item_action_area_stub = 2131362125;

    public static final int design_menu_item_text = 2131362126;

    public static final int design_navigation_view = 2131362127;

    public static final int dialog_button = 2131362128;

    public static final int dimensions = 2131362129;

    public static final int direct = 2131362130;

    public static final int disableHome = 2131362131;

    public static final int disableIntraAutoTransition = 2131362132;

    public static final int disablePostScroll = 2131362133;

    public static final int disableScroll = 2131362134;

    public static final int disjoint = 2131362135;

    public static final int divider = 2131362136;

    /**
     * The eight camel-case drag names, dragAnticlockwise through dragUp, take 2131362137 to
     * 2131362144. drag_main follows at 2131362145 because '_' sorts after every uppercase letter.
     */
    public static final int dragAnticlockwise = 2131362137;

    public static final int dragClockwise = 2131362138;

    public static final int dragDown = 2131362139;

    public static final int dragEnd = 2131362140;

    public static final int dragLeft = 2131362141;

    public static final int dragRight = 2131362142;

    public static final int dragStart = 2131362143;

    public static final int dragUp = 2131362144;

    public static final int drag_main = 2131362145;

    public static final int drawer = 2131362146;

    public static final int drawer_child_item_title = 2131362147;

    public static final int drawer_item_icon = 2131362148;

    public static final int drawer_item_num = 2131362149;

    public static final int drawer_item_title = 2131362150;

    public static final int drawer_layout = 2131362151;

    public static final int drawer_list = 2131362152;

    public static final int dropdown_editable = 2131362153;

    public static final int dropdown_menu = 2131362154;

    public static final int dropdown_noneditable = 2131362155;

    public static final int due_date = 2131362156;

    public static final int dynamiclistview = 2131362157;

    /**
     * easeIn (2131362158), easeInOut (2131362159) and easeOut (2131362160) follow the prefix rule:
     * easeIn precedes easeInOut because it is a prefix of it.
     */
    public static final int easeIn = 2131362158;

    public static final int easeInOut = 2131362159;

    public static final int easeOut = 2131362160;

    /**
     * The four compass names are spread across the table because each sorts under its own first
     * letter: east is 2131362161, north 2131362466, south 2131362600 and west 2131362922.
     */
    public static final int east = 2131362161;

    /**
     * The sixteen edit_ names, edit_ad_json to edit_user_url, occupy 2131362162 to 2131362177.
     * edittext_dropdown_editable follows at 2131362178 because '_' sorts before 't'.
     */
    public static final int edit_ad_json = 2131362162;

    public static final int edit_cloud_page_url = 2131362163;

    public static final int edit_content = 2131362164;

    public static final int edit_input = 2131362165;

    public static final int edit_note = 2131362166;

    public static final int edit_query = 2131362167;

    public static final int edit_signin_name = 2131362168;

    public static final int edit_signin_password = 2131362169;

    public static final int edit_signup_email = 2131362170;

    public static final int edit_signup_name = 2131362171;

    public static final int edit_signup_password = 2131362172;

    public static final int edit_sync_url = 2131362173;

    public static final int edit_text_id = 2131362174;

    public static final int edit_trigger_custom = 2131362175;

    public static final int edit_trigger_inview_custom = 2131362176;

    public static final int edit_user_url = 2131362177;

    /**
     * edittext_dropdown_editable (2131362178) and dropdown_editable (2131362153) share a suffix
     * but are 25 values apart. The same 25-value gap separates edittext_dropdown_noneditable
     * (2131362179) from dropdown_noneditable (2131362154).
     */
    public static final int edittext_dropdown_editable = 2131362178;

    public static final int edittext_dropdown_noneditable = 2131362179;

    public static final int elastic = 2131362180;

    public static final int empty_view = 2131362181;

    public static final int end = 2131362182;

    public static final int endToStart = 2131362183;

    public static final int end_padder = 2131362184;

    public static final int enterAlways = 2131362185;

    public static final int enterAlwaysCollapsed = 2131362186;

    public static final int exitUntilCollapsed = 2131362187;

    public static final int expand_activities_button = 2131362188;

    public static final int expanded_menu = 2131362189;

    public static final int fade = 2131362190;

    public static final int fill = 2131362191;

    public static final int fill_horizontal = 2131362192;

    public static final int fill_vertical = 2131362193;

    public static final int filled = 2131362194;

    /**
     * The four fingerprint_ names are adjacent, 2131362195 to 2131362198, ordered description,
     * error, icon, subtitle by spelling alone.
     */
    public static final int fingerprint_description = 2131362195;

    public static final int fingerprint_error = 2131362196;

    public static final int fingerprint_icon = 2131362197;

    public static final int fingerprint_subtitle = 2131362198;

    /**
     * fitCenter, fitEnd, fitStart, fitToContents and fitXY take 2131362199 to 2131362203. fitXY
     * comes last because 'X' sorts after 'T'.
     */
    public static final int fitCenter = 2131362199;

    public static final int fitEnd = 2131362200;

    public static final int fitStart = 2131362201;

    public static final int fitToContents = 2131362202;

    public static final int fitXY = 2131362203;

    public static final int fixed = 2131362204;

    public static final int flingRemove = 2131362205;

    public static final int flip = 2131362206;

    public static final int floating = 2131362207;

    public static final int forever = 2131362208;

    public static final int fragment_container_view_tag = 2131362209;

    public static final int frost = 2131362210;

    public static final int fullscreen_header = 2131362211;

    public static final int ghost_view = 2131362212;

    public static final int ghost_view_holder = 2131362213;

    public static final int gone = 2131362214;

    public static final int graph = 2131362215;

    public static final int graph_wrap = 2131362216;

    public static final int grid_cover = 2131362217;

    public static final int grid_icon = 2131362218;

    public static final int group_divider = 2131362219;

    public static final int grouping = 2131362220;

    public static final int groups = 2131362221;

    public static final int guideline = 2131362222;

    /**
     * header (2131362223) and header_title (2131362224) are adjacent. fullscreen_header
     * (2131362211), image_header (2131362284) and line_header (2131362371) are unrelated values.
     */
    public static final int header = 2131362223;

    public static final int header_title = 2131362224;

    public static final int hide_ime_id = 2131362225;

    public static final int hideable = 2131362226;

    public static final int history_list = 2131362227;

    public static final int history_title = 2131362228;

    public static final int history_year = 2131362229;

    public static final int home = 2131362230;

    public static final int homeAsUp = 2131362231;

    public static final int honorRequest = 2131362232;

    public static final int horizontal = 2131362233;

    public static final int horizontal_only = 2131362234;

    public static final int icon = 2131362235;

    /**
     * Within each family the today and yesterday names are adjacent: icon_alarm_today is
     * 2131362236 and icon_alarm_yesterday 2131362237. The families lie far apart, though;
     * item_alarm_today is 88 values after icon_alarm_today, and switch_alarm_today (2131362639) is
     * 315 values after item_alarm_today.
     */
    public static final int icon_alarm_today = 2131362236;

    public static final int icon_alarm_yesterday = 2131362237;

    public static final int icon_archive = 2131362238;

    public static final int icon_category = 2131362239;

    public static final int icon_delete = 2131362240;

    public static final int icon_drag = 2131362241;

    public static final int icon_enddaend_date_switch = 2131362242;

    public static final int icon_group = 2131362243;

    public static final int icon_lock = 2131362244;

    public static final int icon_repeat = 2131362245;

    public static final int icon_star = 2131362246;

    public static final int icon_title = 2131362247;

    public static final int icon_top = 2131362248;

    public static final int ifRoom = 2131362249;

    public static final int ignore = 2131362250;

    public static final int ignoreRequest = 2131362251;

    /**
     * image (2131362252) precedes the 55 image_ names, which run contiguously from image_add
     * (2131362253) to image_top (2131362307). immediateStop follows at 2131362308 because "imm"
     * sorts after "ima".
     */
    public static final int image = 2131362252;

    public static final int image_add = 2131362253;

    public static final int image_add_child = 2131362254;

    public static final int image_arrow = 2131362255;

    public static final int image_arrow_advanced = 2131362256;

    public static final int image_avatar = 2131362257;

    public static final int image_background = 2131362258;

    public static final int image_bg = 2131362259;

    public static final int image_bg_center = 2131362260;

    /**
     * image_bg_cloud_1 to image_bg_cloud_4 take 2131362261 to 2131362264 in suffix order, so
     * image_bg_cloud_1 + (n − 1) equals image_bg_cloud_n for n from 1 to 4.
     */
    public static final int image_bg_cloud_1 = 2131362261;

    public static final int image_bg_cloud_2 = 2131362262;

    public static final int image_bg_cloud_3 = 2131362263;

    public static final int image_bg_cloud_4 = 2131362264;

    public static final int image_bg_date = 2131362265;

    public static final int image_bg_day = 2131362266;

    public static final int image_bg_overview = 2131362267;

    public static final int image_bg_preview = 2131362268;

    public static final int image_big_date = 2131362269;

    public static final int image_big_icon = 2131362270;

    public static final int image_bottom = 2131362271;

    public static final int image_category = 2131362272;

    public static final int image_checked = 2131362273;

    public static final int image_close = 2131362274;

    public static final int image_cloud = 2131362275;

    public static final int image_color_indicator = 2131362276;

    public static final int image_confirm = 2131362277;

    public static final int image_content = 2131362278;

    public static final int image_cover = 2131362279;

    public static final int image_date = 2131362280;

    public static final int image_edit = 2131362281;

    public static final int image_empty = 2131362282;

    public static final int image_finger = 2131362283;

    public static final int image_header = 2131362284;

    public static final int image_header_date = 2131362285;

    public static final int image_hint = 2131362286;

    public static final int image_home = 2131362287;

    public static final int image_icon = 2131362288;

    public static final int image_icon_indicator = 2131362289;

    public static final int image_icon_pro = 2131362290;

    public static final int image_left = 2131362291;

    public static final int image_logo = 2131362292;

    public static final int image_overview = 2131362293;

    public static final int image_pro = 2131362294;

    public static final int image_pro_title = 2131362295;

    public static final int image_right = 2131362296;

    public static final int image_select = 2131362297;

    public static final int image_shadow = 2131362298;

    public static final int image_share = 2131362299;

    public static final int image_splash = 2131362300;

    /**
     * image_star1 to image_star4 (2131362301 to 2131362304) and star1 to star3 (2131362613 to
     * 2131362615) are separate runs. image_star1 and star1 are 312 apart, so one cannot be
     * computed from the other by a shared base.
     */
    public static final int image_star1 = 2131362301;

    public static final int image_star2 = 2131362302;

    public static final int image_star3 = 2131362303;

    public static final int image_star4 = 2131362304;

    public static final int image_tag = 2131362305;

    public static final int image_title = 2131362306;

    public static final int image_top = 2131362307;

    public static final int immediateStop = 2131362308;

    public static final int include_start_day = 2131362309;

    public static final int included = 2131362310;

    public static final int info = 2131362311;

    /**
     * input_hint_1 to input_hint_4 occupy 2131362312 to 2131362315 in suffix order.
     */
    public static final int input_hint_1 = 2131362312;

    public static final int input_hint_2 = 2131362313;

    public static final int input_hint_3 = 2131362314;

    public static final int input_hint_4 = 2131362315;

    public static final int invisible = 2131362316;

    public static final int inward = 2131362317;

    public static final int is_pooling_container_tag = 2131362318;

    public static final int italic = 2131362319;

    /**
     * item_1, item_2 and item_3 (2131362320 to 2131362322) come before item_advanced_settings
     * (2131362323) because digits sort before letters. They open a contiguous run of 27 item_
     * names that ends with item_use at 2131362346.
     */
    public static final int item_1 = 2131362320;

    public static final int item_2 = 2131362321;

    public static final int item_3 = 2131362322;

    public static final int item_advanced_settings = 2131362323;

    public static final int item_alarm_today = 2131362324;

    public static final int item_alarm_today_time = 2131362325;

    public static final int item_alarm_yesterday = 2131362326;

    public static final int item_alarm_yesterday_time = 2131362327;

    public static final int item_background = 2131362328;

    public static final int item_category = 2131362329;

    public static final int item_change = 2131362330;

    public static final int item_color = 2131362331;

    public static final int item_due_date = 2131362332;

    public static final int item_enable_finger = 2131362333;

    public static final int item_enable_widget = 2131362334;

    public static final int item_end_date = 2131362335;

    public static final int item_end_date_switch = 2131362336;

    public static final int item_highlight = 2131362337;

    public static final int item_icon = 2131362338;

    /**
     * The due-date names are scattered by prefix: due_date 2131362156, item_due_date 2131362332,
     * item_include_due_date 2131362339, switch_include_due_date 2131362645, text_due_date
     * 2131362727 and text_title_due_date 2131362793.
     */
    public static final int item_include_due_date = 2131362339;

    public static final int item_precise_switch = 2131362340;

    public static final int item_repeat = 2131362341;

    public static final int item_star = 2131362342;

    public static final int item_title = 2131362343;

    public static final int item_top = 2131362344;

    public static final int item_touch_helper_previous_elevation = 2131362345;

    public static final int item_use = 2131362346;

    public static final int jumpToEnd = 2131362347;

    public static final int jumpToStart = 2131362348;

    public static final int labeled = 2131362349;

    /**
     * layout (2131362350) is followed by fourteen layout_ names, from layout_bottom_container
     * (2131362351) to layout_trash_footer (2131362364).
     */
    public static final int layout = 2131362350;

    public static final int layout_bottom_container = 2131362351;

    public static final int layout_buttons = 2131362352;

    public static final int layout_card = 2131362353;

    public static final int layout_content = 2131362354;

    public static final int layout_footer = 2131362355;

    public static final int layout_input_password = 2131362356;

    public static final int layout_main = 2131362357;

    public static final int layout_main_container = 2131362358;

    public static final int layout_signin = 2131362359;

    public static final int layout_signup = 2131362360;

    public static final int layout_summary = 2131362361;

    public static final int layout_title_subtitle = 2131362362;

    public static final int layout_title_subtitle_banner = 2131362363;

    public static final int layout_trash_footer = 2131362364;

    public static final int left = 2131362365;

    public static final int leftToRight = 2131362366;

    public static final int legacy = 2131362367;

    /**
     * line, line1, line3, line_header and line_v take 2131362368 to 2131362372. line3 is line1 +
     * 1, so a numeric suffix does not fix the distance between constants.
     */
    public static final int line = 2131362368;

    public static final int line1 = 2131362369;

    public static final int line3 = 2131362370;

    public static final int line_header = 2131362371;

    public static final int line_v = 2131362372;

    public static final int linear = 2131362373;

    /**
     * list (2131362374) precedes listMode (2131362375), and listMode precedes the fifteen list_
     * names. 'M' sorts before '_', so the list_ run starts at list_backup (2131362376) and ends at
     * list_view (2131362390).
     */
    public static final int list = 2131362374;

    public static final int listMode = 2131362375;

    public static final int list_backup = 2131362376;

    public static final int list_big_date = 2131362377;

    public static final int list_data = 2131362378;

    public static final int list_entry = 2131362379;

    public static final int list_hour = 2131362380;

    public static final int list_inbox = 2131362381;

    public static final int list_item = 2131362382;

    public static final int list_item_icon = 2131362383;

    public static final int list_item_title = 2131362384;

    public static final int list_load = 2131362385;

    public static final int list_milestone = 2131362386;

    public static final int list_minute = 2131362387;

    public static final int list_setting = 2131362388;

    public static final int list_trash = 2131362389;

    public static final int list_view = 2131362390;

    public static final int lock_title = 2131362391;

    public static final int lock_view = 2131362392;

    public static final int masked = 2131362393;

    public static final int match_constraint = 2131362394;

    public static final int match_parent = 2131362395;

    /**
     * The 19 material_ names fill 2131362396 to 2131362414, from material_clock_display to
     * material_value_index.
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
     * The 23 mtrl_ names fill 2131362427 to 2131362449, from mtrl_anchor_parent to
     * mtrl_view_tag_bottom_padding.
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

    /**
     * The six navigation_bar_item_ names take 2131362451 to 2131362456.
     * navigation_header_container follows at 2131362457 because "navigation_b" sorts before
     * "navigation_h".
     */
    public static final int navigation_bar_item_active_indicator_view = 2131362451;

    public static final int navigation_bar_item_icon_container = 2131362452;

    public static final int navigation_bar_item_icon_view = 2131362453;

    public static final int navigation_bar_item_labels_group = 2131362454;

    public static final int navigation_bar_item_large_label_view = 2131362455;

    public static final int navigation_bar_item_small_label_view = 2131362456;

    public static final int navigation_header_container = 2131362457;

    public static final int never = 2131362458;

    public static final int neverCompleteToEnd = 2131362459;

    public static final int neverCompleteToStart = 2131362460;

    public static final int next_category = 2131362461;

    public static final int noScroll = 2131362462;

    public static final int noState = 2131362463;

    public static final int none = 2131362464;

    public static final int normal = 2131362465;

    public static final int north = 2131362466;

    public static final int notification_background = 2131362467;

    public static final int notification_main_column = 2131362468;

    public static final int notification_main_column_container = 2131362469;

    public static final int num = 2131362470;

    public static final int number = 2131362471;

    /**
     * off (2131362472) precedes on (2131362473), and on precedes onDown,
     * onInterceptTouchReturnSwipe, onLongPress and onMove (2131362474 to 2131362477) by the prefix
     * rule.
     */
    public static final int off = 2131362472;

    public static final int on = 2131362473;

    public static final int onDown = 2131362474;

    public static final int onInterceptTouchReturnSwipe = 2131362475;

    public static final int onLongPress = 2131362476;

    public static final int onMove = 2131362477;

    public static final int outline = 2131362478;

    public static final int outward = 2131362479;

    public static final int overshoot = 2131362480;

    public static final int packed = 2131362481;

    public static final int parallax = 2131362482;

    public static final int parent = 2131362483;

    public static final int parentPanel = 2131362484;

    public static final int parentRelative = 2131362485;

    public static final int parent_matrix = 2131362486;

    public static final int password_toggle = 2131362487;

    public static final int path = 2131362488;

    public static final int pathRelative = 2131362489;

    public static final int peekHeight = 2131362490;

    public static final int percent = 2131362491;

    public static final int pin = 2131362492;

    public static final int pooling_container_listener_holder_tag = 2131362493;

    public static final int position = 2131362494;

    public static final int postLayout = 2131362495;

    /**
     * preference_list_arrow (2131362496) is followed by preference_list_arrow3 (2131362497) and
     * then by the _color, _icon and _repeat variants (2131362498 to 2131362500), because '3' sorts
     * before '_'.
     */
    public static final int preference_list_arrow = 2131362496;

    public static final int preference_list_arrow3 = 2131362497;

    public static final int preference_list_arrow_color = 2131362498;

    public static final int preference_list_arrow_icon = 2131362499;

    public static final int preference_list_arrow_repeat = 2131362500;

    public static final int preview = 2131362501;

    public static final int preview_wrapper = 2131362502;

    public static final int previous_category = 2131362503;

    public static final int progress = 2131362504;

    public static final int progress_circular = 2131362505;

    public static final int progress_horizontal = 2131362506;

    /**
     * ptr_classic_header_rotate_view (2131362507) and its four longer names (2131362508 to
     * 2131362511) stay contiguous because they share the whole base name.
     */
    public static final int ptr_classic_header_rotate_view = 2131362507;

    public static final int ptr_classic_header_rotate_view_header_last_update = 2131362508;

    public static final int ptr_classic_header_rotate_view_header_text = 2131362509;

    public static final int ptr_classic_header_rotate_view_header_title = 2131362510;

    public static final int ptr_classic_header_rotate_view_progressbar = 2131362511;

    /**
     * radio (2131362512), radio_1 to radio_3 (2131362513 to 2131362515) and radio_check
     * (2131362516) are adjacent. radio_1 + (n − 1) gives radio_n for n from 1 to 3.
     */
    public static final int radio = 2131362512;

    public static final int radio_1 = 2131362513;

    public static final int radio_2 = 2131362514;

    public static final int radio_3 = 2131362515;

    public static final int radio_check = 2131362516;

    public static final int ratio = 2131362517;

    public static final int rectangles = 2131362518;

    public static final int recycler_child = 2131362519;

    /**
     * The seven recycler_ names fill 2131362519 to 2131362525 alphabetically, from recycler_child
     * to recycler_year.
     */
    public static final int recycler_date = 2131362520;

    public static final int recycler_location = 2131362521;

    public static final int recycler_main = 2131362522;

    public static final int recycler_month = 2131362523;

    public static final int recycler_type = 2131362524;

    public static final int recycler_year = 2131362525;

    public static final int reload_button = 2131362526;

    public static final int report_drawn = 2131362527;

    /**
     * result_date through result_years take 2131362528 to 2131362532. The unit names fall in
     * alphabetical order (days, months, weeks, years), which happens to match ascending unit size
     * only because of their spelling.
     */
    public static final int result_date = 2131362528;

    public static final int result_days = 2131362529;

    public static final int result_months = 2131362530;

    public static final int result_weeks = 2131362531;

    public static final int result_years = 2131362532;

    public static final int reverseSawtooth = 2131362533;

    public static final int right = 2131362534;

    public static final int rightToLeft = 2131362535;

    public static final int right_icon = 2131362536;

    public static final int right_side = 2131362537;

    public static final int root_container = 2131362538;

    public static final int rotate_header_list_view_frame = 2131362539;

    public static final int rounded = 2131362540;

    public static final int row_index_key = 2131362541;

    public static final int rv_font = 2131362542;

    public static final int save_image = 2131362543;

    public static final int save_non_transition_alpha = 2131362544;

    public static final int save_overlay_view = 2131362545;

    public static final int sawtooth = 2131362546;

    public static final int scale = 2131362547;

    public static final int screen = 2131362548;

    public static final int scroll = 2131362549;

    /**
     * scrollView (2131362552) and scroll_view (2131362554) are two distinct constants, with
     * scroll_container (2131362553) between them. scrollIndicatorDown and scrollIndicatorUp
     * precede all three at 2131362550 and 2131362551.
     */
    public static final int scrollIndicatorDown = 2131362550;

    public static final int scrollIndicatorUp = 2131362551;

    public static final int scrollView = 2131362552;

    public static final int scroll_container = 2131362553;

    public static final int scroll_view = 2131362554;

    public static final int scrollable = 2131362555;

    /**
     * The eleven search_ names fill 2131362556 to 2131362566, from search_badge to
     * search_voice_btn.
     */
    public static final int search_badge = 2131362556;

    public static final int search_bar = 2131362557;

    public static final int search_button = 2131362558;

    public static final int search_close_btn = 2131362559;

    public static final int search_edit = 2131362560;

    public static final int search_edit_frame = 2131362561;

    public static final int search_go_btn = 2131362562;

    public static final int search_mag_icon = 2131362563;

    public static final int search_plate = 2131362564;

    public static final int search_src_text = 2131362565;

    public static final int search_voice_btn = 2131362566;

    /**
     * seek (2131362567) and seekBar (2131362568) are adjacent, while cs_seek_bar is far away at
     * 2131362070.
     */
    public static final int seek = 2131362567;

    public static final int seekBar = 2131362568;

    public static final int select_dialog_listview = 2131362569;

    public static final int selected = 2131362570;

    public static final int selection_type = 2131362571;

    public static final int sentry_dialog_user_feedback_btn_cancel = 2131362572;

    public static final int sentry_dialog_user_feedback_btn_send = 2131362573;

    public static final int sentry_dialog_user_feedback_edt_description = 2131362574;

    public static final int sentry_dialog_user_feedback_edt_email = 2131362575;

    public static final int sentry_dialog_user_feedback_edt_name = 2131362576;

    public static final int sentry_dialog_user_feedback_layout = 2131362577;

    public static final int sentry_dialog_user_feedback_logo = 2131362578;

    public static final int sentry_dialog_user_feedback_title = 2131362579;

    public static final int sentry_dialog_user_feedback_txt_description = 2131362580;

    public static final int sentry_dialog_user_feedback_txt_email = 2131362581;

    public static final int sentry_dialog_user_feedback_txt_name = 2131362582;

    public static final int setting_style_title = 2131362583;

    public static final int shadow = 2131362584;

    public static final int sharedValueSet = 2131362585;

    public static final int sharedValueUnset = 2131362586;

    public static final int shortcut = 2131362587;

    public static final int showCustom = 2131362588;

    public static final int showHome = 2131362589;

    public static final int showTitle = 2131362590;

    public static final int sin = 2131362591;

    public static final int skipCollapsed = 2131362592;

    public static final int skipped = 2131362593;

    public static final int slide = 2131362594;

    public static final int snackbar_action = 2131362595;

    public static final int snackbar_text = 2131362596;

    public static final int snap = 2131362597;

    public static final int snapMargins = 2131362598;

    public static final int solid = 2131362599;

    public static final int south = 2131362600;

    public static final int spacer = 2131362601;

    public static final int special_effects_controller_view_tag = 2131362602;

    public static final int spline = 2131362603;

    public static final int split_action_bar = 2131362604;

    public static final int spread = 2131362605;

    public static final int spread_inside = 2131362606;

    public static final int spring = 2131362607;

    public static final int square = 2131362608;

    /**
     * src_atop, src_in and src_over take 2131362609 to 2131362611 in alphabetical order.
     */
    public static final int src_atop = 2131362609;

    public static final int src_in = 2131362610;

    public static final int src_over = 2131362611;

    public static final int standard = 2131362612;

    public static final int star1 = 2131362613;

    public static final int star2 = 2131362614;

    public static final int star3 = 2131362615;

    /**
     * start (2131362616) precedes startHorizontal, startToEnd and startVertical (2131362617 to
     * 2131362619). endToStart is 2131362183, textStart 2131362687 and text_start 2131362781; all
     * are separate constants.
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

    public static final int stub_content = 2131362625;

    public static final int stub_empty = 2131362626;

    public static final int stub_list = 2131362627;

    public static final int sub_title = 2131362628;

    public static final int submenuarrow = 2131362629;

    public static final int submit_area = 2131362630;

    public static final int subtitle = 2131362631;

    public static final int summary = 2131362632;

    public static final int summary_category = 2131362633;

    public static final int summary_image_color = 2131362634;

    public static final int summary_image_icon = 2131362635;

    public static final int summary_repeat = 2131362636;

    public static final int supportScrollUp = 2131362637;

    public static final int swipe = 2131362638;

    /**
     * The thirteen switch_ names run from switch_alarm_today (2131362639) to switch_use
     * (2131362651). switcher follows at 2131362652 because '_' sorts before 'e'.
     */
    public static final int switch_alarm_today = 2131362639;

    public static final int switch_alarm_yesterday = 2131362640;

    public static final int switch_enable_finger = 2131362641;

    public static final int switch_enable_widget = 2131362642;

    public static final int switch_end_date_switch = 2131362643;

    public static final int switch_highlight = 2131362644;

    public static final int switch_include_due_date = 2131362645;

    public static final int switch_is_debug = 2131362646;

    public static final int switch_is_lunar_calendar = 2131362647;

    public static final int switch_precise = 2131362648;

    public static final int switch_star = 2131362649;

    public static final int switch_top = 2131362650;

    public static final int switch_use = 2131362651;

    public static final int switcher = 2131362652;

    /**
     * sync_type_item_1 to sync_type_item_3 take 2131362653 to 2131362655 in suffix order.
     */
    public static final int sync_type_item_1 = 2131362653;

    public static final int sync_type_item_2 = 2131362654;

    public static final int sync_type_item_3 = 2131362655;

    public static final int tab = 2131362656;

    public static final int tabMode = 2131362657;

    public static final int tab_blue = 2131362658;

    public static final int tab_blue_bottom = 2131362659;

    public static final int tab_image = 2131362660;

    public static final int tab_layout = 2131362661;

    /**
     * The sixteen tag_ names fill 2131362662 to 2131362677. tag_height (2131362666) and tag_width
     * (2131362676) are ten apart because other tag_ names sort between them.
     */
    public static final int tag_accessibility_actions = 2131362662;

    public static final int tag_accessibility_clickable_spans = 2131362663;

    public static final int tag_accessibility_heading = 2131362664;

    public static final int tag_accessibility_pane_title = 2131362665;

    public static final int tag_height = 2131362666;

    public static final int tag_is_qixi = 2131362667;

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
     * The four test_ names take 2131362678 to 2131362681; each checkbox variant precedes its
     * radiobutton counterpart because "c" sorts before "r".
     */
    public static final int test_checkbox_android_button_tint = 2131362678;

    public static final int test_checkbox_app_button_tint = 2131362679;

    public static final int test_radiobutton_android_button_tint = 2131362680;

    public static final int test_radiobutton_app_button_tint = 2131362681;

    /**
     * The text stem spans text (2131362682), text2, five camel-case names ending at textTop
     * (2131362688), 110 text_ names from text_add (2131362689) to text_years_ago (2131362798), and
     * six textinput_ names up to 2131362804. That order follows from '2' < 'E' < '_' < 'i'.
     */
    public static final int text = 2131362682;

    public static final int text2 = 2131362683;

    public static final int textEnd = 2131362684;

    public static final int textSpacerNoButtons = 2131362685;

    public static final int textSpacerNoTitle = 2131362686;

    public static final int textStart = 2131362687;

    public static final int textTop = 2131362688;

    public static final int text_add = 2131362689;

    public static final int text_advanced_settings = 2131362690;

    public static final int text_advanced_settings_hint = 2131362691;

    public static final int text_agreement = 2131362692;

    public static final int text_alarm = 2131362693;

    public static final int text_alarm_today_time = 2131362694;

    public static final int text_alarm_yesterday_time = 2131362695;

    public static final int text_app_start_info = 2131362696;

    public static final int text_archive = 2131362697;

    public static final int text_auto = 2131362698;

    public static final int text_background = 2131362699;

    public static final int text_big_date = 2131362700;

    public static final int text_blur = 2131362701;

    public static final int text_bottom = 2131362702;

    public static final int text_bottom_button = 2131362703;

    public static final int text_bottom_hint = 2131362704;

    public static final int text_buy_button = 2131362705;

    public static final int text_cancel = 2131362706;

    public static final int text_center = 2131362707;

    public static final int text_change_background = 2131362708;

    public static final int text_close = 2131362709;

    /**
     * text_colon_1 to text_colon_3 take 2131362710 to 2131362712 in suffix order.
     */
    public static final int text_colon_1 = 2131362710;

    public static final int text_colon_2 = 2131362711;

    public static final int text_colon_3 = 2131362712;

    public static final int text_color = 2131362713;

    public static final int text_confirm = 2131362714;

    public static final int text_contact = 2131362715;

    public static final int text_content = 2131362716;

    public static final int text_count = 2131362717;

    public static final int text_countdown = 2131362718;

    public static final int text_date = 2131362719;

    public static final int text_day_num = 2131362720;

    public static final int text_day_of_year = 2131362721;

    public static final int text_days = 2131362722;

    public static final int text_delete_all = 2131362723;

    public static final int text_desc = 2131362724;

    public static final int text_description = 2131362725;

    public static final int text_download = 2131362726;

    public static final int text_due_date = 2131362727;

    public static final int text_edit = 2131362728;

    public static final int text_email = 2131362729;

    public static final int text_end = 2131362730;

    public static final int text_end_date = 2131362731;

    public static final int text_font = 2131362732;

    public static final int text_font_title = 2131362733;

    public static final int text_from = 2131362734;

    public static final int text_full_feature = 2131362735;

    public static final int text_highlight = 2131362736;

    public static final int text_hint = 2131362737;

    /**
     * text_hint (2131362737) is followed by text_hint_days, _hours, _min and _sec (2131362738 to
     * 2131362741). Those are distinct from text_hours (2131362743), text_min (2131362753) and
     * text_sec (2131362774).
     */
    public static final int text_hint_days = 2131362738;

    public static final int text_hint_hours = 2131362739;

    public static final int text_hint_min = 2131362740;

    public static final int text_hint_sec = 2131362741;

    public static final int text_history = 2131362742;

    public static final int text_hours = 2131362743;

    public static final int text_icon = 2131362744;

    public static final int text_import = 2131362745;

    public static final int text_input_end_icon = 2131362746;

    public static final int text_input_error_icon = 2131362747;

    public static final int text_input_start_icon = 2131362748;

    public static final int text_location = 2131362749;

    public static final int text_lock = 2131362750;

    public static final int text_logout = 2131362751;

    public static final int text_milestone = 2131362752;

    public static final int text_min = 2131362753;

    public static final int text_more = 2131362754;

    public static final int text_name = 2131362755;

    public static final int text_new = 2131362756;

    public static final int text_nickname = 2131362757;

    public static final int text_package_name = 2131362758;

    public static final int text_password = 2131362759;

    public static final int text_period = 2131362760;

    public static final int text_pre_title = 2131362761;

    public static final int text_precise = 2131362762;

    public static final int text_presentation = 2131362763;

    public static final int text_price = 2131362764;

    public static final int text_price_origin = 2131362765;

    public static final int text_privacy = 2131362766;

    public static final int text_pro = 2131362767;

    public static final int text_progress = 2131362768;

    public static final int text_progress_number = 2131362769;

    public static final int text_rest_day_of_year = 2131362770;

    public static final int text_retry = 2131362771;

    public static final int text_revert = 2131362772;

    public static final int text_right = 2131362773;

    public static final int text_sec = 2131362774;

    public static final int text_select_all = 2131362775;

    public static final int text_selector_title = 2131362776;

    public static final int text_setting = 2131362777;

    public static final int text_sign_in = 2131362778;

    public static final int text_sign_up = 2131362779;

    public static final int text_space = 2131362780;

    public static final int text_start = 2131362781;

    public static final int text_sub_title = 2131362782;

    public static final int text_subname = 2131362783;

    public static final int text_subtitle = 2131362784;

    public static final int text_summary = 2131362785;

    /**
     * text_summary (2131362785) and text_summary_1 to text_summary_3 (2131362786 to 2131362788)
     * are adjacent, so text_summary + n equals text_summary_n for n from 1 to 3.
     */
    public static final int text_summary_1 = 2131362786;

    public static final int text_summary_2 = 2131362787;

    public static final int text_summary_3 = 2131362788;

    public static final int text_tag = 2131362789;

    public static final int text_time = 2131362790;

    public static final int text_tip = 2131362791;

    public static final int text_title = 2131362792;

    public static final int text_title_due_date = 2131362793;

    public static final int text_top = 2131362794;

    public static final int text_unbound_hint = 2131362795;

    public static final int text_url = 2131362796;

    public static final int text_username = 2131362797;

    public static final int text_years_ago = 2131362798;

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

    public static final int title_text = 2131362809;

    /**
     * today_date (2131362810) is followed by day_1 and day_2, then month_1 and month_2, then
     * year_1 to year_4, up to 2131362818. today_date_day_1 + 2 is therefore today_date_month_1,
     * not a third day name.
     */
    public static final int today_date = 2131362810;

    public static final int today_date_day_1 = 2131362811;

    public static final int today_date_day_2 = 2131362812;

    public static final int today_date_month_1 = 2131362813;

    public static final int today_date_month_2 = 2131362814;

    public static final int today_date_year_1 = 2131362815;

    public static final int today_date_year_2 = 2131362816;

    public static final int today_date_year_3 = 2131362817;

    public static final int today_date_year_4 = 2131362818;

    public static final int today_milestone_wrapper = 2131362819;

    public static final int toggle = 2131362820;

    /**
     * tool_bar (2131362821) precedes toolbar (2131362822) because '_' sorts before 'b'.
     * toolbar_content, _title, _trans and _wrapper then follow at 2131362823 to 2131362826.
     */
    public static final int tool_bar = 2131362821;

    public static final int toolbar = 2131362822;

    public static final int toolbar_content = 2131362823;

    public static final int toolbar_title = 2131362824;

    public static final int toolbar_trans = 2131362825;

    public static final int toolbar_wrapper = 2131362826;

    public static final int top = 2131362827;

    public static final int topPanel = 2131362828;

    public static final int touch_outside = 2131362829;

    /**
     * transitionToEnd and transitionToStart (2131362830 and 2131362831) precede the five
     * transition_ names (2131362832 to 2131362836), since 'T' sorts before '_'.
     */
    public static final int transitionToEnd = 2131362830;

    public static final int transitionToStart = 2131362831;

    public static final int transition_current_scene = 2131362832;

    public static final int transition_layout_save = 2131362833;

    public static final int transition_position = 2131362834;

    public static final int transition_scene_layoutid_cache = 2131362835;

    public static final int transition_transform = 2131362836;

    public static final int triangle = 2131362837;

    /**
     * The seven trigger_ names fill 2131362838 to 2131362844, from trigger_custom to trigger_url.
     */
    public static final int trigger_custom = 2131362838;

    public static final int trigger_foreground = 2131362839;

    public static final int trigger_in_view = 2131362840;

    public static final int trigger_launch = 2131362841;

    public static final int trigger_launch_double = 2131362842;

    public static final int trigger_pre_in_view = 2131362843;

    public static final int trigger_url = 2131362844;

    public static final int type_ali_pay = 2131362845;

    /**
     * type_day (2131362846) and type_month (2131362847) are adjacent, but type_week is 2131362849,
     * not 2131362848, because another type_ name sorts between them. type_year follows at
     * 2131362850.
     */
    public static final int type_day = 2131362846;

    public static final int type_month = 2131362847;

    public static final int type_wechat_pay = 2131362848;

    public static final int type_week = 2131362849;

    public static final int type_year = 2131362850;

    public static final int unchecked = 2131362851;

    public static final int underline = 2131362852;

    public static final int uniform = 2131362853;

    public static final int unlabeled = 2131362854;

    public static final int up = 2131362855;

    public static final int useLogo = 2131362856;

    public static final int vertical = 2131362857;

    public static final int vertical_only = 2131362858;

    /**
     * The 59 view_ names run contiguously from view_advanced (2131362859) to view_year_progress
     * (2131362917), and visible follows at 2131362918.
     */
    public static final int view_advanced = 2131362859;

    public static final int view_ais = 2131362860;

    public static final int view_ais_badge = 2131362861;

    public static final int view_ais_left = 2131362862;

    public static final int view_ais_right = 2131362863;

    public static final int view_ais_tips = 2131362864;

    public static final int view_ais_topright = 2131362865;

    public static final int view_all_config = 2131362866;

    public static final int view_archive = 2131362867;

    public static final int view_background = 2131362868;

    public static final int view_bg = 2131362869;

    public static final int view_bg_color = 2131362870;

    public static final int view_blur = 2131362871;

    public static final int view_bottom = 2131362872;

    public static final int view_button = 2131362873;

    public static final int view_close = 2131362874;

    public static final int view_config_in = 2131362875;

    public static final int view_config_out = 2131362876;

    public static final int view_container = 2131362877;

    public static final int view_content = 2131362878;

    public static final int view_control = 2131362879;

    public static final int view_cover = 2131362880;

    public static final int view_custom = 2131362881;

    public static final int view_days = 2131362882;

    public static final int view_grid = 2131362883;

    public static final int view_hint = 2131362884;

    public static final int view_icon = 2131362885;

    public static final int view_input_hint = 2131362886;

    public static final int view_item_list = 2131362887;

    public static final int view_line = 2131362888;

    public static final int view_logout = 2131362889;

    public static final int view_main = 2131362890;

    public static final int view_offset_helper = 2131362891;

    public static final int view_pager = 2131362892;

    public static final int view_pay_type = 2131362893;

    public static final int view_picker = 2131362894;

    public static final int view_preview = 2131362895;

    public static final int view_pro_card = 2131362896;

    public static final int view_products = 2131362897;

    public static final int view_scroll = 2131362898;

    public static final int view_select_image = 2131362899;

    public static final int view_select_sku = 2131362900;

    public static final int view_separator = 2131362901;

    public static final int view_shadow_top = 2131362902;

    public static final int view_share = 2131362903;

    public static final int view_summary = 2131362904;

    public static final int view_sync_type = 2131362905;

    public static final int view_text_color = 2131362906;

    public static final int view_time_container = 2131362907;

    public static final int view_tip = 2131362908;

    public static final int view_transition = 2131362909;

    /**
     * The four view_tree_ names take 2131362910 to 2131362913 inside the larger view_ run.
     */
    public static final int view_tree_lifecycle_owner = 2131362910;

    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131362911;

    public static final int view_tree_saved_state_registry_owner = 2131362912;

    public static final int view_tree_view_model_store_owner = 2131362913;

    public static final int view_welcome = 2131362914;

    public static final int view_whale = 2131362915;

    public static final int view_wrapper = 2131362916;

    public static final int view_year_progress = 2131362917;

    /**
     * visible (2131362918), invisible (2131362316) and gone (2131362214) are unrelated values;
     * nothing in their numbers reflects any ordering among them.
     */
    public static final int visible = 2131362918;

    public static final int visible_removing_fragment_view_tag = 2131362919;

    /**
     * web_view (2131362920) and web_view_container (2131362921) are adjacent by the prefix rule.
     */
    public static final int web_view = 2131362920;

    public static final int web_view_container = 2131362921;

    public static final int west = 2131362922;

    public static final int widget_content = 2131362923;

    public static final int widget_empty_view = 2131362924;

    public static final int widget_frame = 2131362925;

    public static final int widget_item_content = 2131362926;

    public static final int withText = 2131362927;

    public static final int withinBounds = 2131362928;

    /**
     * wrap, wrap_content, wrap_content_constrained, wrapper and wrapper_bottom take 2131362929 to
     * 2131362933. wrap_ names come before wrapper because '_' sorts before 'p'.
     */
    public static final int wrap = 2131362929;

    public static final int wrap_content = 2131362930;

    public static final int wrap_content_constrained = 2131362931;

    public static final int wrapper = 2131362932;

    public static final int wrapper_bottom = 2131362933;

    /**
     * x_left (2131362934) and x_right (2131362935) are adjacent and differ only in their final
     * word.
     */
    public static final int x_left = 2131362934;

    public static final int x_right = 2131362935;

    /**
     * zero_corner_chip holds the largest value, 2131362936, which is 16120711 below
     * Integer.MAX_VALUE (2147483647). Adding any offset up to that margin to a constant here stays
     * a positive int.
     */
    public static final int zero_corner_chip = 2131362936;
}
