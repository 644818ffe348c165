/*
 * Maps names to fixed int identifiers through public static final fields, so other code can refer
 * to a value by name instead of by its number. Fields given a literal at their declaration are
 * compile-time constants that javac copies into every class that reads them. Fields declared
 * without a value are assigned in the static initializer and are read from this class at run time.
 * Nothing here computes, checks or changes a value after class initialization, and the class
 * declares no methods.
 */
package app.resource;

/**
 * Makes it easier to reference ids.
 */
public final class ViewIds {
    
    static {
        // Each field declared further down without a value gets its one assignment in this block;
        // leaving one out or assigning it twice is a compile error. Because their values come from
        // here, these fields are not constant expressions: they cannot serve as switch case labels
        // or annotation element values, and javac does not inline them, so callers read them at
        // run time. For example, auto_focus becomes 2131230798 here, one above auto, which holds
        // 2131230797 as a constant.
        auto_focus = 2131230798;
        btnCancel = 2131230828;
        btnOK = 2131230842;
        btnRemoteBack = 2131230845;
        btnRemoteMute = 2131230846;
        btnRemoteVolDown = 2131230847;
        btnRemoteVolUp = 2131230848;
        channel_tab = 2131230922;
        // decode, decode_failed and decode_succeeded take 2131230991 through 2131230993 here,
        // directly below decor_content_parent at 2131230994, which is given its value at its
        // declaration; moving a field between this block and its declaration changes whether
        // callers can use it in a switch.
        decode = 2131230991;
        decode_failed = 2131230992;
        decode_succeeded = 2131230993;
        directBackGround = 2131231007;
        etInput = 2131231109;
        fragment_gridview_cgcontent = 2131231176;
        frame_image = 2131231178;
        gesture_msg_3 = 2131231253;
        img_back = 2131231347;
        img_channel_logo = 2131231354;
        iv_cacardIcon = 2131231475;
        iv_dismatch = 2131231482;
        launch_product_query = 2131231571;
        lim_voice_canuse = 2131231594;
        llCancel = 2131231648;
        ll_add_scan = 2131231657;
        ll_content = 2131231671;
        lst_devices = 2131231774;
        menu = 2131231823;
        preview_view = 2131231952;
        quit = 2131231993;
        // The remoteBtn fields from remoteBtnBack to remoteBtn_star rise by one from 2131232027 to
        // 2131232060, except that 2131232043 is skipped here because remoteBtnSend holds it as a
        // constant at its own declaration.
        remoteBtnBack = 2131232027;
        remoteBtnBlue = 2131232028;
        remoteBtnChDown = 2131232029;
        remoteBtnChUp = 2131232030;
        remoteBtnDown = 2131232031;
        remoteBtnEmail = 2131232032;
        remoteBtnExit = 2131232033;
        remoteBtnFavourite = 2131232034;
        remoteBtnGreen = 2131232035;
        remoteBtnHome = 2131232036;
        remoteBtnInfo = 2131232037;
        remoteBtnLeft = 2131232038;
        remoteBtnMenu = 2131232039;
        remoteBtnOK = 2131232040;
        remoteBtnRed = 2131232041;
        remoteBtnRight = 2131232042;
        remoteBtnSendInput = 2131232044;
        remoteBtnTV = 2131232045;
        remoteBtnUp = 2131232046;
        remoteBtnVoiceInput = 2131232047;
        remoteBtnYellow = 2131232048;
        // The digit fields take ascending values, so remoteBtn_n equals remoteBtn_0 plus n for n
        // from 0 to 9; for example, remoteBtn_7 is 2131232049 + 7 = 2131232056. Renumbering any of
        // them can break that relation.
        remoteBtn_0 = 2131232049;
        remoteBtn_1 = 2131232050;
        remoteBtn_2 = 2131232051;
        remoteBtn_3 = 2131232052;
        remoteBtn_4 = 2131232053;
        remoteBtn_5 = 2131232054;
        remoteBtn_6 = 2131232055;
        remoteBtn_7 = 2131232056;
        remoteBtn_8 = 2131232057;
        remoteBtn_9 = 2131232058;
        remoteBtn_hash = 2131232059;
        remoteBtn_star = 2131232060;
        remoteButtonViewPager = 2131232061;
        remoteEditor = 2131232062;
        remoteTabButton = 2131232065;
        remoteTabChannel = 2131232066;
        remoteTabGesture = 2131232067;
        remoteTabVoice = 2131232068;
        remoteTitle = 2131232069;
        remoteTitleIcon = 2131232070;
        remote_business = 2131232071;
        remote_button = 2131232072;
        remote_button_home = 2131232074;
        remote_button_menu = 2131232075;
        remote_button_volume_add = 2131232076;
        remote_button_volume_subtract = 2131232077;
        // remote_container is 2131232079 and remote_game is 2131232081; the numbers assigned in
        // this block are not contiguous, and values in between, such as remote_channel_indicator
        // at 2131232078, are set at their declarations instead.
        remote_container = 2131232079;
        remote_game = 2131232081;
        remote_gesture_btn = 2131232082;
        remote_guesture = 2131232087;
        remote_layout_frame = 2131232089;
        remote_station = 2131232094;
        remote_touch = 2131232095;
        remote_touchPad = 2131232096;
        remote_touchPad_sound = 2131232097;
        remote_viewPager = 2131232099;
        remote_voice = 2131232100;
        remote_voice_btn = 2131232101;
        restart_preview = 2131232115;
        return_scan_result = 2131232116;
        rl_help_remote = 2131232154;
        rl_hint_scan = 2131232158;
        romoteHeaderImage = 2131232180;
        swl_remote_swipe = 2131232332;
        tvMessage = 2131232476;
        tv_add_scan = 2131232502;
        tv_cacard = 2131232510;
        tv_cacardNum = 2131232511;
        tv_channel_name = 2131232514;
        tv_remote_delete = 2131232611;
        tv_remote_rename = 2131232612;
        viewGroupPoints = 2131232699;
        // The order of the assignments here has no effect on the values, since none of them reads
        // another field; reading one of these fields by its simple name above its assignment in
        // this block would not compile.
        viewfinder_view = 2131232709;
    }

    /**
     * A field with a literal initializer like this one is a constant variable, so it holds its
     * value before the static block runs, whatever its textual position. Reading it from another
     * class uses the inlined literal and does not trigger initialization of this class, unlike
     * reading a field assigned in the static block.
     */
    public static final int ALT = 2131230720;

    /**
     * Creating an instance is possible but gains nothing, because every field is static and the
     * class holds no instance state; being final, the class cannot be extended.
     */
    public ViewIds() {

    }

    public static final int action0 = 2131230750;

    public static final int action_bar = 2131230751;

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

    public static final int actions = 2131230770;

    public static final int activity_chooser_view_content = 2131230771;

    public static final int add = 2131230774;

    public static final int alertTitle = 2131230783;

    public static final int always = 2131230786;

    public static final int async = 2131230795;

    public static final int auto = 2131230797;

    /**
     * Declared without a value, so it is set only when the static block runs during class
     * initialization; code that reads it obtains it at run time, and it cannot be a case label.
     */
    public static final int auto_focus;

    public static final int beginning = 2131230812;

    public static final int below_line = 2131230813;

    public static final int blocking = 2131230817;

    /**
     * The names that start with a capital letter, such as ALT, BLOCK and BOTH, hold the lowest
     * numbers in the table, from 2131230720 to 2131230747, although they are declared among the
     * lower-case names.
     */
    public static final int BLOCK = 2131230721;

    public static final int BOTH = 2131230722;

    /**
     * Java names are case-sensitive, so BOTTOM (2131230723) and bottom below (2131230819) are
     * separate fields with different values; using one in place of the other compiles but yields
     * the other number.
     */
    public static final int BOTTOM = 2131230723;

    public static final int bottom = 2131230819;

    /**
     * btnCancel through btnRemoteVolUp are set in the static block. btnScrollDown, at 2131230849,
     * is the next value after btnRemoteVolUp's 2131230848 but is a literal constant, so only
     * btnScrollDown can appear in a switch.
     */
    public static final int btnCancel;

    public static final int btnOK;

    public static final int btnRemoteBack;

    public static final int btnRemoteMute;

    public static final int btnRemoteVolDown;

    public static final int btnRemoteVolUp;

    public static final int btnScrollDown = 2131230849;

    public static final int btnScrollUp = 2131230850;

    public static final int btn_add_qrcode = 2131230852;

    public static final int btn_scan_barcode = 2131230866;

    public static final int buttonContainer = 2131230871;

    public static final int buttonContainerCH = 2131230872;

    public static final int buttonContainerDirect = 2131230873;

    public static final int buttonGap = 2131230874;

    public static final int buttonPanel = 2131230875;

    public static final int cancel_action = 2131230886;

    public static final int CTRL = 2131230724;

    public static final int center = 2131230902;

    public static final int center_vertical = 2131230907;

    public static final int channel_tab;

    public static final int checkbox = 2131230935;

    public static final int chronometer = 2131230936;

    public static final int circular = 2131230942;

    public static final int collapseActionView = 2131230955;

    public static final int container = 2131230970;

    public static final int contaner = 2131230972;

    public static final int content = 2131230973;

    public static final int contentPanel = 2131230975;

    public static final int content_frame = 2131230976;

    public static final int coordinator = 2131230980;

    public static final int count = 2131230981;

    public static final int custom = 2131230987;

    public static final int customPanel = 2131230988;

    public static final int decode;

    public static final int decode_failed;

    public static final int decode_succeeded;

    public static final int decor_content_parent = 2131230994;

    public static final int default_activity_button = 2131230996;

    public static final int design_bottom_sheet = 2131230997;

    public static final int design_menu_item_action_area = 2131230998;

    public static final int design_menu_item_action_area_stub = 2131230999;

    public static final int design_menu_item_text = 2131231000;

    public static final int design_navigation_view = 2131231001;

    public static final int directBackGround;

    public static final int disableHome = 2131231008;

    public static final int dynamic = 2131231042;

    public static final int edit_query = 2131231059;

    public static final int empty_view = 2131231069;

    /**
     * encode_failed and encode_succeeded (2131231070 and 2131231071) are constants and can label
     * switch cases. decode_failed and decode_succeeded above are assigned in the static block, so
     * code handling both pairs must compare the decode pair with if statements or equality checks
     * rather than case labels.
     */
    public static final int encode_failed = 2131231070;

    public static final int encode_succeeded = 2131231071;

    public static final int end = 2131231072;

    public static final int end_padder = 2131231073;

    public static final int error = 2131231102;

    public static final int error_box = 2131231103;

    public static final int error_content = 2131231104;

    public static final int etInput;

    public static final int et_qr_string = 2131231117;

    public static final int expand_activities_button = 2131231120;

    public static final int expanded_menu = 2131231121;

    public static final int fill = 2131231130;

    public static final int fillOrderLayoutPhone = 2131231131;

    public static final int fillOrderLayoutUC = 2131231132;

    public static final int fillOrderLine = 2131231133;

    public static final int filled = 2131231136;

    public static final int fixed = 2131231156;

    public static final int FixedBehind = 2131230727;

    public static final int FixedFront = 2131230728;

    public static final int forever = 2131231171;

    public static final int FUNCTION = 2131230726;

    public static final int fragment_gridview_cgcontent;

    public static final int frame_image;

    public static final int gesture_bottom = 2131231249;

    public static final int gesture_msg_1 = 2131231251;

    public static final int gesture_msg_2 = 2131231252;

    /**
     * gesture_msg_3 (2131231253 from the static block) continues the run of gesture_msg_1 and
     * gesture_msg_2 at 2131231251 and 2131231252, but unlike them it is not a compile-time
     * constant.
     */
    public static final int gesture_msg_3;

    public static final int ghost_view = 2131231256;

    public static final int grativy_off = 2131231263;

    public static final int grativy_on = 2131231264;

    public static final int gravity_extend = 2131231265;

    public static final int gravity_title = 2131231266;

    public static final int group_divider = 2131231274;

    public static final int home = 2131231293;

    public static final int homeAsUp = 2131231294;

    public static final int horizontal = 2131231301;

    public static final int icon = 2131231305;

    public static final int icon_group = 2131231306;

    public static final int ifRoom = 2131231311;

    public static final int ifly_mnotice_image_container = 2131231312;

    public static final int image = 2131231315;

    public static final int img_back;

    public static final int img_channel_logo;

    public static final int info = 2131231419;

    public static final int italic = 2131231430;

    public static final int item_click_support = 2131231435;

    public static final int item_touch_helper_previous_elevation = 2131231460;

    public static final int iv_cacardIcon;

    public static final int iv_dismatch;

    public static final int iv_help_remote = 2131231502;

    public static final int iv_hint_scan = 2131231503;

    public static final int iv_qr_image = 2131231554;

    public static final int iv_tab_icon = 2131231561;

    public static final int labeled = 2131231569;

    public static final int largeLabel = 2131231570;

    public static final int launch_product_query;

    /**
     * LEFT (2131230729) and left (2131231579) are distinct fields; the same holds for RIGHT and
     * right, TOP and top, NONE and none, NORMAL and normal, and TRIANGLE and triangle.
     */
    public static final int LEFT = 2131230729;

    public static final int left = 2131231579;

    public static final int lim_voice_canuse;

    public static final int line1 = 2131231596;

    public static final int line3 = 2131231598;

    public static final int linearLayout1 = 2131231620;

    public static final int listMode = 2131231625;

    public static final int list_item = 2131231629;

    public static final int llCancel;

    public static final int ll_add_scan;

    public static final int ll_content;

    public static final int ll_content_tab = 2131231672;

    /**
     * Declaration order does not follow value order: ll_Image (2131231653) is listed after
     * ll_content_tab (2131231672), and nothing in the class depends on the order in which fields
     * are written.
     */
    public static final int ll_Image = 2131231653;

    public static final int ll_tap = 2131231752;

    public static final int lst_devices;

    public static final int masked = 2131231782;

    public static final int MatchLayout = 2131230733;

    /**
     * The md_ fields form one unbroken run of constants from 2131231784 to 2131231815, thirty-two
     * values with none skipped.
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

    /**
     * menu is set in the static block to 2131231823, while menuButtons directly below holds the
     * next number, 2131231824, as a constant.
     */
    public static final int menu;

    public static final int menuButtons = 2131231824;

    public static final int message = 2131231836;

    public static final int META = 2131230732;

    public static final int middle = 2131231837;

    public static final int mini = 2131231840;

    public static final int mouse_btn_back = 2131231843;

    public static final int mouse_btn_home = 2131231844;

    public static final int mouse_btn_menu = 2131231845;

    public static final int mouse_panel = 2131231846;

    public static final int mouse_scroll = 2131231847;

    public static final int mtrl_child_content_container = 2131231849;

    public static final int mtrl_internal_children_alpha_tag = 2131231850;

    public static final int multiply = 2131231851;

    public static final int navigation_header_container = 2131231871;

    public static final int never = 2131231874;

    public static final int NONE = 2131230734;

    public static final int none = 2131231880;

    public static final int NORMAL = 2131230735;

    public static final int normal = 2131231881;

    public static final int notification_background = 2131231883;

    public static final int notification_main_column = 2131231884;

    public static final int notification_main_column_container = 2131231885;

    public static final int outline = 2131231900;

    public static final int parallax = 2131231903;

    public static final int parentPanel = 2131231905;

    public static final int parent_matrix = 2131231906;

    public static final int pin = 2131231917;

    /**
     * preview_view, quit, restart_preview, return_scan_result and viewfinder_view are blank finals
     * like decode, so none of them can be a case label.
     */
    public static final int preview_view;

    public static final int progress_circular = 2131231960;

    public static final int progress_horizontal = 2131231961;

    public static final int pull = 2131231965;

    public static final int quit;

    public static final int radio = 2131231994;

    public static final int re1 = 2131232006;

    public static final int recycler_view = 2131232007;

    /**
     * Each remoteBtn field here except remoteBtnSend is assigned in the static block at the top of
     * the class, which is where their numbers must be changed.
     */
    public static final int remoteBtnBack;

    public static final int remoteBtnBlue;

    public static final int remoteBtnChDown;

    public static final int remoteBtnChUp;

    public static final int remoteBtnDown;

    public static final int remoteBtnEmail;

    public static final int remoteBtnExit;

    public static final int remoteBtnFavourite;

    public static final int remoteBtnGreen;

    public static final int remoteBtnHome;

    public static final int remoteBtnInfo;

    public static final int remoteBtnLeft;

    public static final int remoteBtnMenu;

    public static final int remoteBtnOK;

    public static final int remoteBtnRed;

    public static final int remoteBtnRight;

    /**
     * remoteBtnSend keeps 2131232043 as a literal. That value lies between remoteBtnRight
     * (2131232042) and remoteBtnSendInput (2131232044), both from the static block, so
     * remoteBtnSend is the one remoteBtn field usable as a case label.
     */
    public static final int remoteBtnSend = 2131232043;

    public static final int remoteBtnSendInput;

    public static final int remoteBtnTV;

    public static final int remoteBtnUp;

    public static final int remoteBtnVoiceInput;

    public static final int remoteBtnYellow;

    public static final int remoteBtn_0;

    public static final int remoteBtn_1;

    public static final int remoteBtn_2;

    public static final int remoteBtn_3;

    public static final int remoteBtn_4;

    public static final int remoteBtn_5;

    public static final int remoteBtn_6;

    public static final int remoteBtn_7;

    public static final int remoteBtn_8;

    public static final int remoteBtn_9;

    public static final int remoteBtn_hash;

    public static final int remoteBtn_star;

    public static final int remoteButtonViewPager;

    public static final int remoteEditor;

    /**
     * remoteHeader (2131232063) and remoteMenuContainer (2131232064) are constants. They sit
     * between remoteEditor at 2131232062 and remoteTabButton at 2131232065, both of which are set
     * in the static block.
     */
    public static final int remoteHeader = 2131232063;

    public static final int remoteMenuContainer = 2131232064;

    public static final int remoteTabButton;

    public static final int remoteTabChannel;

    public static final int remoteTabGesture;

    public static final int remoteTabVoice;

    public static final int remoteTitle;

    public static final int remoteTitleIcon;

    public static final int remote_business;

    public static final int remote_button;

    /**
     * remote_button_back (2131232073) is the only constant among remote_button and the
     * remote_button_ fields, which take 2131232072 and 2131232074 through 2131232077 from the
     * static block.
     */
    public static final int remote_button_back = 2131232073;

    public static final int remote_button_home;

    public static final int remote_button_menu;

    public static final int remote_button_volume_add;

    public static final int remote_button_volume_subtract;

    public static final int remote_channel_indicator = 2131232078;

    public static final int remote_container;

    public static final int remote_game;

    public static final int remote_gesture_btn;

    /**
     * remote_gesture_voldown and remote_gesture_volup (2131232083, 2131232084) are constants,
     * while remote_gesture_btn just above is 2131232082 from the static block.
     */
    public static final int remote_gesture_voldown = 2131232083;

    public static final int remote_gesture_volup = 2131232084;

    public static final int remote_grid_item_image = 2131232085;

    public static final int remote_grid_item_name = 2131232086;

    public static final int remote_guesture;

    public static final int remote_horizontalScrollView1 = 2131232088;

    public static final int remote_layout_frame;

    public static final int remote_ll_category = 2131232090;

    public static final int remote_main_container = 2131232091;

    public static final int remote_panel_voice = 2131232092;

    public static final int remote_panel_voice_tip = 2131232093;

    public static final int remote_station;

    public static final int remote_touch;

    public static final int remote_touchPad;

    public static final int remote_touchPad_sound;

    /**
     * remote_trad_scrollView (2131232098) lies between remote_touchPad_sound at 2131232097 and
     * remote_viewPager at 2131232099, both of which come from the static block.
     */
    public static final int remote_trad_scrollView = 2131232098;

    public static final int remote_viewPager;

    public static final int remote_voice;

    public static final int remote_voice_btn;

    public static final int remote_voice_text = 2131232102;

    public static final int restart_preview;

    public static final int return_scan_result;

    /**
     * RIGHT (2131230736) differs from right below (2131232119) only by case.
     */
    public static final int RIGHT = 2131230736;

    public static final int right = 2131232119;

    public static final int right_icon = 2131232121;

    public static final int right_line = 2131232122;

    public static final int right_side = 2131232123;

    public static final int rl_help_remote;

    public static final int rl_hint_scan;

    public static final int rlviewGroupPoints = 2131232179;

    public static final int romoteHeaderImage;

    public static final int root_container = 2131232182;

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

    public static final int Scale = 2131230744;

    public static final int screen = 2131232206;

    /**
     * scrollable (2131232217) is declared before scrollIndicatorDown, scrollIndicatorUp and
     * scrollView (2131232211 to 2131232213), another place where listing order and numeric order
     * disagree.
     */
    public static final int scrollable = 2131232217;

    public static final int scrollIndicatorDown = 2131232211;

    public static final int scrollIndicatorUp = 2131232212;

    public static final int scrollView = 2131232213;

    public static final int SELECT = 2131230741;

    public static final int search_badge = 2131232219;

    public static final int search_bar = 2131232220;

    public static final int search_book_contents_failed = 2131232221;

    public static final int search_book_contents_succeeded = 2131232222;

    public static final int search_button = 2131232223;

    public static final int search_close_btn = 2131232225;

    public static final int search_edit_frame = 2131232226;

    public static final int search_go_btn = 2131232230;

    public static final int search_mag_icon = 2131232238;

    public static final int search_plate = 2131232239;

    public static final int search_src_text = 2131232241;

    public static final int search_voice_btn = 2131232253;

    public static final int select_dialog_listview = 2131232264;

    public static final int selected = 2131232265;

    public static final int SHIFT = 2131230742;

    public static final int shortcut = 2131232273;

    public static final int showCustom = 2131232274;

    public static final int showHome = 2131232275;

    public static final int showTitle = 2131232276;

    public static final int smallLabel = 2131232283;

    public static final int snackbar_action = 2131232288;

    public static final int snackbar_text = 2131232289;

    public static final int spacer = 2131232298;

    public static final int split_action_bar = 2131232302;

    public static final int src_atop = 2131232305;

    public static final int src_in = 2131232306;

    public static final int src_over = 2131232307;

    public static final int srl_classics_arrow = 2131232308;

    public static final int srl_classics_center = 2131232309;

    public static final int srl_classics_progress = 2131232310;

    public static final int srl_classics_title = 2131232311;

    public static final int srl_classics_update = 2131232312;

    public static final int start = 2131232314;

    public static final int status = 2131232318;

    public static final int status_bar_latest_event_content = 2131232319;

    public static final int stretch = 2131232320;

    public static final int submenuarrow = 2131232325;

    public static final int submit_area = 2131232326;

    public static final int subtitle = 2131232327;

    public static final int swipe_refresh_layout = 2131232331;

    /**
     * swl_remote_swipe takes 2131232332 from the static block, one above swipe_refresh_layout at
     * 2131232331.
     */
    public static final int swl_remote_swipe;

    public static final int SYM = 2131230743;

    public static final int tabMode = 2131232334;

    public static final int tag_transition_group = 2131232335;

    public static final int tag_unhandled_key_event_manager = 2131232336;

    public static final int tag_unhandled_key_listeners = 2131232337;

    public static final int text = 2131232338;

    public static final int text2 = 2131232340;

    public static final int textinput_counter = 2131232414;

    public static final int textinput_error = 2131232415;

    public static final int textinput_helper_text = 2131232416;

    public static final int textSpacerNoButtons = 2131232342;

    public static final int textSpacerNoTitle = 2131232343;

    public static final int text_input_password_toggle = 2131232387;

    public static final int textviewline = 2131232417;

    public static final int time = 2131232424;

    public static final int title = 2131232429;

    public static final int titleDividerNoCustom = 2131232432;

    public static final int title_template = 2131232437;

    /**
     * TOP (2131230745) and top (2131232450) are separate fields whose names differ only by case.
     */
    public static final int TOP = 2131230745;

    public static final int toolbar = 2131232448;

    public static final int toolbar_title = 2131232449;

    public static final int toolLayout = 2131232447;

    public static final int top = 2131232450;

    public static final int topPanel = 2131232451;

    public static final int touchBottomButton = 2131232455;

    public static final int touch_gravity_lable = 2131232456;

    public static final int touch_outside = 2131232457;

    public static final int TRIANGLE = 2131230746;

    public static final int triangle = 2131232463;

    /**
     * tvMessage through tv_remote_rename are blank finals set in the static block. tv_remote_tab,
     * declared right after them, is a constant at 2131232613, one above tv_remote_rename's
     * 2131232612.
     */
    public static final int tvMessage;

    public static final int tv_add_scan;

    public static final int tv_cacard;

    public static final int tv_cacardNum;

    public static final int tv_channel_name;

    public static final int tv_remote_delete;

    public static final int tv_remote_rename;

    public static final int tv_remote_tab = 2131232613;

    public static final int transition_current_scene = 2131232458;

    public static final int transition_layout_save = 2131232459;

    public static final int transition_position = 2131232460;

    public static final int transition_scene_layoutid_cache = 2131232461;

    public static final int transition_transform = 2131232462;

    public static final int Translate = 2131230747;

    public static final int tv_scan_result = 2131232623;

    public static final int tv_tab_title = 2131232638;

    public static final int tv_title = 2131232642;

    public static final int underline = 2131232680;

    public static final int uniform = 2131232681;

    public static final int unlabeled = 2131232682;

    public static final int up = 2131232683;

    public static final int useLogo = 2131232686;

    /**
     * viewGroupPoints (2131232699 from the static block) is a different field from
     * rlviewGroupPoints, which is the constant 2131232179.
     */
    public static final int viewGroupPoints;

    public static final int viewfinder_view;

    public static final int view_offset_helper = 2131232705;

    public static final int visible = 2131232714;

    public static final int web_view = 2131232760;

    public static final int withText = 2131232769;

    /**
     * A new field needs either a literal here, which makes it a constant copied into callers, or a
     * blank final plus an assignment in the static block. If a constant's literal is changed
     * later, already compiled callers keep the old number until they are recompiled too.
     */
    public static final int wrap_content = 2131232771;
}
