/*
 * Holds named int constants, one per text entry, grouped by feature: remote control, code
 * scanning, local playback, server, registration, login and DRM error codes, pull-to-refresh
 * labels, device matching, permissions and shared widget labels. Each member is a public static
 * final int with a literal initializer, so it is a compile-time constant that javac copies into
 * every class reading it. A changed value therefore reaches only callers recompiled against this
 * class. The class holds no state and no logic, and it never interprets the values; lookup is by
 * field name alone.
 */
package app.resource;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so the compiler's
 * default public one exists, but an instance adds nothing because every member is static.
 */
public final class StringResources {
	/**
	 * Field order is not value order. app_name is 2131689552, while action_settings, declared
	 * further down, is 2131689529, so nothing may rely on position in this file to find a
	 * neighbouring value.
	 */
	public static final int app_name = 2131689552;
	public static final int permission_desc_voice = 2131690201;
	public static final int remoteName = 2131690352;
	public static final int remote_channel_all = 2131690356;
	public static final int remote_fold = 2131690358;
	public static final int remote_gravity = 2131690359;
	/**
	 * remote_btn_home (2131690354) sits in value between remote_btn_back (2131690353) and
	 * remote_btn_menu (2131690355), though it is declared before both.
	 */
	public static final int remote_btn_home = 2131690354;
	public static final int remote_send = 2131690370;
	public static final int remote_menu_channel = 2131690363;
	public static final int remote_menu_game = 2131690364;
	public static final int remote_menu_button = 2131690362;
	public static final int remote_menu_touch = 2131690366;
	public static final int remote_btn_back = 2131690353;
	public static final int remote_btn_menu = 2131690355;
	public static final int remote_input_hint = 2131690360;
	public static final int remote_click_voic = 2131690357;
	public static final int remote_on = 2131690369;
	public static final int remote_off = 2131690368;
	/**
	 * The three voice tips take consecutive values 2131690373, 2131690374 and 2131690375. Each is
	 * still its own constant, and nothing here ties tip n to an offset from tip 1.
	 */
	public static final int remote_voice_tip_1 = 2131690373;
	public static final int remote_voice_tip_2 = 2131690374;
	public static final int remote_voice_tip_3 = 2131690375;
	public static final int zxing_scan_title = 2131690726;
	public static final int zxing_scan_hint = 2131690725;
	public static final int local_title = 2131689908;
	public static final int local_play_wait = 2131689902;
	public static final int local_play_local = 2131689900;
	public static final int local_play_stb = 2131689901;
	public static final int dto_type_live = 2131689726;
	public static final int dto_live_curprogram = 2131689724;
	public static final int dto_live_nextprogram = 2131689725;
	public static final int live_data_not_ready = 2131689883;
	public static final int force_match_str = 2131689810;
    public static final int hint_nomatch = 2131689838;
    public static final int remote_service_msg = 2131690371;

	public static final int action_settings = 2131689529;
	public static final int error_unmatch = 2131689765;
	public static final int please_match_first = 2131690217;

	public static final int server_error = 2131690419;
	public static final int request_permission = 2131690380;

	/**
	 * The number in an error name is a code, not the value. error_40001 holds 2131689743, and
	 * values rise by one down this block, so error_40013 is 2131689743 + 12 = 2131689755.
	 * error_41002 continues at 2131689756 even though its code jumps from 40013 to 41002.
	 */
	public static final int error_40001 = 2131689743;
	public static final int error_40002 = 2131689744;
	public static final int error_40003 = 2131689745;
	public static final int error_40004 = 2131689746;
	public static final int error_40005 = 2131689747;
	public static final int error_40006 = 2131689748;
	public static final int error_40007 = 2131689749;
	public static final int error_40008 = 2131689750;
	public static final int error_40009 = 2131689751;
	public static final int error_40010 = 2131689752;
	public static final int error_40011 = 2131689753;
	public static final int error_40012 = 2131689754;
	public static final int error_40013 = 2131689755;
	public static final int error_41002 = 2131689756;
	public static final int error_42001 = 2131689757;
	public static final int error_42002 = 2131689758;
	public static final int error_42003 = 2131689759;
	public static final int error_42006 = 2131689760;
	public static final int error_42007 = 2131689761;
	/**
	 * error_other is 2131689764, three above error_42007 (2131689761), so an assumption of
	 * consecutive values breaks at this entry.
	 */
	public static final int error_other = 2131689764;

	public static final int ott_not_support = 2131690126;
	public static final int xmpp_error_01 = 2131690719;

	//注册
	public static final int register_9970 = 2131690327;
	public static final int register_9971 = 2131690328;
	public static final int register_9972 = 2131690329;
	/**
	 * register_other is 2131690330, one below register_status_1. register_status_other is
	 * 2131690340, one above register_status_9. The nine status values run 2131690331 to
	 * 2131690339, so status n is 2131690330 + n for these nine only.
	 */
	public static final int register_other = 2131690330;
	public static final int register_status_1 = 2131690331;
	public static final int register_status_2 = 2131690332;
	public static final int register_status_3 = 2131690333;
	public static final int register_status_4 = 2131690334;
	public static final int register_status_5 = 2131690335;
	public static final int register_status_6 = 2131690336;
	public static final int register_status_7 = 2131690337;
	public static final int register_status_8 = 2131690338;
	public static final int register_status_9 = 2131690339;
	public static final int register_status_other = 2131690340;

	//登录
	public static final int login_other = 2131689925;
	/**
	 * Login values rise with the code, not with declaration order. Codes 0662, 0668, 0669, 0691,
	 * 0693 and 9984 hold 2131689912 through 2131689917, yet login_9984 and login_0669 are declared
	 * before the other four.
	 */
	public static final int login_9984 = 2131689917;
	public static final int login_0669 = 2131689914;
	public static final int deny_push = 2131689677;
	public static final int pull_success = 2131690277;
	public static final int pull_fail = 2131690273;
	public static final int refresh_success = 2131690321;
	public static final int refresh_failed = 2131690320;
	/**
	 * Within each srl group the value order follows the label names alphabetically, not the
	 * declared order. Header failed, finish, loading, pulling, refreshing, release, secondary and
	 * update take 2131690446 to 2131690453, and footer failed through release take 2131690439 to
	 * 2131690445.
	 */
	public static final int srl_component_falsify = 2131690437;
    public static final int srl_content_empty = 2131690438;
	public static final int srl_header_pulling = 2131690449;
	public static final int srl_header_loading = 2131690448;
	public static final int srl_header_release = 2131690451;
	public static final int srl_header_refreshing = 2131690450;
	public static final int srl_header_failed = 2131690446;
	public static final int srl_header_finish = 2131690447;
	public static final int srl_header_update = 2131690453;
	public static final int srl_header_secondary = 2131690452;
	public static final int srl_footer_pulling = 2131690443;
	public static final int srl_footer_loading = 2131690441;
	public static final int srl_footer_release = 2131690445;
	public static final int srl_footer_refreshing = 2131690444;
	public static final int srl_footer_failed = 2131690439;
	public static final int srl_footer_finish = 2131690440;
	public static final int srl_footer_nothing = 2131690442;
	public static final int ijkplayer_dummy = 2131689848;
	/**
	 * deny_pull (2131689676) and deny_push (2131689677) differ by one in value and by one letter
	 * in name. A slip between them still compiles and silently selects the other entry.
	 */
	public static final int deny_pull = 2131689676;
	public static final int program_error = 2131690252;
	/**
	 * empty (2131689735) and empty_str (2131689738) are different constants. Using one in place of
	 * the other looks up a different entry, even though both names suggest blank text.
	 */
	public static final int empty = 2131689735;
	public static final int no_program_share = 2131690097;
	public static final int share_success = 2131690428;
	public static final int notify_info = 2131690105;
	public static final int changename_success = 2131689630;
	public static final int all_channel = 2131689549;
	public static final int top_channel = 2131690557;
	/**
	 * category_rcm is 2131689613 and category_other is 2131689612, so the last two category fields
	 * are declared in the reverse of their value order.
	 */
	public static final int category_all = 2131689610;
	public static final int category_fav = 2131689611;
	public static final int category_rcm = 2131689613;
	public static final int category_other = 2131689612;
	public static final int fav_channel = 2131689771;

	//搜索
	public static final int search_rank = 2131690408;
	public static final int search_history = 2131690403;
	public static final int search_menu_title = 2131690405;

	//提示
	public static final int changeLogo_9950 = 2131689617;
	public static final int changeLogo_9951 = 2131689618;
	public static final int changeLogo_9952 = 2131689619;
	public static final int changeLogo_other = 2131689620;
	/**
	 * changePsw codes are declared 9962, 9961, 9960 but hold 2131689624, 2131689623 and
	 * 2131689622, so the value still rises with the code. changePsw_other follows at 2131689625.
	 */
	public static final int changePsw_9962 = 2131689624;
	public static final int changePsw_9961 = 2131689623;
	public static final int changePsw_9960 = 2131689622;
	public static final int changePsw_other = 2131689625;
	public static final int matched_list_currentmatch = 2131689943;
	public static final int matched_list_scan = 2131689950;
	public static final int matched_list_scan_fail = 2131689951;
	public static final int matched_list_rematch = 2131689949;
	public static final int matched_list_match_success = 2131689948;
	public static final int matched_list_match_fail = 2131689947;
	public static final int matched_list_dismatch_confirm = 2131689944;
	public static final int matched_list_dismatch_success = 2131689946;
	public static final int matched_list_dismatch_fail = 2131689945;
	public static final int matched_list_cacard = 2131689942;
	public static final int matched_list_title = 2131689952;
	/**
	 * match_first (2131689939) and please_match_first (2131690217) are separate constants, so code
	 * using one does not pick up the other.
	 */
	public static final int match_first = 2131689939;
	public static final int stb_pair_succeed = 2131690485;
	public static final int stb_pair_fail = 2131690484;

	public static final int no_phone_number = 2131690095;

	//权限提示
	public static final int title_permission_request = 2131690551;
	/**
	 * permission_desc_voice, declared near the top, follows permission_desc_storage at 2131690201.
	 * The six permission descriptions thus form one run, 2131690196 to 2131690201, split across
	 * two places in the file.
	 */
	public static final int permission_desc_camera = 2131690196;
	public static final int permission_desc_contacts = 2131690197;
	public static final int permission_desc_location = 2131690198;
	public static final int permission_desc_phone_state = 2131690199;
	public static final int permission_desc_storage = 2131690200;

	public static final int drm_init_fault = 2131689718;
	public static final int drm_no_download_right = 2131689719;
	public static final int drm_no_shift_right = 2131689720;
	/**
	 * DRM values also rise with the code. Codes 0662, 0671, 0693, 0702, 1011, 9982 and 9984 hold
	 * 2131689710, 2131689711, 2131689712, 2131689713, 2131689714, 2131689716 and 2131689717, while
	 * drm_0671 and drm_0662 are declared below the rest.
	 */
	public static final int drm_0693 = 2131689712;
	public static final int drm_0702 = 2131689713;
	public static final int drm_1011 = 2131689714;
	public static final int drm_9982 = 2131689716;
	public static final int drm_9984 = 2131689717;
	public static final int drm_other = 2131689721;

	public static final int drm_0671 = 2131689711;

	public static final int drm_0662 = 2131689710;
	/**
	 * login_0662 is 2131689912, while drm_0662 just above is 2131689710. The same code maps to a
	 * different entry per feature, so the name prefix decides which one is chosen.
	 */
	public static final int login_0662 = 2131689912;
	public static final int login_0668 = 2131689913;
	public static final int login_0691 = 2131689915;
	public static final int login_0693 = 2131689916;
	public static final int chooese_box = 2131689642;
	public static final int network_invalid_tip = 2131690074;

	/**
	 * The abc_ fields hold the lowest values in the class. They rise by exactly one per field in
	 * declaration order, from 2131689472 here to 2131689510 for abc_toolbar_collapse_description.
	 */
	public static final int abc_action_bar_home_description = 2131689472;

	public static final int abc_action_bar_up_description = 2131689473;

	public static final int abc_action_menu_overflow_description = 2131689474;

	public static final int abc_action_mode_done = 2131689475;

	public static final int abc_activity_chooser_view_see_all = 2131689476;

	public static final int abc_activitychooserview_choose_application = 2131689477;

	public static final int abc_capital_off = 2131689478;

	public static final int abc_capital_on = 2131689479;

	public static final int abc_font_family_body_1_material = 2131689480;

	public static final int abc_font_family_body_2_material = 2131689481;

	public static final int abc_font_family_button_material = 2131689482;

	public static final int abc_font_family_caption_material = 2131689483;

	public static final int abc_font_family_display_1_material = 2131689484;

	public static final int abc_font_family_display_2_material = 2131689485;

	public static final int abc_font_family_display_3_material = 2131689486;

	public static final int abc_font_family_display_4_material = 2131689487;

	public static final int abc_font_family_headline_material = 2131689488;

	public static final int abc_font_family_menu_material = 2131689489;

	public static final int abc_font_family_subhead_material = 2131689490;

	public static final int abc_font_family_title_material = 2131689491;

	public static final int abc_menu_alt_shortcut_label = 2131689492;

	public static final int abc_menu_ctrl_shortcut_label = 2131689493;

	public static final int abc_menu_delete_shortcut_label = 2131689494;

	public static final int abc_menu_enter_shortcut_label = 2131689495;

	public static final int abc_menu_function_shortcut_label = 2131689496;

	public static final int abc_menu_meta_shortcut_label = 2131689497;

	public static final int abc_menu_shift_shortcut_label = 2131689498;

	public static final int abc_menu_space_shortcut_label = 2131689499;

	public static final int abc_menu_sym_shortcut_label = 2131689500;

	public static final int abc_prepend_shortcut_label = 2131689501;

	public static final int abc_search_hint = 2131689502;

	public static final int abc_searchview_description_clear = 2131689503;

	public static final int abc_searchview_description_query = 2131689504;

	public static final int abc_searchview_description_search = 2131689505;

	public static final int abc_searchview_description_submit = 2131689506;

	public static final int abc_searchview_description_voice = 2131689507;

	public static final int abc_shareactionprovider_share_with = 2131689508;

	public static final int abc_shareactionprovider_share_with_application = 2131689509;

	public static final int abc_toolbar_collapse_description = 2131689510;

	public static final int appbar_scrolling_view_behavior = 2131689554;

	public static final int bottom_sheet_behavior = 2131689585;

	public static final int character_counter_content_description = 2131689636;

	public static final int character_counter_pattern = 2131689637;

	public static final int fab_transformation_scrim_behavior = 2131689769;

	public static final int fab_transformation_sheet_behavior = 2131689770;

	public static final int hide_bottom_view_on_scroll_behavior = 2131689832;

	public static final int lorem_ipsum = 2131689936;

	public static final int password_toggle_content_description = 2131690161;

	/**
	 * The four password-path fields are declared in a different order from their values:
	 * 2131690162, 2131690165, 2131690164, 2131690163. Neighbours in the source are therefore not
	 * neighbours in value.
	 */
	public static final int path_password_eye = 2131690162;

	public static final int path_password_strike_through = 2131690165;

	public static final int path_password_eye_mask_visible = 2131690164;

	public static final int path_password_eye_mask_strike_through = 2131690163;

	public static final int status_bar_notification_info_overflow = 2131690474;

	/**
	 * btn_cancel (2131689588) and md_cancel_label (2131689954) are distinct constants, so code
	 * referring to one is unaffected by the other.
	 */
	public static final int btn_cancel = 2131689588;

	public static final int btn_confirm = 2131689589;

	/**
	 * The md_ labels run in declaration order from 2131689953 to 2131689960, one apart.
	 */
	public static final int md_back_label = 2131689953;

	public static final int md_cancel_label = 2131689954;

	public static final int md_choose_label = 2131689955;

	public static final int md_custom_label = 2131689956;

	public static final int md_done_label = 2131689957;

	public static final int md_error_label = 2131689958;

	public static final int md_presets_label = 2131689959;

	public static final int md_storage_perm_error = 2131689960;

	public static final int mtrl_chip_close_icon_content_description = 2131689995;

	public static final int empty_str = 2131689738;

	/**
	 * remote_unfold (2131690372) is declared far from remote_fold (2131690358). No offset links
	 * the pair, so each must be referenced by name.
	 */
	public static final int remote_unfold = 2131690372;

	/**
	 * With the menu fields near the top, remote_menu_business, button, channel, game, gesture,
	 * touch and voice fill 2131690361 to 2131690367, one value apiece.
	 */
	public static final int remote_menu_voice = 2131690367;

	public static final int remote_menu_gesture = 2131690365;

	public static final int remote_menu_business = 2131690361;

	public static final int new_folder = 2131690078;

	public static final int share_fail = 2131690423;

	/**
	 * push_failed_str (2131690286) and push_success_str (2131690287) are separate from pull_fail
	 * (2131690273) and pull_success (2131690277). Their names differ in one letter and in the
	 * suffix, so check which pair a caller means.
	 */
	public static final int push_failed_str = 2131690286;

	public static final int push_success_str = 2131690287;

	/**
	 * list_empty (2131689879) is not the same constant as srl_content_empty (2131690438) or empty
	 * (2131689735), although all three names point at an empty state.
	 */
	public static final int list_empty = 2131689879;

	public static final int list_error = 2131689880;

}
