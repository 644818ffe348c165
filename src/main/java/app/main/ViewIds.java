/*
 * Maps 1853 names to fixed int values and does nothing else: there are no methods, no mutable
 * state and no call order to respect, so any code that needs one of these identifiers reads the
 * field directly. Each field is a compile-time constant, which means the Java compiler copies its
 * value into every class that names it rather than reading it from here at run time. The values
 * rise down the list, from 2131230720 at ALT to 2131232779 at year_txt. The names are laid out in
 * character-code order, so the position of any entry can be worked out by comparing names one
 * character at a time.
 */
package app.main;

/**
 * Declared final, so no subclass can add or shadow entries, and every member is static, so a
 * caller writes ViewIds.NAME without creating an instance. Each field is a static final int set
 * from a literal, so naming one is a constant expression: it does not trigger initialization of
 * this class, and it may appear as a case label in a switch. The catch is that editing a value
 * here does not reach classes already compiled against it until they are compiled again, because
 * each holds its own copy of the number.
 */
public final class ViewIds {
    /**
     * The lowest value in the list. Names that begin with an uppercase letter come first, ALT
     * through Translate, and take the 28 consecutive values 2131230720 to 2131230747 with no hole
     * between them. The order is by character code, not dictionary order: every uppercase letter
     * sorts before every lowercase one, which is why FUNCTION precedes FixedBehind, since U is 85
     * and i is 105.
     */
    public static final int ALT = 2131230720;
    public static final int BLOCK = 2131230721;
    public static final int BOTH = 2131230722;
    /**
     * BOTTOM and the lowercase bottom further down are two separate fields, because Java
     * identifiers are case-sensitive. BOTTOM is 2131230723 and bottom is 2131230819, so they are
     * 96 apart. A comparison against the wrong one of the pair compiles without complaint, since
     * both names exist and both are ints, and it then fails to match.
     */
    public static final int BOTTOM = 2131230723;
    public static final int CTRL = 2131230724;
    /**
     * Within the uppercase block an underscore counts only by its character code, 95, which is
     * higher than any uppercase letter. Here it never decides a position, because DLNA_center
     * already differs from CTRL and FUNCTION at its first character: C, D and F are 67, 68 and 70.
     * The entry therefore sits at 2131230725, between 2131230724 and 2131230726.
     */
    public static final int DLNA_center = 2131230725;
    public static final int FUNCTION = 2131230726;
    public static final int FixedBehind = 2131230727;
    public static final int FixedFront = 2131230728;
    /**
     * LEFT holds 2131230729 and the lowercase left holds 2131231579, a distance of 850. Nothing in
     * this class ties the two together, so code that should react to either spelling has to test
     * both values explicitly.
     */
    public static final int LEFT = 2131230729;
    /**
     * LinearLayout2 is the only LinearLayout entry with a capital first letter. Lowercase
     * linearLayout, linearLayout1, linearLayout4 and linearLayout5 appear much later, at
     * 2131231619 to 2131231622. A lookup by name has to match the case exactly: linearLayout2 is
     * not declared here at all, so using that spelling is a compile error rather than a silent
     * alias.
     */
    public static final int LinearLayout2 = 2131230730;
    public static final int LoadingView = 2131230731;
    public static final int META = 2131230732;
    public static final int MatchLayout = 2131230733;
    /**
     * NONE at 2131230734 and NORMAL at 2131230735 are neighbours, and so are their lowercase
     * forms, none at 2131231880 and normal at 2131231881. Because of that, each uppercase value
     * sits exactly 1146 below its lowercase partner: 2131231880 minus 2131230734 is 1146, and
     * 2131231881 minus 2131230735 is also 1146. That equal spacing follows from the sort order and
     * is not a rule any code enforces.
     */
    public static final int NONE = 2131230734;
    public static final int NORMAL = 2131230735;
    /**
     * RIGHT at 2131230736 and right at 2131232119 lie 1383 apart. Together with LEFT and left,
     * this gives four distinct direction values. A switch may list all four as case labels without
     * a duplicate-label error, because no two share a number.
     */
    public static final int RIGHT = 2131230736;
    /**
     * RL_DLNA_play_flag lands before RelativeLayout1 because the second characters decide: L is
     * 76, lower than e at 101. The underscore after the L never comes into the comparison, which
     * is why this entry holds 2131230737, one below RelativeLayout1 at 2131230738.
     */
    public static final int RL_DLNA_play_flag = 2131230737;
    /**
     * RelativeLayout1 at 2131230738 has a lowercase twin, relativeLayout1, at 2131232018, which is
     * 1280 higher. The two names differ only in the case of the first letter. Any code that picks
     * one of them picks a different number from the other.
     */
    public static final int RelativeLayout1 = 2131230738;
    public static final int RelativeLayout_Cleancache = 2131230739;
    public static final int RelativeLayout_Voice = 2131230740;
    /**
     * SELECT is 2131230741 and select is 2131232263, a difference of 1522. SHIFT and SYM follow
     * directly at 2131230742 and 2131230743, because H and Y are both above E in character code.
     * That ordering keeps all three S-names in one unbroken run.
     */
    public static final int SELECT = 2131230741;
    public static final int SHIFT = 2131230742;
    public static final int SYM = 2131230743;
    /**
     * Scale, at 2131230744, comes after SYM even though it shares the first letter S. The second
     * character c is 99, which is above Y at 89. The same rule places Translate after TRIANGLE at
     * the end of the uppercase block.
     */
    public static final int Scale = 2131230744;
    /**
     * TOP at 2131230745 and top at 2131232450 are 1705 apart. TOP and TRIANGLE are adjacent in the
     * uppercase run, while top and triangle are 13 apart in the lowercase run, at 2131232450 and
     * 2131232463. Equal spacing between case pairs therefore only appears when both pairs happen
     * to be neighbours, as with NONE and NORMAL.
     */
    public static final int TOP = 2131230745;
    /**
     * TRIANGLE is 2131230746 and triangle is 2131232463, a gap of 1717. This is the last
     * uppercase-lowercase twin in the uppercase block; Translate, the final uppercase entry, has
     * no lowercase twin in the list.
     */
    public static final int TRIANGLE = 2131230746;
    public static final int Translate = 2131230747;
    /**
     * The first lowercase name, at 2131230748, directly follows Translate at 2131230747. The move
     * from uppercase to lowercase names therefore leaves no unused value between the two blocks.
     */
    public static final int aboutUs_innerRl = 2131230748;
    public static final int act_scorllview = 2131230749;
    public static final int action0 = 2131230750;
    public static final int action_bar = 2131230751;
    /**
     * When one name is a prefix of another, the shorter name sorts first. That is why action_bar,
     * at 2131230751, sits before action_bar_activity_content at 2131230752, and the whole
     * action_bar_ family runs without a gap to action_bar_title at 2131230757.
     */
    public static final int action_bar_activity_content = 2131230752;
    public static final int action_bar_container = 2131230753;
    public static final int action_bar_root = 2131230754;
    public static final int action_bar_spinner = 2131230755;
    public static final int action_bar_subtitle = 2131230756;
    public static final int action_bar_title = 2131230757;
    public static final int action_container = 2131230758;
    public static final int action_context_bar = 2131230759;
    public static final int action_divider = 2131230760;
    public static final int action_image = 2131230761;
    public static final int action_menu_divider = 2131230762;
    public static final int action_menu_presenter = 2131230763;
    public static final int action_mode_bar = 2131230764;
    public static final int action_mode_bar_stub = 2131230765;
    public static final int action_mode_close_button = 2131230766;
    public static final int action_settings = 2131230767;
    public static final int action_text = 2131230768;
    /**
     * actionbarLayoutId follows action_text, not action_bar, because after the shared "action" the
     * next characters are an underscore (95) and b (98). Every action_ name therefore comes first,
     * and this entry takes 2131230769, one above action_text at 2131230768.
     */
    public static final int actionbarLayoutId = 2131230769;
    /**
     * actions, at 2131230770, lands after actionbarLayoutId because s (115) is above b (98) at the
     * seventh character. It also sorts after every action_ name, since s is above the underscore
     * as well.
     */
    public static final int actions = 2131230770;
    public static final int activity_chooser_view_content = 2131230771;
    public static final int activity_search = 2131230772;
    public static final int ad_frame = 2131230773;
    public static final int add = 2131230774;
    public static final int add_friend = 2131230775;
    /**
     * No constant in the list holds 2131230776. add_friend is 2131230775 and this entry is
     * 2131230777. Because the values climb down the list, a missing number between two neighbours
     * is missing everywhere.
     */
    public static final int addressFedBack = 2131230777;
    public static final int ald_gif_record_seek = 2131230778;
    public static final int ald_gifrecord_toast = 2131230779;
    public static final int ald_gifrecord_toast_img = 2131230780;
    public static final int ald_gifrecord_toast_text = 2131230781;
    public static final int ald_record_gif = 2131230782;
    public static final int alertTitle = 2131230783;
    /**
     * 2131230784 is held by no field; alertTitle just above is 2131230783. The hole is one wide.
     */
    public static final int allowMobileDlTitle = 2131230785;
    public static final int always = 2131230786;
    /**
     * The five values 2131230787 through 2131230791 are not used by any field. always is
     * 2131230786 and appendCommentLL jumps to 2131230792.
     */
    public static final int appendCommentLL = 2131230792;
    public static final int appendLL = 2131230793;
    public static final int arrow = 2131230794;
    public static final int async = 2131230795;
    public static final int auth_message = 2131230796;
    public static final int auto = 2131230797;
    public static final int auto_focus = 2131230798;
    public static final int auv_jcvideo = 2131230799;
    public static final int auv_main = 2131230800;
    public static final int auv_video = 2131230801;
    public static final int auv_web = 2131230802;
    public static final int back = 2131230803;
    public static final int back_tiny = 2131230804;
    /**
     * 2131230805 through 2131230809 are unassigned here. back_tiny ends at 2131230804 and barrier
     * resumes at 2131230810. The next line skips one more value, 2131230811, before beginning at
     * 2131230812.
     */
    public static final int barrier = 2131230810;
    public static final int beginning = 2131230812;
    public static final int below_line = 2131230813;
    public static final int bg_center = 2131230814;
    public static final int bg_circle_progress = 2131230815;
    public static final int bitrate_container = 2131230816;
    public static final int blocking = 2131230817;
    /**
     * bottom, at 2131230819, is surrounded by single-value holes: 2131230818 just before it and
     * 2131230820 just after it, before bottom_progress at 2131230821. Another single hole,
     * 2131230822, follows before bottom_seek_progress.
     */
    public static final int bottom = 2131230819;
    public static final int bottom_progress = 2131230821;
    public static final int bottom_seek_progress = 2131230823;
    public static final int brightness_progressbar = 2131230824;
    public static final int btnAboutUsOk = 2131230825;
    public static final int btnAutoPush = 2131230826;
    public static final int btnBack = 2131230827;
    public static final int btnCancel = 2131230828;
    public static final int btnEpg = 2131230829;
    public static final int btnExchange = 2131230830;
    public static final int btnExit = 2131230831;
    public static final int btnLive = 2131230832;
    public static final int btnLogin = 2131230833;
    public static final int btnMenuAct = 2131230834;
    public static final int btnMenuDiscover = 2131230835;
    public static final int btnMenuDownload = 2131230836;
    public static final int btnMenuHome = 2131230837;
    public static final int btnMenuLive = 2131230838;
    public static final int btnMenuMine = 2131230839;
    public static final int btnMenuMovie = 2131230840;
    public static final int btnMenuRanking = 2131230841;
    /**
     * btnOK at 2131230842 and btnOk at 2131230843 are adjacent numbers whose names differ only in
     * the case of the last letter. Since K (75) is below k (107), the uppercase form comes first.
     * A slip in case gives an id off by exactly one, not a compile error.
     */
    public static final int btnOK = 2131230842;
    public static final int btnOk = 2131230843;
    public static final int btnPushPic = 2131230844;
    public static final int btnRemoteBack = 2131230845;
    public static final int btnRemoteMute = 2131230846;
    public static final int btnRemoteVolDown = 2131230847;
    public static final int btnRemoteVolUp = 2131230848;
    public static final int btnScrollDown = 2131230849;
    public static final int btnScrollUp = 2131230850;
    public static final int btnViewPic = 2131230851;
    /**
     * The btn_ names start after btnViewPic, because V (86) is below the underscore (95). So
     * btnViewPic is 2131230851 and btn_add_qrcode is 2131230852. Every btnX entry with an
     * uppercase X sorts before every btn_ entry.
     */
    public static final int btn_add_qrcode = 2131230852;
    public static final int btn_bind_cacard = 2131230853;
    public static final int btn_cancel = 2131230854;
    public static final int btn_clear = 2131230855;
    public static final int btn_concern_or_not = 2131230856;
    public static final int btn_confirm = 2131230857;
    public static final int btn_grab = 2131230859;
    public static final int btn_invite = 2131230860;
    public static final int btn_lead_in_phone_friends = 2131230861;
    public static final int btn_pay_imm = 2131230863;
    public static final int btn_scan_barcode = 2131230866;
    public static final int btn_vip_operate = 2131230868;
    public static final int btn_vip_pay = 2131230869;
    /**
     * button comes after all btn names: at the second character u (117) is above t (116). It sits
     * at 2131230870, directly after btn_vip_pay at 2131230869.
     */
    public static final int button = 2131230870;
    public static final int buttonContainer = 2131230871;
    public static final int buttonContainerCH = 2131230872;
    public static final int buttonContainerDirect = 2131230873;
    public static final int buttonGap = 2131230874;
    public static final int buttonPanel = 2131230875;
    public static final int buttonSwitch = 2131230876;
    /**
     * 2131230877 and 2131230878 are unused. buttonSwitch is 2131230876 and button_skip is
     * 2131230879.
     */
    public static final int button_skip = 2131230879;
    public static final int button_volume = 2131230880;
    /**
     * cahnnelname, at 2131230884, and channel_name, at 2131230921, are unrelated fields 37 apart,
     * despite the similar letters. 2131230881 to 2131230883 just above are unused, as is
     * 2131230885 just below.
     */
    public static final int cahnnelname = 2131230884;
    public static final int cancel_action = 2131230886;
    public static final int cant_play_4k_flag = 2131230887;
    public static final int card = 2131230891;
    /**
     * Seven values, 2131230892 through 2131230898, are held by no field. card is 2131230891 and
     * cast_indicator is 2131230899. This is the widest hole so far in the list.
     */
    public static final int cast_indicator = 2131230899;
    public static final int category = 2131230900;
    public static final int ccb_test_switch = 2131230901;
    public static final int center = 2131230902;
    /**
     * center is 2131230902 and center_vertical is 2131230907, leaving 2131230903 to 2131230906
     * unused. Because center is a prefix of center_vertical, it sorts first.
     */
    public static final int center_vertical = 2131230907;
    public static final int change_avatar = 2131230909;
    public static final int change_nickname = 2131230913;
    public static final int channelLogo = 2131230919;
    public static final int channel_filter = 2131230920;
    public static final int channel_name = 2131230921;
    public static final int channel_tab = 2131230922;
    public static final int chat_heat = 2131230923;
    public static final int chat_ll = 2131230924;
    public static final int chat_ll_title = 2131230925;
    public static final int chat_num = 2131230926;
    public static final int chat_text = 2131230927;
    /**
     * checkBox at 2131230928 and checkbox at 2131230935 differ only in the case of the B. Between
     * them, checkBox1 to checkBox6 take 2131230929 to 2131230934. So for n from 1 to 6, checkBoxn
     * equals checkBox plus n; for example, checkBox4 is 2131230928 plus 4, or 2131230932.
     */
    public static final int checkBox = 2131230928;
    public static final int checkBox1 = 2131230929;
    public static final int checkBox2 = 2131230930;
    public static final int checkBox3 = 2131230931;
    public static final int checkBox4 = 2131230932;
    public static final int checkBox5 = 2131230933;
    public static final int checkBox6 = 2131230934;
    public static final int checkbox = 2131230935;
    public static final int chronometer = 2131230936;
    public static final int cibn_time_interval = 2131230937;
    public static final int circleProgressbar = 2131230939;
    public static final int circle_nickname = 2131230940;
    public static final int circle_viewPager = 2131230941;
    public static final int circular = 2131230942;
    public static final int clean_all = 2131230944;
    public static final int clean_editview_phone = 2131230945;
    public static final int clean_editview_psw = 2131230946;
    public static final int clean_editview_sms = 2131230947;
    public static final int clear = 2131230948;
    public static final int click_retry = 2131230949;
    /**
     * 2131230950 to 2131230952 are free, because close_epg, at 2131230953, follows click_retry at
     * 2131230949.
     */
    public static final int close_epg = 2131230953;
    public static final int close_notification_iv = 2131230954;
    public static final int collapseActionView = 2131230955;
    /**
     * com_num_w is 2131230958, three above collapseActionView at 2131230955, so 2131230956 and
     * 2131230957 are unused.
     */
    public static final int com_num_w = 2131230958;
    public static final int comment_iv = 2131230959;
    public static final int comment_listView1 = 2131230960;
    public static final int comment_ll = 2131230961;
    public static final int comment_num = 2131230962;
    public static final int comment_num1 = 2131230963;
    public static final int comment_title_pad = 2131230964;
    public static final int concern_listview = 2131230966;
    public static final int concern_state = 2131230967;
    public static final int console = 2131230969;
    /**
     * container is 2131230970, container_ll is 2131230971, and contaner is 2131230972. contaner is
     * its own field, not a second name for container. Because contaner has an a where container
     * has an i after "conta", it sorts after both container entries.
     */
    public static final int container = 2131230970;
    public static final int container_ll = 2131230971;
    public static final int contaner = 2131230972;
    public static final int content = 2131230973;
    public static final int contentPanel = 2131230975;
    public static final int content_frame = 2131230976;
    public static final int content_viewpager = 2131230977;
    public static final int coordinator = 2131230980;
    public static final int count = 2131230981;
    public static final int cover = 2131230982;
    public static final int credit_card_show = 2131230983;
    public static final int credit_card_show1 = 2131230984;
    public static final int ctrl_large_back_live = 2131230985;
    public static final int current = 2131230986;
    public static final int custom = 2131230987;
    public static final int customPanel = 2131230988;
    public static final int debug_log = 2131230990;
    public static final int decode = 2131230991;
    public static final int decode_failed = 2131230992;
    public static final int decode_succeeded = 2131230993;
    public static final int decor_content_parent = 2131230994;
    public static final int decrease = 2131230995;
    public static final int default_activity_button = 2131230996;
    public static final int design_bottom_sheet = 2131230997;
    public static final int design_menu_item_action_area = 2131230998;
    public static final int design_menu_item_action_area_stub = 2131230999;
    public static final int design_menu_item_text = 2131231000;
    public static final int design_navigation_view = 2131231001;
    public static final int detail_epg_ll = 2131231002;
    public static final int deviceId = 2131231003;
    public static final int deviceName = 2131231004;
    public static final int directBackGround = 2131231007;
    public static final int disableHome = 2131231008;
    public static final int dlg_area_grid = 2131231010;
    public static final int dlg_area_recyclerview = 2131231011;
    public static final int dlg_family_add_join = 2131231012;
    public static final int dlg_family_addone = 2131231013;
    public static final int dlg_family_cancel = 2131231014;
    public static final int dlg_family_container = 2131231015;
    public static final int dlg_family_joinone = 2131231016;
    public static final int dlg_log_desc = 2131231017;
    public static final int dlg_mylogin_autologin = 2131231018;
    public static final int dlg_mylogin_cancel = 2131231019;
    public static final int dlg_mylogin_login = 2131231020;
    public static final int dlg_mylogin_password = 2131231021;
    public static final int dlg_mylogin_user = 2131231022;
    public static final int dlg_quitfamily_cancel = 2131231023;
    public static final int dlg_quitfamily_confirm = 2131231024;
    public static final int dlg_type_grid = 2131231025;
    public static final int dlg_type_recyclerview = 2131231026;
    public static final int dlg_year_grid = 2131231027;
    public static final int dlg_year_recyclerview = 2131231028;
    public static final int download_container = 2131231029;
    public static final int download_gridView1 = 2131231030;
    public static final int download_ll = 2131231031;
    public static final int download_progress = 2131231032;
    public static final int download_size = 2131231033;
    public static final int downloading_textShow = 2131231034;
    public static final int drama_gridView1 = 2131231035;
    public static final int drama_ll = 2131231036;
    public static final int ds_tv_gateway_pack = 2131231037;
    public static final int dup_img = 2131231038;
    public static final int duration_image_tip = 2131231040;
    public static final int duration_progressbar = 2131231041;
    public static final int dynamic = 2131231042;
    public static final int edit = 2131231043;
    /**
     * Numeric suffixes sort as characters, not as numbers. editText1 (2131231044) is followed by
     * editText10 and editText11 before editText3 (2131231047). editText2, 4 and 5 are not
     * declared. So there is no arithmetic link between a suffix and a value; editText9 is
     * 2131231051, not editText1 plus 8.
     */
    public static final int editText1 = 2131231044;
    public static final int editText10 = 2131231045;
    public static final int editText11 = 2131231046;
    public static final int editText3 = 2131231047;
    public static final int editText6 = 2131231048;
    public static final int editText7 = 2131231049;
    public static final int editText8 = 2131231050;
    public static final int editText9 = 2131231051;
    public static final int edit_cacard = 2131231052;
    public static final int edit_com = 2131231053;
    public static final int edit_comment = 2131231054;
    public static final int edit_danmaku_vod = 2131231055;
    public static final int edit_mypayment_user_number = 2131231056;
    public static final int edit_mysearchresult_remaining_sum = 2131231057;
    public static final int edit_nick_name = 2131231058;
    public static final int edit_query = 2131231059;
    public static final int edit_register_user = 2131231060;
    public static final int edit_text = 2131231062;
    public static final int edit_user_name = 2131231063;
    public static final int edtAboutUsIp = 2131231064;
    public static final int edtAboutUsPort = 2131231065;
    public static final int edtFedBack = 2131231066;
    public static final int edtOther = 2131231067;
    public static final int edt_keyword = 2131231068;
    public static final int empty_view = 2131231069;
    public static final int encode_failed = 2131231070;
    public static final int encode_succeeded = 2131231071;
    public static final int end = 2131231072;
    public static final int end_padder = 2131231073;
    public static final int enter_chat = 2131231076;
    public static final int enter_comment = 2131231077;
    public static final int enter_live_btn = 2131231078;
    public static final int ep_indicator = 2131231079;
    public static final int ep_viewPager = 2131231080;
    public static final int epg_channel_cover_iv = 2131231081;
    public static final int epg_channel_name_tv = 2131231082;
    public static final int epg_content_ll = 2131231083;
    public static final int epg_expand_flag = 2131231084;
    public static final int epg_ll = 2131231085;
    public static final int epg_name = 2131231086;
    public static final int epg_time = 2131231087;
    public static final int epg_time_line = 2131231088;
    public static final int epg_time_line_pointer = 2131231089;
    public static final int epg_time_line_time = 2131231090;
    public static final int epg_time_line_title_rl = 2131231091;
    public static final int epg_title_ll = 2131231092;
    public static final int episode_simple_toolbar = 2131231094;
    public static final int episodes_all_recycleview = 2131231096;
    public static final int episodes_count_tv = 2131231097;
    public static final int episodes_info_more = 2131231098;
    public static final int episodes_layout = 2131231099;
    public static final int episodes_recycle = 2131231100;
    public static final int error = 2131231102;
    public static final int error_box = 2131231103;
    public static final int error_content = 2131231104;
    public static final int etDlgEmail = 2131231105;
    public static final int etDlgPasswd = 2131231106;
    public static final int etDlgPasswd2 = 2131231107;
    public static final int etDlgUserName = 2131231108;
    public static final int etInput = 2131231109;
    public static final int etNewPassword = 2131231110;
    public static final int etNewPassword2 = 2131231111;
    public static final int etOldPassword = 2131231112;
    public static final int et_add_family_name = 2131231113;
    public static final int et_add_family_password = 2131231114;
    public static final int et_join_family_id = 2131231115;
    public static final int et_join_family_password = 2131231116;
    public static final int et_qr_string = 2131231117;
    public static final int ev_circle_userName = 2131231118;
    public static final int expand_activities_button = 2131231120;
    public static final int expanded_menu = 2131231121;
    public static final int fans_listview = 2131231122;
    public static final int fav_cache_share_report_ll = 2131231123;
    public static final int fav_moretab_indicator = 2131231124;
    public static final int fav_moretab_viewpager = 2131231125;
    public static final int favorite = 2131231126;
    public static final int ffplayer = 2131231127;
    public static final int fill = 2131231130;
    public static final int fillOrderLayoutPhone = 2131231131;
    public static final int fillOrderLayoutUC = 2131231132;
    public static final int fillOrderLine = 2131231133;
    public static final int filled = 2131231136;
    public static final int filter = 2131231137;
    public static final int filter_category = 2131231138;
    public static final int filter_container = 2131231139;
    public static final int filter_locale = 2131231140;
    public static final int filter_sorting = 2131231141;
    public static final int filter_sorting_view = 2131231142;
    public static final int filter_top = 2131231143;
    public static final int filter_year = 2131231144;
    public static final int first_buffer_size = 2131231146;
    public static final int first_buffer_speed = 2131231147;
    public static final int first_epg_channel_info_relativelayout = 2131231148;
    public static final int first_search_epg_name = 2131231149;
    public static final int first_search_epg_status = 2131231150;
    public static final int first_search_epg_time = 2131231151;
    /**
     * fixed, at 2131231156, follows first_search_epg_time at 2131231151. That leaves 2131231152
     * through 2131231155 without a field.
     */
    public static final int fixed = 2131231156;
    public static final int fl_bg_title = 2131231157;
    public static final int fl_btnExchange = 2131231158;
    public static final int fl_btnExit = 2131231159;
    public static final int fl_content = 2131231160;
    public static final int fl_first = 2131231161;
    public static final int fl_inner = 2131231162;
    public static final int fl_live_whole = 2131231163;
    public static final int fl_pager_container = 2131231164;
    public static final int fl_player_container = 2131231165;
    public static final int fl_poster = 2131231166;
    public static final int fl_vod_player = 2131231167;
    /**
     * forever is 2131231171, three past fl_vod_player at 2131231167. The values 2131231168 to
     * 2131231170 are unused.
     */
    public static final int forever = 2131231171;
    public static final int fr = 2131231172;
    public static final int fra_live_adv = 2131231173;
    public static final int fra_vod_adv = 2131231174;
    public static final int fragment_act_gridview = 2131231175;
    public static final int fragment_gridview_cgcontent = 2131231176;
    public static final int fragment_listview_cgcontent = 2131231177;
    public static final int frame_image = 2131231178;
    public static final int frg_charge_money = 2131231179;
    public static final int frg_fav_gridview_vod = 2131231180;
    public static final int frg_fav_listview_live = 2131231181;
    public static final int frg_gridview_goods = 2131231182;
    public static final int frg_login_rigiter_time = 2131231183;
    /**
     * The frg_mine_ entries form one unbroken run of 19 values, from frg_mine_aboutus at
     * 2131231184 to frg_mine_userguide at 2131231202. Any position inside the run can be found as
     * 2131231184 plus its offset; frg_mine_fav is the fifth entry, so it is 2131231184 plus 4, or
     * 2131231188.
     */
    public static final int frg_mine_aboutus = 2131231184;
    public static final int frg_mine_action = 2131231185;
    public static final int frg_mine_ca_card = 2131231186;
    public static final int frg_mine_cache = 2131231187;
    public static final int frg_mine_fav = 2131231188;
    public static final int frg_mine_fedback = 2131231189;
    public static final int frg_mine_fl_logo = 2131231190;
    public static final int frg_mine_friends_circle = 2131231191;
    public static final int frg_mine_goods = 2131231192;
    public static final int frg_mine_his = 2131231193;
    public static final int frg_mine_iv_myinfo = 2131231194;
    public static final int frg_mine_iv_scan_gd = 2131231195;
    public static final int frg_mine_localmedia = 2131231196;
    public static final int frg_mine_member_center = 2131231197;
    public static final int frg_mine_online_service = 2131231198;
    public static final int frg_mine_order = 2131231199;
    public static final int frg_mine_remind = 2131231200;
    public static final int frg_mine_sysconfig = 2131231201;
    public static final int frg_mine_userguide = 2131231202;
    public static final int frg_my_history_list = 2131231203;
    public static final int frg_my_reset_psw = 2131231204;
    public static final int frg_mycollection_deleteall = 2131231205;
    public static final int frg_mycollection_edit = 2131231206;
    public static final int frg_mycollection_totalnum = 2131231207;
    public static final int frg_myhistory_deleteall = 2131231208;
    public static final int frg_myhistory_edit = 2131231209;
    public static final int frg_myhistory_listview = 2131231210;
    public static final int frg_myhistory_totalnum = 2131231211;
    public static final int frg_mylogin_cancel = 2131231212;
    public static final int frg_mylogin_forget_psd = 2131231213;
    public static final int frg_mylogin_login = 2131231214;
    public static final int frg_mylogin_logout = 2131231215;
    public static final int frg_mylogin_third = 2131231216;
    public static final int frg_mylogin_user_input = 2131231217;
    public static final int frg_myregister_register = 2131231218;
    public static final int frg_myremind_clearall = 2131231219;
    public static final int frg_myremind_edit = 2131231220;
    public static final int frg_myremind_totalnum = 2131231221;
    public static final int frg_myuser_email = 2131231222;
    public static final int frg_payment_search = 2131231223;
    public static final int frg_remove_change_password = 2131231224;
    public static final int frg_remove_username = 2131231225;
    public static final int frg_search_result_payin = 2131231226;
    /**
     * 2131231227 through 2131231230 are unassigned. frg_search_result_payin stops at 2131231226.
     */
    public static final int fullWebView = 2131231231;
    /**
     * fullscreen, at 2131231237, comes after a hole of five values, 2131231232 to 2131231236,
     * following fullWebView at 2131231231.
     */
    public static final int fullscreen = 2131231237;
    public static final int gallery1 = 2131231239;
    public static final int gap_1 = 2131231240;
    public static final int gap_2 = 2131231241;
    public static final int gap_3 = 2131231242;
    public static final int gap_buttom = 2131231243;
    public static final int gd_next_close = 2131231244;
    public static final int gd_next_divider = 2131231245;
    public static final int gd_next_name = 2131231246;
    public static final int gd_next_title = 2131231247;
    public static final int genre = 2131231248;
    public static final int gesture_bottom = 2131231249;
    public static final int gesture_iv_progress = 2131231250;
    public static final int gesture_msg_1 = 2131231251;
    public static final int gesture_msg_2 = 2131231252;
    public static final int gesture_msg_3 = 2131231253;
    public static final int gesture_progress_layout = 2131231254;
    public static final int geture_tv_progress_time = 2131231255;
    public static final int ghost_view = 2131231256;
    public static final int go_main = 2131231259;
    public static final int gone = 2131231260;
    public static final int goods_name = 2131231261;
    public static final int goods_price = 2131231262;
    public static final int grativy_off = 2131231263;
    public static final int grativy_on = 2131231264;
    public static final int gravity_extend = 2131231265;
    public static final int gravity_title = 2131231266;
    /**
     * gridView1, gridView2 and gridView3 are consecutive, at 2131231267 to 2131231269. The
     * lowercase gridview, at 2131231272, is a separate field three values later. grid_cache and
     * grid_history sit between them because the underscore (95) is below v (118).
     */
    public static final int gridView1 = 2131231267;
    public static final int gridView2 = 2131231268;
    public static final int gridView3 = 2131231269;
    public static final int grid_cache = 2131231270;
    public static final int grid_history = 2131231271;
    public static final int gridview = 2131231272;
    public static final int gridview_listview_item = 2131231273;
    public static final int group_divider = 2131231274;
    /**
     * guideline_end, at 2131231279, follows group_divider at 2131231274. So 2131231275 to
     * 2131231278 have no field.
     */
    public static final int guideline_end = 2131231279;
    public static final int guideline_start = 2131231280;
    public static final int gvMediaPhoto = 2131231281;
    public static final int gvMediaVideo = 2131231282;
    public static final int gv_body_family_members = 2131231283;
    public static final int gv_download_drama = 2131231284;
    public static final int gv_rcms = 2131231285;
    public static final int header_large_more_iv = 2131231286;
    public static final int header_large_show_ll = 2131231287;
    public static final int header_small_show_ll = 2131231288;
    public static final int help_history_iv = 2131231289;
    public static final int help_live_iv = 2131231290;
    public static final int his_list_item = 2131231291;
    public static final int history = 2131231292;
    public static final int home = 2131231293;
    public static final int homeAsUp = 2131231294;
    public static final int home_header = 2131231295;
    public static final int horSv_area = 2131231298;
    public static final int horSv_type = 2131231299;
    public static final int horSv_year = 2131231300;
    public static final int horizontal = 2131231301;
    public static final int horizontalScrollView1 = 2131231302;
    public static final int hsv_family_name = 2131231303;
    public static final int ic_vip = 2131231304;
    public static final int icon = 2131231305;
    public static final int icon_group = 2131231306;
    public static final int icon_left = 2131231307;
    public static final int icon_right = 2131231308;
    public static final int icon_search = 2131231309;
    public static final int id_swipe_ly = 2131231310;
    public static final int ifRoom = 2131231311;
    public static final int ifly_mnotice_image_container = 2131231312;
    public static final int image = 2131231315;
    /**
     * imageView (2131231319) is followed by imageView1, imageView10, imageView11, imageView111 and
     * imageView1111, before imageView2 at 2131231325. Each longer run of ones sorts after its
     * prefix. The suffixes carry no count or offset: imageView9 is 2131231330, only 11 above
     * imageView.
     */
    public static final int imageView = 2131231319;
    public static final int imageView1 = 2131231320;
    public static final int imageView10 = 2131231321;
    public static final int imageView11 = 2131231322;
    public static final int imageView111 = 2131231323;
    public static final int imageView1111 = 2131231324;
    public static final int imageView2 = 2131231325;
    public static final int imageView3 = 2131231326;
    public static final int imageView4 = 2131231327;
    public static final int imageView5 = 2131231328;
    public static final int imageView6 = 2131231329;
    public static final int imageView9 = 2131231330;
    public static final int image_captcha = 2131231331;
    public static final int image_captcha_input = 2131231332;
    public static final int image_captcha_row = 2131231333;
    public static final int image_comment = 2131231334;
    public static final int image_view_crop = 2131231336;
    public static final int image_view_logo = 2131231337;
    public static final int image_view_state_aspect_ratio = 2131231338;
    public static final int image_view_state_rotate = 2131231339;
    public static final int image_view_state_scale = 2131231340;
    public static final int imgRichpushBtnBack = 2131231341;
    public static final int imgView = 2131231342;
    public static final int img_act_category = 2131231343;
    public static final int img_adv = 2131231344;
    public static final int img_adv_back_live = 2131231345;
    public static final int img_adv_back_vod = 2131231346;
    public static final int img_back = 2131231347;
    public static final int img_back_header = 2131231348;
    public static final int img_back_header_g = 2131231349;
    public static final int img_bg_vip = 2131231350;
    public static final int img_cache_status = 2131231351;
    public static final int img_change_screen = 2131231352;
    public static final int img_change_screen_live = 2131231353;
    public static final int img_channel_logo = 2131231354;
    public static final int img_charge = 2131231355;
    public static final int img_colse_adv = 2131231356;
    public static final int img_colse_adv_live = 2131231357;
    public static final int img_ctrl_large_last = 2131231358;
    public static final int img_ctrl_large_next = 2131231359;
    public static final int img_ctrl_large_play = 2131231360;
    public static final int img_ctrl_local_play = 2131231361;
    public static final int img_ctrl_small_play = 2131231362;
    public static final int img_del = 2131231363;
    public static final int img_delete_checkbox = 2131231364;
    public static final int img_download = 2131231365;
    public static final int img_download_flag = 2131231366;
    public static final int img_download_header = 2131231367;
    public static final int img_edit = 2131231368;
    public static final int img_enter = 2131231369;
    public static final int img_enter_vod_cache = 2131231370;
    public static final int img_epg = 2131231371;
    public static final int img_episode = 2131231372;
    public static final int img_expand = 2131231373;
    public static final int img_fav = 2131231374;
    public static final int img_fav_header = 2131231375;
    public static final int img_first_dl = 2131231376;
    public static final int img_foreshow = 2131231377;
    public static final int img_icon = 2131231378;
    public static final int img_info_more = 2131231379;
    public static final int img_info_more_close = 2131231380;
    public static final int img_like = 2131231381;
    public static final int img_like_not = 2131231382;
    public static final int img_live_adv = 2131231383;
    public static final int img_lock_live = 2131231384;
    public static final int img_lock_news = 2131231385;
    public static final int img_lock_vod = 2131231386;
    public static final int img_next = 2131231387;
    public static final int img_no_dl = 2131231388;
    public static final int img_personal_user_logo = 2131231389;
    public static final int img_play_flag = 2131231390;
    public static final int img_poster = 2131231391;
    public static final int img_pull = 2131231392;
    public static final int img_pull_header = 2131231393;
    public static final int img_pull_header_vod = 2131231394;
    public static final int img_pull_vod = 2131231395;
    public static final int img_push = 2131231396;
    public static final int img_push_header = 2131231397;
    public static final int img_push_header_small = 2131231398;
    public static final int img_push_vod = 2131231399;
    public static final int img_ranking = 2131231400;
    public static final int img_remind = 2131231401;
    public static final int img_search = 2131231402;
    public static final int img_search_result_logo = 2131231403;
    public static final int img_share = 2131231404;
    public static final int img_share_header = 2131231405;
    public static final int img_small_epg_header = 2131231406;
    public static final int img_small_ranking_header = 2131231407;
    public static final int img_sound_news = 2131231408;
    public static final int img_unexpand = 2131231409;
    public static final int img_user = 2131231410;
    public static final int img_vip_live = 2131231411;
    public static final int img_vip_tv = 2131231412;
    public static final int img_vip_vod = 2131231413;
    public static final int img_vip_wipe = 2131231414;
    public static final int img_vod_adv = 2131231415;
    public static final int increase = 2131231417;
    public static final int info = 2131231419;
    public static final int info_login_time = 2131231420;
    public static final int info_my_balance_num = 2131231421;
    public static final int info_rigster_time = 2131231422;
    public static final int info_user_email = 2131231423;
    public static final int info_username = 2131231424;
    public static final int input = 2131231425;
    public static final int input_row2_type_sms = 2131231426;
    public static final int input_row_type_sms = 2131231427;
    public static final int invisible = 2131231428;
    public static final int ip_family_member = 2131231429;
    public static final int italic = 2131231430;
    public static final int itemPhoneName = 2131231431;
    public static final int itemTv = 2131231432;
    /**
     * itemUName at 2131231433 and itemUname at 2131231434 are neighbours differing only in the
     * case of the N. Mixing them up yields the adjacent number silently.
     */
    public static final int itemUName = 2131231433;
    public static final int itemUname = 2131231434;
    public static final int item_click_support = 2131231435;
    public static final int item_comment = 2131231436;
    public static final int item_content = 2131231437;
    public static final int item_content_RL = 2131231438;
    public static final int item_date = 2131231439;
    public static final int item_family_detail_deviceicon = 2131231440;
    public static final int item_family_detail_pullscreen = 2131231441;
    public static final int item_family_detail_username = 2131231442;
    public static final int item_family_parent = 2131231443;
    public static final int item_headImg = 2131231444;
    public static final int item_hot_search_index = 2131231445;
    public static final int item_hot_search_programName = 2131231446;
    public static final int item_narrow = 2131231447;
    /**
     * item_nickName at 2131231448 and item_nickname at 2131231449 form another case-only pair one
     * apart. Uppercase N (78) sorts before lowercase n (110), which fixes which of the two is
     * lower.
     */
    public static final int item_nickName = 2131231448;
    public static final int item_nickname = 2131231449;
    public static final int item_photo = 2131231450;
    public static final int item_posterImg = 2131231451;
    public static final int item_product_des = 2131231452;
    public static final int item_product_name = 2131231453;
    public static final int item_product_price = 2131231454;
    public static final int item_program_brief = 2131231455;
    public static final int item_program_name = 2131231456;
    public static final int item_progressBar = 2131231457;
    public static final int item_releasetime = 2131231458;
    public static final int item_time = 2131231459;
    public static final int item_touch_helper_previous_elevation = 2131231460;
    public static final int item_tv_type = 2131231461;
    public static final int item_userName = 2131231462;
    public static final int ivAboutUsLogo = 2131231463;
    public static final int ivLogo = 2131231464;
    public static final int ivMediaPhoto = 2131231465;
    public static final int ivMediaVideo = 2131231466;
    public static final int ivPullfamily_accept = 2131231467;
    public static final int ivPullfamily_hint = 2131231468;
    public static final int ivPullfamily_ignore = 2131231469;
    public static final int ivVideo = 2131231470;
    public static final int iv_Voice = 2131231471;
    public static final int iv_allowMobileDl = 2131231472;
    public static final int iv_banner = 2131231473;
    public static final int iv_button = 2131231474;
    public static final int iv_cacardIcon = 2131231475;
    public static final int iv_cache_back = 2131231476;
    public static final int iv_cache_more = 2131231477;
    public static final int iv_cache_resolution = 2131231478;
    public static final int iv_cleancache = 2131231479;
    public static final int iv_close = 2131231480;
    public static final int iv_comment_close = 2131231481;
    public static final int iv_dismatch = 2131231482;
    public static final int iv_download_close = 2131231483;
    public static final int iv_drama_close = 2131231484;
    public static final int iv_enter_downloading = 2131231485;
    public static final int iv_family_detail_exit = 2131231486;
    public static final int iv_family_detail_icon = 2131231487;
    public static final int iv_family_item_add_icon = 2131231488;
    public static final int iv_family_item_icon = 2131231489;
    public static final int iv_fav_liveempty = 2131231490;
    public static final int iv_fav_vodempty = 2131231491;
    /**
     * The iv_footer_ entries for act, discover, home, live, mine, ranking and vod run from
     * 2131231492 to 2131231498. The ll_footer_ entries with the same seven suffixes sit exactly
     * 195 higher, from 2131231687 to 2131231693. For example, ll_footer_home minus iv_footer_home
     * is 2131231689 minus 2131231494, which is 195. Nothing in the class enforces that offset; it
     * falls out of the sort order.
     */
    public static final int iv_footer_act = 2131231492;
    public static final int iv_footer_discover = 2131231493;
    public static final int iv_footer_home = 2131231494;
    public static final int iv_footer_live = 2131231495;
    public static final int iv_footer_mine = 2131231496;
    public static final int iv_footer_ranking = 2131231497;
    public static final int iv_footer_vod = 2131231498;
    public static final int iv_friend = 2131231499;
    public static final int iv_friends_circle_back = 2131231500;
    public static final int iv_help_move = 2131231501;
    public static final int iv_help_remote = 2131231502;
    public static final int iv_hint_scan = 2131231503;
    public static final int iv_his_empty = 2131231504;
    public static final int iv_hist_btn = 2131231505;
    public static final int iv_listview_header_down_arrow = 2131231507;
    public static final int iv_liveremind_deletemark = 2131231508;
    public static final int iv_localvideo_back = 2131231509;
    public static final int iv_login_back = 2131231510;
    /**
     * The iv_mine_ names run unbroken from iv_mine_aboutus at 2131231511 to iv_mine_userguide at
     * 2131231528, 18 values in all. The tv_mine_ names form a similar run of 16 at 2131232559 to
     * 2131232574. Because each run has different members, an offset between matching suffixes is
     * not the same across the two runs.
     */
    public static final int iv_mine_aboutus = 2131231511;
    public static final int iv_mine_ca_card = 2131231512;
    public static final int iv_mine_cache = 2131231513;
    public static final int iv_mine_circle_back = 2131231514;
    public static final int iv_mine_fav = 2131231515;
    public static final int iv_mine_fedback = 2131231516;
    public static final int iv_mine_friends_circle = 2131231517;
    public static final int iv_mine_goods = 2131231518;
    public static final int iv_mine_his = 2131231519;
    public static final int iv_mine_localmedia = 2131231520;
    public static final int iv_mine_member_center = 2131231521;
    public static final int iv_mine_online_service = 2131231522;
    public static final int iv_mine_order = 2131231523;
    public static final int iv_mine_remind = 2131231524;
    public static final int iv_mine_sysconfig = 2131231525;
    public static final int iv_mine_user_icon = 2131231526;
    public static final int iv_mine_user_logo = 2131231527;
    public static final int iv_mine_userguide = 2131231528;
    public static final int iv_my_cache_back = 2131231529;
    public static final int iv_my_goodsbuy_back = 2131231530;
    public static final int iv_my_payment_back = 2131231531;
    public static final int iv_my_search_result_back = 2131231532;
    public static final int iv_myaboutus_back = 2131231533;
    public static final int iv_mycollection_deletemark = 2131231534;
    public static final int iv_myfamily_back = 2131231535;
    public static final int iv_myfamilydetail_back = 2131231536;
    public static final int iv_myfav_back = 2131231537;
    public static final int iv_myfeedback_back = 2131231538;
    public static final int iv_mygoods_back = 2131231539;
    public static final int iv_myhis_back = 2131231540;
    public static final int iv_myinfo_back = 2131231541;
    public static final int iv_mylogin_close = 2131231542;
    public static final int iv_mymedia_back = 2131231543;
    public static final int iv_myorder_back = 2131231544;
    public static final int iv_myremind_back = 2131231545;
    public static final int iv_mysysconfig_back = 2131231546;
    public static final int iv_myuserguide_back = 2131231547;
    public static final int iv_myvip_back = 2131231548;
    public static final int iv_nickname_back = 2131231549;
    public static final int iv_personal_back = 2131231550;
    public static final int iv_personal_nickname_next = 2131231551;
    public static final int iv_phone_friends_back = 2131231552;
    public static final int iv_push_video = 2131231553;
    public static final int iv_qr_image = 2131231554;
    public static final int iv_register_back = 2131231556;
    public static final int iv_remind_delete = 2131231557;
    public static final int iv_remind_empty = 2131231558;
    public static final int iv_reset_password_back = 2131231559;
    public static final int iv_tab_icon = 2131231561;
    public static final int iv_tendency = 2131231562;
    public static final int iv_update = 2131231563;
    public static final int iv_vod_filter = 2131231564;
    /**
     * labeled is 2131231569 and iv_vod_filter before it is 2131231564. The four values 2131231565
     * to 2131231568 have no field.
     */
    public static final int labeled = 2131231569;
    public static final int largeLabel = 2131231570;
    public static final int launch_product_query = 2131231571;
    public static final int layout = 2131231572;
    public static final int layout_aspect_ratio = 2131231573;
    public static final int layout_bottom = 2131231574;
    public static final int layout_root = 2131231575;
    public static final int layout_rotate_wheel = 2131231576;
    public static final int layout_scale_wheel = 2131231577;
    public static final int layout_top = 2131231578;
    public static final int left = 2131231579;
    public static final int left_cur = 2131231580;
    public static final int left_image = 2131231581;
    public static final int leftline_history = 2131231582;
    public static final int letterScrollView = 2131231584;
    public static final int lgs_cancel = 2131231586;
    public static final int lgs_main = 2131231587;
    public static final int lgs_share_qq = 2131231588;
    public static final int lgs_share_wechat = 2131231589;
    public static final int lgs_share_wechat_friend_circle = 2131231590;
    public static final int lgs_showimg = 2131231591;
    public static final int lim_voice_canuse = 2131231594;
    public static final int line = 2131231595;
    public static final int line1 = 2131231596;
    public static final int line2 = 2131231597;
    public static final int line3 = 2131231598;
    public static final int line4 = 2131231599;
    public static final int line5 = 2131231600;
    /**
     * line_16_9 (2131231601) precedes line_4_3 (2131231602) because 1 (49) is below 4 (52) at the
     * first differing character, not because 16 is compared with 4 as numbers. The same rule puts
     * tv_scale_16_9 before tv_scale_4_3.
     */
    public static final int line_16_9 = 2131231601;
    public static final int line_4_3 = 2131231602;
    public static final int line_auto = 2131231603;
    public static final int line_bottom = 2131231604;
    public static final int line_comment_1 = 2131231605;
    public static final int line_comment_bottom = 2131231606;
    public static final int line_default = 2131231607;
    public static final int line_gateway = 2131231608;
    public static final int line_hd = 2131231609;
    public static final int line_left = 2131231610;
    public static final int line_not_drama_1 = 2131231611;
    public static final int line_not_drama_bottom_2 = 2131231612;
    public static final int line_red_1 = 2131231613;
    public static final int line_red_2 = 2131231614;
    public static final int line_right = 2131231615;
    public static final int line_sd = 2131231616;
    public static final int line_smooth = 2131231617;
    public static final int line_super = 2131231618;
    /**
     * The lowercase linearLayout family, linearLayout, linearLayout1, linearLayout4 and
     * linearLayout5 at 2131231619 to 2131231622, is then followed by linearLayout_fav at
     * 2131231623. The underscore sorts after the digits 1, 4 and 5.
     */
    public static final int linearLayout = 2131231619;
    public static final int linearLayout1 = 2131231620;
    public static final int linearLayout4 = 2131231621;
    public static final int linearLayout5 = 2131231622;
    public static final int linearLayout_fav = 2131231623;
    public static final int listMode = 2131231625;
    /**
     * listView (2131231626), listView1, listView_multi and list_item (2131231629) follow one
     * another with no hole. list_item comes last because V (86) is below the underscore (95) at
     * the fifth character.
     */
    public static final int listView = 2131231626;
    public static final int listView1 = 2131231627;
    public static final int listView_multi = 2131231628;
    public static final int list_item = 2131231629;
    public static final int list_phone_friends = 2131231630;
    public static final int list_svip = 2131231631;
    public static final int list_vip = 2131231634;
    public static final int listview_history = 2131231636;
    public static final int live_item_container = 2131231637;
    public static final int live_main_indicator = 2131231638;
    public static final int live_rcm_ll = 2131231639;
    public static final int live_relavent_ll = 2131231640;
    public static final int live_tvEpg_flag = 2131231641;
    public static final int live_tvPlayName = 2131231642;
    public static final int live_tvStartTime = 2131231643;
    public static final int ll = 2131231644;
    public static final int llBackDoor = 2131231645;
    public static final int llBackLogOp = 2131231646;
    public static final int llBottom = 2131231647;
    public static final int llCancel = 2131231648;
    public static final int llDot = 2131231649;
    public static final int llTab = 2131231650;
    public static final int llTitle = 2131231651;
    public static final int llToast = 2131231652;
    public static final int ll_Image = 2131231653;
    public static final int ll_Nbitrate_back = 2131231654;
    public static final int ll_Outer = 2131231655;
    public static final int ll_act_top = 2131231656;
    public static final int ll_add_scan = 2131231657;
    public static final int ll_area = 2131231658;
    public static final int ll_bitrate = 2131231659;
    public static final int ll_bitrate_back = 2131231660;
    public static final int ll_bottom = 2131231661;
    public static final int ll_btn = 2131231662;
    public static final int ll_caption = 2131231663;
    public static final int ll_clean_btn = 2131231665;
    public static final int ll_clean_edit = 2131231666;
    public static final int ll_comment_title = 2131231667;
    public static final int ll_container = 2131231668;
    public static final int ll_container_rearch_result = 2131231669;
    public static final int ll_container_register = 2131231670;
    public static final int ll_content = 2131231671;
    public static final int ll_content_tab = 2131231672;
    public static final int ll_ctrl_container = 2131231673;
    public static final int ll_danmaku_edit = 2131231674;
    public static final int ll_danmaku_send_vod = 2131231675;
    public static final int ll_dl_info = 2131231676;
    public static final int ll_dlg_family_add = 2131231677;
    public static final int ll_dlg_family_join = 2131231678;
    public static final int ll_dot_container = 2131231679;
    public static final int ll_download = 2131231680;
    public static final int ll_edit_cacard = 2131231681;
    public static final int ll_empty = 2131231682;
    public static final int ll_enter_comment = 2131231683;
    public static final int ll_enter_downloading = 2131231684;
    public static final int ll_family_name = 2131231685;
    public static final int ll_footer = 2131231686;
    public static final int ll_footer_act = 2131231687;
    public static final int ll_footer_discover = 2131231688;
    public static final int ll_footer_home = 2131231689;
    public static final int ll_footer_live = 2131231690;
    public static final int ll_footer_mine = 2131231691;
    public static final int ll_footer_ranking = 2131231692;
    public static final int ll_footer_vod = 2131231693;
    public static final int ll_header = 2131231694;
    public static final int ll_hist_btn = 2131231695;
    public static final int ll_home_fastscroll = 2131231696;
    public static final int ll_home_fragment_more = 2131231697;
    public static final int ll_info = 2131231698;
    public static final int ll_info_container = 2131231699;
    public static final int ll_inner = 2131231700;
    public static final int ll_large_ctrl = 2131231702;
    public static final int ll_like = 2131231703;
    public static final int ll_like_not = 2131231705;
    public static final int ll_main = 2131231706;
    public static final int ll_my_login_accounts = 2131231708;
    public static final int ll_my_login_cancel = 2131231709;
    public static final int ll_my_login_login = 2131231710;
    public static final int ll_my_login_logout = 2131231711;
    public static final int ll_my_login_password = 2131231712;
    public static final int ll_my_payment_accounts = 2131231713;
    public static final int ll_my_payment_search = 2131231714;
    public static final int ll_my_personal_last_logintime = 2131231715;
    public static final int ll_my_personal_nickname = 2131231716;
    public static final int ll_my_personal_phone_number = 2131231717;
    public static final int ll_my_personal_user_logo = 2131231718;
    public static final int ll_my_personal_username = 2131231719;
    public static final int ll_my_regidter_phone_number = 2131231720;
    public static final int ll_my_register_accounts = 2131231721;
    public static final int ll_my_register_phone_vc = 2131231722;
    public static final int ll_my_register_psw = 2131231723;
    public static final int ll_my_register_psw2 = 2131231724;
    public static final int ll_my_register_register = 2131231725;
    public static final int ll_my_reset_psw = 2131231726;
    public static final int ll_my_reset_psw_phone_vc = 2131231727;
    public static final int ll_my_reset_psw_psw = 2131231728;
    public static final int ll_my_reset_psw_psw2 = 2131231729;
    public static final int ll_my_search_result = 2131231730;
    public static final int ll_my_search_result_accounts = 2131231731;
    public static final int ll_mycoll = 2131231732;
    public static final int ll_myinfo_banlance = 2131231733;
    public static final int ll_myuserguide_header = 2131231734;
    public static final int ll_name_info = 2131231735;
    public static final int ll_network_error = 2131231736;
    public static final int ll_nickname_save = 2131231737;
    public static final int ll_no_download = 2131231738;
    public static final int ll_not_drama_title = 2131231739;
    public static final int ll_other = 2131231740;
    public static final int ll_personal_nickname_next = 2131231741;
    public static final int ll_player_header = 2131231742;
    public static final int ll_player_header_2 = 2131231743;
    public static final int ll_player_network_tip_click = 2131231744;
    public static final int ll_resolution = 2131231745;
    public static final int ll_sendcomment = 2131231746;
    public static final int ll_simple_item = 2131231748;
    public static final int ll_sound_vod = 2131231749;
    public static final int ll_tap = 2131231752;
    public static final int ll_time = 2131231753;
    public static final int ll_title = 2131231754;
    public static final int ll_type = 2131231755;
    public static final int ll_vip_live = 2131231757;
    public static final int ll_vip_tv = 2131231758;
    public static final int ll_vip_vod = 2131231759;
    public static final int ll_vip_wipe = 2131231760;
    public static final int ll_vod_buy = 2131231761;
    public static final int ll_vod_filter = 2131231762;
    public static final int ll_whole_player_container = 2131231763;
    public static final int ll_year = 2131231765;
    public static final int loading = 2131231767;
    public static final int location = 2131231768;
    public static final int location_chooser = 2131231769;
    public static final int login_by_another_type = 2131231770;
    public static final int login_ll = 2131231771;
    public static final int logo = 2131231772;
    public static final int lottie_layer_name = 2131231773;
    public static final int lst_devices = 2131231774;
    public static final int lst_rank = 2131231775;
    public static final int lv = 2131231776;
    public static final int lv_family_detail = 2131231777;
    public static final int lv_family_grid = 2131231778;
    public static final int lv_news = 2131231779;
    public static final int mainLayout = 2131231780;
    public static final int masked = 2131231782;
    /**
     * The md_ names take the unbroken range 2131231784 to 2131231815, 32 values for 32 fields,
     * from md_buttonDefaultNegative to md_titleFrame. Adding a name in that range would have to
     * shift neighbours or break the run, because no spare value is left inside it.
     */
    public static final int md_buttonDefaultNegative = 2131231784;
    public static final int md_buttonDefaultNeutral = 2131231785;
    public static final int md_buttonDefaultPositive = 2131231786;
    public static final int md_colorA = 2131231787;
    public static final int md_colorALabel = 2131231788;
    public static final int md_colorAValue = 2131231789;
    public static final int md_colorB = 2131231790;
    public static final int md_colorBLabel = 2131231791;
    public static final int md_colorBValue = 2131231792;
    public static final int md_colorChooserCustomFrame = 2131231793;
    public static final int md_colorG = 2131231794;
    public static final int md_colorGLabel = 2131231795;
    public static final int md_colorGValue = 2131231796;
    public static final int md_colorIndicator = 2131231797;
    public static final int md_colorR = 2131231798;
    public static final int md_colorRLabel = 2131231799;
    public static final int md_colorRValue = 2131231800;
    public static final int md_content = 2131231801;
    public static final int md_contentListViewFrame = 2131231802;
    public static final int md_contentRecyclerView = 2131231803;
    public static final int md_contentScrollView = 2131231804;
    public static final int md_control = 2131231805;
    public static final int md_customViewFrame = 2131231806;
    public static final int md_grid = 2131231807;
    public static final int md_hexInput = 2131231808;
    public static final int md_icon = 2131231809;
    public static final int md_label = 2131231810;
    public static final int md_minMax = 2131231811;
    public static final int md_promptCheckbox = 2131231812;
    public static final int md_root = 2131231813;
    public static final int md_title = 2131231814;
    public static final int md_titleFrame = 2131231815;
    public static final int media_actions = 2131231816;
    public static final int media_gridview = 2131231817;
    public static final int medialib_epi_image = 2131231818;
    public static final int medialib_epi_name = 2131231819;
    public static final int medialib_movie_cachedSize = 2131231820;
    public static final int medialib_movie_image = 2131231821;
    public static final int medialib_movie_name = 2131231822;
    public static final int menu = 2131231823;
    public static final int menuButtons = 2131231824;
    public static final int menu_about = 2131231825;
    public static final int menu_clone = 2131231826;
    public static final int menu_crop = 2131231827;
    public static final int menu_delete = 2131231828;
    public static final int menu_loader = 2131231829;
    public static final int menu_logs = 2131231830;
    public static final int menu_rename = 2131231831;
    public static final int menu_reset = 2131231832;
    public static final int menu_send_log = 2131231833;
    public static final int menu_update = 2131231834;
    public static final int message = 2131231836;
    public static final int middle = 2131231837;
    public static final int mine_circle_indicator = 2131231838;
    public static final int mine_ll_scan_gd = 2131231839;
    public static final int mini = 2131231840;
    public static final int more_download_ll = 2131231841;
    public static final int more_ll = 2131231842;
    public static final int mouse_btn_back = 2131231843;
    public static final int mouse_btn_home = 2131231844;
    public static final int mouse_btn_menu = 2131231845;
    public static final int mouse_panel = 2131231846;
    public static final int mouse_scroll = 2131231847;
    public static final int msg = 2131231848;
    public static final int mtrl_child_content_container = 2131231849;
    public static final int mtrl_internal_children_alpha_tag = 2131231850;
    public static final int multiply = 2131231851;
    public static final int my_binding = 2131231852;
    public static final int my_binding_container = 2131231853;
    public static final int my_binding_text = 2131231854;
    public static final int my_icon_qr = 2131231855;
    public static final int my_left_user = 2131231856;
    public static final int my_left_user_icon = 2131231857;
    public static final int my_left_user_logo = 2131231858;
    /**
     * The myremind_ names sort as characters, so the order is early, then the grid_ group, then
     * list, oneweek, today, tommorrow and yesterday. They occupy 2131231859 to 2131231869 with no
     * hole. myremind_grid_early, at 2131231860, comes right after myremind_early because "early"
     * is shorter than "grid_".
     */
    public static final int myremind_early = 2131231859;
    public static final int myremind_grid_early = 2131231860;
    public static final int myremind_grid_oneweek = 2131231861;
    public static final int myremind_grid_today = 2131231862;
    public static final int myremind_grid_tommorrow = 2131231863;
    public static final int myremind_grid_yesterday = 2131231864;
    public static final int myremind_list = 2131231865;
    public static final int myremind_oneweek = 2131231866;
    public static final int myremind_today = 2131231867;
    public static final int myremind_tommorrow = 2131231868;
    public static final int myremind_yesterday = 2131231869;
    public static final int name = 2131231870;
    public static final int navigation_header_container = 2131231871;
    public static final int network_back = 2131231872;
    public static final int never = 2131231874;
    public static final int new_epi_title = 2131231875;
    public static final int news_listview = 2131231876;
    public static final int no_vod_results_tv = 2131231878;
    public static final int noliveresult = 2131231879;
    public static final int none = 2131231880;
    public static final int normal = 2131231881;
    public static final int not_drama_remain = 2131231882;
    public static final int notification_background = 2131231883;
    public static final int notification_main_column = 2131231884;
    public static final int notification_main_column_container = 2131231885;
    /**
     * ok, at 2131231890, follows notification_main_column_container at 2131231885. That leaves
     * 2131231886 through 2131231889 unused.
     */
    public static final int ok = 2131231890;
    public static final int open_notification_btn = 2131231891;
    public static final int operation_bg = 2131231892;
    public static final int operation_full = 2131231893;
    public static final int operation_percent = 2131231894;
    public static final int operation_volume_brightness = 2131231895;
    public static final int order_ll = 2131231896;
    public static final int order_pay_ll = 2131231898;
    public static final int outline = 2131231900;
    public static final int packed = 2131231901;
    public static final int page_indicator = 2131231902;
    public static final int parallax = 2131231903;
    public static final int parent = 2131231904;
    public static final int parentPanel = 2131231905;
    public static final int parent_matrix = 2131231906;
    public static final int password = 2131231907;
    public static final int password_group = 2131231908;
    public static final int pay1 = 2131231909;
    public static final int pay2 = 2131231910;
    public static final int pay3 = 2131231911;
    public static final int payment_container = 2131231912;
    public static final int pb_listview_header_progress = 2131231913;
    public static final int percent = 2131231914;
    public static final int pin = 2131231917;
    public static final int playNext = 2131231918;
    public static final int playNow = 2131231919;
    public static final int player_bar_more_brightness_seekBar = 2131231920;
    public static final int player_bar_more_danmu_switch = 2131231921;
    public static final int player_bar_more_danmu_write = 2131231922;
    public static final int player_bar_more_download = 2131231923;
    public static final int player_bar_more_fav = 2131231924;
    public static final int player_bar_more_ll = 2131231925;
    public static final int player_bar_more_speed_1 = 2131231926;
    public static final int player_bar_more_speed_2 = 2131231927;
    public static final int player_bar_more_speed_normal = 2131231928;
    public static final int player_bar_more_title = 2131231929;
    public static final int player_bar_more_volume_seekBar = 2131231930;
    public static final int player_bar_more_w_h_rate_16_9 = 2131231931;
    public static final int player_bar_more_w_h_rate_4_3 = 2131231932;
    public static final int player_bar_more_w_h_rate_default = 2131231933;
    public static final int player_left_function_ll = 2131231934;
    public static final int player_network_tip = 2131231935;
    public static final int player_network_tip_click_exit = 2131231936;
    public static final int player_network_tip_click_play = 2131231937;
    public static final int player_network_tip_pad = 2131231938;
    public static final int player_pendding_top_ll = 2131231939;
    public static final int player_right_function_ll = 2131231940;
    public static final int player_screen_shot_iv = 2131231941;
    public static final int player_screen_shot_tv = 2131231942;
    public static final int player_speed = 2131231943;
    public static final int player_speed_ll = 2131231944;
    public static final int playtimes_ll = 2131231945;
    public static final int playtims = 2131231946;
    public static final int popLayoutId = 2131231947;
    public static final int portalHint1 = 2131231948;
    public static final int portalHint2 = 2131231949;
    public static final int preview_view = 2131231952;
    public static final int privacy_policy = 2131231953;
    public static final int progaram_name = 2131231954;
    public static final int progress = 2131231955;
    /**
     * progressBar at 2131231956 and progressbar at 2131231963 are seven apart and differ only in
     * the case of the B. progressBar1, progressBar_remote and four progress_ entries fall between
     * them.
     */
    public static final int progressBar = 2131231956;
    public static final int progressBar1 = 2131231957;
    public static final int progressBar_remote = 2131231958;
    public static final int progress_bar_parent = 2131231959;
    public static final int progress_circular = 2131231960;
    public static final int progress_horizontal = 2131231961;
    public static final int progress_spinner = 2131231962;
    public static final int progressbar = 2131231963;
    public static final int provider_info = 2131231964;
    public static final int pull = 2131231965;
    public static final int pull_to_refresh_image = 2131231970;
    public static final int pull_to_refresh_progress = 2131231971;
    public static final int pull_to_refresh_sub_text = 2131231972;
    public static final int pull_to_refresh_text = 2131231973;
    public static final int pushPrograssBar = 2131231974;
    /**
     * The push_ names starting here take 16 consecutive values, 2131231975 through 2131231990,
     * ending at push_notification_title. push_root_view then follows at 2131231991.
     */
    public static final int push_notification_bg = 2131231975;
    public static final int push_notification_big_icon = 2131231976;
    public static final int push_notification_content = 2131231977;
    public static final int push_notification_content_one_line = 2131231978;
    public static final int push_notification_date = 2131231979;
    public static final int push_notification_dot = 2131231980;
    public static final int push_notification_layout_lefttop = 2131231981;
    public static final int push_notification_small_icon = 2131231982;
    public static final int push_notification_style_1 = 2131231983;
    public static final int push_notification_style_1_big_icon = 2131231984;
    public static final int push_notification_style_1_content = 2131231985;
    public static final int push_notification_style_1_date = 2131231986;
    public static final int push_notification_style_1_title = 2131231987;
    public static final int push_notification_style_default = 2131231988;
    public static final int push_notification_sub_title = 2131231989;
    public static final int push_notification_title = 2131231990;
    public static final int push_root_view = 2131231991;
    public static final int quit = 2131231993;
    public static final int radio = 2131231994;
    public static final int rankinglist_indicator = 2131231995;
    public static final int rankinglist_swipe_ly = 2131231996;
    public static final int rankinglist_viewPager = 2131231997;
    public static final int rb_http = 2131231999;
    public static final int rb_webservice = 2131232000;
    public static final int rcm_container = 2131232001;
    public static final int rcm_grid_live = 2131232002;
    public static final int rcm_grid_vod = 2131232003;
    public static final int rcm_me_ll = 2131232004;
    public static final int rcmforme_gridview = 2131232005;
    public static final int re1 = 2131232006;
    public static final int recycler_view = 2131232007;
    public static final int refresh_chatlistview = 2131232009;
    public static final int refresh_commentlistview = 2131232010;
    public static final int refresh_listview = 2131232011;
    public static final int refresh_view = 2131232012;
    public static final int refresh_vod_gridview = 2131232013;
    public static final int regdialog_container = 2131232014;
    public static final int regdialog_login = 2131232015;
    public static final int rel_vod_player = 2131232017;
    /**
     * This lowercase relativeLayout1, at 2131232018, follows rel_vod_player at 2131232017. It
     * appears after rel_ because the underscore (95) is above a (97)? No: l is followed by _ in
     * rel_vod_player and by a in relativeLayout1, and 95 is below 97, so rel_vod_player sorts
     * first.
     */
    public static final int relativeLayout1 = 2131232018;
    /**
     * The remain_N entries come before the remain_t entries because N (78) is below t (116).
     * remain_NtextView1 to 3 are 2131232019 to 2131232021 and remain_textView1 to 3 are 2131232022
     * to 2131232024. So each plain entry is its N-form plus 3.
     */
    public static final int remain_NtextView1 = 2131232019;
    public static final int remain_NtextView2 = 2131232020;
    public static final int remain_NtextView3 = 2131232021;
    public static final int remain_textView1 = 2131232022;
    public static final int remain_textView2 = 2131232023;
    public static final int remain_textView3 = 2131232024;
    public static final int remindClock = 2131232025;
    public static final int remind_scroll = 2131232026;
    /**
     * The remoteBtn entries, from remoteBtnBack to remoteBtn_star, form one unbroken run of 34
     * values, 2131232027 to 2131232060. Lettered names all precede the underscore names, because
     * every uppercase letter, up to Y at 89, is below the underscore at 95.
     */
    public static final int remoteBtnBack = 2131232027;
    public static final int remoteBtnBlue = 2131232028;
    public static final int remoteBtnChDown = 2131232029;
    public static final int remoteBtnChUp = 2131232030;
    public static final int remoteBtnDown = 2131232031;
    public static final int remoteBtnEmail = 2131232032;
    public static final int remoteBtnExit = 2131232033;
    public static final int remoteBtnFavourite = 2131232034;
    public static final int remoteBtnGreen = 2131232035;
    public static final int remoteBtnHome = 2131232036;
    public static final int remoteBtnInfo = 2131232037;
    public static final int remoteBtnLeft = 2131232038;
    public static final int remoteBtnMenu = 2131232039;
    public static final int remoteBtnOK = 2131232040;
    public static final int remoteBtnRed = 2131232041;
    public static final int remoteBtnRight = 2131232042;
    public static final int remoteBtnSend = 2131232043;
    public static final int remoteBtnSendInput = 2131232044;
    public static final int remoteBtnTV = 2131232045;
    public static final int remoteBtnUp = 2131232046;
    public static final int remoteBtnVoiceInput = 2131232047;
    public static final int remoteBtnYellow = 2131232048;
    /**
     * For n from 0 to 9, remoteBtn_n equals remoteBtn_0 plus n, since the digits 0 to 9 sort in
     * numeric order and the values 2131232049 to 2131232058 are contiguous. For example,
     * remoteBtn_7 is 2131232049 plus 7, or 2131232056. Inserting a field between two digit entries
     * would break that relation.
     */
    public static final int remoteBtn_0 = 2131232049;
    public static final int remoteBtn_1 = 2131232050;
    public static final int remoteBtn_2 = 2131232051;
    public static final int remoteBtn_3 = 2131232052;
    public static final int remoteBtn_4 = 2131232053;
    public static final int remoteBtn_5 = 2131232054;
    public static final int remoteBtn_6 = 2131232055;
    public static final int remoteBtn_7 = 2131232056;
    public static final int remoteBtn_8 = 2131232057;
    public static final int remoteBtn_9 = 2131232058;
    /**
     * remoteBtn_hash (2131232059) and remoteBtn_star (2131232060) continue directly after
     * remoteBtn_9. They fall after the digits because h and s are above every digit character.
     */
    public static final int remoteBtn_hash = 2131232059;
    public static final int remoteBtn_star = 2131232060;
    public static final int remoteButtonViewPager = 2131232061;
    public static final int remoteEditor = 2131232062;
    public static final int remoteHeader = 2131232063;
    public static final int remoteMenuContainer = 2131232064;
    public static final int remoteTabButton = 2131232065;
    public static final int remoteTabChannel = 2131232066;
    public static final int remoteTabGesture = 2131232067;
    public static final int remoteTabVoice = 2131232068;
    public static final int remoteTitle = 2131232069;
    public static final int remoteTitleIcon = 2131232070;
    public static final int remote_business = 2131232071;
    public static final int remote_button = 2131232072;
    public static final int remote_button_back = 2131232073;
    public static final int remote_button_home = 2131232074;
    public static final int remote_button_menu = 2131232075;
    public static final int remote_button_volume_add = 2131232076;
    public static final int remote_button_volume_subtract = 2131232077;
    public static final int remote_channel_indicator = 2131232078;
    public static final int remote_container = 2131232079;
    public static final int remote_controller = 2131232080;
    public static final int remote_game = 2131232081;
    public static final int remote_gesture_btn = 2131232082;
    public static final int remote_gesture_voldown = 2131232083;
    public static final int remote_gesture_volup = 2131232084;
    public static final int remote_grid_item_image = 2131232085;
    public static final int remote_grid_item_name = 2131232086;
    public static final int remote_guesture = 2131232087;
    public static final int remote_horizontalScrollView1 = 2131232088;
    public static final int remote_layout_frame = 2131232089;
    public static final int remote_ll_category = 2131232090;
    public static final int remote_main_container = 2131232091;
    public static final int remote_panel_voice = 2131232092;
    public static final int remote_panel_voice_tip = 2131232093;
    public static final int remote_station = 2131232094;
    public static final int remote_touch = 2131232095;
    public static final int remote_touchPad = 2131232096;
    public static final int remote_touchPad_sound = 2131232097;
    public static final int remote_trad_scrollView = 2131232098;
    public static final int remote_viewPager = 2131232099;
    public static final int remote_voice = 2131232100;
    public static final int remote_voice_btn = 2131232101;
    public static final int remote_voice_text = 2131232102;
    public static final int request_captcha = 2131232104;
    public static final int reseedto_imageView1 = 2131232106;
    public static final int reseedto_linearLayout1 = 2131232107;
    public static final int reseedto_playNext = 2131232108;
    public static final int reseedto_playNow = 2131232109;
    public static final int reseedto_tvName = 2131232110;
    public static final int reservation = 2131232111;
    public static final int resolution_select_show_iv = 2131232112;
    public static final int restart = 2131232113;
    public static final int restart_preview = 2131232115;
    public static final int return_scan_result = 2131232116;
    public static final int reverse = 2131232117;
    public static final int rg = 2131232118;
    public static final int right = 2131232119;
    public static final int right_cur = 2131232120;
    public static final int right_icon = 2131232121;
    public static final int right_line = 2131232122;
    public static final int right_side = 2131232123;
    public static final int rl = 2131232124;
    public static final int rlAll = 2131232125;
    public static final int rlPullfamily_accept = 2131232126;
    public static final int rlPullfamily_hint = 2131232127;
    public static final int rlPullfamily_ignore = 2131232128;
    public static final int rlRichpushTitleBar = 2131232129;
    public static final int rlToast = 2131232130;
    public static final int rlTop = 2131232131;
    public static final int rl_ad = 2131232132;
    public static final int rl_buttom_remain = 2131232133;
    public static final int rl_cache_bitrate_container = 2131232134;
    public static final int rl_cache_bitrate_container_player = 2131232135;
    public static final int rl_cache_emptyview = 2131232136;
    public static final int rl_channel_emptyview = 2131232138;
    public static final int rl_close_comment = 2131232139;
    public static final int rl_close_not_drama = 2131232140;
    public static final int rl_comment_whole = 2131232141;
    public static final int rl_decrease = 2131232142;
    public static final int rl_delete_checkbox = 2131232143;
    public static final int rl_download_drama_all = 2131232144;
    public static final int rl_downloading = 2131232145;
    public static final int rl_edit_clean = 2131232146;
    public static final int rl_family_detail_title = 2131232147;
    public static final int rl_fav_liveemptyview = 2131232148;
    public static final int rl_fav_vodemptyview = 2131232149;
    public static final int rl_friend = 2131232150;
    public static final int rl_goods_count = 2131232151;
    public static final int rl_help_livelock = 2131232152;
    public static final int rl_help_livepull = 2131232153;
    public static final int rl_help_remote = 2131232154;
    public static final int rl_help_vodlock = 2131232155;
    public static final int rl_help_vodpull = 2131232156;
    public static final int rl_help_voice = 2131232157;
    public static final int rl_hint_scan = 2131232158;
    public static final int rl_his_emptyview = 2131232159;
    public static final int rl_increase = 2131232160;
    public static final int rl_item_Uname = 2131232161;
    public static final int rl_item_program = 2131232162;
    public static final int rl_my_cache_title = 2131232163;
    public static final int rl_mycollection_deletemark = 2131232164;
    public static final int rl_not_drama_whole = 2131232165;
    public static final int rl_not_network = 2131232166;
    public static final int rl_outter = 2131232167;
    public static final int rl_pay_detail = 2131232168;
    public static final int rl_posteroverlay = 2131232169;
    public static final int rl_remind_emptyview = 2131232170;
    public static final int rl_speed = 2131232171;
    public static final int rl_text = 2131232172;
    public static final int rl_text_vip_1 = 2131232173;
    public static final int rl_text_vip_2 = 2131232174;
    public static final int rl_top_container = 2131232175;
    public static final int rl_update = 2131232176;
    public static final int rl_vod_cache = 2131232177;
    public static final int rl_vod_cache_title = 2131232178;
    public static final int rlviewGroupPoints = 2131232179;
    public static final int romoteHeaderImage = 2131232180;
    public static final int root = 2131232181;
    public static final int root_container = 2131232182;
    public static final int rotate_scroll_wheel = 2131232184;
    public static final int round_pic_history = 2131232185;
    public static final int roundprogress = 2131232186;
    public static final int rtv_msg_tip = 2131232191;
    public static final int rv_devices = 2131232192;
    public static final int rv_devices_layout = 2131232193;
    public static final int rv_more_left = 2131232194;
    public static final int rv_more_right = 2131232195;
    public static final int rvi_img = 2131232196;
    public static final int rvi_ip = 2131232197;
    public static final int rvi_name = 2131232198;
    public static final int rvi_speak = 2131232199;
    public static final int save_image_matrix = 2131232200;
    public static final int save_non_transition_alpha = 2131232201;
    public static final int save_scale_type = 2131232202;
    public static final int sc_userInfo = 2131232203;
    public static final int scale_scroll_wheel = 2131232204;
    public static final int screen = 2131232206;
    /**
     * screen_number_1 and screen_number_2 are consecutive, at 2131232207 and 2131232208. So
     * screen_number_2 minus screen_number_1 is exactly 1 in this list.
     */
    public static final int screen_number_1 = 2131232207;
    public static final int screen_number_2 = 2131232208;
    public static final int screen_shot_iv = 2131232209;
    public static final int scrollIndicatorDown = 2131232211;
    public static final int scrollIndicatorUp = 2131232212;
    /**
     * scrollView (2131232213), scrollView1 and scrollView2 are followed by scroll_search_result
     * and scrollable before the lowercase scrollview at 2131232218. scrollView and scrollview are
     * therefore five apart, and they are distinct fields despite reading alike.
     */
    public static final int scrollView = 2131232213;
    public static final int scrollView1 = 2131232214;
    public static final int scrollView2 = 2131232215;
    public static final int scroll_search_result = 2131232216;
    public static final int scrollable = 2131232217;
    public static final int scrollview = 2131232218;
    public static final int search_badge = 2131232219;
    public static final int search_bar = 2131232220;
    public static final int search_book_contents_failed = 2131232221;
    public static final int search_book_contents_succeeded = 2131232222;
    public static final int search_button = 2131232223;
    public static final int search_channel_more_iv = 2131232224;
    public static final int search_close_btn = 2131232225;
    public static final int search_edit_frame = 2131232226;
    public static final int search_epg_name = 2131232227;
    public static final int search_epg_status = 2131232228;
    public static final int search_epg_time = 2131232229;
    public static final int search_go_btn = 2131232230;
    public static final int search_hot_word = 2131232231;
    public static final int search_item_footer_ll = 2131232232;
    public static final int search_live_channel_egv = 2131232233;
    public static final int search_live_channel_iv = 2131232234;
    public static final int search_live_channel_tv = 2131232235;
    public static final int search_live_epg_elv = 2131232236;
    public static final int search_ll = 2131232237;
    public static final int search_mag_icon = 2131232238;
    public static final int search_plate = 2131232239;
    public static final int search_program_name = 2131232240;
    public static final int search_src_text = 2131232241;
    public static final int search_top_textview = 2131232242;
    public static final int search_vod_first_actor = 2131232243;
    public static final int search_vod_first_cover = 2131232244;
    public static final int search_vod_first_director = 2131232245;
    public static final int search_vod_first_espode_gv = 2131232246;
    public static final int search_vod_first_name = 2131232247;
    public static final int search_vod_first_year = 2131232248;
    public static final int search_vod_gv = 2131232249;
    public static final int search_vod_irst_linearlayout = 2131232250;
    public static final int search_vod_result_iv = 2131232251;
    public static final int search_vod_result_tv = 2131232252;
    public static final int search_voice_btn = 2131232253;
    public static final int searchline = 2131232254;
    public static final int second_epg_channel_info_relativelayout = 2131232256;
    public static final int second_search_epg_name = 2131232257;
    public static final int second_search_epg_status = 2131232258;
    public static final int second_search_epg_time = 2131232259;
    public static final int seekbar_sound_news = 2131232261;
    public static final int seekbar_volume = 2131232262;
    /**
     * select, at 2131232263, is the lowercase twin of SELECT at 2131230741; select_dialog_listview
     * and selected follow at 2131232264 and 2131232265. A prefix name again sorts ahead of its
     * extensions.
     */
    public static final int select = 2131232263;
    public static final int select_dialog_listview = 2131232264;
    public static final int selected = 2131232265;
    public static final int selected_resolution_tv = 2131232266;
    public static final int separated_line = 2131232267;
    public static final int separated_line_info = 2131232268;
    public static final int separated_line_rcm = 2131232269;
    public static final int setting_container = 2131232270;
    public static final int setting_wh_container = 2131232271;
    public static final int shortcut = 2131232273;
    public static final int showCustom = 2131232274;
    public static final int showHome = 2131232275;
    public static final int showTitle = 2131232276;
    /**
     * simple_item_photo is 2131232278, two above showTitle at 2131232276. So 2131232277 is held by
     * no field.
     */
    public static final int simple_item_photo = 2131232278;
    public static final int simple_item_remove = 2131232279;
    public static final int simple_item_text = 2131232280;
    public static final int skip = 2131232281;
    public static final int smallLabel = 2131232283;
    public static final int small_drama_container = 2131232284;
    public static final int small_icon = 2131232285;
    public static final int small_play_control_ll = 2131232286;
    public static final int sms_code_text = 2131232287;
    public static final int snackbar_action = 2131232288;
    public static final int snackbar_text = 2131232289;
    public static final int socialize_image_view = 2131232292;
    public static final int socialize_text_view = 2131232293;
    public static final int sort = 2131232294;
    public static final int space = 2131232295;
    public static final int spacer = 2131232298;
    public static final int spinner1 = 2131232299;
    public static final int spinner2 = 2131232300;
    public static final int spinner3 = 2131232301;
    public static final int split_action_bar = 2131232302;
    public static final int spread = 2131232303;
    public static final int spread_inside = 2131232304;
    public static final int src_atop = 2131232305;
    public static final int src_in = 2131232306;
    public static final int src_over = 2131232307;
    public static final int srl_classics_arrow = 2131232308;
    public static final int srl_classics_center = 2131232309;
    public static final int srl_classics_progress = 2131232310;
    public static final int srl_classics_title = 2131232311;
    public static final int srl_classics_update = 2131232312;
    public static final int start = 2131232314;
    public static final int state_aspect_ratio = 2131232315;
    public static final int state_rotate = 2131232316;
    public static final int state_scale = 2131232317;
    public static final int status = 2131232318;
    public static final int status_bar_latest_event_content = 2131232319;
    public static final int stretch = 2131232320;
    public static final int strong = 2131232321;
    /**
     * submenuarrow is 2131232325 and strong before it is 2131232321. That leaves 2131232322 to
     * 2131232324 unused.
     */
    public static final int submenuarrow = 2131232325;
    public static final int submit_area = 2131232326;
    public static final int subtitle = 2131232327;
    public static final int surface_container = 2131232329;
    public static final int suspend_all = 2131232330;
    public static final int swipe_refresh_layout = 2131232331;
    public static final int swl_remote_swipe = 2131232332;
    public static final int tab = 2131232333;
    public static final int tabMode = 2131232334;
    public static final int tag_transition_group = 2131232335;
    public static final int tag_unhandled_key_event_manager = 2131232336;
    public static final int tag_unhandled_key_listeners = 2131232337;
    public static final int text = 2131232338;
    public static final int text1 = 2131232339;
    public static final int text2 = 2131232340;
    public static final int text3 = 2131232341;
    public static final int textSpacerNoButtons = 2131232342;
    public static final int textSpacerNoTitle = 2131232343;
    public static final int textStats = 2131232345;
    public static final int textStatus = 2131232346;
    public static final int textSwitch = 2131232347;
    public static final int textView = 2131232348;
    /**
     * The textView entries order their suffixes character by character: textView, textView1,
     * textView10 to textView19, then textView2, textView20 and so on. As a result textView2
     * (2131232360) is larger than textView19 (2131232359). Suffix numbers therefore cannot be
     * turned into values by arithmetic.
     */
    public static final int textView1 = 2131232349;
    public static final int textView10 = 2131232350;
    public static final int textView11 = 2131232351;
    public static final int textView12 = 2131232352;
    public static final int textView13 = 2131232353;
    public static final int textView14 = 2131232354;
    public static final int textView15 = 2131232355;
    public static final int textView16 = 2131232356;
    public static final int textView17 = 2131232357;
    public static final int textView18 = 2131232358;
    public static final int textView19 = 2131232359;
    public static final int textView2 = 2131232360;
    public static final int textView20 = 2131232361;
    public static final int textView21 = 2131232362;
    public static final int textView22 = 2131232363;
    public static final int textView23 = 2131232364;
    public static final int textView24 = 2131232365;
    public static final int textView25 = 2131232366;
    public static final int textView26 = 2131232367;
    public static final int textView27 = 2131232368;
    public static final int textView28 = 2131232369;
    public static final int textView29 = 2131232370;
    public static final int textView3 = 2131232371;
    public static final int textView30 = 2131232372;
    /**
     * No textView31 is declared, and 2131232373, the value between textView30 at 2131232372 and
     * textView32 at 2131232374, is held by no field. A reference to textView31 fails to compile.
     */
    public static final int textView32 = 2131232374;
    public static final int textView4 = 2131232375;
    public static final int textView5 = 2131232376;
    public static final int textView6 = 2131232377;
    public static final int textView7 = 2131232378;
    public static final int textView8 = 2131232379;
    public static final int textView9 = 2131232380;
    public static final int text_act_category = 2131232381;
    public static final int text_add_86 = 2131232382;
    public static final int text_city_line = 2131232383;
    public static final int text_danmaku_send_vod = 2131232384;
    public static final int text_epg = 2131232385;
    public static final int text_episode = 2131232386;
    public static final int text_input_password_toggle = 2131232387;
    public static final int text_like = 2131232388;
    public static final int text_like_not = 2131232389;
    public static final int text_live_adv_time = 2131232390;
    public static final int text_login_forget = 2131232391;
    public static final int text_mine_scan_gd = 2131232392;
    public static final int text_mine_set = 2131232393;
    public static final int text_my_login_register = 2131232394;
    public static final int text_payment_card_umber_query = 2131232395;
    public static final int text_payment_user_number = 2131232396;
    public static final int text_personal_last_logintime = 2131232397;
    public static final int text_personal_nickname = 2131232398;
    public static final int text_personal_phone_number = 2131232399;
    public static final int text_personal_username = 2131232400;
    public static final int text_rangking = 2131232401;
    public static final int text_rangking_reseedto = 2131232402;
    public static final int text_register_verification_code = 2131232403;
    public static final int text_reset_psw_add_86 = 2131232404;
    public static final int text_reset_psw_verification_code = 2131232405;
    public static final int text_search_result_remaining_sum = 2131232406;
    public static final int text_search_result_user_nickname = 2131232407;
    public static final int text_search_result_usernumber = 2131232408;
    public static final int text_setting = 2131232409;
    public static final int text_view_rotate = 2131232410;
    public static final int text_view_scale = 2131232411;
    public static final int text_vod_adv_time = 2131232412;
    public static final int text_vod_rangking_reseedto = 2131232413;
    public static final int textinput_counter = 2131232414;
    public static final int textinput_error = 2131232415;
    public static final int textinput_helper_text = 2131232416;
    public static final int textviewline = 2131232417;
    public static final int third_epg_channel_info_relativelayout = 2131232418;
    public static final int third_party_bindings = 2131232419;
    public static final int third_search_epg_name = 2131232420;
    public static final int third_search_epg_status = 2131232421;
    public static final int third_search_epg_time = 2131232422;
    public static final int thumb = 2131232423;
    public static final int time = 2131232424;
    public static final int time_container = 2131232425;
    public static final int time_message = 2131232426;
    public static final int tip = 2131232427;
    public static final int titile_total = 2131232428;
    public static final int title = 2131232429;
    public static final int title1 = 2131232430;
    public static final int title2 = 2131232431;
    public static final int titleDividerNoCustom = 2131232432;
    public static final int title_cache_bitr = 2131232434;
    public static final int title_captcha = 2131232435;
    public static final int title_indicator = 2131232436;
    public static final int title_template = 2131232437;
    /**
     * The toggle_filter entries alternate between a bare name and its _container form. For n from
     * 1 to 4, toggle_filter_n is 2131232438 plus 2 times (n minus 1), and its container is one
     * more. For n equal to 3 that gives 2131232442 and 2131232443, which match the lines.
     */
    public static final int toggle_filter_1 = 2131232438;
    public static final int toggle_filter_1_container = 2131232439;
    public static final int toggle_filter_2 = 2131232440;
    public static final int toggle_filter_2_container = 2131232441;
    public static final int toggle_filter_3 = 2131232442;
    public static final int toggle_filter_3_container = 2131232443;
    public static final int toggle_filter_4 = 2131232444;
    public static final int toggle_filter_4_container = 2131232445;
    public static final int toggle_password = 2131232446;
    public static final int toolLayout = 2131232447;
    public static final int toolbar = 2131232448;
    public static final int toolbar_title = 2131232449;
    /**
     * top, at 2131232450, is the lowercase twin of TOP at 2131230745. topPanel directly after it,
     * at 2131232451, shows that an uppercase continuation sorts after the bare prefix. total then
     * skips to 2131232453, leaving 2131232452 unused.
     */
    public static final int top = 2131232450;
    public static final int topPanel = 2131232451;
    public static final int total = 2131232453;
    public static final int totay_item_history = 2131232454;
    public static final int touchBottomButton = 2131232455;
    public static final int touch_gravity_lable = 2131232456;
    public static final int touch_outside = 2131232457;
    public static final int transition_current_scene = 2131232458;
    public static final int transition_layout_save = 2131232459;
    public static final int transition_position = 2131232460;
    public static final int transition_scene_layoutid_cache = 2131232461;
    public static final int transition_transform = 2131232462;
    /**
     * triangle, 2131232463, is the lowercase twin of TRIANGLE at 2131230746. The two values are
     * 1717 apart and unrelated by any code here.
     */
    public static final int triangle = 2131232463;
    public static final int try_refresh = 2131232464;
    public static final int tv = 2131232465;
    public static final int tvAboutUsMsg = 2131232466;
    public static final int tvAboutUsMsg2 = 2131232467;
    public static final int tvAboutUsMsg3 = 2131232468;
    public static final int tvAllCount = 2131232469;
    public static final int tvAllHave = 2131232470;
    public static final int tvDlgRegTitle = 2131232471;
    public static final int tvDlgSCTitle = 2131232472;
    public static final int tvDuration = 2131232473;
    public static final int tvFedBack = 2131232474;
    public static final int tvLine = 2131232475;
    public static final int tvMessage = 2131232476;
    /**
     * tvName, at 2131232477, and tv_name, at 2131232575, differ by 98. They are separate fields;
     * the underscore form sorts later because _ (95) is above N (78) at the third character.
     */
    public static final int tvName = 2131232477;
    public static final int tvNoticeMsg = 2131232478;
    public static final int tvPicOrVideo = 2131232479;
    public static final int tvPullfamily_accept = 2131232480;
    public static final int tvPullfamily_cancel = 2131232481;
    public static final int tvPullfamily_hint = 2131232482;
    public static final int tvPullfamily_ignore = 2131232483;
    public static final int tvPullfamily_ok = 2131232484;
    public static final int tvRichpushTitle = 2131232485;
    public static final int tvSkin_coke = 2131232486;
    public static final int tvSkin_fenta = 2131232487;
    public static final int tvSkin_sprite = 2131232488;
    public static final int tvTitleCleancache = 2131232489;
    public static final int tvTitleFriend = 2131232490;
    public static final int tvTitleSystemUpdate = 2131232491;
    public static final int tvTitleVoice = 2131232492;
    /**
     * tv_Nresolution0 to tv_Nresolution4 occupy 2131232493 to 2131232497. tv_Voice at 2131232498
     * follows, and then tv_about_us at 2131232499. Both uppercase-led tv_ names come before every
     * lowercase-led tv_ name because N (78) and V (86) are below a (97).
     */
    public static final int tv_Nresolution0 = 2131232493;
    public static final int tv_Nresolution1 = 2131232494;
    public static final int tv_Nresolution2 = 2131232495;
    public static final int tv_Nresolution3 = 2131232496;
    public static final int tv_Nresolution4 = 2131232497;
    public static final int tv_Voice = 2131232498;
    public static final int tv_about_us = 2131232499;
    public static final int tv_actor_title = 2131232500;
    public static final int tv_actors = 2131232501;
    public static final int tv_add_scan = 2131232502;
    public static final int tv_agreement = 2131232503;
    public static final int tv_all_pause = 2131232504;
    public static final int tv_all_start = 2131232505;
    public static final int tv_auto = 2131232506;
    public static final int tv_bitrate = 2131232507;
    public static final int tv_bottom = 2131232508;
    public static final int tv_brightness = 2131232509;
    public static final int tv_cacard = 2131232510;
    public static final int tv_cacardNum = 2131232511;
    public static final int tv_cache_resolution = 2131232512;
    public static final int tv_channel_name = 2131232514;
    public static final int tv_cleancache = 2131232515;
    public static final int tv_comment = 2131232516;
    public static final int tv_count = 2131232518;
    public static final int tv_current = 2131232519;
    public static final int tv_date = 2131232520;
    public static final int tv_default_title = 2131232521;
    public static final int tv_des = 2131232522;
    public static final int tv_descrip = 2131232523;
    public static final int tv_director = 2131232524;
    public static final int tv_divider = 2131232525;
    public static final int tv_divider_1 = 2131232526;
    public static final int tv_divider_2 = 2131232527;
    public static final int tv_dl_status = 2131232528;
    public static final int tv_dlna_des = 2131232529;
    public static final int tv_duration = 2131232530;
    public static final int tv_edit = 2131232531;
    public static final int tv_epg_name = 2131232532;
    public static final int tv_epg_title = 2131232533;
    public static final int tv_episode_name = 2131232534;
    public static final int tv_episode_totals = 2131232535;
    public static final int tv_family_add = 2131232536;
    public static final int tv_family_detail_id = 2131232537;
    public static final int tv_family_detail_name = 2131232538;
    public static final int tv_family_detail_psw = 2131232539;
    public static final int tv_family_detail_titleline = 2131232540;
    public static final int tv_family_member = 2131232541;
    public static final int tv_family_name = 2131232542;
    public static final int tv_family_titleline = 2131232543;
    public static final int tv_filter_text = 2131232544;
    public static final int tv_first_cache_status = 2131232545;
    public static final int tv_friend_access = 2131232546;
    public static final int tv_gateway = 2131232547;
    /**
     * tv_hd, at 2131232551, follows tv_gateway at 2131232547. The three values 2131232548 to
     * 2131232550 are unused.
     */
    public static final int tv_hd = 2131232551;
    public static final int tv_info = 2131232552;
    public static final int tv_info_show = 2131232553;
    public static final int tv_keyno = 2131232554;
    public static final int tv_listview_header_last_update_time = 2131232555;
    public static final int tv_listview_header_state = 2131232556;
    public static final int tv_login = 2131232557;
    public static final int tv_member_desciption = 2131232558;
    public static final int tv_mine_aboutus = 2131232559;
    public static final int tv_mine_ca_card = 2131232560;
    public static final int tv_mine_cache = 2131232561;
    public static final int tv_mine_fav = 2131232562;
    public static final int tv_mine_fedback = 2131232563;
    public static final int tv_mine_friends_circle = 2131232564;
    public static final int tv_mine_goods = 2131232565;
    public static final int tv_mine_his = 2131232566;
    public static final int tv_mine_localmedia = 2131232567;
    public static final int tv_mine_member_center = 2131232568;
    public static final int tv_mine_online_service = 2131232569;
    public static final int tv_mine_order = 2131232570;
    public static final int tv_mine_remind = 2131232571;
    public static final int tv_mine_sysconfig = 2131232572;
    public static final int tv_mine_userguide = 2131232573;
    public static final int tv_mine_username = 2131232574;
    public static final int tv_name = 2131232575;
    public static final int tv_no_data = 2131232576;
    public static final int tv_nodl_info1 = 2131232577;
    public static final int tv_nodl_info2 = 2131232578;
    public static final int tv_notice = 2131232579;
    /**
     * 2131232580 through 2131232583 are not held by any field. tv_notice is 2131232579 and
     * tv_phone is 2131232584.
     */
    public static final int tv_phone = 2131232584;
    public static final int tv_play_count = 2131232585;
    public static final int tv_play_local = 2131232586;
    public static final int tv_play_stb = 2131232587;
    public static final int tv_play_times = 2131232588;
    public static final int tv_playtime_img = 2131232589;
    public static final int tv_playtime_times = 2131232590;
    public static final int tv_position = 2131232591;
    /**
     * tv_program_name, at 2131232594, comes two values after the gap that starts above tv_position
     * at 2131232591; 2131232592 and 2131232593 are unused.
     */
    public static final int tv_program_name = 2131232594;
    public static final int tv_program_name_header = 2131232595;
    public static final int tv_progress_large = 2131232596;
    public static final int tv_progress_small = 2131232597;
    public static final int tv_rank = 2131232598;
    public static final int tv_rcm_column = 2131232599;
    public static final int tv_rcm_name = 2131232600;
    public static final int tv_regiester = 2131232601;
    public static final int tv_region = 2131232602;
    public static final int tv_remind_all = 2131232603;
    public static final int tv_remind_channelname = 2131232604;
    public static final int tv_remind_date = 2131232605;
    public static final int tv_remind_epgname = 2131232606;
    public static final int tv_remind_expired = 2131232607;
    public static final int tv_remind_lookback = 2131232608;
    public static final int tv_remind_shift = 2131232609;
    public static final int tv_remind_time = 2131232610;
    public static final int tv_remote_delete = 2131232611;
    public static final int tv_remote_rename = 2131232612;
    public static final int tv_remote_tab = 2131232613;
    public static final int tv_report = 2131232614;
    /**
     * tv_resolution0 to tv_resolution4 take 2131232615 to 2131232619. Each sits exactly 122 above
     * its tv_Nresolution counterpart; for example, 2131232617 minus 2131232495 is 122 for index 2.
     * That offset follows only from the present membership of the list between the two runs.
     */
    public static final int tv_resolution0 = 2131232615;
    public static final int tv_resolution1 = 2131232616;
    public static final int tv_resolution2 = 2131232617;
    public static final int tv_resolution3 = 2131232618;
    public static final int tv_resolution4 = 2131232619;
    /**
     * tv_scale_16_9, tv_scale_4_3 and tv_scale_default are consecutive, at 2131232620 to
     * 2131232622. The same character rule that puts 1 ahead of 4 places the 16_9 entry first, and
     * d (100) is above both digits.
     */
    public static final int tv_scale_16_9 = 2131232620;
    public static final int tv_scale_4_3 = 2131232621;
    public static final int tv_scale_default = 2131232622;
    public static final int tv_scan_result = 2131232623;
    public static final int tv_score = 2131232624;
    public static final int tv_sd = 2131232625;
    public static final int tv_search_history = 2131232626;
    public static final int tv_search_rank = 2131232627;
    public static final int tv_seekbarText_large = 2131232628;
    public static final int tv_seekbarText_small = 2131232629;
    public static final int tv_set_w_h = 2131232630;
    public static final int tv_single_friend = 2131232631;
    public static final int tv_size = 2131232632;
    public static final int tv_smooth = 2131232633;
    public static final int tv_space_info = 2131232634;
    public static final int tv_speed = 2131232635;
    public static final int tv_status = 2131232636;
    public static final int tv_super = 2131232637;
    public static final int tv_tab_title = 2131232638;
    public static final int tv_tendency = 2131232639;
    public static final int tv_time = 2131232640;
    public static final int tv_times = 2131232641;
    public static final int tv_title = 2131232642;
    /**
     * tv_total_prices, at 2131232645, follows tv_title at 2131232642, so 2131232643 and 2131232644
     * have no field.
     */
    public static final int tv_total_prices = 2131232645;
    public static final int tv_type = 2131232646;
    public static final int tv_username = 2131232647;
    public static final int tv_vip_1 = 2131232648;
    public static final int tv_vip_1_r = 2131232649;
    public static final int tv_vip_2 = 2131232650;
    public static final int tv_vip_2_r = 2131232651;
    public static final int tv_vip_title = 2131232652;
    public static final int tv_vip_userName = 2131232653;
    public static final int tv_vod_buy = 2131232654;
    public static final int tv_vod_tab_text = 2131232655;
    public static final int tv_volume = 2131232656;
    public static final int txt_left_title = 2131232657;
    public static final int txt_main_title = 2131232658;
    public static final int txt_right_title = 2131232659;
    /**
     * 2131232660 is unused: txt_right_title ends at 2131232659 and ucrop resumes at 2131232661.
     */
    public static final int ucrop = 2131232661;
    public static final int ucrop_frame = 2131232662;
    public static final int ucrop_photobox = 2131232663;
    public static final int udgj = 2131232664;
    public static final int umeng_back = 2131232665;
    public static final int umeng_del = 2131232666;
    public static final int umeng_image_edge = 2131232667;
    public static final int umeng_share_btn = 2131232668;
    public static final int umeng_share_icon = 2131232669;
    public static final int umeng_socialize_follow = 2131232670;
    public static final int umeng_socialize_follow_check = 2131232671;
    public static final int umeng_socialize_share_bottom_area = 2131232672;
    public static final int umeng_socialize_share_edittext = 2131232673;
    public static final int umeng_socialize_share_titlebar = 2131232674;
    public static final int umeng_socialize_share_word_num = 2131232675;
    public static final int umeng_socialize_titlebar = 2131232676;
    public static final int umeng_title = 2131232677;
    public static final int umeng_web_title = 2131232678;
    /**
     * underline, at 2131232680, sits one past a hole at 2131232679, the value after
     * umeng_web_title at 2131232678.
     */
    public static final int underline = 2131232680;
    public static final int uniform = 2131232681;
    public static final int unlabeled = 2131232682;
    public static final int up = 2131232683;
    public static final int update_progress = 2131232684;
    public static final int updatedlg_img = 2131232685;
    public static final int useLogo = 2131232686;
    public static final int use_TV_for_4k = 2131232687;
    public static final int user = 2131232688;
    public static final int username_wrapper = 2131232689;
    public static final int v_lines = 2131232690;
    public static final int v_lines1 = 2131232691;
    public static final int v_lines_new = 2131232692;
    public static final int v_lines_new2 = 2131232693;
    public static final int video_info_container_ll = 2131232694;
    public static final int view = 2131232695;
    public static final int view2 = 2131232696;
    public static final int view2px = 2131232697;
    public static final int view3 = 2131232698;
    public static final int viewGroupPoints = 2131232699;
    /**
     * viewPager is 2131232701 and viewGroupPoints before it is 2131232699, so 2131232700 is
     * unused.
     */
    public static final int viewPager = 2131232701;
    public static final int viewPagerEpg = 2131232702;
    public static final int view_num = 2131232703;
    /**
     * view_offset_helper, at 2131232705, comes after a one-value hole at 2131232704 that follows
     * view_num at 2131232703.
     */
    public static final int view_offset_helper = 2131232705;
    public static final int view_overlay = 2131232706;
    public static final int view_pager_container = 2131232707;
    public static final int view_volume_control = 2131232708;
    public static final int viewfinder_view = 2131232709;
    public static final int viewpager_act_top = 2131232710;
    public static final int vip_center = 2131232711;
    public static final int vip_pay_num = 2131232712;
    public static final int vip_pay_type = 2131232713;
    public static final int visible = 2131232714;
    public static final int vod_cache_gridView1 = 2131232715;
    public static final int vod_category_tv = 2131232716;
    public static final int vod_danmaku = 2131232717;
    public static final int vod_detail_container = 2131232718;
    public static final int vod_detail_container_show = 2131232719;
    public static final int vod_detail_container_showneterror_rl = 2131232720;
    public static final int vod_detail_info = 2131232721;
    public static final int vod_drama_line = 2131232722;
    public static final int vod_drama_ll = 2131232723;
    public static final int vod_filter_txt = 2131232724;
    public static final int vod_hot_txt = 2131232725;
    public static final int vod_img_send_danmaku = 2131232726;
    public static final int vod_img_show_danmaku = 2131232727;
    public static final int vod_listsize_tv = 2131232728;
    public static final int vod_main_indicator = 2131232729;
    public static final int vod_main_viewPager = 2131232730;
    public static final int vod_new_txt = 2131232731;
    public static final int vod_playcount_tv = 2131232732;
    public static final int vod_rcm_ll = 2131232733;
    public static final int vod_selected_container = 2131232734;
    public static final int vod_tab = 2131232735;
    public static final int vod_titles_container = 2131232736;
    public static final int vod_view_pager = 2131232737;
    public static final int voice_search = 2131232738;
    public static final int volume_image_tip = 2131232739;
    public static final int volume_progressbar = 2131232740;
    public static final int vpGuide = 2131232741;
    public static final int vpdn_gif_record_seek = 2131232742;
    public static final int vpdn_gifrecord_toast = 2131232743;
    public static final int vpdn_gifrecord_toast_img = 2131232744;
    public static final int vpdn_gifrecord_toast_text = 2131232745;
    public static final int vpt_record_gif = 2131232746;
    public static final int vvplayer = 2131232747;
    /**
     * The vwp_ entries from vwp_close to vwp_video_touchview take nine consecutive values,
     * 2131232748 to 2131232756.
     */
    public static final int vwp_close = 2131232748;
    public static final int vwp_controller = 2131232749;
    public static final int vwp_ijk_layout = 2131232750;
    public static final int vwp_loading = 2131232751;
    public static final int vwp_playbutton = 2131232752;
    public static final int vwp_player = 2131232753;
    public static final int vwp_seekbar = 2131232754;
    public static final int vwp_time = 2131232755;
    public static final int vwp_video_touchview = 2131232756;
    public static final int weak = 2131232757;
    /**
     * webView (2131232758), webView1, web_view and webview (2131232761) are four distinct
     * consecutive fields. webView and webview differ only in the case of the V and are three
     * apart. web_view sorts between them because the underscore (95) falls between V (86) and v
     * (118).
     */
    public static final int webView = 2131232758;
    public static final int webView1 = 2131232759;
    public static final int web_view = 2131232760;
    public static final int webview = 2131232761;
    public static final int webview_my_goodsbuy = 2131232762;
    public static final int wechat_login = 2131232763;
    public static final int weixin_pay = 2131232764;
    public static final int welcome_flipper = 2131232765;
    public static final int welcome_scroller = 2131232766;
    public static final int whole_vod_cache = 2131232767;
    public static final int wifi_notice_container = 2131232768;
    public static final int withText = 2131232769;
    public static final int wrap = 2131232770;
    public static final int wrap_content = 2131232771;
    /**
     * 2131232772 is unused: wrap_content is 2131232771 and wrapper_controls is 2131232773.
     */
    public static final int wrapper_controls = 2131232773;
    public static final int wrapper_reset_rotate = 2131232774;
    public static final int wrapper_rotate_by_angle = 2131232775;
    public static final int wrapper_states = 2131232776;
    public static final int wvPopwin = 2131232777;
    public static final int year = 2131232778;
    /**
     * The highest value in the list. From 2131230720 at ALT to 2131232779 here spans 2060 possible
     * values, and 1853 fields use them, so 207 values in that range belong to no field.
     * Integer.MAX_VALUE is 2147483647, which leaves 16250868 of headroom above this entry before
     * int arithmetic on these ids would overflow.
     */
    public static final int year_txt = 2131232779;
}
