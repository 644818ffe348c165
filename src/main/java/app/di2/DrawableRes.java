/*
 * Maps each listed name to a fixed int value; the class has no methods, no mutable state and no
 * required call order. The values start at 2131165190, and each constant is exactly one greater
 * than the one declared above it. The 1290 constants therefore cover 2131165190 through 2131166479
 * with no gaps and no duplicates. Declaration order is ascending by name in character-code order:
 * digits sort before the underscore, and the underscore sorts before lowercase letters. As a
 * result, walking the fields in value order and walking them in name order visit them in the same
 * sequence.
 */
package app.di2;

/**
 * Every field is a static final int set from a literal, so each one is a compile-time constant.
 * javac copies the number itself into any class that reads the field, and the field can also be
 * used as a switch case label. A class compiled against one value keeps that value until it is
 * recompiled, so changing a number here only reaches callers that are rebuilt. The class is final,
 * so it cannot be subclassed. No constructor is declared, so the default one exists, but an
 * instance carries no state.
 */
public final class DrawableRes {
  /**
   * This is the lowest value in the table. Any constant's distance from it equals that constant's
   * zero-based position in declaration order. For example, abc_vector_test is 2131165273 -
   * 2131165190 = 83, so it is the 84th constant.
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
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165201;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165202;
  
  public static final int abc_cab_background_internal_bg = 2131165203;
  
  public static final int abc_cab_background_top_material = 2131165204;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131165205;
  
  public static final int abc_control_background_material = 2131165206;
  
  public static final int abc_dialog_material_background = 2131165207;
  
  public static final int abc_edit_text_material = 2131165208;
  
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
  
  public static final int abc_ic_star_black_16dp = 2131165221;
  
  public static final int abc_ic_star_black_36dp = 2131165222;
  
  public static final int abc_ic_star_black_48dp = 2131165223;
  
  public static final int abc_ic_star_half_black_16dp = 2131165224;
  
  public static final int abc_ic_star_half_black_36dp = 2131165225;
  
  public static final int abc_ic_star_half_black_48dp = 2131165226;
  
  public static final int abc_ic_voice_search_api_material = 2131165227;
  
  public static final int abc_item_background_holo_dark = 2131165228;
  
  public static final int abc_item_background_holo_light = 2131165229;
  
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
   * This follows abc_vector_test at offset 84 because the second characters compare as 'b' (98)
   * against 'l' (108), which puts every abc_ name ahead of every al name.
   */
  public static final int alert_toast_icon = 2131165274;
  
  public static final int avd_hide_password = 2131165275;
  
  public static final int avd_show_password = 2131165276;
  
  public static final int back = 2131165277;
  
  public static final int back_bit = 2131165278;
  
  public static final int background_bottom_line = 2131165279;
  
  public static final int background_btn_join_non = 2131165280;
  
  public static final int background_button_round = 2131165281;
  
  public static final int background_input = 2131165282;
  
  public static final int background_ipv6_search = 2131165283;
  
  public static final int background_location_spinner = 2131165284;
  
  public static final int background_location_spinner_popup = 2131165285;
  
  public static final int background_micro_hall_border_item = 2131165286;
  
  /**
   * banner (2131165287) comes directly before banner_bg (2131165288). When one name is a prefix of
   * another, the shorter name sorts first and takes the lower value.
   */
  public static final int banner = 2131165287;
  
  public static final int banner_bg = 2131165288;
  
  public static final int bg_action_search = 2131165289;
  
  public static final int bg_action_search_cpc100 = 2131165290;
  
  public static final int bg_border_concerned = 2131165291;
  
  /**
   * bg_border_conner_withe (2131165292) sorts ahead of bg_border_corner (2131165293). The names
   * first differ at the third letter of the word, where 'n' (110) is lower than 'r' (114).
   */
  public static final int bg_border_conner_withe = 2131165292;
  
  public static final int bg_border_corner = 2131165293;
  
  public static final int bg_border_corner_back_live = 2131165294;
  
  public static final int bg_border_corner_button_green = 2131165295;
  
  public static final int bg_border_corner_expired = 2131165296;
  
  public static final int bg_border_corner_family = 2131165297;
  
  public static final int bg_border_corner_guide = 2131165298;
  
  public static final int bg_border_corner_notification = 2131165299;
  
  public static final int bg_border_corner_playvoice = 2131165300;
  
  public static final int bg_border_corner_shift = 2131165301;
  
  public static final int bg_border_corner_white = 2131165302;
  
  public static final int bg_border_corner_white2 = 2131165303;
  
  /**
   * bg_border_corners (2131165304) comes after bg_border_corner_white2 (2131165303). In the
   * position right after "corner", the underscore (95) is lower than 's' (115), so every
   * bg_border_corner_ name precedes it.
   */
  public static final int bg_border_corners = 2131165304;
  
  public static final int bg_border_corners_friend = 2131165305;
  
  public static final int bg_border_invite = 2131165306;
  
  public static final int bg_border_live = 2131165307;
  
  public static final int bg_border_rect_gray = 2131165308;
  
  public static final int bg_border_rect_gray_inplayer = 2131165309;
  
  public static final int bg_border_rect_gray_notop = 2131165310;
  
  public static final int bg_border_rect_gray_solid = 2131165311;
  
  public static final int bg_border_rect_white = 2131165312;
  
  public static final int bg_border_rect_yellow = 2131165313;
  
  public static final int bg_border_stroke_add = 2131165314;
  
  public static final int bg_border_stroke_expired = 2131165315;
  
  public static final int bg_border_stroke_expired_full = 2131165316;
  
  public static final int bg_border_stroke_rect = 2131165317;
  
  public static final int bg_border_stroke_remind = 2131165318;
  
  public static final int bg_border_stroke_unremind = 2131165319;
  
  public static final int bg_border_stroke_unremind_full = 2131165320;
  
  public static final int bg_border_to_concern = 2131165321;
  
  public static final int bg_border_wifi_notice = 2131165322;
  
  public static final int bg_button_pay = 2131165323;
  
  public static final int bg_button_play_4g = 2131165324;
  
  public static final int bg_button_send = 2131165325;
  
  /**
   * bg_button_send1 is one above bg_button_send (2131165325 to 2131165326), which follows the
   * prefix-first rule.
   */
  public static final int bg_button_send1 = 2131165326;
  
  public static final int bg_cancel_text = 2131165327;
  
  public static final int bg_chat_edit = 2131165328;
  
  public static final int bg_chat_left = 2131165329;
  
  public static final int bg_chat_right = 2131165330;
  
  public static final int bg_chat_transparent = 2131165331;
  
  public static final int bg_conner = 2131165332;
  
  public static final int bg_conner_color2 = 2131165333;
  
  public static final int bg_conner_color9 = 2131165334;
  
  public static final int bg_conner_top = 2131165335;
  
  public static final int bg_custom = 2131165336;
  
  public static final int bg_danmaku_send = 2131165337;
  
  public static final int bg_dilaog = 2131165338;
  
  public static final int bg_edit_danmaku = 2131165339;
  
  /**
   * bg_edit_text (2131165340) sits two places before bg_edittext (2131165342), with
   * bg_edit_text_border between them. After "bg_edit", the underscore (95) is lower than 't'
   * (116).
   */
  public static final int bg_edit_text = 2131165340;
  
  public static final int bg_edit_text_border = 2131165341;
  
  public static final int bg_edittext = 2131165342;
  
  public static final int bg_edittext_bank = 2131165343;
  
  public static final int bg_edittext_editable = 2131165344;
  
  public static final int bg_filter_navigation = 2131165345;
  
  public static final int bg_framelayout_black = 2131165346;
  
  public static final int bg_header_bar = 2131165347;
  
  public static final int bg_mine_column = 2131165348;
  
  public static final int bg_nickname = 2131165349;
  
  public static final int bg_pay_text = 2131165350;
  
  public static final int bg_payment_dialog = 2131165351;
  
  public static final int bg_payment_goodlist = 2131165352;
  
  public static final int bg_radius_4 = 2131165353;
  
  public static final int bg_retry = 2131165354;
  
  public static final int bg_screen_shot_corner = 2131165355;
  
  public static final int bg_start_skip_adv = 2131165356;
  
  public static final int bg_toggle_volume = 2131165357;
  
  public static final int bg_video_back_btn = 2131165358;
  
  public static final int bg_vip = 2131165359;
  
  public static final int big_screen = 2131165360;
  
  public static final int big_screen_animation = 2131165361;
  
  public static final int big_screen_animation_2 = 2131165362;
  
  public static final int black_background = 2131165363;
  
  public static final int bot_line = 2131165364;
  
  public static final int browse = 2131165365;
  
  public static final int browse2 = 2131165366;
  
  public static final int btn_bg_cancel = 2131165367;
  
  public static final int btn_bg_cancel_left = 2131165368;
  
  public static final int btn_bg_ok = 2131165369;
  
  public static final int btn_bg_ok_right = 2131165370;
  
  public static final int btn_bg_setlogo_cancel = 2131165371;
  
  public static final int btn_bg_setlogo_head = 2131165372;
  
  public static final int btn_player_play = 2131165373;
  
  public static final int btn_text = 2131165374;
  
  public static final int button_left_1 = 2131165375;
  
  public static final int button_left_2 = 2131165376;
  
  public static final int button_right_1 = 2131165377;
  
  public static final int button_right_2 = 2131165378;
  
  /**
   * cache_await is at offset 2131165379 - 2131165190 = 189, so 189 constants precede it.
   */
  public static final int cache_await = 2131165379;
  
  public static final int cache_cache_1 = 2131165380;
  
  public static final int cache_cache_2 = 2131165381;
  
  public static final int cache_cache_3 = 2131165382;
  
  public static final int cache_cache_4 = 2131165383;
  
  public static final int cache_complete = 2131165384;
  
  public static final int cache_download = 2131165385;
  
  public static final int cache_download_2 = 2131165386;
  
  public static final int cache_more_1 = 2131165387;
  
  public static final int cache_more_2 = 2131165388;
  
  public static final int cache_progress = 2131165389;
  
  public static final int cache_suspend = 2131165390;
  
  public static final int circle_dynamic_content_bg_border = 2131165391;
  
  public static final int close_comment = 2131165392;
  
  public static final int close_icon = 2131165393;
  
  public static final int commen_button_back = 2131165394;
  
  public static final int commen_icon_right_arrow_1 = 2131165395;
  
  public static final int commen_remote_nocontrol = 2131165396;
  
  /**
   * common_arrow_downward is at offset 207. The common_ names run from here through
   * common_location_drop_down_selected at 2131165482, which covers 86 consecutive values.
   */
  public static final int common_arrow_downward = 2131165397;
  
  public static final int common_arrow_next = 2131165398;
  
  public static final int common_arrow_retract = 2131165399;
  
  public static final int common_banner_back = 2131165400;
  
  public static final int common_banner_beautiful_1 = 2131165401;
  
  public static final int common_banner_beautiful_2 = 2131165402;
  
  public static final int common_banner_controlled = 2131165403;
  
  public static final int common_banner_controlled_1 = 2131165404;
  
  public static final int common_banner_controlled_2 = 2131165405;
  
  public static final int common_banner_controlled_3 = 2131165406;
  
  public static final int common_banner_controlled_4 = 2131165407;
  
  public static final int common_banner_download_1 = 2131165408;
  
  public static final int common_banner_front_1 = 2131165409;
  
  public static final int common_banner_front_2 = 2131165410;
  
  public static final int common_banner_history = 2131165411;
  
  public static final int common_banner_history_1 = 2131165412;
  
  public static final int common_banner_history_2 = 2131165413;
  
  public static final int common_banner_history_last = 2131165414;
  
  public static final int common_banner_life_1 = 2131165415;
  
  public static final int common_banner_life_2 = 2131165416;
  
  public static final int common_banner_logo = 2131165417;
  
  public static final int common_banner_logo_recommend = 2131165418;
  
  public static final int common_banner_logo_tiger = 2131165419;
  
  public static final int common_banner_min_1 = 2131165420;
  
  public static final int common_banner_min_2 = 2131165421;
  
  public static final int common_banner_pull = 2131165422;
  
  public static final int common_banner_pull_1 = 2131165423;
  
  public static final int common_banner_pull_2 = 2131165424;
  
  public static final int common_banner_search = 2131165425;
  
  public static final int common_banner_search_1 = 2131165426;
  
  public static final int common_banner_search_2 = 2131165427;
  
  public static final int common_body_bg = 2131165428;
  
  public static final int common_btn_label_1 = 2131165429;
  
  public static final int common_btn_label_2 = 2131165430;
  
  public static final int common_btn_label_3 = 2131165431;
  
  public static final int common_btn_label_4 = 2131165432;
  
  public static final int common_choice_1 = 2131165433;
  
  public static final int common_choice_2 = 2131165434;
  
  public static final int common_default_channel = 2131165435;
  
  public static final int common_default_channel_logo = 2131165436;
  
  public static final int common_default_crossrange = 2131165437;
  
  public static final int common_default_picbg = 2131165438;
  
  public static final int common_default_vertical = 2131165439;
  
  public static final int common_estimate_down = 2131165440;
  
  public static final int common_estimate_down_2 = 2131165441;
  
  public static final int common_estimate_up = 2131165442;
  
  public static final int common_estimate_up_2 = 2131165443;
  
  public static final int common_footer_act_1 = 2131165444;
  
  public static final int common_footer_act_2 = 2131165445;
  
  public static final int common_footer_activity_1 = 2131165446;
  
  public static final int common_footer_activity_2 = 2131165447;
  
  public static final int common_footer_down_1 = 2131165448;
  
  public static final int common_footer_hall_1 = 2131165449;
  
  public static final int common_footer_hall_2 = 2131165450;
  
  public static final int common_footer_life_1 = 2131165451;
  
  public static final int common_footer_life_2 = 2131165452;
  
  public static final int common_footer_live_1 = 2131165453;
  
  public static final int common_footer_live_2 = 2131165454;
  
  public static final int common_footer_mine_1 = 2131165455;
  
  public static final int common_footer_mine_2 = 2131165456;
  
  public static final int common_footer_ranking_1 = 2131165457;
  
  public static final int common_footer_ranking_2 = 2131165458;
  
  public static final int common_footer_recommend_1 = 2131165459;
  
  public static final int common_footer_recommend_2 = 2131165460;
  
  public static final int common_footer_record_1 = 2131165461;
  
  public static final int common_footer_record_2 = 2131165462;
  
  public static final int common_footer_sports_1 = 2131165463;
  
  public static final int common_footer_sports_2 = 2131165464;
  
  public static final int common_footer_vod_1 = 2131165465;
  
  public static final int common_footer_vod_2 = 2131165466;
  
  public static final int common_gudou_logo = 2131165467;
  
  public static final int common_guide_1 = 2131165468;
  
  public static final int common_guide_2 = 2131165469;
  
  public static final int common_guide_3 = 2131165470;
  
  public static final int common_guide_4 = 2131165471;
  
  public static final int common_guide_btn = 2131165472;
  
  public static final int common_header_pullscreen_1 = 2131165473;
  
  public static final int common_header_pullscreen_2 = 2131165474;
  
  public static final int common_icon_click = 2131165475;
  
  public static final int common_icon_next = 2131165476;
  
  public static final int common_icon_next_expend = 2131165477;
  
  public static final int common_icon_schedule_1 = 2131165478;
  
  public static final int common_icon_schedule_2 = 2131165479;
  
  public static final int common_listview_headview_red_arrow = 2131165480;
  
  public static final int common_location_drop_down = 2131165481;
  
  public static final int common_location_drop_down_selected = 2131165482;
  
  public static final int content_mask = 2131165483;
  
  public static final int cpc100_banner_title_background = 2131165484;
  
  public static final int cpc100_carousel_background = 2131165485;
  
  public static final int cpc100_header_background = 2131165486;
  
  public static final int cpc100_slogan = 2131165487;
  
  public static final int custom_progressbar = 2131165488;
  
  public static final int dangshengshenghuo = 2131165489;
  
  public static final int dash_line = 2131165490;
  
  public static final int default_ptr_flip = 2131165491;
  
  public static final int default_ptr_rotate = 2131165492;
  
  /**
   * design_bottom_navigation_item_background is at offset 2131165493 - 2131165190 = 303.
   */
  public static final int design_bottom_navigation_item_background = 2131165493;
  
  public static final int design_fab_background = 2131165494;
  
  public static final int design_ic_visibility = 2131165495;
  
  public static final int design_ic_visibility_off = 2131165496;
  
  public static final int design_password_eye = 2131165497;
  
  public static final int design_snackbar_background = 2131165498;
  
  public static final int dialog_background_style = 2131165499;
  
  public static final int dialog_background_style_2 = 2131165500;
  
  public static final int dialog_background_style_remote_back = 2131165501;
  
  public static final int distinguish_1 = 2131165502;
  
  public static final int distinguish_2 = 2131165503;
  
  public static final int distinguish_3 = 2131165504;
  
  public static final int dl_progressbar_bg = 2131165505;
  
  public static final int dlna_exchange_btn = 2131165506;
  
  public static final int dlna_exit_btn = 2131165507;
  
  public static final int dot_line = 2131165508;
  
  public static final int download = 2131165509;
  
  public static final int download_checkbox_1 = 2131165510;
  
  public static final int download_checkbox_2 = 2131165511;
  
  public static final int download_down = 2131165512;
  
  public static final int download_failure = 2131165513;
  
  public static final int download_nodown = 2131165514;
  
  public static final int download_pause = 2131165515;
  
  public static final int download_phone = 2131165516;
  
  public static final int download_wait = 2131165517;
  
  public static final int estimate_up = 2131165518;
  
  public static final int estimate_up2 = 2131165519;
  
  public static final int family_bg_lefttop = 2131165520;
  
  public static final int family_bg_righttop = 2131165521;
  
  public static final int feedback_bg_border_conner = 2131165522;
  
  public static final int feedback_checkbox_style = 2131165523;
  
  public static final int first = 2131165524;
  
  public static final int foreshow = 2131165525;
  
  public static final int fragment_bg_border_conner = 2131165526;
  
  public static final int fragment_btn_border_conner = 2131165527;
  
  public static final int fragment_btn_border_conner1 = 2131165528;
  
  public static final int fragment_btn_border_conner2 = 2131165529;
  
  public static final int fragment_btn_border_conner_white = 2131165530;
  
  public static final int frame = 2131165531;
  
  public static final int gesture_button_back_bg = 2131165532;
  
  public static final int gesture_button_home_bg = 2131165533;
  
  public static final int gesture_button_home_wtq = 2131165534;
  
  public static final int gesture_button_menu_wtq = 2131165535;
  
  public static final int gesture_button_volume_add_wtq = 2131165536;
  
  public static final int gesture_button_volume_subtract_wtq = 2131165537;
  
  public static final int gesture_home_back_bg = 2131165538;
  
  public static final int gesture_pad_home_bcak_bg = 2131165539;
  
  public static final int gif_record_progress = 2131165540;
  
  public static final int gif_record_toast_bg = 2131165541;
  
  public static final int gif_share_bg = 2131165542;
  
  public static final int gray_circle = 2131165543;
  
  public static final int gray_radius = 2131165544;
  
  public static final int gray_track = 2131165545;
  
  public static final int green_track = 2131165546;
  
  public static final int grid_border1 = 2131165547;
  
  public static final int grid_selector = 2131165548;
  
  public static final int guide_bg = 2131165549;
  
  public static final int guide_clauses_btn_close = 2131165550;
  
  public static final int guide_dot = 2131165551;
  
  public static final int header_selector_bg = 2131165552;
  
  public static final int help_back = 2131165553;
  
  public static final int help_gestures_1 = 2131165554;
  
  public static final int help_gestures_2 = 2131165555;
  
  public static final int help_guide_1 = 2131165556;
  
  public static final int help_guide_2 = 2131165557;
  
  public static final int help_guide_3 = 2131165558;
  
  public static final int help_guide_4 = 2131165559;
  
  public static final int help_live = 2131165560;
  
  public static final int help_live_new = 2131165561;
  
  public static final int help_lock = 2131165562;
  
  public static final int help_move = 2131165563;
  
  public static final int help_pull = 2131165564;
  
  public static final int help_remote = 2131165565;
  
  public static final int help_remote_new = 2131165566;
  
  public static final int help_right = 2131165567;
  
  public static final int help_voice = 2131165568;
  
  public static final int home_recommend_live = 2131165569;
  
  public static final int home_recommend_live_withe = 2131165570;
  
  public static final int ic_about_us = 2131165571;
  
  public static final int ic_app_settings = 2131165572;
  
  public static final int ic_back = 2131165573;
  
  public static final int ic_binding_result_failure = 2131165574;
  
  public static final int ic_binding_result_succeed = 2131165575;
  
  public static final int ic_ca_card = 2131165576;
  
  public static final int ic_checkbox_checked = 2131165577;
  
  public static final int ic_checkbox_unchecked = 2131165578;
  
  public static final int ic_content_empty_error = 2131165579;
  
  public static final int ic_favorite = 2131165580;
  
  public static final int ic_feedback = 2131165581;
  
  public static final int ic_footer_discover = 2131165582;
  
  public static final int ic_footer_home = 2131165583;
  
  public static final int ic_footer_mine = 2131165584;
  
  public static final int ic_footer_tv = 2131165585;
  
  public static final int ic_footer_vod = 2131165586;
  
  public static final int ic_friends_circle = 2131165587;
  
  public static final int ic_help = 2131165588;
  
  public static final int ic_hide_password = 2131165589;
  
  public static final int ic_history = 2131165590;
  
  public static final int ic_home_live_sub_column_place_holder = 2131165591;
  
  public static final int ic_launcher = 2131165592;
  
  public static final int ic_launcher_share = 2131165593;
  
  public static final int ic_location = 2131165594;
  
  public static final int ic_login = 2131165595;
  
  public static final int ic_menu_copy = 2131165596;
  
  public static final int ic_menu_logs = 2131165597;
  
  public static final int ic_menu_send_log = 2131165598;
  
  public static final int ic_micro_hall = 2131165599;
  
  public static final int ic_mtrl_chip_checked_black = 2131165600;
  
  public static final int ic_mtrl_chip_checked_circle = 2131165601;
  
  public static final int ic_mtrl_chip_close_circle = 2131165602;
  
  public static final int ic_my_binding = 2131165603;
  
  public static final int ic_my_cache = 2131165604;
  
  public static final int ic_my_favorite = 2131165605;
  
  public static final int ic_my_subscribe = 2131165606;
  
  public static final int ic_palyer_share = 2131165607;
  
  public static final int ic_play_history = 2131165608;
  
  public static final int ic_player_shrink = 2131165609;
  
  public static final int ic_player_speed_1 = 2131165610;
  
  public static final int ic_player_speed_1_5 = 2131165611;
  
  public static final int ic_player_speed_2 = 2131165612;
  
  public static final int ic_reservation = 2131165613;
  
  public static final int ic_richpush_actionbar_back = 2131165614;
  
  public static final int ic_richpush_actionbar_divider = 2131165615;
  
  public static final int ic_scan = 2131165616;
  
  public static final int ic_scan_qr = 2131165617;
  
  public static final int ic_show_hide_password = 2131165618;
  
  public static final int ic_show_password = 2131165619;
  
  public static final int ic_udgj = 2131165620;
  
  public static final int ic_udgj_cpc100 = 2131165621;
  
  public static final int ic_up = 2131165622;
  
  public static final int ic_vod_drop_down = 2131165623;
  
  public static final int ic_vod_upward = 2131165624;
  
  /**
   * icon_add (2131165625) comes directly after ic_vod_upward (2131165624). After "ic", the
   * underscore (95) is lower than 'o' (111), so every ic_ name precedes every icon name.
   */
  public static final int icon_add = 2131165625;
  
  public static final int icon_arrow = 2131165626;
  
  public static final int icon_edit = 2131165627;
  
  public static final int icon_edit_vip = 2131165628;
  
  public static final int icon_fengfu = 2131165629;
  
  public static final int icon_goodtv = 2131165630;
  
  public static final int icon_heat = 2131165631;
  
  public static final int icon_inpu = 2131165632;
  
  public static final int icon_kuaijiezhifu = 2131165633;
  
  public static final int icon_play = 2131165634;
  
  public static final int icon_play2 = 2131165635;
  
  public static final int icon_remote_controller_state = 2131165636;
  
  public static final int icon_scan = 2131165637;
  
  public static final int icon_scan_2 = 2131165638;
  
  public static final int icon_setting = 2131165639;
  
  public static final int icon_share = 2131165640;
  
  public static final int icon_suspend = 2131165641;
  
  public static final int icon_vip = 2131165642;
  
  public static final int icon_wechat = 2131165643;
  
  public static final int icon_yuezhifu = 2131165644;
  
  public static final int icon_zhifubao = 2131165645;
  
  public static final int img_video_play_pause = 2131165646;
  
  public static final int indicator_arrow = 2131165647;
  
  public static final int indicator_bg_bottom = 2131165648;
  
  public static final int indicator_bg_top = 2131165649;
  
  public static final int iphone_common_icon_search = 2131165650;
  
  /**
   * jc_add_volume is at offset 461. The jc_ names run from here through jc_volume_progress_bg at
   * 2131165685, which is 35 values.
   */
  public static final int jc_add_volume = 2131165651;
  
  public static final int jc_back_normal = 2131165652;
  
  public static final int jc_back_pressed = 2131165653;
  
  public static final int jc_back_tiny_normal = 2131165654;
  
  public static final int jc_back_tiny_pressed = 2131165655;
  
  public static final int jc_backward_icon = 2131165656;
  
  public static final int jc_bottom_bg = 2131165657;
  
  public static final int jc_bottom_progress = 2131165658;
  
  public static final int jc_bottom_seek_progress = 2131165659;
  
  public static final int jc_bottom_seek_thumb = 2131165660;
  
  public static final int jc_brightness_video = 2131165661;
  
  public static final int jc_click_back_selector = 2131165662;
  
  public static final int jc_click_back_tiny_selector = 2131165663;
  
  public static final int jc_click_error_selector = 2131165664;
  
  public static final int jc_click_pause_selector = 2131165665;
  
  public static final int jc_click_play_selector = 2131165666;
  
  public static final int jc_close_volume = 2131165667;
  
  public static final int jc_dialog_progress = 2131165668;
  
  public static final int jc_dialog_progress_bg = 2131165669;
  
  public static final int jc_enlarge = 2131165670;
  
  public static final int jc_error_normal = 2131165671;
  
  public static final int jc_error_pressed = 2131165672;
  
  public static final int jc_forward_icon = 2131165673;
  
  public static final int jc_loading = 2131165674;
  
  public static final int jc_loading_bg = 2131165675;
  
  public static final int jc_pause_normal = 2131165676;
  
  public static final int jc_pause_pressed = 2131165677;
  
  public static final int jc_play_normal = 2131165678;
  
  public static final int jc_play_pressed = 2131165679;
  
  public static final int jc_seek_thumb_normal = 2131165680;
  
  public static final int jc_seek_thumb_pressed = 2131165681;
  
  public static final int jc_shrink = 2131165682;
  
  public static final int jc_title_bg = 2131165683;
  
  public static final int jc_volume_icon = 2131165684;
  
  public static final int jc_volume_progress_bg = 2131165685;
  
  public static final int jpush_ic_richpush_actionbar_back = 2131165686;
  
  public static final int jpush_ic_richpush_actionbar_divider = 2131165687;
  
  public static final int jpush_richpush_btn_selector = 2131165688;
  
  public static final int jpush_richpush_progressbar = 2131165689;
  
  public static final int large_window = 2131165690;
  
  /**
   * life_baidu is at offset 2131165691 - 2131165190 = 501.
   */
  public static final int life_baidu = 2131165691;
  
  public static final int life_botaoluxing = 2131165692;
  
  public static final int life_business = 2131165693;
  
  public static final int life_chess = 2131165694;
  
  public static final int life_dance = 2131165695;
  
  public static final int life_dazong = 2131165696;
  
  public static final int life_film = 2131165697;
  
  public static final int life_gcable = 2131165698;
  
  public static final int life_hudiehudong = 2131165699;
  
  public static final int life_illegal = 2131165700;
  
  public static final int life_qunaer = 2131165701;
  
  public static final int life_utvgo = 2131165702;
  
  public static final int life_weather = 2131165703;
  
  public static final int life_xiecheng = 2131165704;
  
  public static final int life_xierdun = 2131165705;
  
  public static final int life_youxi = 2131165706;
  
  public static final int list_divider = 2131165707;
  
  public static final int list_selector_dark = 2131165708;
  
  public static final int live_1 = 2131165709;
  
  public static final int live_2 = 2131165710;
  
  public static final int live_hint_collect = 2131165711;
  
  public static final int live_hint_rank = 2131165712;
  
  public static final int live_hint_recommend = 2131165713;
  
  public static final int live_hint_telecast = 2131165714;
  
  public static final int live_icon_down = 2131165715;
  
  public static final int live_icon_flat = 2131165716;
  
  public static final int live_icon_up = 2131165717;
  
  public static final int loading_dialog_bg_shape = 2131165718;
  
  public static final int loading_dialog_progress_bar_anim = 2131165719;
  
  public static final int loading_place_holder_horizontal = 2131165720;
  
  public static final int loading_place_holder_vertical = 2131165721;
  
  public static final int location_arrow = 2131165722;
  
  public static final int login_touch_down = 2131165723;
  
  public static final int login_touch_up = 2131165724;
  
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
  
  public static final int member = 2131165738;
  
  /**
   * members_1 (2131165739) follows member (2131165738) under the prefix-first rule, and members_2
   * follows at 2131165740.
   */
  public static final int members_1 = 2131165739;
  
  public static final int members_2 = 2131165740;
  
  public static final int micro_vod_bottom = 2131165741;
  
  public static final int micro_vod_top = 2131165742;
  
  public static final int movie_filter_1 = 2131165743;
  
  public static final int movie_filter_2 = 2131165744;
  
  public static final int mtrl_snackbar_background = 2131165745;
  
  public static final int mtrl_tabs_default_indicator = 2131165746;
  
  public static final int my_binding_icon1 = 2131165747;
  
  public static final int my_binding_icon2 = 2131165748;
  
  public static final int my_hint_collect = 2131165749;
  
  public static final int my_hint_history = 2131165750;
  
  public static final int my_hint_scanning = 2131165751;
  
  public static final int my_hint_schedule = 2131165752;
  
  public static final int my_icon_about = 2131165753;
  
  /**
   * my_icon_about_2 (2131165754) sorts before my_icon_about_logo (2131165755) because '2' (50) is
   * lower than 'l' (108). Numbered variants therefore come ahead of worded ones that share the
   * same stem.
   */
  public static final int my_icon_about_2 = 2131165754;
  
  public static final int my_icon_about_logo = 2131165755;
  
  public static final int my_icon_account = 2131165756;
  
  public static final int my_icon_account_2 = 2131165757;
  
  public static final int my_icon_auto = 2131165758;
  
  public static final int my_icon_auto_2 = 2131165759;
  
  public static final int my_icon_card_1 = 2131165760;
  
  public static final int my_icon_card_2 = 2131165761;
  
  public static final int my_icon_collect = 2131165762;
  
  public static final int my_icon_collect_2 = 2131165763;
  
  public static final int my_icon_cost = 2131165764;
  
  public static final int my_icon_cost_2 = 2131165765;
  
  public static final int my_icon_del = 2131165766;
  
  public static final int my_icon_feedback = 2131165767;
  
  public static final int my_icon_feedback_2 = 2131165768;
  
  public static final int my_icon_friends = 2131165769;
  
  public static final int my_icon_friends_2 = 2131165770;
  
  public static final int my_icon_goods_background = 2131165771;
  
  public static final int my_icon_hall = 2131165772;
  
  public static final int my_icon_hall_2 = 2131165773;
  
  public static final int my_icon_help = 2131165774;
  
  public static final int my_icon_help_2 = 2131165775;
  
  public static final int my_icon_history = 2131165776;
  
  public static final int my_icon_history_2 = 2131165777;
  
  public static final int my_icon_left = 2131165778;
  
  public static final int my_icon_next = 2131165779;
  
  public static final int my_icon_order_1 = 2131165780;
  
  public static final int my_icon_order_2 = 2131165781;
  
  public static final int my_icon_order_background = 2131165782;
  
  public static final int my_icon_order_background_2 = 2131165783;
  
  public static final int my_icon_posters_del = 2131165784;
  
  public static final int my_icon_qr = 2131165785;
  
  public static final int my_icon_resources = 2131165786;
  
  public static final int my_icon_resources_2 = 2131165787;
  
  public static final int my_icon_right = 2131165788;
  
  public static final int my_icon_scan = 2131165789;
  
  public static final int my_icon_scan_2 = 2131165790;
  
  public static final int my_icon_scan_box = 2131165791;
  
  public static final int my_icon_scan_line = 2131165792;
  
  public static final int my_icon_schedule = 2131165793;
  
  public static final int my_icon_schedule_2 = 2131165794;
  
  public static final int my_icon_set = 2131165795;
  
  public static final int my_icon_set_2 = 2131165796;
  
  public static final int my_icon_shoppingcart = 2131165797;
  
  public static final int my_icon_shoppingcart_2 = 2131165798;
  
  public static final int my_icon_stb = 2131165799;
  
  public static final int my_icon_stb_2 = 2131165800;
  
  public static final int my_icon_vip = 2131165801;
  
  public static final int my_icon_vip_2 = 2131165802;
  
  public static final int my_qq = 2131165803;
  
  public static final int my_radio = 2131165804;
  
  public static final int my_radio_2 = 2131165805;
  
  public static final int my_remove = 2131165806;
  
  public static final int my_selected = 2131165807;
  
  public static final int my_sina = 2131165808;
  
  public static final int my_switch_1 = 2131165809;
  
  public static final int my_switch_2 = 2131165810;
  
  public static final int my_theme_coke = 2131165811;
  
  public static final int my_theme_fenta = 2131165812;
  
  public static final int my_theme_now = 2131165813;
  
  public static final int my_theme_sprite = 2131165814;
  
  public static final int my_tick = 2131165815;
  
  public static final int my_unselected = 2131165816;
  
  public static final int my_userpic = 2131165817;
  
  public static final int my_userpic_2 = 2131165818;
  
  public static final int my_userpic_3 = 2131165819;
  
  public static final int my_userpic_4 = 2131165820;
  
  public static final int my_userpic_5 = 2131165821;
  
  public static final int my_weixin = 2131165822;
  
  public static final int navigation_empty_icon = 2131165823;
  
  public static final int news_list_selector = 2131165824;
  
  public static final int noresult = 2131165825;
  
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
  
  public static final int others = 2131165838;
  
  public static final int palyer_discuss_smallwindow_2 = 2131165839;
  
  public static final int pay_cancel_bg = 2131165840;
  
  public static final int pb_change = 2131165841;
  
  public static final int pc_icon_checkmark = 2131165842;
  
  public static final int personal_account_icon_balance = 2131165843;
  
  public static final int personal_account_icon_email = 2131165844;
  
  public static final int personal_account_icon_headshot = 2131165845;
  
  public static final int personal_account_icon_lastlogintime = 2131165846;
  
  public static final int personal_account_icon_name = 2131165847;
  
  public static final int personal_account_icon_registrationtime = 2131165848;
  
  public static final int personal_account_icon_scanning = 2131165849;
  
  public static final int personal_account_icon_scanning_2 = 2131165850;
  
  public static final int personal_account_icon_topup = 2131165851;
  
  public static final int personal_family_1 = 2131165852;
  
  public static final int personal_family_2 = 2131165853;
  
  public static final int personal_family_card_add = 2131165854;
  
  public static final int personal_family_line_icon_house_blue = 2131165855;
  
  public static final int personal_family_line_icon_house_green = 2131165856;
  
  public static final int personal_family_line_icon_house_red = 2131165857;
  
  public static final int personal_family_line_icon_house_yellow = 2131165858;
  
  public static final int personal_family_list_btn_exit_1 = 2131165859;
  
  public static final int personal_family_list_icon_house_blue = 2131165860;
  
  public static final int personal_family_list_icon_house_green = 2131165861;
  
  public static final int personal_family_list_icon_house_red = 2131165862;
  
  public static final int personal_family_list_icon_house_yellow = 2131165863;
  
  public static final int personal_family_list_icon_pad = 2131165864;
  
  public static final int personal_family_list_icon_pc = 2131165865;
  
  public static final int personal_family_list_icon_phone = 2131165866;
  
  public static final int personal_family_list_icon_tv = 2131165867;
  
  public static final int personal_family_pullscreen_icon_pad_1 = 2131165868;
  
  public static final int personal_family_pullscreen_icon_pad_2 = 2131165869;
  
  public static final int personal_family_pullscreen_icon_pc_1 = 2131165870;
  
  public static final int personal_family_pullscreen_icon_pc_2 = 2131165871;
  
  public static final int personal_family_pullscreen_icon_phone_1 = 2131165872;
  
  public static final int personal_family_pullscreen_icon_phone_2 = 2131165873;
  
  public static final int personal_family_pullscreen_icon_tv_1 = 2131165874;
  
  public static final int personal_family_pullscreen_icon_tv_2 = 2131165875;
  
  /**
   * phone_remote_btn_0 is at offset 686. The 33 phone_remote_btn_ names, from 2131165876 through
   * 2131165908, all come before the phone_remote_button_ names. At the letter after "b", 't' (116)
   * is lower than 'u' (117).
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
  
  /**
   * phone_remote_btn_back (2131165886) follows phone_remote_btn_9 (2131165885) because '9' (57) is
   * lower than 'b' (98). Single-digit suffixes 0 to 9 therefore occupy consecutive values in
   * numeric order.
   */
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
   * The phone_remote_button_numberN_1 and _2 names alternate in pairs. For example, number0_1 is
   * 2131165940 and number0_2 is 2131165941, so each pair's second value is its first plus one.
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
  
  public static final int phone_remote_button_v1 = 2131165971;
  
  public static final int phone_remote_button_v2 = 2131165972;
  
  public static final int phone_remote_button_v3 = 2131165973;
  
  public static final int phone_remote_button_volumedecrease_1 = 2131165974;
  
  public static final int phone_remote_button_volumedecrease_2 = 2131165975;
  
  public static final int phone_remote_button_volumeincrease_1 = 2131165976;
  
  public static final int phone_remote_button_volumeincrease_2 = 2131165977;
  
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
  
  public static final int placeholder_captcha_image = 2131165990;
  
  public static final int play = 2131165991;
  
  public static final int play_button_play_1 = 2131165992;
  
  public static final int play_button_play_2 = 2131165993;
  
  public static final int play_button_voice_1 = 2131165994;
  
  public static final int play_family_triangle = 2131165995;
  
  public static final int play_family_triangle_selected = 2131165996;
  
  public static final int playe_live_epg_network_image = 2131165997;
  
  public static final int player_4k_hint = 2131165998;
  
  /**
   * player_back is at offset 2131165999 - 2131165190 = 809.
   */
  public static final int player_back = 2131165999;
  
  public static final int player_back_largewindow = 2131166000;
  
  public static final int player_back_lsmallwindow = 2131166001;
  
  public static final int player_back_lsmallwindow_2 = 2131166002;
  
  public static final int player_back_screen = 2131166003;
  
  public static final int player_banner_largewindow = 2131166004;
  
  public static final int player_banner_smallwindow = 2131166005;
  
  public static final int player_barrage_close = 2131166006;
  
  public static final int player_barrage_discuss = 2131166007;
  
  public static final int player_barrage_discuss_2 = 2131166008;
  
  public static final int player_barrage_input = 2131166009;
  
  public static final int player_barrage_off = 2131166010;
  
  public static final int player_barrage_off_2 = 2131166011;
  
  public static final int player_barrage_on = 2131166012;
  
  public static final int player_barrage_on_2 = 2131166013;
  
  public static final int player_barrage_open = 2131166014;
  
  public static final int player_boost_smallwindow = 2131166015;
  
  public static final int player_boost_smallwindow_2 = 2131166016;
  
  public static final int player_brightness_decreased = 2131166017;
  
  public static final int player_brightness_increase = 2131166018;
  
  public static final int player_btn_close_last = 2131166019;
  
  public static final int player_btn_close_smallwindow = 2131166020;
  
  public static final int player_close_largewindow = 2131166021;
  
  public static final int player_collect_largewindow = 2131166022;
  
  public static final int player_collect_largewindow_2 = 2131166023;
  
  public static final int player_collect_largewindow_more = 2131166024;
  
  public static final int player_collect_smallwindow = 2131166025;
  
  public static final int player_collect_smallwindow_2 = 2131166026;
  
  public static final int player_collect_smallwindow_more = 2131166027;
  
  public static final int player_discuss_smallwindow = 2131166028;
  
  public static final int player_download = 2131166029;
  
  public static final int player_download_1 = 2131166030;
  
  public static final int player_download_2 = 2131166031;
  
  public static final int player_download_3 = 2131166032;
  
  public static final int player_epg_largewindow = 2131166033;
  
  public static final int player_epg_largewindow_2 = 2131166034;
  
  public static final int player_estimate_down = 2131166035;
  
  public static final int player_estimate_up = 2131166036;
  
  public static final int player_gif_normal_largewindow = 2131166037;
  
  public static final int player_icon_prompt = 2131166038;
  
  public static final int player_icon_share = 2131166039;
  
  public static final int player_label_largewindow = 2131166040;
  
  public static final int player_last = 2131166041;
  
  public static final int player_list_arrow_next = 2131166042;
  
  public static final int player_list_arrow_playing = 2131166043;
  
  public static final int player_lock_largewindow = 2131166044;
  
  public static final int player_lock_largewindow_2 = 2131166045;
  
  public static final int player_lookback_largewindow_epg = 2131166046;
  
  public static final int player_lookback_smallwindow_epg = 2131166047;
  
  public static final int player_lookback_smallwindow_epg_2 = 2131166048;
  
  public static final int player_mask_down = 2131166049;
  
  public static final int player_mask_top = 2131166050;
  
  public static final int player_more_largewindow = 2131166051;
  
  public static final int player_next = 2131166052;
  
  public static final int player_open_largewindow = 2131166053;
  
  public static final int player_pause = 2131166054;
  
  public static final int player_pause_largewindow = 2131166055;
  
  public static final int player_pause_smallwindow = 2131166056;
  
  public static final int player_play = 2131166057;
  
  public static final int player_play_btn = 2131166058;
  
  public static final int player_play_largewindow = 2131166059;
  
  public static final int player_play_largewindow_epg = 2131166060;
  
  public static final int player_play_smallwindow_epg = 2131166061;
  
  public static final int player_play_smallwindow_epg_2 = 2131166062;
  
  /**
   * player_pull__largewindow (2131166063) precedes player_pull_smallwindow (2131166064). After
   * "player_pull_", its second underscore (95) is lower than 's' (115).
   */
  public static final int player_pull__largewindow = 2131166063;
  
  public static final int player_pull_smallwindow = 2131166064;
  
  public static final int player_pull_smallwindow_2 = 2131166065;
  
  public static final int player_pull_smallwindow_new = 2131166066;
  
  public static final int player_push_largewindow = 2131166067;
  
  public static final int player_push_small = 2131166068;
  
  public static final int player_push_smallwindow = 2131166069;
  
  public static final int player_push_smallwindow_2 = 2131166070;
  
  public static final int player_ranking_largewindow = 2131166071;
  
  public static final int player_ranking_largewindow_2 = 2131166072;
  
  public static final int player_schedule_largewindow_epg = 2131166073;
  
  public static final int player_schedule_smallwindow_epg = 2131166074;
  
  public static final int player_schedule_smallwindow_epg_2 = 2131166075;
  
  public static final int player_schedule_upseries = 2131166076;
  
  public static final int player_schedule_upseries_2 = 2131166077;
  
  public static final int player_screenshots_largewindow = 2131166078;
  
  public static final int player_selected_smallwindow = 2131166079;
  
  public static final int player_series_largewindow = 2131166080;
  
  public static final int player_series_largewindow_2 = 2131166081;
  
  public static final int player_share_friend_circle = 2131166082;
  
  public static final int player_share_largewindow = 2131166083;
  
  public static final int player_share_qq = 2131166084;
  
  public static final int player_share_smallwindow = 2131166085;
  
  public static final int player_share_smallwindow_2 = 2131166086;
  
  public static final int player_share_wechat = 2131166087;
  
  public static final int player_silent_largewindow = 2131166088;
  
  public static final int player_swallow_largewindow = 2131166089;
  
  public static final int player_swallow_largewindow_2 = 2131166090;
  
  public static final int player_swallow_largewindow_barrage_discuss = 2131166091;
  
  public static final int player_swallow_largewindow_barrage_discuss_2 = 2131166092;
  
  public static final int player_timeshift_largewindow_epg = 2131166093;
  
  public static final int player_timeshift_smallwindow_epg = 2131166094;
  
  public static final int player_timeshift_smallwindow_epg_2 = 2131166095;
  
  public static final int player_touch_point = 2131166096;
  
  public static final int player_unselected_smallwindow = 2131166097;
  
  public static final int player_voice_largewindow = 2131166098;
  
  public static final int player_volume_decreased = 2131166099;
  
  public static final int player_volume_increase = 2131166100;
  
  public static final int positioning = 2131166101;
  
  public static final int positioning_2 = 2131166102;
  
  public static final int positioning_arrows_1 = 2131166103;
  
  public static final int positioning_arrows_2 = 2131166104;
  
  public static final int prize_prompt = 2131166105;
  
  public static final int progress_bg = 2131166106;
  
  public static final int progress_cache = 2131166107;
  
  public static final int progress_drawable = 2131166108;
  
  public static final int progress_horizontal = 2131166109;
  
  public static final int progress_indeterminate_horizontal = 2131166110;
  
  public static final int progress_primary = 2131166111;
  
  public static final int progress_secondary = 2131166112;
  
  public static final int progressbar_indeterminate_1 = 2131166113;
  
  public static final int progressbar_indeterminate_2 = 2131166114;
  
  public static final int progressbar_indeterminate_3 = 2131166115;
  
  public static final int progressbar_indeterminate_4 = 2131166116;
  
  public static final int progressbar_indeterminate_5 = 2131166117;
  
  public static final int progressbar_indeterminate_6 = 2131166118;
  
  public static final int progressbar_indeterminate_7 = 2131166119;
  
  public static final int progressbar_indeterminate_8 = 2131166120;
  
  public static final int promoter_arrow_right = 2131166121;
  
  public static final int pullscreen_bg = 2131166122;
  
  public static final int push_icon_close = 2131166123;
  
  public static final int push_messages_bg = 2131166124;
  
  public static final int radiobutton_1 = 2131166125;
  
  public static final int radiobutton_2 = 2131166126;
  
  public static final int recommend_ads_border_black = 2131166127;
  
  public static final int recommend_arrow = 2131166128;
  
  public static final int recommend_border_orange = 2131166129;
  
  public static final int recommend_myarea_divider = 2131166130;
  
  public static final int recommend_point_1 = 2131166131;
  
  public static final int recommend_point_2 = 2131166132;
  
  public static final int recommend_type_border_black = 2131166133;
  
  public static final int recommend_type_border_green = 2131166134;
  
  public static final int recommend_type_border_orange = 2131166135;
  
  public static final int refresh_logo = 2131166136;
  
  public static final int refresh_logo_newyear1 = 2131166137;
  
  public static final int refresh_logo_newyear2 = 2131166138;
  
  /**
   * remote_btn_0 is at offset 949. It opens a run parallel to the phone_remote_btn_ one:
   * remote_btn_0 through remote_btn_9 take 2131166139 through 2131166148.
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
   * remote_button_exit_1 is at offset 2131166190 - 2131165190 = 1000, the 1001st constant.
   */
  public static final int remote_button_exit_1 = 2131166190;
  
  public static final int remote_button_exit_2 = 2131166191;
  
  /**
   * remote_button_exit_2_dh (2131166192) is one above remote_button_exit_2 (2131166191) by the
   * prefix-first rule. The same pattern holds for the home, menu, ok and return _2_dh names.
   */
  public static final int remote_button_exit_2_dh = 2131166192;
  
  public static final int remote_button_favourite_1 = 2131166193;
  
  public static final int remote_button_favourite_2 = 2131166194;
  
  public static final int remote_button_hd_1 = 2131166195;
  
  public static final int remote_button_hd_2 = 2131166196;
  
  public static final int remote_button_home_1 = 2131166197;
  
  public static final int remote_button_home_2 = 2131166198;
  
  public static final int remote_button_home_2_dh = 2131166199;
  
  public static final int remote_button_homepage_1 = 2131166200;
  
  public static final int remote_button_homepage_2 = 2131166201;
  
  public static final int remote_button_information_1 = 2131166202;
  
  public static final int remote_button_information_2 = 2131166203;
  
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
  
  public static final int remote_button_send = 2131166252;
  
  /**
   * remote_button_send_1 (2131166253) follows remote_button_send (2131166252) because a shorter
   * prefix always sorts first.
   */
  public static final int remote_button_send_1 = 2131166253;
  
  public static final int remote_button_send_2 = 2131166254;
  
  public static final int remote_button_tv_1 = 2131166255;
  
  public static final int remote_button_tv_2 = 2131166256;
  
  public static final int remote_button_voice_1 = 2131166257;
  
  public static final int remote_button_voice_2 = 2131166258;
  
  public static final int remote_button_volumedecrease_1 = 2131166259;
  
  public static final int remote_button_volumedecrease_2 = 2131166260;
  
  public static final int remote_button_volumedecrease_phone_1 = 2131166261;
  
  public static final int remote_button_volumedecrease_phone_2 = 2131166262;
  
  public static final int remote_button_volumeincrease_1 = 2131166263;
  
  public static final int remote_button_volumeincrease_2 = 2131166264;
  
  public static final int remote_button_volumeincrease_phone_1 = 2131166265;
  
  public static final int remote_button_volumeincrease_phone_2 = 2131166266;
  
  public static final int remote_dash_line = 2131166267;
  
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
  
  public static final int remote_gesture_tap_0 = 2131166293;
  
  public static final int remote_gesture_tap_1 = 2131166294;
  
  public static final int remote_gesture_tap_2 = 2131166295;
  
  public static final int remote_gesture_tap_3 = 2131166296;
  
  public static final int remote_gesture_tap_4 = 2131166297;
  
  public static final int remote_gesture_tap_5 = 2131166298;
  
  public static final int remote_gesture_text = 2131166299;
  
  public static final int remote_gesture_up = 2131166300;
  
  public static final int remote_gesture_up_focus = 2131166301;
  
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
  
  public static final int remote_volume_add = 2131166356;
  
  public static final int remote_volume_add_2 = 2131166357;
  
  public static final int remote_volume_subtract = 2131166358;
  
  public static final int remote_volume_subtract_2 = 2131166359;
  
  public static final int result_icon_fail = 2131166360;
  
  public static final int result_icon_success = 2131166361;
  
  public static final int result_info_bg = 2131166362;
  
  public static final int richpush_btn_selector = 2131166363;
  
  public static final int right_arrow = 2131166364;
  
  public static final int right_arrow_background = 2131166365;
  
  public static final int round_pic_blue = 2131166366;
  
  public static final int round_pic_gray = 2131166367;
  
  public static final int round_pic_green = 2131166368;
  
  public static final int round_pic_yellow = 2131166369;
  
  public static final int scanline = 2131166370;
  
  public static final int screen_interactive = 2131166371;
  
  public static final int screen_number_bg = 2131166372;
  
  public static final int search_bg = 2131166373;
  
  public static final int search_bg_del = 2131166374;
  
  public static final int search_epg_pointer_blue = 2131166375;
  
  public static final int search_epg_pointer_green = 2131166376;
  
  public static final int search_epg_touch_down = 2131166377;
  
  public static final int search_epg_touch_up = 2131166378;
  
  public static final int search_episode_bg = 2131166379;
  
  public static final int search_hint = 2131166380;
  
  public static final int search_hint_02 = 2131166381;
  
  public static final int search_icon_close = 2131166382;
  
  public static final int search_textview_round_border = 2131166383;
  
  public static final int search_trash = 2131166384;
  
  public static final int second = 2131166385;
  
  public static final int seekbar_thumb = 2131166386;
  
  public static final int selector_checkbox = 2131166387;
  
  public static final int selector_episode_background = 2131166388;
  
  public static final int selector_program_filter_sort = 2131166389;
  
  public static final int selector_radio_button = 2131166390;
  
  public static final int shift_big = 2131166391;
  
  public static final int shift_small = 2131166392;
  
  public static final int small_screen = 2131166393;
  
  public static final int souhu_player_backward = 2131166394;
  
  public static final int souhu_player_forward = 2131166395;
  
  public static final int souhu_player_gesture_bg = 2131166396;
  
  public static final int spinner = 2131166397;
  
  public static final int spinner_press = 2131166398;
  
  public static final int spinner_selector = 2131166399;
  
  public static final int splash_logo = 2131166400;
  
  public static final int splash_window_background = 2131166401;
  
  public static final int startup = 2131166402;
  
  public static final int sys_selector_bg = 2131166403;
  
  public static final int tab_round_conner = 2131166404;
  
  public static final int third = 2131166405;
  
  public static final int thumb = 2131166406;
  
  public static final int thumb_more = 2131166407;
  
  public static final int tooltip_frame_dark = 2131166408;
  
  public static final int tooltip_frame_light = 2131166409;
  
  public static final int track = 2131166410;
  
  public static final int tv_1 = 2131166411;
  
  public static final int tv_2 = 2131166412;
  
  public static final int tv_cast = 2131166413;
  
  /**
   * ucrop_ic_angle is at offset 2131166414 - 2131165190 = 1224. The twelve ucrop_ names run
   * consecutively up to 2131166425.
   */
  public static final int ucrop_ic_angle = 2131166414;
  
  public static final int ucrop_ic_crop = 2131166415;
  
  public static final int ucrop_ic_cross = 2131166416;
  
  public static final int ucrop_ic_done = 2131166417;
  
  public static final int ucrop_ic_next = 2131166418;
  
  public static final int ucrop_ic_reset = 2131166419;
  
  public static final int ucrop_ic_rotate = 2131166420;
  
  public static final int ucrop_ic_scale = 2131166421;
  
  public static final int ucrop_shadow_upside = 2131166422;
  
  public static final int ucrop_vector_ic_crop = 2131166423;
  
  public static final int ucrop_vector_loader = 2131166424;
  
  public static final int ucrop_vector_loader_animated = 2131166425;
  
  /**
   * umeng is at offset 1236, and the umeng names continue through umeng_socialize_wxcircle at
   * 2131166444.
   */
  public static final int umeng = 2131166426;
  
  public static final int umeng_app_icon = 2131166427;
  
  public static final int umeng_share_solid_icon = 2131166428;
  
  public static final int umeng_socialize_back_icon = 2131166429;
  
  public static final int umeng_socialize_btn_bg = 2131166430;
  
  public static final int umeng_socialize_copy = 2131166431;
  
  public static final int umeng_socialize_copyurl = 2131166432;
  
  public static final int umeng_socialize_delete = 2131166433;
  
  public static final int umeng_socialize_edit_bg = 2131166434;
  
  public static final int umeng_socialize_fav = 2131166435;
  
  public static final int umeng_socialize_menu_default = 2131166436;
  
  public static final int umeng_socialize_more = 2131166437;
  
  public static final int umeng_socialize_qq = 2131166438;
  
  public static final int umeng_socialize_qzone = 2131166439;
  
  public static final int umeng_socialize_share_music = 2131166440;
  
  public static final int umeng_socialize_share_video = 2131166441;
  
  public static final int umeng_socialize_share_web = 2131166442;
  
  public static final int umeng_socialize_wechat = 2131166443;
  
  public static final int umeng_socialize_wxcircle = 2131166444;
  
  public static final int update = 2131166445;
  
  public static final int update_bg1 = 2131166446;
  
  public static final int update_bg2 = 2131166447;
  
  public static final int update_bg3 = 2131166448;
  
  public static final int update_clauses_btn_close = 2131166449;
  
  public static final int video_brightness_bg = 2131166450;
  
  public static final int video_btn_again = 2131166451;
  
  public static final int video_num_bg = 2131166452;
  
  public static final int video_num_front = 2131166453;
  
  public static final int video_volumn_bg = 2131166454;
  
  public static final int vod_1 = 2131166455;
  
  public static final int vod_2 = 2131166456;
  
  public static final int vod_poster_mask_bg = 2131166457;
  
  public static final int voice_1 = 2131166458;
  
  public static final int voice_2 = 2131166459;
  
  public static final int voice_3 = 2131166460;
  
  public static final int voice_4 = 2131166461;
  
  public static final int voice_5 = 2131166462;
  
  public static final int volume_off = 2131166463;
  
  public static final int volume_up = 2131166464;
  
  /**
   * vpi__tab_indicator (2131166465) comes after volume_up (2131166464) because 'p' (112) is higher
   * than 'o' (111). Its double underscore sorts ahead of any letter in the names that follow.
   */
  public static final int vpi__tab_indicator = 2131166465;
  
  public static final int vpi__tab_selected_focused_holo = 2131166466;
  
  public static final int vpi__tab_selected_holo = 2131166467;
  
  public static final int vpi__tab_selected_pressed_holo = 2131166468;
  
  public static final int vpi__tab_unselected_focused_holo = 2131166469;
  
  public static final int vpi__tab_unselected_holo = 2131166470;
  
  public static final int vpi__tab_unselected_pressed_holo = 2131166471;
  
  public static final int web_close = 2131166472;
  
  public static final int white_radius = 2131166473;
  
  public static final int wifi = 2131166474;
  
  public static final int wipe_1 = 2131166475;
  
  public static final int wipe_2 = 2131166476;
  
  public static final int wrong = 2131166477;
  
  public static final int yellow_line = 2131166478;
  
  /**
   * This is the highest value, 2131166479, which is 1289 above the first constant, for 1290
   * constants in all. It is 16317168 below Integer.MAX_VALUE, so every value here is a positive
   * int.
   */
  public static final int zhengfu = 2131166479;
}
