package app.resource;

/**
 * Holds only int constants, and being final it cannot be subclassed. Every field is a static final
 * int with a literal initializer, so each is a compile-time constant that the Java compiler copies
 * into any class reading it; a changed value reaches those classes only when they are recompiled.
 * The 537 fields are listed in ascending character order of their names, and their values rise
 * strictly in that same order from 2131165190 to 2131166478. No two fields share a value, so a
 * switch using several of them as case labels has no duplicate labels.
 */
public final class DrawableIds {
    /**
     * Here down to avd_show_password runs one unbroken stretch of 87 values, 2131165190 through
     * 2131166276's counterpart 2131165276, each one more than the constant above it; for example
     * abc_btn_check_material is the fourth entry, so it is 2131165190 + 3 = 2131165193.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165195;
    public static final int abc_btn_colored_material = 2131165196;
    public static final int abc_btn_default_mtrl_shape = 2131165197;
    public static final int abc_btn_radio_material = 2131165198;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165199;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165200;
    /**
     * The suffixes 00001 and 00012 in these two names have no arithmetic link to their values,
     * 2131165201 and 2131165202; the values follow position in the sorted list, not any number
     * inside a name.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165201;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165202;
    public static final int abc_cab_background_internal_bg = 2131165203;
    public static final int abc_cab_background_top_material = 2131165204;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165205;
    public static final int abc_control_background_material = 2131165206;
    public static final int abc_dialog_material_background = 2131165207;
    public static final int abc_edit_text_material = 2131165208;
    /**
     * Underscore sorts before lowercase letters and names compare character by character, so
     * abc_ic_ab_back_material ('b' at the first difference) precedes
     * abc_ic_arrow_drop_right_black_24dp ('r') and gets the smaller value, 2131165209 against
     * 2131165210.
     */
    public static final int abc_ic_ab_back_material = 2131165209;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165210;
    public static final int abc_ic_clear_material = 2131165211;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165212;
    public static final int abc_ic_go_search_api_material = 2131165213;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165214;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165215;
    public static final int abc_ic_menu_overflow_material = 2131165216;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165217;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165218;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165219;
    public static final int abc_ic_search_api_material = 2131165220;
    /**
     * The six star entries list the sizes 16dp, 36dp and 48dp first for black and then for half
     * black, taking the consecutive values 2131165221 through 2131165226.
     */
    public static final int abc_ic_star_black_16dp = 2131165221;
    public static final int abc_ic_star_black_36dp = 2131165222;
    public static final int abc_ic_star_black_48dp = 2131165223;
    public static final int abc_ic_star_half_black_16dp = 2131165224;
    public static final int abc_ic_star_half_black_36dp = 2131165225;
    public static final int abc_ic_star_half_black_48dp = 2131165226;
    public static final int abc_ic_voice_search_api_material = 2131165227;
    public static final int abc_item_background_holo_dark = 2131165228;
    public static final int abc_item_background_holo_light = 2131165229;
    /**
     * abc_list_divider_material sorts ahead of abc_list_divider_mtrl_alpha because 'a' precedes
     * 't' at the first differing character, and their values 2131165230 and 2131165231 keep that
     * order.
     */
    public static final int abc_list_divider_material = 2131165230;
    public static final int abc_list_divider_mtrl_alpha = 2131165231;
    public static final int abc_list_focused_holo = 2131165232;
    public static final int abc_list_longpressed_holo = 2131165233;
    public static final int abc_list_pressed_holo_dark = 2131165234;
    public static final int abc_list_pressed_holo_light = 2131165235;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165236;
    public static final int abc_list_selector_background_transition_holo_light = 2131165237;
    public static final int abc_list_selector_disabled_holo_dark = 2131165238;
    public static final int abc_list_selector_disabled_holo_light = 2131165239;
    public static final int abc_list_selector_holo_dark = 2131165240;
    public static final int abc_list_selector_holo_light = 2131165241;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165242;
    public static final int abc_popup_background_mtrl_mult = 2131165243;
    public static final int abc_ratingbar_indicator_material = 2131165244;
    public static final int abc_ratingbar_material = 2131165245;
    public static final int abc_ratingbar_small_material = 2131165246;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165247;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165248;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165249;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165250;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165251;
    public static final int abc_seekbar_thumb_material = 2131165252;
    public static final int abc_seekbar_tick_mark_material = 2131165253;
    public static final int abc_seekbar_track_material = 2131165254;
    public static final int abc_spinner_mtrl_am_alpha = 2131165255;
    public static final int abc_spinner_textfield_background_material = 2131165256;
    public static final int abc_switch_thumb_material = 2131165257;
    public static final int abc_switch_track_mtrl_alpha = 2131165258;
    public static final int abc_tab_indicator_material = 2131165259;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165260;
    /**
     * Every abc_text_ name precedes every abc_textfield_ name because the underscore (95) sorts
     * below 'f' (102). The six handle entries take 2131165262 to 2131165267 in left, middle and
     * right order, with dark before light in each pair.
     */
    public static final int abc_text_cursor_material = 2131165261;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165262;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165263;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165267;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165268;
    public static final int abc_textfield_default_mtrl_alpha = 2131165269;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_material = 2131165272;
    public static final int abc_vector_test = 2131165273;
    /**
     * alert_toast_icon, avd_hide_password and avd_show_password close the first unbroken run at
     * 2131165274, 2131165275 and 2131165276.
     */
    public static final int alert_toast_icon = 2131165274;
    public static final int avd_hide_password = 2131165275;
    public static final int avd_show_password = 2131165276;
    /**
     * btn_bg_ok jumps to 2131165369, a step of 93 from 2131165276, so no constant here holds any
     * of the 92 values 2131165277 through 2131165368. From this point the spacing between
     * neighbours varies and only some stretches are consecutive.
     */
    public static final int btn_bg_ok = 2131165369;
    /**
     * commen_remote_nocontrol sorts before the common_ names because 'e' precedes 'o' at the fifth
     * letter. The common_ group skips values: 2131165398 lies between common_arrow_downward and
     * common_arrow_retract, and 2131165401 and 2131165402 lie between common_banner_back and
     * common_banner_controlled.
     */
    public static final int commen_remote_nocontrol = 2131165396;
    public static final int common_arrow_downward = 2131165397;
    public static final int common_arrow_retract = 2131165399;
    public static final int common_banner_back = 2131165400;
    public static final int common_banner_controlled = 2131165403;
    public static final int common_banner_controlled_2 = 2131165405;
    /**
     * common_body_bg at 2131165428 is 23 above common_banner_controlled_2, and
     * common_default_channel_logo at 2131165436 is 8 above common_body_bg.
     */
    public static final int common_body_bg = 2131165428;
    public static final int common_default_channel_logo = 2131165436;
    /**
     * design_bottom_navigation_item_background jumps 57 to 2131165493. From there the six design_
     * entries and dialog_background_style form the consecutive run 2131165493 through 2131165499.
     */
    public static final int design_bottom_navigation_item_background = 2131165493;
    public static final int design_fab_background = 2131165494;
    public static final int design_ic_visibility = 2131165495;
    public static final int design_ic_visibility_off = 2131165496;
    public static final int design_password_eye = 2131165497;
    public static final int design_snackbar_background = 2131165498;
    public static final int dialog_background_style = 2131165499;
    /**
     * The three distinguish_ constants satisfy distinguish_n = 2131165501 + n for n from 1 to 3;
     * for n = 2 that gives 2131165503.
     */
    public static final int distinguish_1 = 2131165502;
    public static final int distinguish_2 = 2131165503;
    public static final int distinguish_3 = 2131165504;
    /**
     * frame at 2131165531 is followed by eight consecutive gesture_ values, 2131165532 through
     * 2131165539. The gesture_button_ names come first because 'bu' sorts before both 'ho' and
     * 'pa'.
     */
    public static final int frame = 2131165531;
    public static final int gesture_button_back_bg = 2131165532;
    public static final int gesture_button_home_bg = 2131165533;
    public static final int gesture_button_home_wtq = 2131165534;
    public static final int gesture_button_menu_wtq = 2131165535;
    public static final int gesture_button_volume_add_wtq = 2131165536;
    public static final int gesture_button_volume_subtract_wtq = 2131165537;
    public static final int gesture_home_back_bg = 2131165538;
    public static final int gesture_pad_home_bcak_bg = 2131165539;
    /**
     * gray_circle at 2131165543 sorts before grid_border1 at 2131165547 because 'a' precedes 'i'
     * at the third letter. Of these three, only grid_border1 and grid_selector are adjacent
     * values.
     */
    public static final int gray_circle = 2131165543;
    public static final int grid_border1 = 2131165547;
    public static final int grid_selector = 2131165548;
    /**
     * The ic_ entries are scattered. ic_back is 2131165573. The three ic_checkbox and ic_content
     * values run 2131165577 to 2131165579. ic_launcher is 2131165592, the three ic_mtrl_chip
     * values run 2131165600 to 2131165602, and ic_up is 2131165622.
     */
    public static final int ic_back = 2131165573;
    public static final int ic_checkbox_checked = 2131165577;
    public static final int ic_checkbox_unchecked = 2131165578;
    public static final int ic_content_empty_error = 2131165579;
    public static final int ic_launcher = 2131165592;
    public static final int ic_mtrl_chip_checked_black = 2131165600;
    public static final int ic_mtrl_chip_checked_circle = 2131165601;
    public static final int ic_mtrl_chip_close_circle = 2131165602;
    public static final int ic_up = 2131165622;
    /**
     * icon_scan comes after ic_up because, at the third character, ic_up's underscore (95) sorts
     * below the 'o' (111) of icon_scan. icon_scan and icon_scan_2 are adjacent at 2131165637 and
     * 2131165638.
     */
    public static final int icon_scan = 2131165637;
    public static final int icon_scan_2 = 2131165638;
    /**
     * list_divider at 2131165707 is 69 above icon_scan_2. The list_ pair and the
     * loading_place_holder_ pair are each adjacent values.
     */
    public static final int list_divider = 2131165707;
    public static final int list_selector_dark = 2131165708;
    public static final int loading_place_holder_horizontal = 2131165720;
    public static final int loading_place_holder_vertical = 2131165721;
    /**
     * The thirteen md_ entries are consecutive, 2131165725 through 2131165737. Each plain name
     * sorts directly ahead of its _dark twin, so each _dark value here is the plain value plus
     * one; for example md_btn_selector is 2131165727 and md_btn_selector_dark is 2131165728.
     */
    public static final int md_btn_selected = 2131165725;
    public static final int md_btn_selected_dark = 2131165726;
    public static final int md_btn_selector = 2131165727;
    public static final int md_btn_selector_dark = 2131165728;
    public static final int md_btn_selector_ripple = 2131165729;
    public static final int md_btn_selector_ripple_dark = 2131165730;
    public static final int md_btn_shape = 2131165731;
    public static final int md_item_selected = 2131165732;
    public static final int md_item_selected_dark = 2131165733;
    public static final int md_nav_back = 2131165734;
    public static final int md_selector = 2131165735;
    public static final int md_selector_dark = 2131165736;
    public static final int md_transparent = 2131165737;
    /**
     * The two mtrl_ entries are adjacent at 2131165745 and 2131165746.
     */
    public static final int mtrl_snackbar_background = 2131165745;
    public static final int mtrl_tabs_default_indicator = 2131165746;
    /**
     * my_hint_scanning stands alone at 2131165751. Each later my_ base name is followed by a _2
     * name one higher, for example my_icon_stb at 2131165799 and my_icon_stb_2 at 2131165800.
     */
    public static final int my_hint_scanning = 2131165751;
    public static final int my_icon_resources = 2131165786;
    public static final int my_icon_resources_2 = 2131165787;
    public static final int my_icon_stb = 2131165799;
    public static final int my_icon_stb_2 = 2131165800;
    public static final int my_radio = 2131165804;
    public static final int my_radio_2 = 2131165805;
    public static final int navigation_empty_icon = 2131165823;
    /**
     * The twelve notification_ and notify_panel_ entries run consecutively from 2131165826 to
     * 2131165837. Every notification_ name precedes notify_panel_notification_icon_bg because 'i'
     * sorts before 'y' at the sixth letter.
     */
    public static final int notification_action_background = 2131165826;
    public static final int notification_bg = 2131165827;
    public static final int notification_bg_low = 2131165828;
    public static final int notification_bg_low_normal = 2131165829;
    public static final int notification_bg_low_pressed = 2131165830;
    public static final int notification_bg_normal = 2131165831;
    public static final int notification_bg_normal_pressed = 2131165832;
    public static final int notification_icon_background = 2131165833;
    public static final int notification_template_icon_bg = 2131165834;
    public static final int notification_template_icon_low_bg = 2131165835;
    public static final int notification_tile_bg = 2131165836;
    public static final int notify_panel_notification_icon_bg = 2131165837;
    /**
     * From here to phone_remote_icon_voice_2 the values run unbroken for 122 entries, 2131165868
     * through 2131165989. The eight personal_family_ entries go in the order pad, pc, phone, tv,
     * with _1 before _2 in each pair.
     */
    public static final int personal_family_pullscreen_icon_pad_1 = 2131165868;
    public static final int personal_family_pullscreen_icon_pad_2 = 2131165869;
    public static final int personal_family_pullscreen_icon_pc_1 = 2131165870;
    public static final int personal_family_pullscreen_icon_pc_2 = 2131165871;
    public static final int personal_family_pullscreen_icon_phone_1 = 2131165872;
    public static final int personal_family_pullscreen_icon_phone_2 = 2131165873;
    public static final int personal_family_pullscreen_icon_tv_1 = 2131165874;
    public static final int personal_family_pullscreen_icon_tv_2 = 2131165875;
    /**
     * The ten digit names satisfy phone_remote_btn_d = 2131165876 + d for digit d, so
     * phone_remote_btn_7 is 2131165883. The remaining phone_remote_btn_ names continue the run in
     * character order, ending with phone_remote_btn_yellow at 2131165908.
     */
    public static final int phone_remote_btn_0 = 2131165876;
    public static final int phone_remote_btn_1 = 2131165877;
    public static final int phone_remote_btn_2 = 2131165878;
    public static final int phone_remote_btn_3 = 2131165879;
    public static final int phone_remote_btn_4 = 2131165880;
    public static final int phone_remote_btn_5 = 2131165881;
    public static final int phone_remote_btn_6 = 2131165882;
    public static final int phone_remote_btn_7 = 2131165883;
    public static final int phone_remote_btn_8 = 2131165884;
    public static final int phone_remote_btn_9 = 2131165885;
    public static final int phone_remote_btn_back = 2131165886;
    public static final int phone_remote_btn_blue = 2131165887;
    public static final int phone_remote_btn_ch_down = 2131165888;
    public static final int phone_remote_btn_ch_up = 2131165889;
    public static final int phone_remote_btn_email = 2131165890;
    public static final int phone_remote_btn_exit = 2131165891;
    public static final int phone_remote_btn_favourite = 2131165892;
    public static final int phone_remote_btn_green = 2131165893;
    public static final int phone_remote_btn_hash = 2131165894;
    public static final int phone_remote_btn_hd = 2131165895;
    public static final int phone_remote_btn_home = 2131165896;
    public static final int phone_remote_btn_info = 2131165897;
    public static final int phone_remote_btn_menu = 2131165898;
    public static final int phone_remote_btn_mute = 2131165899;
    public static final int phone_remote_btn_ok = 2131165900;
    public static final int phone_remote_btn_red = 2131165901;
    public static final int phone_remote_btn_sendinput = 2131165902;
    public static final int phone_remote_btn_star = 2131165903;
    public static final int phone_remote_btn_tv = 2131165904;
    public static final int phone_remote_btn_voiceinput = 2131165905;
    public static final int phone_remote_btn_vol_down = 2131165906;
    public static final int phone_remote_btn_vol_up = 2131165907;
    public static final int phone_remote_btn_yellow = 2131165908;
    /**
     * The four arrow names here exist only in a _2 form and take 2131165909 to 2131165912. Most
     * other phone_remote_button_ names come as _1/_2 pairs whose second value is the first plus
     * one. The colour entries, normal, send and v1 to v3 appear once each.
     */
    public static final int phone_remote_button_arrowdown_2 = 2131165909;
    public static final int phone_remote_button_arrowleft_2 = 2131165910;
    public static final int phone_remote_button_arrowright_2 = 2131165911;
    public static final int phone_remote_button_arrowup_2 = 2131165912;
    public static final int phone_remote_button_back_1 = 2131165913;
    public static final int phone_remote_button_back_2 = 2131165914;
    public static final int phone_remote_button_channelnext_1 = 2131165915;
    public static final int phone_remote_button_channelnext_2 = 2131165916;
    public static final int phone_remote_button_channelprevious_1 = 2131165917;
    public static final int phone_remote_button_channelprevious_2 = 2131165918;
    public static final int phone_remote_button_colorblue = 2131165919;
    public static final int phone_remote_button_colorgreen = 2131165920;
    public static final int phone_remote_button_colorred = 2131165921;
    public static final int phone_remote_button_coloryellow = 2131165922;
    public static final int phone_remote_button_email_1 = 2131165923;
    public static final int phone_remote_button_email_2 = 2131165924;
    public static final int phone_remote_button_exit_1 = 2131165925;
    public static final int phone_remote_button_exit_2 = 2131165926;
    public static final int phone_remote_button_favourite_1 = 2131165927;
    public static final int phone_remote_button_favourite_2 = 2131165928;
    public static final int phone_remote_button_hd_1 = 2131165929;
    public static final int phone_remote_button_hd_2 = 2131165930;
    public static final int phone_remote_button_home_1 = 2131165931;
    public static final int phone_remote_button_home_2 = 2131165932;
    public static final int phone_remote_button_information_1 = 2131165933;
    public static final int phone_remote_button_information_2 = 2131165934;
    public static final int phone_remote_button_menu_1 = 2131165935;
    public static final int phone_remote_button_menu_2 = 2131165936;
    public static final int phone_remote_button_mute_1 = 2131165937;
    public static final int phone_remote_button_mute_2 = 2131165938;
    public static final int phone_remote_button_normal = 2131165939;
    /**
     * The number pairs follow phone_remote_button_number{d}_1 = 2131165940 + 2d, with the _2 form
     * one higher; for d = 6 that is 2131165952 and 2131165953. numberj and numberx come after
     * number9 because digits sort before letters.
     */
    public static final int phone_remote_button_number0_1 = 2131165940;
    public static final int phone_remote_button_number0_2 = 2131165941;
    public static final int phone_remote_button_number1_1 = 2131165942;
    public static final int phone_remote_button_number1_2 = 2131165943;
    public static final int phone_remote_button_number2_1 = 2131165944;
    public static final int phone_remote_button_number2_2 = 2131165945;
    public static final int phone_remote_button_number3_1 = 2131165946;
    public static final int phone_remote_button_number3_2 = 2131165947;
    public static final int phone_remote_button_number4_1 = 2131165948;
    public static final int phone_remote_button_number4_2 = 2131165949;
    public static final int phone_remote_button_number5_1 = 2131165950;
    public static final int phone_remote_button_number5_2 = 2131165951;
    public static final int phone_remote_button_number6_1 = 2131165952;
    public static final int phone_remote_button_number6_2 = 2131165953;
    public static final int phone_remote_button_number7_1 = 2131165954;
    public static final int phone_remote_button_number7_2 = 2131165955;
    public static final int phone_remote_button_number8_1 = 2131165956;
    public static final int phone_remote_button_number8_2 = 2131165957;
    public static final int phone_remote_button_number9_1 = 2131165958;
    public static final int phone_remote_button_number9_2 = 2131165959;
    public static final int phone_remote_button_numberj_1 = 2131165960;
    public static final int phone_remote_button_numberj_2 = 2131165961;
    public static final int phone_remote_button_numberx_1 = 2131165962;
    public static final int phone_remote_button_numberx_2 = 2131165963;
    public static final int phone_remote_button_ok_1 = 2131165964;
    public static final int phone_remote_button_ok_2 = 2131165965;
    public static final int phone_remote_button_return_1 = 2131165966;
    public static final int phone_remote_button_return_2 = 2131165967;
    public static final int phone_remote_button_send = 2131165968;
    public static final int phone_remote_button_tv_1 = 2131165969;
    public static final int phone_remote_button_tv_2 = 2131165970;
    /**
     * v1, v2 and v3 sort after tv and before volumedecrease because '1' through '3' precede 'o' in
     * character order, which gives them 2131165971 to 2131165973.
     */
    public static final int phone_remote_button_v1 = 2131165971;
    public static final int phone_remote_button_v2 = 2131165972;
    public static final int phone_remote_button_v3 = 2131165973;
    public static final int phone_remote_button_volumedecrease_1 = 2131165974;
    public static final int phone_remote_button_volumedecrease_2 = 2131165975;
    public static final int phone_remote_button_volumeincrease_1 = 2131165976;
    public static final int phone_remote_button_volumeincrease_2 = 2131165977;
    /**
     * The phone_remote_icon_ group pairs six names as _1/_2 across 2131165978 through 2131165989,
     * which ends the 122-entry run.
     */
    public static final int phone_remote_icon_button_1 = 2131165978;
    public static final int phone_remote_icon_button_2 = 2131165979;
    public static final int phone_remote_icon_game_1 = 2131165980;
    public static final int phone_remote_icon_game_2 = 2131165981;
    public static final int phone_remote_icon_gesture_1 = 2131165982;
    public static final int phone_remote_icon_gesture_2 = 2131165983;
    public static final int phone_remote_icon_station_1 = 2131165984;
    public static final int phone_remote_icon_station_2 = 2131165985;
    public static final int phone_remote_icon_touch_1 = 2131165986;
    public static final int phone_remote_icon_touch_2 = 2131165987;
    public static final int phone_remote_icon_voice_1 = 2131165988;
    public static final int phone_remote_icon_voice_2 = 2131165989;
    /**
     * play_family_triangle at 2131165995 sorts before player_pull_smallwindow_new because '_'
     * precedes 'e'. player_pull_smallwindow_new then jumps 71 to 2131166066.
     */
    public static final int play_family_triangle = 2131165995;
    public static final int player_pull_smallwindow_new = 2131166066;
    /**
     * remote_btn_0 at 2131166139 is 73 above the previous value. From here to
     * remote_volume_subtract_2 the values run unbroken for 221 entries, 2131166139 through
     * 2131166359, the longest consecutive run in the table. The digit names satisfy remote_btn_d =
     * 2131166139 + d, so remote_btn_4 is 2131166143.
     */
    public static final int remote_btn_0 = 2131166139;
    public static final int remote_btn_1 = 2131166140;
    public static final int remote_btn_2 = 2131166141;
    public static final int remote_btn_3 = 2131166142;
    public static final int remote_btn_4 = 2131166143;
    public static final int remote_btn_5 = 2131166144;
    public static final int remote_btn_6 = 2131166145;
    public static final int remote_btn_7 = 2131166146;
    public static final int remote_btn_8 = 2131166147;
    public static final int remote_btn_9 = 2131166148;
    /**
     * The back, exit, home, menu and ok entries of remote_btn_ carry a _dh suffix. The suffix only
     * changes where each name sorts, as with remote_btn_back_dh preceding remote_btn_blue because
     * 'a' precedes 'l'.
     */
    public static final int remote_btn_back_dh = 2131166149;
    public static final int remote_btn_blue = 2131166150;
    public static final int remote_btn_ch_down = 2131166151;
    public static final int remote_btn_ch_up = 2131166152;
    public static final int remote_btn_device = 2131166153;
    public static final int remote_btn_device_talk = 2131166154;
    public static final int remote_btn_email = 2131166155;
    public static final int remote_btn_exit_dh = 2131166156;
    public static final int remote_btn_favourite = 2131166157;
    public static final int remote_btn_green = 2131166158;
    public static final int remote_btn_hash = 2131166159;
    public static final int remote_btn_home_dh = 2131166160;
    public static final int remote_btn_info = 2131166161;
    public static final int remote_btn_menu_dh = 2131166162;
    public static final int remote_btn_mute = 2131166163;
    public static final int remote_btn_ok_dh = 2131166164;
    public static final int remote_btn_red = 2131166165;
    public static final int remote_btn_star = 2131166166;
    public static final int remote_btn_tv = 2131166167;
    public static final int remote_btn_voice = 2131166168;
    public static final int remote_btn_vol_down = 2131166169;
    public static final int remote_btn_vol_up = 2131166170;
    public static final int remote_btn_yellow = 2131166171;
    /**
     * As in the phone_remote_ block, the four remote_button_ arrow names exist only in a _2 form,
     * here at 2131166172 to 2131166175.
     */
    public static final int remote_button_arrowdown_2 = 2131166172;
    public static final int remote_button_arrowleft_2 = 2131166173;
    public static final int remote_button_arrowright_2 = 2131166174;
    public static final int remote_button_arrowup_2 = 2131166175;
    public static final int remote_button_back_1 = 2131166176;
    public static final int remote_button_back_2 = 2131166177;
    public static final int remote_button_channelnext_1 = 2131166178;
    public static final int remote_button_channelnext_2 = 2131166179;
    public static final int remote_button_channelprevious_1 = 2131166180;
    public static final int remote_button_channelprevious_2 = 2131166181;
    public static final int remote_button_colorblue = 2131166182;
    public static final int remote_button_colorgreen = 2131166183;
    public static final int remote_button_colorred = 2131166184;
    public static final int remote_button_coloryellow = 2131166185;
    public static final int remote_button_delete_1 = 2131166186;
    public static final int remote_button_delete_2 = 2131166187;
    public static final int remote_button_email_1 = 2131166188;
    public static final int remote_button_email_2 = 2131166189;
    /**
     * Unlike the phone_remote_button_ set, several pairs here gain a third member ending in _2_dh,
     * placed right after its _2 form. So remote_button_exit_1, remote_button_exit_2 and
     * remote_button_exit_2_dh take the three consecutive values 2131166190, 2131166191 and
     * 2131166192.
     */
    public static final int remote_button_exit_1 = 2131166190;
    public static final int remote_button_exit_2 = 2131166191;
    public static final int remote_button_exit_2_dh = 2131166192;
    public static final int remote_button_favourite_1 = 2131166193;
    public static final int remote_button_favourite_2 = 2131166194;
    public static final int remote_button_hd_1 = 2131166195;
    public static final int remote_button_hd_2 = 2131166196;
    public static final int remote_button_home_1 = 2131166197;
    public static final int remote_button_home_2 = 2131166198;
    public static final int remote_button_home_2_dh = 2131166199;
    /**
     * remote_button_homepage_1 follows remote_button_home_2_dh because, after "home", the
     * underscore sorts before 'p'.
     */
    public static final int remote_button_homepage_1 = 2131166200;
    public static final int remote_button_homepage_2 = 2131166201;
    public static final int remote_button_information_1 = 2131166202;
    public static final int remote_button_information_2 = 2131166203;
    /**
     * The input_ entries sort by the text after input_. beforehand comes before bg because 'e'
     * precedes 'g', and the realtime entries follow. Together they span 2131166204 to 2131166212.
     */
    public static final int remote_button_input_beforehand_1 = 2131166204;
    public static final int remote_button_input_beforehand_2 = 2131166205;
    public static final int remote_button_input_beforehand_remove = 2131166206;
    public static final int remote_button_input_beforehand_voice = 2131166207;
    public static final int remote_button_input_bg_triangle = 2131166208;
    public static final int remote_button_input_realtime_1 = 2131166209;
    public static final int remote_button_input_realtime_2 = 2131166210;
    public static final int remote_button_input_realtime_icon_1 = 2131166211;
    public static final int remote_button_input_realtime_icon_2 = 2131166212;
    public static final int remote_button_line = 2131166213;
    public static final int remote_button_menu_1 = 2131166214;
    public static final int remote_button_menu_2 = 2131166215;
    public static final int remote_button_menu_2_dh = 2131166216;
    public static final int remote_button_mute_1 = 2131166217;
    public static final int remote_button_mute_2 = 2131166218;
    public static final int remote_button_mute_phone_1 = 2131166219;
    public static final int remote_button_mute_phone_2 = 2131166220;
    public static final int remote_button_normal = 2131166221;
    /**
     * These number pairs sit exactly 282 above the phone_remote_ ones: remote_button_number{d}_1 =
     * 2131166222 + 2d. For d = 6 the pair is 2131166234 and 2131166235, against 2131165952 and
     * 2131165953 on the phone_remote_ side.
     */
    public static final int remote_button_number0_1 = 2131166222;
    public static final int remote_button_number0_2 = 2131166223;
    public static final int remote_button_number1_1 = 2131166224;
    public static final int remote_button_number1_2 = 2131166225;
    public static final int remote_button_number2_1 = 2131166226;
    public static final int remote_button_number2_2 = 2131166227;
    public static final int remote_button_number3_1 = 2131166228;
    public static final int remote_button_number3_2 = 2131166229;
    public static final int remote_button_number4_1 = 2131166230;
    public static final int remote_button_number4_2 = 2131166231;
    public static final int remote_button_number5_1 = 2131166232;
    public static final int remote_button_number5_2 = 2131166233;
    public static final int remote_button_number6_1 = 2131166234;
    public static final int remote_button_number6_2 = 2131166235;
    public static final int remote_button_number7_1 = 2131166236;
    public static final int remote_button_number7_2 = 2131166237;
    public static final int remote_button_number8_1 = 2131166238;
    public static final int remote_button_number8_2 = 2131166239;
    public static final int remote_button_number9_1 = 2131166240;
    public static final int remote_button_number9_2 = 2131166241;
    public static final int remote_button_numberj_1 = 2131166242;
    public static final int remote_button_numberj_2 = 2131166243;
    public static final int remote_button_numberx_1 = 2131166244;
    public static final int remote_button_numberx_2 = 2131166245;
    public static final int remote_button_ok_1 = 2131166246;
    public static final int remote_button_ok_2 = 2131166247;
    public static final int remote_button_ok_2_dh = 2131166248;
    public static final int remote_button_return_1 = 2131166249;
    public static final int remote_button_return_2 = 2131166250;
    public static final int remote_button_return_2_dh = 2131166251;
    /**
     * remote_button_send sits directly before remote_button_send_1 and remote_button_send_2
     * because a name that is a prefix of another sorts first.
     */
    public static final int remote_button_send = 2131166252;
    public static final int remote_button_send_1 = 2131166253;
    public static final int remote_button_send_2 = 2131166254;
    public static final int remote_button_tv_1 = 2131166255;
    public static final int remote_button_tv_2 = 2131166256;
    public static final int remote_button_voice_1 = 2131166257;
    public static final int remote_button_voice_2 = 2131166258;
    public static final int remote_button_volumedecrease_1 = 2131166259;
    public static final int remote_button_volumedecrease_2 = 2131166260;
    /**
     * Each _phone pair comes right after the plain pair of the same name, since the plain names
     * end earlier. For example, remote_button_volumedecrease_2 is 2131166260 and
     * remote_button_volumedecrease_phone_1 is 2131166261.
     */
    public static final int remote_button_volumedecrease_phone_1 = 2131166261;
    public static final int remote_button_volumedecrease_phone_2 = 2131166262;
    public static final int remote_button_volumeincrease_1 = 2131166263;
    public static final int remote_button_volumeincrease_2 = 2131166264;
    public static final int remote_button_volumeincrease_phone_1 = 2131166265;
    public static final int remote_button_volumeincrease_phone_2 = 2131166266;
    public static final int remote_dash_line = 2131166267;
    /**
     * The 34 remote_gesture_ entries take 2131166268 through 2131166301. arrow_normal falls
     * between arrow_left and arrow_right because 'n' lies between 'l' and 'r'.
     */
    public static final int remote_gesture_arrow_down = 2131166268;
    public static final int remote_gesture_arrow_left = 2131166269;
    public static final int remote_gesture_arrow_normal = 2131166270;
    public static final int remote_gesture_arrow_right = 2131166271;
    public static final int remote_gesture_arrow_up = 2131166272;
    public static final int remote_gesture_btn = 2131166273;
    public static final int remote_gesture_btn2 = 2131166274;
    public static final int remote_gesture_button_back = 2131166275;
    public static final int remote_gesture_button_back_2 = 2131166276;
    public static final int remote_gesture_button_home = 2131166277;
    public static final int remote_gesture_button_home_2 = 2131166278;
    public static final int remote_gesture_button_menu = 2131166279;
    public static final int remote_gesture_button_menu_2 = 2131166280;
    public static final int remote_gesture_button_volume_add = 2131166281;
    public static final int remote_gesture_button_volume_add_2 = 2131166282;
    public static final int remote_gesture_button_volume_subtract = 2131166283;
    public static final int remote_gesture_button_volume_subtract_2 = 2131166284;
    public static final int remote_gesture_display_back = 2131166285;
    public static final int remote_gesture_display_ok = 2131166286;
    public static final int remote_gesture_down = 2131166287;
    public static final int remote_gesture_down_focus = 2131166288;
    public static final int remote_gesture_help = 2131166289;
    public static final int remote_gesture_msg1 = 2131166290;
    public static final int remote_gesture_msg2 = 2131166291;
    public static final int remote_gesture_msg3 = 2131166292;
    /**
     * The six tap names satisfy remote_gesture_tap_n = 2131166293 + n for n from 0 to 5, so
     * remote_gesture_tap_5 is 2131166298.
     */
    public static final int remote_gesture_tap_0 = 2131166293;
    public static final int remote_gesture_tap_1 = 2131166294;
    public static final int remote_gesture_tap_2 = 2131166295;
    public static final int remote_gesture_tap_3 = 2131166296;
    public static final int remote_gesture_tap_4 = 2131166297;
    public static final int remote_gesture_tap_5 = 2131166298;
    public static final int remote_gesture_text = 2131166299;
    public static final int remote_gesture_up = 2131166300;
    public static final int remote_gesture_up_focus = 2131166301;
    /**
     * remote_icon_bg sorts before remote_icon_business_1 because 'g' precedes 'u'. The business
     * entries precede the button entries because 's' precedes 't'.
     */
    public static final int remote_icon_bg = 2131166302;
    public static final int remote_icon_business_1 = 2131166303;
    public static final int remote_icon_business_2 = 2131166304;
    public static final int remote_icon_button_1 = 2131166305;
    public static final int remote_icon_button_2 = 2131166306;
    public static final int remote_icon_equipment_1 = 2131166307;
    public static final int remote_icon_equipment_2 = 2131166308;
    public static final int remote_icon_equipment_content_1 = 2131166309;
    public static final int remote_icon_equipment_content_2 = 2131166310;
    public static final int remote_icon_equipment_tv_1 = 2131166311;
    public static final int remote_icon_equipment_tv_2 = 2131166312;
    public static final int remote_icon_game_1 = 2131166313;
    public static final int remote_icon_game_2 = 2131166314;
    public static final int remote_icon_gesture_1 = 2131166315;
    public static final int remote_icon_gesture_2 = 2131166316;
    public static final int remote_icon_station_1 = 2131166317;
    public static final int remote_icon_station_2 = 2131166318;
    public static final int remote_icon_touch_1 = 2131166319;
    public static final int remote_icon_touch_2 = 2131166320;
    public static final int remote_icon_tv_1 = 2131166321;
    public static final int remote_icon_tv_2 = 2131166322;
    /**
     * remote_icon_tvbox sorts after remote_icon_tv_2 because '_' (95) precedes 'b' (98). Its _2
     * form follows at 2131166324.
     */
    public static final int remote_icon_tvbox = 2131166323;
    public static final int remote_icon_tvbox_2 = 2131166324;
    public static final int remote_icon_voice_1 = 2131166325;
    public static final int remote_icon_voice_2 = 2131166326;
    public static final int remote_inputsend_style = 2131166327;
    public static final int remote_inputtext_style = 2131166328;
    public static final int remote_inputvoice_style = 2131166329;
    public static final int remote_progress_bar_1 = 2131166330;
    public static final int remote_progress_bar_2 = 2131166331;
    public static final int remote_touch_btn = 2131166332;
    public static final int remote_touch_btn2 = 2131166333;
    /**
     * The six click names satisfy remote_touch_click_n = 2131166334 + n for n from 0 to 5; for n =
     * 3 that is 2131166337.
     */
    public static final int remote_touch_click_0 = 2131166334;
    public static final int remote_touch_click_1 = 2131166335;
    public static final int remote_touch_click_2 = 2131166336;
    public static final int remote_touch_click_3 = 2131166337;
    public static final int remote_touch_click_4 = 2131166338;
    public static final int remote_touch_click_5 = 2131166339;
    public static final int remote_touch_down = 2131166340;
    public static final int remote_touch_fold = 2131166341;
    public static final int remote_touch_msg1 = 2131166342;
    public static final int remote_touch_msg2 = 2131166343;
    public static final int remote_touch_unfold = 2131166344;
    public static final int remote_touch_up = 2131166345;
    public static final int remote_voice_btn_1 = 2131166346;
    public static final int remote_voice_btn_2 = 2131166347;
    public static final int remote_voice_equipment_1 = 2131166348;
    public static final int remote_voice_equipment_2 = 2131166349;
    public static final int remote_voice_focus = 2131166350;
    public static final int remote_voice_icon_voice = 2131166351;
    public static final int remote_voice_left = 2131166352;
    public static final int remote_voice_normal = 2131166353;
    public static final int remote_voice_right = 2131166354;
    public static final int remote_voice_text = 2131166355;
    /**
     * The four remote_volume_ entries close the 221-entry run, ending at 2131166359.
     */
    public static final int remote_volume_add = 2131166356;
    public static final int remote_volume_add_2 = 2131166357;
    public static final int remote_volume_subtract = 2131166358;
    public static final int remote_volume_subtract_2 = 2131166359;
    /**
     * scanline at 2131166370 comes after a gap of 11. The entries from here to the end are sparse,
     * with steps between neighbours ranging from 1 up to 49.
     */
    public static final int scanline = 2131166370;
    public static final int selector_checkbox = 2131166387;
    public static final int selector_radio_button = 2131166390;
    public static final int souhu_player_backward = 2131166394;
    public static final int souhu_player_forward = 2131166395;
    public static final int splash_logo = 2131166400;
    public static final int splash_window_background = 2131166401;
    public static final int tab_round_conner = 2131166404;
    public static final int tooltip_frame_dark = 2131166408;
    public static final int tooltip_frame_light = 2131166409;
    /**
     * The five voice_ names satisfy voice_n = 2131166457 + n for n from 1 to 5, so voice_5 is
     * 2131166462. These voice_ constants are separate from the remote_voice_ ones, which sort and
     * number much earlier.
     */
    public static final int voice_1 = 2131166458;
    public static final int voice_2 = 2131166459;
    public static final int voice_3 = 2131166460;
    public static final int voice_4 = 2131166461;
    public static final int voice_5 = 2131166462;
    /**
     * The seven vpi__ entries, whose double underscore is part of each name, are consecutive from
     * 2131166465 to 2131166471. Within the selected and the unselected halves, focused, holo and
     * pressed follow character order.
     */
    public static final int vpi__tab_indicator = 2131166465;
    public static final int vpi__tab_selected_focused_holo = 2131166466;
    public static final int vpi__tab_selected_holo = 2131166467;
    public static final int vpi__tab_selected_pressed_holo = 2131166468;
    public static final int vpi__tab_unselected_focused_holo = 2131166469;
    public static final int vpi__tab_unselected_holo = 2131166470;
    public static final int vpi__tab_unselected_pressed_holo = 2131166471;
    /**
     * wrong and yellow_line end the table at 2131166477 and 2131166478. The largest value,
     * 2131166478, is 16317169 below Integer.MAX_VALUE (2147483647), so every constant here is a
     * positive int and none equals 0 or a negative number.
     */
    public static final int wrong = 2131166477;
    public static final int yellow_line = 2131166478;
}
