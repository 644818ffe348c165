/*
 * Maps each name below to a fixed int id and holds nothing else. There are no methods and no
 * instance state, so code reads the fields straight from the class and never needs an object.
 * Every initializer is a hexadecimal literal, which makes each field a compile-time constant.
 * javac copies the number into any class that reads it, so a changed value here reaches those
 * readers only once they are recompiled too. Going down the file the values climb strictly, from
 * 0x7f070006 to 0x7f07050f, with holes between some neighbours. Ids must therefore be taken by
 * name and never computed from one another.
 */
package app.main;

/**
 * <p>
 * Drawable资源索引工具类
 * </p>
 */
public final class DrawableIds {
    /**
     * This is the lowest value in the class, 0x7f070006, which appears in logs or a debugger as
     * the decimal 2131165190. The abc_ run that starts here has no holes: it holds 84 fields, from
     * this one down to abc_vector_test at 0x7f070059, and 0x59 minus 0x06 plus one is also 84.
     * Treat each entry as its own handle even so, because the one-step pattern ends right after
     * this run.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f070006;

    public static final int abc_action_bar_item_background_material=0x7f070007;

    public static final int abc_btn_borderless_material=0x7f070008;

    public static final int abc_btn_check_material=0x7f070009;

    /**
     * The _000 and _015 suffixes exist only in the names. The two ids sit side by side at
     * 0x7f07000a and 0x7f07000b, so no number in a suffix carries over into the value.
     */
    public static final int abc_btn_check_to_on_mtrl_000=0x7f07000a;

    public static final int abc_btn_check_to_on_mtrl_015=0x7f07000b;

    public static final int abc_btn_colored_material=0x7f07000c;

    public static final int abc_btn_default_mtrl_shape=0x7f07000d;

    public static final int abc_btn_radio_material=0x7f07000e;

    public static final int abc_btn_radio_to_on_mtrl_000=0x7f07000f;

    public static final int abc_btn_radio_to_on_mtrl_015=0x7f070010;

    /**
     * Here _00001 and _00012 differ by eleven in the name, yet the values are 0x7f070011 and
     * 0x7f070012, one apart. Picking a frame by adding a suffix difference to an id would land on
     * an unrelated entry.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f070011;

    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f070012;

    public static final int abc_cab_background_internal_bg=0x7f070013;

    public static final int abc_cab_background_top_material=0x7f070014;

    public static final int abc_cab_background_top_mtrl_alpha=0x7f070015;

    public static final int abc_control_background_material=0x7f070016;

    public static final int abc_dialog_material_background=0x7f070017;

    public static final int abc_edit_text_material=0x7f070018;

    public static final int abc_ic_ab_back_material=0x7f070019;

    public static final int abc_ic_arrow_drop_right_black_24dp=0x7f07001a;

    public static final int abc_ic_clear_material=0x7f07001b;

    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f07001c;

    public static final int abc_ic_go_search_api_material=0x7f07001d;

    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f07001e;

    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f07001f;

    public static final int abc_ic_menu_overflow_material=0x7f070020;

    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f070021;

    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f070022;

    public static final int abc_ic_menu_share_mtrl_alpha=0x7f070023;

    public static final int abc_ic_search_api_material=0x7f070024;

    /**
     * The star entries keep their sizes only in the name. 16dp, 36dp and 48dp map to 0x7f070025,
     * 0x7f070026 and 0x7f070027, and the half-star set goes on at 0x7f070028 through 0x7f07002a.
     * Choosing a size means choosing the field, not scaling a value.
     */
    public static final int abc_ic_star_black_16dp=0x7f070025;

    public static final int abc_ic_star_black_36dp=0x7f070026;

    public static final int abc_ic_star_black_48dp=0x7f070027;

    public static final int abc_ic_star_half_black_16dp=0x7f070028;

    public static final int abc_ic_star_half_black_36dp=0x7f070029;

    public static final int abc_ic_star_half_black_48dp=0x7f07002a;

    public static final int abc_ic_voice_search_api_material=0x7f07002b;

    /**
     * In the abc_ dark and light pairs the light id sits one above the dark one. Examples are
     * 0x7f07002c and 0x7f07002d here, and the text select handles further down at 0x7f07004e and
     * 0x7f07004f. This comes only from name order; the md_ pairs further down run the other way
     * round.
     */
    public static final int abc_item_background_holo_dark=0x7f07002c;

    public static final int abc_item_background_holo_light=0x7f07002d;

    public static final int abc_list_divider_material=0x7f07002e;

    public static final int abc_list_divider_mtrl_alpha=0x7f07002f;

    public static final int abc_list_focused_holo=0x7f070030;

    public static final int abc_list_longpressed_holo=0x7f070031;

    public static final int abc_list_pressed_holo_dark=0x7f070032;

    public static final int abc_list_pressed_holo_light=0x7f070033;

    public static final int abc_list_selector_background_transition_holo_dark=0x7f070034;

    public static final int abc_list_selector_background_transition_holo_light=0x7f070035;

    public static final int abc_list_selector_disabled_holo_dark=0x7f070036;

    public static final int abc_list_selector_disabled_holo_light=0x7f070037;

    public static final int abc_list_selector_holo_dark=0x7f070038;

    public static final int abc_list_selector_holo_light=0x7f070039;

    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f07003a;

    public static final int abc_popup_background_mtrl_mult=0x7f07003b;

    public static final int abc_ratingbar_indicator_material=0x7f07003c;

    public static final int abc_ratingbar_material=0x7f07003d;

    public static final int abc_ratingbar_small_material=0x7f07003e;

    public static final int abc_scrubber_control_off_mtrl_alpha=0x7f07003f;

    public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f070040;

    public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f070041;

    public static final int abc_scrubber_primary_mtrl_alpha=0x7f070042;

    public static final int abc_scrubber_track_mtrl_alpha=0x7f070043;

    public static final int abc_seekbar_thumb_material=0x7f070044;

    public static final int abc_seekbar_tick_mark_material=0x7f070045;

    public static final int abc_seekbar_track_material=0x7f070046;

    public static final int abc_spinner_mtrl_am_alpha=0x7f070047;

    public static final int abc_spinner_textfield_background_material=0x7f070048;

    public static final int abc_switch_thumb_material=0x7f070049;

    public static final int abc_switch_track_mtrl_alpha=0x7f07004a;

    public static final int abc_tab_indicator_material=0x7f07004b;

    public static final int abc_tab_indicator_mtrl_alpha=0x7f07004c;

    public static final int abc_text_cursor_material=0x7f07004d;

    public static final int abc_text_select_handle_left_mtrl_dark=0x7f07004e;

    public static final int abc_text_select_handle_left_mtrl_light=0x7f07004f;

    public static final int abc_text_select_handle_middle_mtrl_dark=0x7f070050;

    public static final int abc_text_select_handle_middle_mtrl_light=0x7f070051;

    public static final int abc_text_select_handle_right_mtrl_dark=0x7f070052;

    public static final int abc_text_select_handle_right_mtrl_light=0x7f070053;

    public static final int abc_textfield_activated_mtrl_alpha=0x7f070054;

    public static final int abc_textfield_default_mtrl_alpha=0x7f070055;

    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f070056;

    public static final int abc_textfield_search_default_mtrl_alpha=0x7f070057;

    public static final int abc_textfield_search_material=0x7f070058;

    /**
     * This ends the unbroken abc_ run at 0x7f070059. The next three fields continue by one each,
     * up to avd_show_password at 0x7f07005c.
     */
    public static final int abc_vector_test=0x7f070059;

    public static final int alert_toast_icon=0x7f07005a;

    public static final int avd_hide_password=0x7f07005b;

    public static final int avd_show_password=0x7f07005c;

    /**
     * This is the first hole in the sequence. The field above holds 0x7f07005c and this one
     * 0x7f070064, a jump of eight, so no field here holds 0x7f07005d through 0x7f070063. A lookup
     * from such a value back to a name finds nothing, and a loop that adds one to step through ids
     * would pass through values that no field names.
     */
    public static final int background_location_spinner=0x7f070064;

    public static final int background_location_spinner_popup=0x7f070065;

    /**
     * A single value is skipped here: 0x7f070065 above and 0x7f070067 here, so 0x7f070066 has no
     * field. Small holes like this recur throughout, and several are noted below so the pattern is
     * plain when reading value dumps.
     */
    public static final int banner=0x7f070067;

    public static final int banner_bg=0x7f070068;

    public static final int bg_action_search=0x7f070069;

    /**
     * Holes of one appear inside the bg_ block too. The value goes from 0x7f070069 to 0x7f07006b
     * here, then from 0x7f07006b to 0x7f07006d for bg_border_corner just below. Two names that
     * sort next to each other may be two apart in value.
     */
    public static final int bg_border_concerned=0x7f07006b;

    public static final int bg_border_corner=0x7f07006d;

    public static final int bg_border_corner_back_live=0x7f07006e;

    public static final int bg_border_corner_button_green=0x7f07006f;

    public static final int bg_border_corner_expired=0x7f070070;

    public static final int bg_border_corner_family=0x7f070071;

    public static final int bg_border_corner_guide=0x7f070072;

    public static final int bg_border_corner_notification=0x7f070073;

    public static final int bg_border_corner_playvoice=0x7f070074;

    public static final int bg_border_corner_shift=0x7f070075;

    public static final int bg_border_corner_white=0x7f070076;

    /**
     * bg_border_corner_white2 is a separate entry at 0x7f070077, one above bg_border_corner_white.
     * The trailing digit marks a distinct field and is not an index into a set.
     */
    public static final int bg_border_corner_white2=0x7f070077;

    public static final int bg_border_corners=0x7f070078;

    public static final int bg_border_corners_friend=0x7f070079;

    public static final int bg_border_invite=0x7f07007a;

    public static final int bg_border_live=0x7f07007b;

    public static final int bg_border_rect_gray=0x7f07007c;

    public static final int bg_border_rect_gray_inplayer=0x7f07007d;

    public static final int bg_border_rect_gray_notop=0x7f07007e;

    public static final int bg_border_rect_gray_solid=0x7f07007f;

    public static final int bg_border_rect_white=0x7f070080;

    public static final int bg_border_rect_yellow=0x7f070081;

    public static final int bg_border_stroke_add=0x7f070082;

    public static final int bg_border_stroke_expired=0x7f070083;

    public static final int bg_border_stroke_expired_full=0x7f070084;

    public static final int bg_border_stroke_rect=0x7f070085;

    public static final int bg_border_stroke_remind=0x7f070086;

    public static final int bg_border_stroke_unremind=0x7f070087;

    public static final int bg_border_stroke_unremind_full=0x7f070088;

    public static final int bg_border_to_concern=0x7f070089;

    public static final int bg_border_wifi_notice=0x7f07008a;

    public static final int bg_button_pay=0x7f07008b;

    public static final int bg_button_play_4g=0x7f07008c;

    public static final int bg_button_send=0x7f07008d;

    public static final int bg_button_send1=0x7f07008e;

    /**
     * The value jumps from 0x7f07008e to 0x7f070090, so 0x7f07008f is unnamed. The chat entries
     * that follow (left, right, transparent) then run consecutively up to 0x7f070093.
     */
    public static final int bg_chat_edit=0x7f070090;

    public static final int bg_chat_left=0x7f070091;

    public static final int bg_chat_right=0x7f070092;

    public static final int bg_chat_transparent=0x7f070093;

    public static final int bg_conner=0x7f070094;

    /**
     * Holes of one appear on both sides of this entry. bg_conner sits at 0x7f070094, this one at
     * 0x7f070096, and bg_custom below at 0x7f070098.
     */
    public static final int bg_conner_color9=0x7f070096;

    public static final int bg_custom=0x7f070098;

    public static final int bg_danmaku_send=0x7f070099;

    /**
     * The field name is bg_dilaog exactly as written. Code must use that spelling, because a
     * differently spelled name resolves to no field here and fails to compile.
     */
    public static final int bg_dilaog=0x7f07009a;

    public static final int bg_edit_danmaku=0x7f07009b;

    /**
     * The value climbs from 0x7f07009b to 0x7f07009e, skipping 0x7f07009c and 0x7f07009d, the
     * widest hole in the bg_ block along with the one before bg_screen_shot_corner.
     */
    public static final int bg_edittext=0x7f07009e;

    public static final int bg_edittext_bank=0x7f07009f;

    public static final int bg_edittext_editable=0x7f0700a0;

    public static final int bg_filter_navigation=0x7f0700a1;

    public static final int bg_framelayout_black=0x7f0700a2;

    public static final int bg_header_bar=0x7f0700a3;

    public static final int bg_mine_column=0x7f0700a4;

    public static final int bg_nickname=0x7f0700a5;

    /**
     * bg_payment_dialog at 0x7f0700a7 leaves 0x7f0700a6 unnamed. bg_screen_shot_corner below, at
     * 0x7f0700ab, skips both 0x7f0700a9 and 0x7f0700aa.
     */
    public static final int bg_payment_dialog=0x7f0700a7;

    public static final int bg_payment_goodlist=0x7f0700a8;

    public static final int bg_screen_shot_corner=0x7f0700ab;

    public static final int bg_start_skip_adv=0x7f0700ac;

    public static final int bg_toggle_volume=0x7f0700ad;

    public static final int bg_video_back_btn=0x7f0700ae;

    public static final int bg_vip=0x7f0700af;

    public static final int big_screen=0x7f0700b0;

    public static final int big_screen_animation=0x7f0700b1;

    public static final int big_screen_animation_2=0x7f0700b2;

    /**
     * bot_line at 0x7f0700b4 leaves 0x7f0700b3 unnamed. btn_bg_cancel just below then jumps again,
     * from 0x7f0700b4 to 0x7f0700b7.
     */
    public static final int bot_line=0x7f0700b4;

    public static final int btn_bg_cancel=0x7f0700b7;

    public static final int btn_bg_cancel_left=0x7f0700b8;

    public static final int btn_bg_ok=0x7f0700b9;

    public static final int btn_bg_ok_right=0x7f0700ba;

    public static final int btn_bg_setlogo_cancel=0x7f0700bb;

    public static final int btn_bg_setlogo_head=0x7f0700bc;

    public static final int btn_player_play=0x7f0700bd;

    /**
     * The value moves from 0x7f0700bd for btn_player_play to 0x7f0700bf here. The four button_left
     * and button_right entries then fill 0x7f0700bf to 0x7f0700c2 without a break.
     */
    public static final int button_left_1=0x7f0700bf;

    public static final int button_left_2=0x7f0700c0;

    public static final int button_right_1=0x7f0700c1;

    public static final int button_right_2=0x7f0700c2;

    /**
     * The cache_ entries form a closed run of 12 fields from 0x7f0700c3 to 0x7f0700ce. 0xce minus
     * 0xc3 plus one also gives 12, so the run has no holes.
     */
    public static final int cache_await=0x7f0700c3;

    public static final int cache_cache_1=0x7f0700c4;

    public static final int cache_cache_2=0x7f0700c5;

    public static final int cache_cache_3=0x7f0700c6;

    public static final int cache_cache_4=0x7f0700c7;

    public static final int cache_complete=0x7f0700c8;

    public static final int cache_download=0x7f0700c9;

    public static final int cache_download_2=0x7f0700ca;

    public static final int cache_more_1=0x7f0700cb;

    public static final int cache_more_2=0x7f0700cc;

    public static final int cache_progress=0x7f0700cd;

    public static final int cache_suspend=0x7f0700ce;

    public static final int circle_dynamic_content_bg_border=0x7f0700cf;

    public static final int close_comment=0x7f0700d0;

    public static final int close_icon=0x7f0700d1;

    /**
     * Names starting with commen_ are separate from those starting with common_ and carry their
     * own values. A text search for common_ misses these three, which sit at 0x7f0700d2 to
     * 0x7f0700d4.
     */
    public static final int commen_button_back=0x7f0700d2;

    public static final int commen_icon_right_arrow_1=0x7f0700d3;

    public static final int commen_remote_nocontrol=0x7f0700d4;

    public static final int common_arrow_downward=0x7f0700d5;

    public static final int common_arrow_next=0x7f0700d6;

    public static final int common_arrow_retract=0x7f0700d7;

    /**
     * The common_banner_ run holds 28 fields, 0x7f0700d8 through 0x7f0700f3, with no holes. Inside
     * it a bare name and its numbered forms are distinct: common_banner_controlled is 0x7f0700db
     * while common_banner_controlled_1 is 0x7f0700dc. The bare name is not an alias for any
     * numbered one.
     */
    public static final int common_banner_back=0x7f0700d8;

    public static final int common_banner_beautiful_1=0x7f0700d9;

    public static final int common_banner_beautiful_2=0x7f0700da;

    public static final int common_banner_controlled=0x7f0700db;

    public static final int common_banner_controlled_1=0x7f0700dc;

    public static final int common_banner_controlled_2=0x7f0700dd;

    public static final int common_banner_controlled_3=0x7f0700de;

    public static final int common_banner_controlled_4=0x7f0700df;

    public static final int common_banner_download_1=0x7f0700e0;

    public static final int common_banner_front_1=0x7f0700e1;

    public static final int common_banner_front_2=0x7f0700e2;

    public static final int common_banner_history=0x7f0700e3;

    public static final int common_banner_history_1=0x7f0700e4;

    public static final int common_banner_history_2=0x7f0700e5;

    public static final int common_banner_history_last=0x7f0700e6;

    public static final int common_banner_life_1=0x7f0700e7;

    public static final int common_banner_life_2=0x7f0700e8;

    public static final int common_banner_logo=0x7f0700e9;

    public static final int common_banner_logo_recommend=0x7f0700ea;

    public static final int common_banner_logo_tiger=0x7f0700eb;

    public static final int common_banner_min_1=0x7f0700ec;

    public static final int common_banner_min_2=0x7f0700ed;

    public static final int common_banner_pull=0x7f0700ee;

    public static final int common_banner_pull_1=0x7f0700ef;

    public static final int common_banner_pull_2=0x7f0700f0;

    public static final int common_banner_search=0x7f0700f1;

    public static final int common_banner_search_1=0x7f0700f2;

    public static final int common_banner_search_2=0x7f0700f3;

    public static final int common_body_bg=0x7f0700f4;

    public static final int common_btn_label_1=0x7f0700f5;

    public static final int common_btn_label_2=0x7f0700f6;

    public static final int common_btn_label_3=0x7f0700f7;

    public static final int common_btn_label_4=0x7f0700f8;

    /**
     * The value jumps from 0x7f0700f8 for common_btn_label_4 to 0x7f0700fb, so 0x7f0700f9 and
     * 0x7f0700fa have no field.
     */
    public static final int common_default_channel=0x7f0700fb;

    public static final int common_default_channel_logo=0x7f0700fc;

    public static final int common_default_crossrange=0x7f0700fd;

    public static final int common_default_picbg=0x7f0700fe;

    public static final int common_default_vertical=0x7f0700ff;

    public static final int common_estimate_down=0x7f070100;

    public static final int common_estimate_down_2=0x7f070101;

    public static final int common_estimate_up=0x7f070102;

    public static final int common_estimate_up_2=0x7f070103;

    /**
     * Most common_footer_ names come in _1 and _2 pairs, with the _2 id one above the _1 id, as in
     * 0x7f070104 and 0x7f070105 here. The pattern does not hold throughout. common_footer_down_1
     * at 0x7f070108 has no _2 partner, and the next value, 0x7f070109, belongs to
     * common_footer_hall_1. Adding one to down_1 would fetch the wrong entry.
     */
    public static final int common_footer_act_1=0x7f070104;

    public static final int common_footer_act_2=0x7f070105;

    public static final int common_footer_activity_1=0x7f070106;

    public static final int common_footer_activity_2=0x7f070107;

    public static final int common_footer_down_1=0x7f070108;

    public static final int common_footer_hall_1=0x7f070109;

    public static final int common_footer_hall_2=0x7f07010a;

    public static final int common_footer_life_1=0x7f07010b;

    public static final int common_footer_life_2=0x7f07010c;

    public static final int common_footer_live_1=0x7f07010d;

    public static final int common_footer_live_2=0x7f07010e;

    public static final int common_footer_mine_1=0x7f07010f;

    public static final int common_footer_mine_2=0x7f070110;

    public static final int common_footer_ranking_1=0x7f070111;

    public static final int common_footer_ranking_2=0x7f070112;

    public static final int common_footer_recommend_1=0x7f070113;

    public static final int common_footer_recommend_2=0x7f070114;

    public static final int common_footer_record_1=0x7f070115;

    public static final int common_footer_record_2=0x7f070116;

    public static final int common_footer_sports_1=0x7f070117;

    public static final int common_footer_sports_2=0x7f070118;

    public static final int common_footer_vod_1=0x7f070119;

    public static final int common_footer_vod_2=0x7f07011a;

    public static final int common_gudou_logo=0x7f07011b;

    public static final int common_guide_1=0x7f07011c;

    public static final int common_guide_2=0x7f07011d;

    public static final int common_guide_3=0x7f07011e;

    public static final int common_guide_4=0x7f07011f;

    public static final int common_guide_btn=0x7f070120;

    public static final int common_header_pullscreen_1=0x7f070121;

    public static final int common_header_pullscreen_2=0x7f070122;

    public static final int common_icon_click=0x7f070123;

    public static final int common_icon_next=0x7f070124;

    public static final int common_icon_next_expend=0x7f070125;

    public static final int common_icon_schedule_1=0x7f070126;

    public static final int common_icon_schedule_2=0x7f070127;

    public static final int common_listview_headview_red_arrow=0x7f070128;

    public static final int common_location_drop_down=0x7f070129;

    public static final int common_location_drop_down_selected=0x7f07012a;

    /**
     * The value jumps by six from 0x7f07012a, leaving the five values 0x7f07012b through
     * 0x7f07012f without a field.
     */
    public static final int custom_progressbar=0x7f070130;

    public static final int dangshengshenghuo=0x7f070131;

    public static final int dash_line=0x7f070132;

    public static final int default_ptr_flip=0x7f070133;

    public static final int default_ptr_rotate=0x7f070134;

    public static final int design_bottom_navigation_item_background=0x7f070135;

    public static final int design_fab_background=0x7f070136;

    public static final int design_ic_visibility=0x7f070137;

    public static final int design_ic_visibility_off=0x7f070138;

    public static final int design_password_eye=0x7f070139;

    public static final int design_snackbar_background=0x7f07013a;

    public static final int dialog_background_style=0x7f07013b;

    public static final int dialog_background_style_2=0x7f07013c;

    public static final int dialog_background_style_remote_back=0x7f07013d;

    public static final int distinguish_1=0x7f07013e;

    public static final int distinguish_2=0x7f07013f;

    public static final int distinguish_3=0x7f070140;

    public static final int dl_progressbar_bg=0x7f070141;

    public static final int dlna_exchange_btn=0x7f070142;

    public static final int dlna_exit_btn=0x7f070143;

    public static final int dot_line=0x7f070144;

    public static final int download=0x7f070145;

    public static final int download_checkbox_1=0x7f070146;

    public static final int download_checkbox_2=0x7f070147;

    public static final int download_down=0x7f070148;

    public static final int download_failure=0x7f070149;

    public static final int download_nodown=0x7f07014a;

    public static final int download_pause=0x7f07014b;

    public static final int download_phone=0x7f07014c;

    public static final int download_wait=0x7f07014d;

    /**
     * The value moves from 0x7f07014d for download_wait to 0x7f070150 here, so 0x7f07014e and
     * 0x7f07014f are unnamed.
     */
    public static final int family_bg_lefttop=0x7f070150;

    public static final int family_bg_righttop=0x7f070151;

    public static final int feedback_bg_border_conner=0x7f070152;

    public static final int feedback_checkbox_style=0x7f070153;

    /**
     * Two single holes come in a row. foreshow at 0x7f070155 follows 0x7f070153, and
     * fragment_btn_border_conner at 0x7f070157 follows foreshow. Its 1, 2 and _white variants then
     * run on to 0x7f07015a.
     */
    public static final int foreshow=0x7f070155;

    public static final int fragment_btn_border_conner=0x7f070157;

    public static final int fragment_btn_border_conner1=0x7f070158;

    public static final int fragment_btn_border_conner2=0x7f070159;

    public static final int fragment_btn_border_conner_white=0x7f07015a;

    public static final int frame=0x7f07015b;

    public static final int gesture_button_back_bg=0x7f07015c;

    public static final int gesture_button_home_bg=0x7f07015d;

    public static final int gesture_button_home_wtq=0x7f07015e;

    public static final int gesture_button_menu_wtq=0x7f07015f;

    public static final int gesture_button_volume_add_wtq=0x7f070160;

    public static final int gesture_button_volume_subtract_wtq=0x7f070161;

    public static final int gesture_home_back_bg=0x7f070162;

    public static final int gesture_pad_home_bcak_bg=0x7f070163;

    public static final int gif_record_progress=0x7f070164;

    public static final int gif_record_toast_bg=0x7f070165;

    public static final int gif_share_bg=0x7f070166;

    /**
     * gray_circle at 0x7f070167 and gray_track at 0x7f070169 are two apart, so the value between
     * them has no name.
     */
    public static final int gray_circle=0x7f070167;

    public static final int gray_track=0x7f070169;

    public static final int green_track=0x7f07016a;

    public static final int grid_border1=0x7f07016b;

    public static final int grid_selector=0x7f07016c;

    public static final int guide_bg=0x7f07016d;

    /**
     * guide_dot at 0x7f07016f leaves 0x7f07016e unnamed. header_selector_bg below then resumes
     * steps of one at 0x7f070170.
     */
    public static final int guide_dot=0x7f07016f;

    public static final int header_selector_bg=0x7f070170;

    public static final int help_back=0x7f070171;

    public static final int help_gestures_1=0x7f070172;

    public static final int help_gestures_2=0x7f070173;

    public static final int help_guide_1=0x7f070174;

    public static final int help_guide_2=0x7f070175;

    public static final int help_guide_3=0x7f070176;

    public static final int help_guide_4=0x7f070177;

    public static final int help_live=0x7f070178;

    public static final int help_live_new=0x7f070179;

    public static final int help_lock=0x7f07017a;

    public static final int help_move=0x7f07017b;

    public static final int help_pull=0x7f07017c;

    public static final int help_remote=0x7f07017d;

    public static final int help_remote_new=0x7f07017e;

    public static final int help_right=0x7f07017f;

    public static final int help_voice=0x7f070180;

    /**
     * The value jumps from 0x7f070180 for help_voice to 0x7f070183, skipping two values.
     */
    public static final int ic_about_us=0x7f070183;

    public static final int ic_app_settings=0x7f070184;

    public static final int ic_back=0x7f070185;

    /**
     * ic_ca_card at 0x7f070188 follows ic_back at 0x7f070185, with 0x7f070186 and 0x7f070187
     * unnamed.
     */
    public static final int ic_ca_card=0x7f070188;

    public static final int ic_checkbox_checked=0x7f070189;

    public static final int ic_checkbox_unchecked=0x7f07018a;

    public static final int ic_content_empty_error=0x7f07018b;

    public static final int ic_favorite=0x7f07018c;

    public static final int ic_feedback=0x7f07018d;

    public static final int ic_footer_discover=0x7f07018e;

    public static final int ic_footer_home=0x7f07018f;

    public static final int ic_footer_mine=0x7f070190;

    public static final int ic_footer_tv=0x7f070191;

    public static final int ic_footer_vod=0x7f070192;

    public static final int ic_friends_circle=0x7f070193;

    public static final int ic_help=0x7f070194;

    public static final int ic_hide_password=0x7f070195;

    public static final int ic_history=0x7f070196;

    /**
     * Single holes come on each side of ic_launcher_share. ic_launcher at 0x7f070198 follows
     * 0x7f070196, and ic_login at 0x7f07019b follows 0x7f070199.
     */
    public static final int ic_launcher=0x7f070198;

    public static final int ic_launcher_share=0x7f070199;

    public static final int ic_login=0x7f07019b;

    public static final int ic_menu_copy=0x7f07019c;

    public static final int ic_menu_logs=0x7f07019d;

    public static final int ic_menu_send_log=0x7f07019e;

    public static final int ic_micro_hall=0x7f07019f;

    public static final int ic_mtrl_chip_checked_black=0x7f0701a0;

    public static final int ic_mtrl_chip_checked_circle=0x7f0701a1;

    public static final int ic_mtrl_chip_close_circle=0x7f0701a2;

    public static final int ic_my_binding=0x7f0701a3;

    public static final int ic_my_cache=0x7f0701a4;

    public static final int ic_my_favorite=0x7f0701a5;

    public static final int ic_my_subscribe=0x7f0701a6;

    public static final int ic_play_history=0x7f0701a8;

    /**
     * The three speed entries are named 1, 1_5 and 2 and take 0x7f0701aa, 0x7f0701ab and
     * 0x7f0701ac. The _1_5 is text, not a number the value encodes. ic_play_history above sits two
     * lower, at 0x7f0701a8.
     */
    public static final int ic_player_speed_1=0x7f0701aa;

    public static final int ic_player_speed_1_5=0x7f0701ab;

    public static final int ic_player_speed_2=0x7f0701ac;

    public static final int ic_reservation=0x7f0701ad;

    public static final int ic_richpush_actionbar_back=0x7f0701ae;

    public static final int ic_richpush_actionbar_divider=0x7f0701af;

    public static final int ic_scan_qr=0x7f0701b1;

    public static final int ic_show_hide_password=0x7f0701b2;

    public static final int ic_show_password=0x7f0701b3;

    public static final int ic_udgj=0x7f0701b4;

    /**
     * ic_up at 0x7f0701b6 leaves 0x7f0701b5 unnamed, and ic_scan_qr above at 0x7f0701b1 likewise
     * skips 0x7f0701b0.
     */
    public static final int ic_up=0x7f0701b6;

    public static final int ic_vod_drop_down=0x7f0701b7;

    public static final int ic_vod_upward=0x7f0701b8;

    public static final int icon_add=0x7f0701b9;

    public static final int icon_arrow=0x7f0701ba;

    public static final int icon_edit=0x7f0701bb;

    public static final int icon_edit_vip=0x7f0701bc;

    public static final int icon_fengfu=0x7f0701bd;

    public static final int icon_goodtv=0x7f0701be;

    public static final int icon_heat=0x7f0701bf;

    public static final int icon_inpu=0x7f0701c0;

    public static final int icon_kuaijiezhifu=0x7f0701c1;

    /**
     * icon_remote_controller_state at 0x7f0701c4 follows icon_kuaijiezhifu at 0x7f0701c1, so
     * 0x7f0701c2 and 0x7f0701c3 have no field.
     */
    public static final int icon_remote_controller_state=0x7f0701c4;

    public static final int icon_scan=0x7f0701c5;

    public static final int icon_scan_2=0x7f0701c6;

    public static final int icon_setting=0x7f0701c7;

    /**
     * icon_vip at 0x7f0701ca skips 0x7f0701c8 and 0x7f0701c9 after icon_setting.
     */
    public static final int icon_vip=0x7f0701ca;

    public static final int icon_wechat=0x7f0701cb;

    public static final int icon_yuezhifu=0x7f0701cc;

    public static final int icon_zhifubao=0x7f0701cd;

    public static final int img_video_play_pause=0x7f0701ce;

    public static final int indicator_arrow=0x7f0701cf;

    public static final int indicator_bg_bottom=0x7f0701d0;

    public static final int indicator_bg_top=0x7f0701d1;

    public static final int iphone_common_icon_search=0x7f0701d2;

    /**
     * The jc_ run holds 35 fields, 0x7f0701d3 through 0x7f0701f5, with no holes. In each normal
     * and pressed pair the pressed id is one above, for example 0x7f0701d4 and 0x7f0701d5 for back
     * or 0x7f0701ee and 0x7f0701ef for play. Code still names both fields rather than adding one.
     */
    public static final int jc_add_volume=0x7f0701d3;

    public static final int jc_back_normal=0x7f0701d4;

    public static final int jc_back_pressed=0x7f0701d5;

    public static final int jc_back_tiny_normal=0x7f0701d6;

    public static final int jc_back_tiny_pressed=0x7f0701d7;

    public static final int jc_backward_icon=0x7f0701d8;

    public static final int jc_bottom_bg=0x7f0701d9;

    public static final int jc_bottom_progress=0x7f0701da;

    public static final int jc_bottom_seek_progress=0x7f0701db;

    public static final int jc_bottom_seek_thumb=0x7f0701dc;

    public static final int jc_brightness_video=0x7f0701dd;

    public static final int jc_click_back_selector=0x7f0701de;

    public static final int jc_click_back_tiny_selector=0x7f0701df;

    public static final int jc_click_error_selector=0x7f0701e0;

    public static final int jc_click_pause_selector=0x7f0701e1;

    public static final int jc_click_play_selector=0x7f0701e2;

    public static final int jc_close_volume=0x7f0701e3;

    public static final int jc_dialog_progress=0x7f0701e4;

    public static final int jc_dialog_progress_bg=0x7f0701e5;

    public static final int jc_enlarge=0x7f0701e6;

    public static final int jc_error_normal=0x7f0701e7;

    public static final int jc_error_pressed=0x7f0701e8;

    public static final int jc_forward_icon=0x7f0701e9;

    public static final int jc_loading=0x7f0701ea;

    public static final int jc_loading_bg=0x7f0701eb;

    public static final int jc_pause_normal=0x7f0701ec;

    public static final int jc_pause_pressed=0x7f0701ed;

    public static final int jc_play_normal=0x7f0701ee;

    public static final int jc_play_pressed=0x7f0701ef;

    public static final int jc_seek_thumb_normal=0x7f0701f0;

    public static final int jc_seek_thumb_pressed=0x7f0701f1;

    public static final int jc_shrink=0x7f0701f2;

    public static final int jc_title_bg=0x7f0701f3;

    public static final int jc_volume_icon=0x7f0701f4;

    public static final int jc_volume_progress_bg=0x7f0701f5;

    /**
     * The jpush_ entries have their own values, separate from the similarly named ones without the
     * prefix. ic_richpush_actionbar_back is 0x7f0701ae while this is 0x7f0701f6, and
     * richpush_btn_selector is 0x7f07049b while jpush_richpush_btn_selector is 0x7f0701f8.
     * Swapping one name for the other changes which entry is used.
     */
    public static final int jpush_ic_richpush_actionbar_back=0x7f0701f6;

    public static final int jpush_ic_richpush_actionbar_divider=0x7f0701f7;

    public static final int jpush_richpush_btn_selector=0x7f0701f8;

    public static final int jpush_richpush_progressbar=0x7f0701f9;

    /**
     * The life_ run starts after a one-value hole at 0x7f0701fa. It holds 16 fields, 0x7f0701fb
     * through 0x7f07020a, with no holes.
     */
    public static final int life_baidu=0x7f0701fb;

    public static final int life_botaoluxing=0x7f0701fc;

    public static final int life_business=0x7f0701fd;

    public static final int life_chess=0x7f0701fe;

    public static final int life_dance=0x7f0701ff;

    public static final int life_dazong=0x7f070200;

    public static final int life_film=0x7f070201;

    public static final int life_gcable=0x7f070202;

    public static final int life_hudiehudong=0x7f070203;

    public static final int life_illegal=0x7f070204;

    public static final int life_qunaer=0x7f070205;

    public static final int life_utvgo=0x7f070206;

    public static final int life_weather=0x7f070207;

    public static final int life_xiecheng=0x7f070208;

    public static final int life_xierdun=0x7f070209;

    public static final int life_youxi=0x7f07020a;

    public static final int list_divider=0x7f07020b;

    public static final int list_selector_dark=0x7f07020c;

    public static final int live_1=0x7f07020d;

    public static final int live_2=0x7f07020e;

    public static final int live_hint_collect=0x7f07020f;

    public static final int live_hint_rank=0x7f070210;

    public static final int live_hint_recommend=0x7f070211;

    public static final int live_hint_telecast=0x7f070212;

    public static final int live_icon_down=0x7f070213;

    public static final int live_icon_flat=0x7f070214;

    public static final int live_icon_up=0x7f070215;

    /**
     * The value moves from 0x7f070215 for live_icon_up to 0x7f070218 here, leaving two values
     * unnamed. login_touch_down below, at 0x7f07021b, skips one more.
     */
    public static final int loading_place_holder_horizontal=0x7f070218;

    public static final int loading_place_holder_vertical=0x7f070219;

    public static final int login_touch_down=0x7f07021b;

    public static final int login_touch_up=0x7f07021c;

    /**
     * The md_ run holds 13 fields, 0x7f07021d through 0x7f070229, with no holes. Here each _dark
     * id is one above its plain form: md_btn_selected 0x7f07021d and md_btn_selected_dark
     * 0x7f07021e. That is the opposite of the abc_ pairs, where light sits above dark, so no
     * single offset rule covers both.
     */
    public static final int md_btn_selected=0x7f07021d;

    public static final int md_btn_selected_dark=0x7f07021e;

    public static final int md_btn_selector=0x7f07021f;

    public static final int md_btn_selector_dark=0x7f070220;

    public static final int md_btn_selector_ripple=0x7f070221;

    public static final int md_btn_selector_ripple_dark=0x7f070222;

    public static final int md_btn_shape=0x7f070223;

    public static final int md_item_selected=0x7f070224;

    public static final int md_item_selected_dark=0x7f070225;

    public static final int md_nav_back=0x7f070226;

    public static final int md_selector=0x7f070227;

    public static final int md_selector_dark=0x7f070228;

    public static final int md_transparent=0x7f070229;

    /**
     * members_1 at 0x7f07022b skips 0x7f07022a. movie_filter_1 below, at 0x7f07022f, skips
     * 0x7f07022d and 0x7f07022e.
     */
    public static final int members_1=0x7f07022b;

    public static final int members_2=0x7f07022c;

    public static final int movie_filter_1=0x7f07022f;

    public static final int movie_filter_2=0x7f070230;

    public static final int mtrl_snackbar_background=0x7f070231;

    public static final int mtrl_tabs_default_indicator=0x7f070232;

    public static final int my_binding_icon1=0x7f070233;

    public static final int my_binding_icon2=0x7f070234;

    public static final int my_hint_collect=0x7f070235;

    public static final int my_hint_history=0x7f070236;

    public static final int my_hint_scanning=0x7f070237;

    public static final int my_hint_schedule=0x7f070238;

    /**
     * The my_icon_ run holds 50 fields, 0x7f070239 through 0x7f07026a, with no holes. Not every
     * name has a _2 partner: my_icon_del at 0x7f070246 stands alone, and 0x7f070247 belongs to
     * my_icon_feedback. Stepping by one from a plain name therefore does not reliably reach its _2
     * form.
     */
    public static final int my_icon_about=0x7f070239;

    public static final int my_icon_about_2=0x7f07023a;

    public static final int my_icon_about_logo=0x7f07023b;

    public static final int my_icon_account=0x7f07023c;

    public static final int my_icon_account_2=0x7f07023d;

    public static final int my_icon_auto=0x7f07023e;

    public static final int my_icon_auto_2=0x7f07023f;

    public static final int my_icon_card_1=0x7f070240;

    public static final int my_icon_card_2=0x7f070241;

    public static final int my_icon_collect=0x7f070242;

    public static final int my_icon_collect_2=0x7f070243;

    public static final int my_icon_cost=0x7f070244;

    public static final int my_icon_cost_2=0x7f070245;

    public static final int my_icon_del=0x7f070246;

    public static final int my_icon_feedback=0x7f070247;

    public static final int my_icon_feedback_2=0x7f070248;

    public static final int my_icon_friends=0x7f070249;

    public static final int my_icon_friends_2=0x7f07024a;

    public static final int my_icon_goods_background=0x7f07024b;

    public static final int my_icon_hall=0x7f07024c;

    public static final int my_icon_hall_2=0x7f07024d;

    public static final int my_icon_help=0x7f07024e;

    public static final int my_icon_help_2=0x7f07024f;

    public static final int my_icon_history=0x7f070250;

    public static final int my_icon_history_2=0x7f070251;

    public static final int my_icon_left=0x7f070252;

    public static final int my_icon_next=0x7f070253;

    public static final int my_icon_order_1=0x7f070254;

    public static final int my_icon_order_2=0x7f070255;

    public static final int my_icon_order_background=0x7f070256;

    public static final int my_icon_order_background_2=0x7f070257;

    public static final int my_icon_posters_del=0x7f070258;

    public static final int my_icon_qr=0x7f070259;

    public static final int my_icon_resources=0x7f07025a;

    public static final int my_icon_resources_2=0x7f07025b;

    public static final int my_icon_right=0x7f07025c;

    public static final int my_icon_scan=0x7f07025d;

    public static final int my_icon_scan_2=0x7f07025e;

    public static final int my_icon_scan_box=0x7f07025f;

    public static final int my_icon_scan_line=0x7f070260;

    public static final int my_icon_schedule=0x7f070261;

    public static final int my_icon_schedule_2=0x7f070262;

    public static final int my_icon_set=0x7f070263;

    public static final int my_icon_set_2=0x7f070264;

    public static final int my_icon_shoppingcart=0x7f070265;

    public static final int my_icon_shoppingcart_2=0x7f070266;

    public static final int my_icon_stb=0x7f070267;

    public static final int my_icon_stb_2=0x7f070268;

    public static final int my_icon_vip=0x7f070269;

    public static final int my_icon_vip_2=0x7f07026a;

    public static final int my_qq=0x7f07026b;

    public static final int my_radio=0x7f07026c;

    public static final int my_radio_2=0x7f07026d;

    public static final int my_remove=0x7f07026e;

    public static final int my_selected=0x7f07026f;

    public static final int my_sina=0x7f070270;

    public static final int my_switch_1=0x7f070271;

    public static final int my_switch_2=0x7f070272;

    public static final int my_theme_coke=0x7f070273;

    public static final int my_theme_fenta=0x7f070274;

    public static final int my_theme_now=0x7f070275;

    public static final int my_theme_sprite=0x7f070276;

    public static final int my_tick=0x7f070277;

    public static final int my_unselected=0x7f070278;

    /**
     * The unsuffixed my_userpic and its _2 to _5 forms take 0x7f070279 to 0x7f07027d in order. The
     * bare name comes first only in value order; the class keeps no list of these five.
     */
    public static final int my_userpic=0x7f070279;

    public static final int my_userpic_2=0x7f07027a;

    public static final int my_userpic_3=0x7f07027b;

    public static final int my_userpic_4=0x7f07027c;

    public static final int my_userpic_5=0x7f07027d;

    public static final int my_weixin=0x7f07027e;

    public static final int navigation_empty_icon=0x7f07027f;

    public static final int news_list_selector=0x7f070280;

    public static final int noresult=0x7f070281;

    public static final int notification_action_background=0x7f070282;

    public static final int notification_bg=0x7f070283;

    public static final int notification_bg_low=0x7f070284;

    public static final int notification_bg_low_normal=0x7f070285;

    public static final int notification_bg_low_pressed=0x7f070286;

    public static final int notification_bg_normal=0x7f070287;

    public static final int notification_bg_normal_pressed=0x7f070288;

    public static final int notification_icon_background=0x7f070289;

    public static final int notification_template_icon_bg=0x7f07028a;

    public static final int notification_template_icon_low_bg=0x7f07028b;

    public static final int notification_tile_bg=0x7f07028c;

    public static final int notify_panel_notification_icon_bg=0x7f07028d;

    /**
     * The name is palyer_ as written, at 0x7f07028f after a hole at 0x7f07028e. It is a separate
     * field from player_discuss_smallwindow at 0x7f07034c, and a search for player_ does not find
     * it.
     */
    public static final int palyer_discuss_smallwindow_2=0x7f07028f;

    public static final int pay_cancel_bg=0x7f070290;

    /**
     * pc_icon_checkmark at 0x7f070292 skips 0x7f070291 after pay_cancel_bg.
     */
    public static final int pc_icon_checkmark=0x7f070292;

    public static final int personal_account_icon_balance=0x7f070293;

    public static final int personal_account_icon_email=0x7f070294;

    public static final int personal_account_icon_headshot=0x7f070295;

    public static final int personal_account_icon_lastlogintime=0x7f070296;

    public static final int personal_account_icon_name=0x7f070297;

    public static final int personal_account_icon_registrationtime=0x7f070298;

    public static final int personal_account_icon_scanning=0x7f070299;

    public static final int personal_account_icon_scanning_2=0x7f07029a;

    public static final int personal_account_icon_topup=0x7f07029b;

    public static final int personal_family_1=0x7f07029c;

    public static final int personal_family_2=0x7f07029d;

    public static final int personal_family_card_add=0x7f07029e;

    public static final int personal_family_line_icon_house_blue=0x7f07029f;

    public static final int personal_family_line_icon_house_green=0x7f0702a0;

    public static final int personal_family_line_icon_house_red=0x7f0702a1;

    public static final int personal_family_line_icon_house_yellow=0x7f0702a2;

    public static final int personal_family_list_btn_exit_1=0x7f0702a3;

    /**
     * The four house colours appear twice, in the line_ set at 0x7f07029f to 0x7f0702a2 and in the
     * list_ set at 0x7f0702a4 to 0x7f0702a7. The same colour is five apart across the two sets,
     * not four, because personal_family_list_btn_exit_1 sits between them at 0x7f0702a3.
     */
    public static final int personal_family_list_icon_house_blue=0x7f0702a4;

    public static final int personal_family_list_icon_house_green=0x7f0702a5;

    public static final int personal_family_list_icon_house_red=0x7f0702a6;

    public static final int personal_family_list_icon_house_yellow=0x7f0702a7;

    public static final int personal_family_list_icon_pad=0x7f0702a8;

    public static final int personal_family_list_icon_pc=0x7f0702a9;

    public static final int personal_family_list_icon_phone=0x7f0702aa;

    public static final int personal_family_list_icon_tv=0x7f0702ab;

    /**
     * The pullscreen icons for pad, pc, phone and tv each come as _1 then _2, eight fields from
     * 0x7f0702ac to 0x7f0702b3, with each _2 one above its _1.
     */
    public static final int personal_family_pullscreen_icon_pad_1=0x7f0702ac;

    public static final int personal_family_pullscreen_icon_pad_2=0x7f0702ad;

    public static final int personal_family_pullscreen_icon_pc_1=0x7f0702ae;

    public static final int personal_family_pullscreen_icon_pc_2=0x7f0702af;

    public static final int personal_family_pullscreen_icon_phone_1=0x7f0702b0;

    public static final int personal_family_pullscreen_icon_phone_2=0x7f0702b1;

    public static final int personal_family_pullscreen_icon_tv_1=0x7f0702b2;

    public static final int personal_family_pullscreen_icon_tv_2=0x7f0702b3;

    /**
     * The phone_remote_btn_ run holds 33 fields, 0x7f0702b4 through 0x7f0702d4, with no holes. The
     * digits 0 to 9 land at 0x7f0702b4 plus the digit, so 7 gives 0x7f0702bb. That is how the
     * values happen to fall; code should still select the named field.
     */
    public static final int phone_remote_btn_0=0x7f0702b4;

    public static final int phone_remote_btn_1=0x7f0702b5;

    public static final int phone_remote_btn_2=0x7f0702b6;

    public static final int phone_remote_btn_3=0x7f0702b7;

    public static final int phone_remote_btn_4=0x7f0702b8;

    public static final int phone_remote_btn_5=0x7f0702b9;

    public static final int phone_remote_btn_6=0x7f0702ba;

    public static final int phone_remote_btn_7=0x7f0702bb;

    public static final int phone_remote_btn_8=0x7f0702bc;

    public static final int phone_remote_btn_9=0x7f0702bd;

    public static final int phone_remote_btn_back=0x7f0702be;

    public static final int phone_remote_btn_blue=0x7f0702bf;

    public static final int phone_remote_btn_ch_down=0x7f0702c0;

    public static final int phone_remote_btn_ch_up=0x7f0702c1;

    public static final int phone_remote_btn_email=0x7f0702c2;

    public static final int phone_remote_btn_exit=0x7f0702c3;

    public static final int phone_remote_btn_favourite=0x7f0702c4;

    public static final int phone_remote_btn_green=0x7f0702c5;

    public static final int phone_remote_btn_hash=0x7f0702c6;

    public static final int phone_remote_btn_hd=0x7f0702c7;

    public static final int phone_remote_btn_home=0x7f0702c8;

    public static final int phone_remote_btn_info=0x7f0702c9;

    public static final int phone_remote_btn_menu=0x7f0702ca;

    public static final int phone_remote_btn_mute=0x7f0702cb;

    public static final int phone_remote_btn_ok=0x7f0702cc;

    public static final int phone_remote_btn_red=0x7f0702cd;

    public static final int phone_remote_btn_sendinput=0x7f0702ce;

    public static final int phone_remote_btn_star=0x7f0702cf;

    public static final int phone_remote_btn_tv=0x7f0702d0;

    public static final int phone_remote_btn_voiceinput=0x7f0702d1;

    public static final int phone_remote_btn_vol_down=0x7f0702d2;

    public static final int phone_remote_btn_vol_up=0x7f0702d3;

    public static final int phone_remote_btn_yellow=0x7f0702d4;

    /**
     * Only the _2 form of each arrow exists in this class, at 0x7f0702d5 through 0x7f0702d8. A
     * name like phone_remote_button_arrowdown_1 resolves to no field.
     */
    public static final int phone_remote_button_arrowdown_2=0x7f0702d5;

    public static final int phone_remote_button_arrowleft_2=0x7f0702d6;

    public static final int phone_remote_button_arrowright_2=0x7f0702d7;

    public static final int phone_remote_button_arrowup_2=0x7f0702d8;

    public static final int phone_remote_button_back_1=0x7f0702d9;

    public static final int phone_remote_button_back_2=0x7f0702da;

    public static final int phone_remote_button_channelnext_1=0x7f0702db;

    public static final int phone_remote_button_channelnext_2=0x7f0702dc;

    public static final int phone_remote_button_channelprevious_1=0x7f0702dd;

    public static final int phone_remote_button_channelprevious_2=0x7f0702de;

    public static final int phone_remote_button_colorblue=0x7f0702df;

    public static final int phone_remote_button_colorgreen=0x7f0702e0;

    public static final int phone_remote_button_colorred=0x7f0702e1;

    public static final int phone_remote_button_coloryellow=0x7f0702e2;

    public static final int phone_remote_button_email_1=0x7f0702e3;

    public static final int phone_remote_button_email_2=0x7f0702e4;

    public static final int phone_remote_button_exit_1=0x7f0702e5;

    public static final int phone_remote_button_exit_2=0x7f0702e6;

    public static final int phone_remote_button_favourite_1=0x7f0702e7;

    public static final int phone_remote_button_favourite_2=0x7f0702e8;

    public static final int phone_remote_button_hd_1=0x7f0702e9;

    public static final int phone_remote_button_hd_2=0x7f0702ea;

    public static final int phone_remote_button_home_1=0x7f0702eb;

    public static final int phone_remote_button_home_2=0x7f0702ec;

    public static final int phone_remote_button_information_1=0x7f0702ed;

    public static final int phone_remote_button_information_2=0x7f0702ee;

    public static final int phone_remote_button_menu_1=0x7f0702ef;

    public static final int phone_remote_button_menu_2=0x7f0702f0;

    public static final int phone_remote_button_mute_1=0x7f0702f1;

    public static final int phone_remote_button_mute_2=0x7f0702f2;

    public static final int phone_remote_button_normal=0x7f0702f3;

    /**
     * Each digit has a _1 and a _2 entry, so digit n's _1 id is 0x7f0702f4 plus 2n. Digit 5 gives
     * 0x7f0702f4 plus 10, which is 0x7f0702fe, matching phone_remote_button_number5_1. The numberj
     * and numberx pairs continue the same stride at 0x7f070308 and 0x7f07030a.
     */
    public static final int phone_remote_button_number0_1=0x7f0702f4;

    public static final int phone_remote_button_number0_2=0x7f0702f5;

    public static final int phone_remote_button_number1_1=0x7f0702f6;

    public static final int phone_remote_button_number1_2=0x7f0702f7;

    public static final int phone_remote_button_number2_1=0x7f0702f8;

    public static final int phone_remote_button_number2_2=0x7f0702f9;

    public static final int phone_remote_button_number3_1=0x7f0702fa;

    public static final int phone_remote_button_number3_2=0x7f0702fb;

    public static final int phone_remote_button_number4_1=0x7f0702fc;

    public static final int phone_remote_button_number4_2=0x7f0702fd;

    public static final int phone_remote_button_number5_1=0x7f0702fe;

    public static final int phone_remote_button_number5_2=0x7f0702ff;

    public static final int phone_remote_button_number6_1=0x7f070300;

    public static final int phone_remote_button_number6_2=0x7f070301;

    public static final int phone_remote_button_number7_1=0x7f070302;

    public static final int phone_remote_button_number7_2=0x7f070303;

    public static final int phone_remote_button_number8_1=0x7f070304;

    public static final int phone_remote_button_number8_2=0x7f070305;

    public static final int phone_remote_button_number9_1=0x7f070306;

    public static final int phone_remote_button_number9_2=0x7f070307;

    public static final int phone_remote_button_numberj_1=0x7f070308;

    public static final int phone_remote_button_numberj_2=0x7f070309;

    public static final int phone_remote_button_numberx_1=0x7f07030a;

    public static final int phone_remote_button_numberx_2=0x7f07030b;

    public static final int phone_remote_button_ok_1=0x7f07030c;

    public static final int phone_remote_button_ok_2=0x7f07030d;

    public static final int phone_remote_button_return_1=0x7f07030e;

    public static final int phone_remote_button_return_2=0x7f07030f;

    public static final int phone_remote_button_send=0x7f070310;

    public static final int phone_remote_button_tv_1=0x7f070311;

    public static final int phone_remote_button_tv_2=0x7f070312;

    /**
     * v1, v2 and v3 take 0x7f070313 to 0x7f070315, and each is its own field. The digit in the
     * name is not added to any base.
     */
    public static final int phone_remote_button_v1=0x7f070313;

    public static final int phone_remote_button_v2=0x7f070314;

    public static final int phone_remote_button_v3=0x7f070315;

    public static final int phone_remote_button_volumedecrease_1=0x7f070316;

    public static final int phone_remote_button_volumedecrease_2=0x7f070317;

    public static final int phone_remote_button_volumeincrease_1=0x7f070318;

    public static final int phone_remote_button_volumeincrease_2=0x7f070319;

    public static final int phone_remote_icon_button_1=0x7f07031a;

    public static final int phone_remote_icon_button_2=0x7f07031b;

    public static final int phone_remote_icon_game_1=0x7f07031c;

    public static final int phone_remote_icon_game_2=0x7f07031d;

    public static final int phone_remote_icon_gesture_1=0x7f07031e;

    public static final int phone_remote_icon_gesture_2=0x7f07031f;

    public static final int phone_remote_icon_station_1=0x7f070320;

    public static final int phone_remote_icon_station_2=0x7f070321;

    public static final int phone_remote_icon_touch_1=0x7f070322;

    public static final int phone_remote_icon_touch_2=0x7f070323;

    public static final int phone_remote_icon_voice_1=0x7f070324;

    public static final int phone_remote_icon_voice_2=0x7f070325;

    public static final int placeholder_captcha_image=0x7f070326;

    public static final int play=0x7f070327;

    public static final int play_button_play_1=0x7f070328;

    public static final int play_button_play_2=0x7f070329;

    public static final int play_button_voice_1=0x7f07032a;

    public static final int play_family_triangle=0x7f07032b;

    public static final int play_family_triangle_selected=0x7f07032c;

    public static final int playe_live_epg_network_image=0x7f07032d;

    /**
     * The player_ block starts here at 0x7f07032e. Many names come in plain, _2, largewindow and
     * smallwindow forms, each a distinct value; for example player_collect_largewindow is
     * 0x7f070346 and player_collect_smallwindow is 0x7f070349.
     */
    public static final int player_4k_hint=0x7f07032e;

    public static final int player_back=0x7f07032f;

    public static final int player_back_largewindow=0x7f070330;

    public static final int player_back_lsmallwindow=0x7f070331;

    public static final int player_back_lsmallwindow_2=0x7f070332;

    public static final int player_back_screen=0x7f070333;

    public static final int player_banner_largewindow=0x7f070334;

    public static final int player_banner_smallwindow=0x7f070335;

    public static final int player_barrage_close=0x7f070336;

    public static final int player_barrage_discuss=0x7f070337;

    public static final int player_barrage_discuss_2=0x7f070338;

    public static final int player_barrage_input=0x7f070339;

    public static final int player_barrage_off=0x7f07033a;

    public static final int player_barrage_off_2=0x7f07033b;

    public static final int player_barrage_on=0x7f07033c;

    public static final int player_barrage_on_2=0x7f07033d;

    public static final int player_barrage_open=0x7f07033e;

    public static final int player_boost_smallwindow=0x7f07033f;

    public static final int player_boost_smallwindow_2=0x7f070340;

    public static final int player_brightness_decreased=0x7f070341;

    public static final int player_brightness_increase=0x7f070342;

    public static final int player_btn_close_last=0x7f070343;

    public static final int player_btn_close_smallwindow=0x7f070344;

    public static final int player_close_largewindow=0x7f070345;

    public static final int player_collect_largewindow=0x7f070346;

    public static final int player_collect_largewindow_2=0x7f070347;

    public static final int player_collect_largewindow_more=0x7f070348;

    public static final int player_collect_smallwindow=0x7f070349;

    public static final int player_collect_smallwindow_2=0x7f07034a;

    public static final int player_collect_smallwindow_more=0x7f07034b;

    public static final int player_discuss_smallwindow=0x7f07034c;

    public static final int player_download=0x7f07034d;

    public static final int player_download_1=0x7f07034e;

    public static final int player_download_2=0x7f07034f;

    public static final int player_download_3=0x7f070350;

    public static final int player_epg_largewindow=0x7f070351;

    public static final int player_epg_largewindow_2=0x7f070352;

    public static final int player_estimate_down=0x7f070353;

    public static final int player_estimate_up=0x7f070354;

    public static final int player_gif_normal_largewindow=0x7f070355;

    public static final int player_icon_prompt=0x7f070356;

    public static final int player_icon_share=0x7f070357;

    public static final int player_label_largewindow=0x7f070358;

    public static final int player_last=0x7f070359;

    public static final int player_list_arrow_next=0x7f07035a;

    public static final int player_list_arrow_playing=0x7f07035b;

    public static final int player_lock_largewindow=0x7f07035c;

    public static final int player_lock_largewindow_2=0x7f07035d;

    public static final int player_lookback_largewindow_epg=0x7f07035e;

    public static final int player_lookback_smallwindow_epg=0x7f07035f;

    public static final int player_lookback_smallwindow_epg_2=0x7f070360;

    public static final int player_mask_down=0x7f070361;

    public static final int player_mask_top=0x7f070362;

    public static final int player_more_largewindow=0x7f070363;

    public static final int player_next=0x7f070364;

    public static final int player_open_largewindow=0x7f070365;

    public static final int player_pause=0x7f070366;

    public static final int player_pause_largewindow=0x7f070367;

    public static final int player_pause_smallwindow=0x7f070368;

    public static final int player_play=0x7f070369;

    public static final int player_play_btn=0x7f07036a;

    public static final int player_play_largewindow=0x7f07036b;

    public static final int player_play_largewindow_epg=0x7f07036c;

    public static final int player_play_smallwindow_epg=0x7f07036d;

    public static final int player_play_smallwindow_epg_2=0x7f07036e;

    /**
     * The name has a double underscore, player_pull__largewindow, at 0x7f07036f. A
     * single-underscore form does not exist here, while the smallwindow forms below use one
     * underscore.
     */
    public static final int player_pull__largewindow=0x7f07036f;

    public static final int player_pull_smallwindow=0x7f070370;

    public static final int player_pull_smallwindow_2=0x7f070371;

    public static final int player_pull_smallwindow_new=0x7f070372;

    public static final int player_push_largewindow=0x7f070373;

    public static final int player_push_small=0x7f070374;

    public static final int player_push_smallwindow=0x7f070375;

    public static final int player_push_smallwindow_2=0x7f070376;

    public static final int player_ranking_largewindow=0x7f070377;

    public static final int player_ranking_largewindow_2=0x7f070378;

    public static final int player_schedule_largewindow_epg=0x7f070379;

    public static final int player_schedule_smallwindow_epg=0x7f07037a;

    public static final int player_schedule_smallwindow_epg_2=0x7f07037b;

    public static final int player_schedule_upseries=0x7f07037c;

    public static final int player_schedule_upseries_2=0x7f07037d;

    /**
     * player_screenshots_largewindow at 0x7f07037e is followed by player_series_largewindow at
     * 0x7f070380, so 0x7f07037f has no field.
     */
    public static final int player_screenshots_largewindow=0x7f07037e;

    public static final int player_series_largewindow=0x7f070380;

    public static final int player_series_largewindow_2=0x7f070381;

    public static final int player_share_friend_circle=0x7f070382;

    public static final int player_share_largewindow=0x7f070383;

    public static final int player_share_qq=0x7f070384;

    public static final int player_share_smallwindow=0x7f070385;

    public static final int player_share_smallwindow_2=0x7f070386;

    public static final int player_share_wechat=0x7f070387;

    public static final int player_silent_largewindow=0x7f070388;

    public static final int player_swallow_largewindow=0x7f070389;

    public static final int player_swallow_largewindow_2=0x7f07038a;

    public static final int player_swallow_largewindow_barrage_discuss=0x7f07038b;

    public static final int player_swallow_largewindow_barrage_discuss_2=0x7f07038c;

    public static final int player_timeshift_largewindow_epg=0x7f07038d;

    public static final int player_timeshift_smallwindow_epg=0x7f07038e;

    public static final int player_timeshift_smallwindow_epg_2=0x7f07038f;

    public static final int player_touch_point=0x7f070390;

    /**
     * player_voice_largewindow at 0x7f070392 skips 0x7f070391 after player_touch_point.
     */
    public static final int player_voice_largewindow=0x7f070392;

    public static final int player_volume_decreased=0x7f070393;

    public static final int player_volume_increase=0x7f070394;

    public static final int positioning=0x7f070395;

    public static final int positioning_2=0x7f070396;

    public static final int positioning_arrows_1=0x7f070397;

    public static final int positioning_arrows_2=0x7f070398;

    /**
     * progress_bg at 0x7f07039a skips 0x7f070399 after positioning_arrows_2.
     */
    public static final int progress_bg=0x7f07039a;

    public static final int progress_cache=0x7f07039b;

    public static final int progress_drawable=0x7f07039c;

    public static final int progress_horizontal=0x7f07039d;

    public static final int progress_indeterminate_horizontal=0x7f07039e;

    public static final int progress_primary=0x7f07039f;

    public static final int progress_secondary=0x7f0703a0;

    /**
     * The eight indeterminate frames take 0x7f0703a0 plus the frame number, so _5 is 0x7f0703a5.
     * They are consecutive only because of name order; an animation list should still list each
     * field.
     */
    public static final int progressbar_indeterminate_1=0x7f0703a1;

    public static final int progressbar_indeterminate_2=0x7f0703a2;

    public static final int progressbar_indeterminate_3=0x7f0703a3;

    public static final int progressbar_indeterminate_4=0x7f0703a4;

    public static final int progressbar_indeterminate_5=0x7f0703a5;

    public static final int progressbar_indeterminate_6=0x7f0703a6;

    public static final int progressbar_indeterminate_7=0x7f0703a7;

    public static final int progressbar_indeterminate_8=0x7f0703a8;

    /**
     * pullscreen_bg at 0x7f0703aa skips 0x7f0703a9, and push_messages_bg below at 0x7f0703ac skips
     * 0x7f0703ab.
     */
    public static final int pullscreen_bg=0x7f0703aa;

    public static final int push_messages_bg=0x7f0703ac;

    public static final int radiobutton_1=0x7f0703ad;

    public static final int radiobutton_2=0x7f0703ae;

    /**
     * Several holes cluster here. recommend_arrow at 0x7f0703b0 skips 0x7f0703af,
     * recommend_point_1 at 0x7f0703b3 skips two more, and refresh_logo at 0x7f0703b8 skips
     * 0x7f0703b5 through 0x7f0703b7.
     */
    public static final int recommend_arrow=0x7f0703b0;

    public static final int recommend_point_1=0x7f0703b3;

    public static final int recommend_point_2=0x7f0703b4;

    public static final int refresh_logo=0x7f0703b8;

    public static final int refresh_logo_newyear1=0x7f0703b9;

    public static final int refresh_logo_newyear2=0x7f0703ba;

    /**
     * The remote_btn_ run also holds 33 fields, 0x7f0703bb through 0x7f0703db. Mapping a
     * phone_remote_btn_ entry here by adding the offset 0x107 works for the digits but breaks
     * after ch_up. phone_remote_btn_email 0x7f0702c2 plus 0x107 gives 0x7f0703c9, which is
     * remote_btn_device. Pick each field by its own name.
     */
    public static final int remote_btn_0=0x7f0703bb;

    public static final int remote_btn_1=0x7f0703bc;

    public static final int remote_btn_2=0x7f0703bd;

    public static final int remote_btn_3=0x7f0703be;

    public static final int remote_btn_4=0x7f0703bf;

    public static final int remote_btn_5=0x7f0703c0;

    public static final int remote_btn_6=0x7f0703c1;

    public static final int remote_btn_7=0x7f0703c2;

    public static final int remote_btn_8=0x7f0703c3;

    public static final int remote_btn_9=0x7f0703c4;

    public static final int remote_btn_back_dh=0x7f0703c5;

    public static final int remote_btn_blue=0x7f0703c6;

    public static final int remote_btn_ch_down=0x7f0703c7;

    public static final int remote_btn_ch_up=0x7f0703c8;

    public static final int remote_btn_device=0x7f0703c9;

    public static final int remote_btn_device_talk=0x7f0703ca;

    public static final int remote_btn_email=0x7f0703cb;

    public static final int remote_btn_exit_dh=0x7f0703cc;

    public static final int remote_btn_favourite=0x7f0703cd;

    public static final int remote_btn_green=0x7f0703ce;

    public static final int remote_btn_hash=0x7f0703cf;

    public static final int remote_btn_home_dh=0x7f0703d0;

    public static final int remote_btn_info=0x7f0703d1;

    public static final int remote_btn_menu_dh=0x7f0703d2;

    public static final int remote_btn_mute=0x7f0703d3;

    public static final int remote_btn_ok_dh=0x7f0703d4;

    public static final int remote_btn_red=0x7f0703d5;

    public static final int remote_btn_star=0x7f0703d6;

    public static final int remote_btn_tv=0x7f0703d7;

    public static final int remote_btn_voice=0x7f0703d8;

    public static final int remote_btn_vol_down=0x7f0703d9;

    public static final int remote_btn_vol_up=0x7f0703da;

    public static final int remote_btn_yellow=0x7f0703db;

    /**
     * The _dh forms are separate entries from their plain forms. remote_button_exit_2 is
     * 0x7f0703ef and remote_button_exit_2_dh is 0x7f0703f0, and the same holds for home, menu, ok
     * and return.
     */
    public static final int remote_button_arrowdown_2=0x7f0703dc;

    public static final int remote_button_arrowleft_2=0x7f0703dd;

    public static final int remote_button_arrowright_2=0x7f0703de;

    public static final int remote_button_arrowup_2=0x7f0703df;

    public static final int remote_button_back_1=0x7f0703e0;

    public static final int remote_button_back_2=0x7f0703e1;

    public static final int remote_button_channelnext_1=0x7f0703e2;

    public static final int remote_button_channelnext_2=0x7f0703e3;

    public static final int remote_button_channelprevious_1=0x7f0703e4;

    public static final int remote_button_channelprevious_2=0x7f0703e5;

    public static final int remote_button_colorblue=0x7f0703e6;

    public static final int remote_button_colorgreen=0x7f0703e7;

    public static final int remote_button_colorred=0x7f0703e8;

    public static final int remote_button_coloryellow=0x7f0703e9;

    public static final int remote_button_delete_1=0x7f0703ea;

    public static final int remote_button_delete_2=0x7f0703eb;

    public static final int remote_button_email_1=0x7f0703ec;

    public static final int remote_button_email_2=0x7f0703ed;

    public static final int remote_button_exit_1=0x7f0703ee;

    public static final int remote_button_exit_2=0x7f0703ef;

    public static final int remote_button_exit_2_dh=0x7f0703f0;

    public static final int remote_button_favourite_1=0x7f0703f1;

    public static final int remote_button_favourite_2=0x7f0703f2;

    public static final int remote_button_hd_1=0x7f0703f3;

    public static final int remote_button_hd_2=0x7f0703f4;

    public static final int remote_button_home_1=0x7f0703f5;

    public static final int remote_button_home_2=0x7f0703f6;

    public static final int remote_button_home_2_dh=0x7f0703f7;

    public static final int remote_button_homepage_1=0x7f0703f8;

    public static final int remote_button_homepage_2=0x7f0703f9;

    public static final int remote_button_information_1=0x7f0703fa;

    public static final int remote_button_information_2=0x7f0703fb;

    public static final int remote_button_input_beforehand_1=0x7f0703fc;

    public static final int remote_button_input_beforehand_2=0x7f0703fd;

    public static final int remote_button_input_beforehand_remove=0x7f0703fe;

    public static final int remote_button_input_beforehand_voice=0x7f0703ff;

    public static final int remote_button_input_bg_triangle=0x7f070400;

    public static final int remote_button_input_realtime_1=0x7f070401;

    public static final int remote_button_input_realtime_2=0x7f070402;

    public static final int remote_button_input_realtime_icon_1=0x7f070403;

    public static final int remote_button_input_realtime_icon_2=0x7f070404;

    public static final int remote_button_line=0x7f070405;

    public static final int remote_button_menu_1=0x7f070406;

    public static final int remote_button_menu_2=0x7f070407;

    public static final int remote_button_menu_2_dh=0x7f070408;

    public static final int remote_button_mute_1=0x7f070409;

    public static final int remote_button_mute_2=0x7f07040a;

    public static final int remote_button_mute_phone_1=0x7f07040b;

    public static final int remote_button_mute_phone_2=0x7f07040c;

    public static final int remote_button_normal=0x7f07040d;

    /**
     * As in the phone_remote_ set, digit n's _1 id is a base plus 2n, here 0x7f07040e. Digit 5
     * gives 0x7f070418, matching remote_button_number5_1, though the two sets share no base.
     */
    public static final int remote_button_number0_1=0x7f07040e;

    public static final int remote_button_number0_2=0x7f07040f;

    public static final int remote_button_number1_1=0x7f070410;

    public static final int remote_button_number1_2=0x7f070411;

    public static final int remote_button_number2_1=0x7f070412;

    public static final int remote_button_number2_2=0x7f070413;

    public static final int remote_button_number3_1=0x7f070414;

    public static final int remote_button_number3_2=0x7f070415;

    public static final int remote_button_number4_1=0x7f070416;

    public static final int remote_button_number4_2=0x7f070417;

    public static final int remote_button_number5_1=0x7f070418;

    public static final int remote_button_number5_2=0x7f070419;

    public static final int remote_button_number6_1=0x7f07041a;

    public static final int remote_button_number6_2=0x7f07041b;

    public static final int remote_button_number7_1=0x7f07041c;

    public static final int remote_button_number7_2=0x7f07041d;

    public static final int remote_button_number8_1=0x7f07041e;

    public static final int remote_button_number8_2=0x7f07041f;

    public static final int remote_button_number9_1=0x7f070420;

    public static final int remote_button_number9_2=0x7f070421;

    public static final int remote_button_numberj_1=0x7f070422;

    public static final int remote_button_numberj_2=0x7f070423;

    public static final int remote_button_numberx_1=0x7f070424;

    public static final int remote_button_numberx_2=0x7f070425;

    public static final int remote_button_ok_1=0x7f070426;

    public static final int remote_button_ok_2=0x7f070427;

    public static final int remote_button_ok_2_dh=0x7f070428;

    public static final int remote_button_return_1=0x7f070429;

    public static final int remote_button_return_2=0x7f07042a;

    public static final int remote_button_return_2_dh=0x7f07042b;

    /**
     * The bare remote_button_send at 0x7f07042c differs from send_1 at 0x7f07042d and send_2 at
     * 0x7f07042e. The unnumbered name is its own entry.
     */
    public static final int remote_button_send=0x7f07042c;

    public static final int remote_button_send_1=0x7f07042d;

    public static final int remote_button_send_2=0x7f07042e;

    public static final int remote_button_tv_1=0x7f07042f;

    public static final int remote_button_tv_2=0x7f070430;

    public static final int remote_button_voice_1=0x7f070431;

    public static final int remote_button_voice_2=0x7f070432;

    public static final int remote_button_volumedecrease_1=0x7f070433;

    public static final int remote_button_volumedecrease_2=0x7f070434;

    public static final int remote_button_volumedecrease_phone_1=0x7f070435;

    public static final int remote_button_volumedecrease_phone_2=0x7f070436;

    public static final int remote_button_volumeincrease_1=0x7f070437;

    public static final int remote_button_volumeincrease_2=0x7f070438;

    public static final int remote_button_volumeincrease_phone_1=0x7f070439;

    public static final int remote_button_volumeincrease_phone_2=0x7f07043a;

    public static final int remote_dash_line=0x7f07043b;

    /**
     * The five arrow entries take 0x7f07043c to 0x7f070440 in name order, so normal falls between
     * left and right at 0x7f07043e. Direction cannot be read from the value's position.
     */
    public static final int remote_gesture_arrow_down=0x7f07043c;

    public static final int remote_gesture_arrow_left=0x7f07043d;

    public static final int remote_gesture_arrow_normal=0x7f07043e;

    public static final int remote_gesture_arrow_right=0x7f07043f;

    public static final int remote_gesture_arrow_up=0x7f070440;

    public static final int remote_gesture_btn=0x7f070441;

    public static final int remote_gesture_btn2=0x7f070442;

    public static final int remote_gesture_button_back=0x7f070443;

    public static final int remote_gesture_button_back_2=0x7f070444;

    public static final int remote_gesture_button_home=0x7f070445;

    public static final int remote_gesture_button_home_2=0x7f070446;

    public static final int remote_gesture_button_menu=0x7f070447;

    public static final int remote_gesture_button_menu_2=0x7f070448;

    public static final int remote_gesture_button_volume_add=0x7f070449;

    public static final int remote_gesture_button_volume_add_2=0x7f07044a;

    public static final int remote_gesture_button_volume_subtract=0x7f07044b;

    public static final int remote_gesture_button_volume_subtract_2=0x7f07044c;

    public static final int remote_gesture_display_back=0x7f07044d;

    public static final int remote_gesture_display_ok=0x7f07044e;

    public static final int remote_gesture_down=0x7f07044f;

    public static final int remote_gesture_down_focus=0x7f070450;

    public static final int remote_gesture_help=0x7f070451;

    public static final int remote_gesture_msg1=0x7f070452;

    public static final int remote_gesture_msg2=0x7f070453;

    public static final int remote_gesture_msg3=0x7f070454;

    /**
     * tap_0 to tap_5 take 0x7f070455 plus the index. The touch_click_0 to _5 entries further down
     * follow the same shape from 0x7f07047e, on a different base.
     */
    public static final int remote_gesture_tap_0=0x7f070455;

    public static final int remote_gesture_tap_1=0x7f070456;

    public static final int remote_gesture_tap_2=0x7f070457;

    public static final int remote_gesture_tap_3=0x7f070458;

    public static final int remote_gesture_tap_4=0x7f070459;

    public static final int remote_gesture_tap_5=0x7f07045a;

    public static final int remote_gesture_text=0x7f07045b;

    public static final int remote_gesture_up=0x7f07045c;

    public static final int remote_gesture_up_focus=0x7f07045d;

    public static final int remote_icon_bg=0x7f07045e;

    public static final int remote_icon_business_1=0x7f07045f;

    public static final int remote_icon_business_2=0x7f070460;

    public static final int remote_icon_button_1=0x7f070461;

    public static final int remote_icon_button_2=0x7f070462;

    public static final int remote_icon_equipment_1=0x7f070463;

    public static final int remote_icon_equipment_2=0x7f070464;

    public static final int remote_icon_equipment_content_1=0x7f070465;

    public static final int remote_icon_equipment_content_2=0x7f070466;

    public static final int remote_icon_equipment_tv_1=0x7f070467;

    public static final int remote_icon_equipment_tv_2=0x7f070468;

    public static final int remote_icon_game_1=0x7f070469;

    public static final int remote_icon_game_2=0x7f07046a;

    public static final int remote_icon_gesture_1=0x7f07046b;

    public static final int remote_icon_gesture_2=0x7f07046c;

    public static final int remote_icon_station_1=0x7f07046d;

    public static final int remote_icon_station_2=0x7f07046e;

    public static final int remote_icon_touch_1=0x7f07046f;

    public static final int remote_icon_touch_2=0x7f070470;

    public static final int remote_icon_tv_1=0x7f070471;

    public static final int remote_icon_tv_2=0x7f070472;

    public static final int remote_icon_tvbox=0x7f070473;

    public static final int remote_icon_tvbox_2=0x7f070474;

    public static final int remote_icon_voice_1=0x7f070475;

    public static final int remote_icon_voice_2=0x7f070476;

    public static final int remote_inputsend_style=0x7f070477;

    public static final int remote_inputtext_style=0x7f070478;

    public static final int remote_inputvoice_style=0x7f070479;

    public static final int remote_progress_bar_1=0x7f07047a;

    public static final int remote_progress_bar_2=0x7f07047b;

    public static final int remote_touch_btn=0x7f07047c;

    public static final int remote_touch_btn2=0x7f07047d;

    public static final int remote_touch_click_0=0x7f07047e;

    public static final int remote_touch_click_1=0x7f07047f;

    public static final int remote_touch_click_2=0x7f070480;

    public static final int remote_touch_click_3=0x7f070481;

    public static final int remote_touch_click_4=0x7f070482;

    public static final int remote_touch_click_5=0x7f070483;

    public static final int remote_touch_down=0x7f070484;

    public static final int remote_touch_fold=0x7f070485;

    public static final int remote_touch_msg1=0x7f070486;

    public static final int remote_touch_msg2=0x7f070487;

    public static final int remote_touch_unfold=0x7f070488;

    public static final int remote_touch_up=0x7f070489;

    public static final int remote_voice_btn_1=0x7f07048a;

    public static final int remote_voice_btn_2=0x7f07048b;

    public static final int remote_voice_equipment_1=0x7f07048c;

    public static final int remote_voice_equipment_2=0x7f07048d;

    public static final int remote_voice_focus=0x7f07048e;

    public static final int remote_voice_icon_voice=0x7f07048f;

    public static final int remote_voice_left=0x7f070490;

    public static final int remote_voice_normal=0x7f070491;

    public static final int remote_voice_right=0x7f070492;

    public static final int remote_voice_text=0x7f070493;

    public static final int remote_volume_add=0x7f070494;

    public static final int remote_volume_add_2=0x7f070495;

    public static final int remote_volume_subtract=0x7f070496;

    public static final int remote_volume_subtract_2=0x7f070497;

    public static final int result_icon_fail=0x7f070498;

    public static final int result_icon_success=0x7f070499;

    public static final int result_info_bg=0x7f07049a;

    public static final int richpush_btn_selector=0x7f07049b;

    public static final int right_arrow=0x7f07049c;

    public static final int right_arrow_background=0x7f07049d;

    public static final int round_pic_blue=0x7f07049e;

    public static final int round_pic_gray=0x7f07049f;

    public static final int round_pic_green=0x7f0704a0;

    public static final int round_pic_yellow=0x7f0704a1;

    public static final int scanline=0x7f0704a2;

    public static final int screen_interactive=0x7f0704a3;

    public static final int screen_number_bg=0x7f0704a4;

    public static final int search_bg=0x7f0704a5;

    public static final int search_bg_del=0x7f0704a6;

    public static final int search_epg_pointer_blue=0x7f0704a7;

    public static final int search_epg_pointer_green=0x7f0704a8;

    public static final int search_epg_touch_down=0x7f0704a9;

    public static final int search_epg_touch_up=0x7f0704aa;

    public static final int search_episode_bg=0x7f0704ab;

    public static final int search_hint=0x7f0704ac;

    public static final int search_hint_02=0x7f0704ad;

    public static final int search_icon_close=0x7f0704ae;

    public static final int search_textview_round_border=0x7f0704af;

    public static final int search_trash=0x7f0704b0;

    /**
     * seekbar_thumb at 0x7f0704b2 skips 0x7f0704b1, and selector_program_filter_sort below at
     * 0x7f0704b5 skips 0x7f0704b4.
     */
    public static final int seekbar_thumb=0x7f0704b2;

    public static final int selector_checkbox=0x7f0704b3;

    public static final int selector_program_filter_sort=0x7f0704b5;

    public static final int selector_radio_button=0x7f0704b6;

    public static final int shift_big=0x7f0704b7;

    public static final int shift_small=0x7f0704b8;

    public static final int small_screen=0x7f0704b9;

    public static final int souhu_player_backward=0x7f0704ba;

    public static final int souhu_player_forward=0x7f0704bb;

    public static final int souhu_player_gesture_bg=0x7f0704bc;

    public static final int spinner=0x7f0704bd;

    public static final int spinner_press=0x7f0704be;

    public static final int spinner_selector=0x7f0704bf;

    public static final int splash_logo=0x7f0704c0;

    public static final int splash_window_background=0x7f0704c1;

    public static final int startup=0x7f0704c2;

    public static final int sys_selector_bg=0x7f0704c3;

    public static final int tab_round_conner=0x7f0704c4;

    /**
     * thumb at 0x7f0704c6 skips 0x7f0704c5 after tab_round_conner.
     */
    public static final int thumb=0x7f0704c6;

    public static final int thumb_more=0x7f0704c7;

    public static final int tooltip_frame_dark=0x7f0704c8;

    public static final int tooltip_frame_light=0x7f0704c9;

    public static final int track=0x7f0704ca;

    public static final int tv_1=0x7f0704cb;

    public static final int tv_2=0x7f0704cc;

    public static final int tv_cast=0x7f0704cd;

    /**
     * The ucrop_ run holds 12 fields, 0x7f0704ce through 0x7f0704d9, with no holes.
     */
    public static final int ucrop_ic_angle=0x7f0704ce;

    public static final int ucrop_ic_crop=0x7f0704cf;

    public static final int ucrop_ic_cross=0x7f0704d0;

    public static final int ucrop_ic_done=0x7f0704d1;

    public static final int ucrop_ic_next=0x7f0704d2;

    public static final int ucrop_ic_reset=0x7f0704d3;

    public static final int ucrop_ic_rotate=0x7f0704d4;

    public static final int ucrop_ic_scale=0x7f0704d5;

    public static final int ucrop_shadow_upside=0x7f0704d6;

    public static final int ucrop_vector_ic_crop=0x7f0704d7;

    public static final int ucrop_vector_loader=0x7f0704d8;

    public static final int ucrop_vector_loader_animated=0x7f0704d9;

    /**
     * The umeng run that starts here holds 19 fields, 0x7f0704da through 0x7f0704ec, with no
     * holes.
     */
    public static final int umeng=0x7f0704da;

    public static final int umeng_app_icon=0x7f0704db;

    public static final int umeng_share_solid_icon=0x7f0704dc;

    public static final int umeng_socialize_back_icon=0x7f0704dd;

    public static final int umeng_socialize_btn_bg=0x7f0704de;

    public static final int umeng_socialize_copy=0x7f0704df;

    public static final int umeng_socialize_copyurl=0x7f0704e0;

    public static final int umeng_socialize_delete=0x7f0704e1;

    public static final int umeng_socialize_edit_bg=0x7f0704e2;

    public static final int umeng_socialize_fav=0x7f0704e3;

    public static final int umeng_socialize_menu_default=0x7f0704e4;

    public static final int umeng_socialize_more=0x7f0704e5;

    public static final int umeng_socialize_qq=0x7f0704e6;

    public static final int umeng_socialize_qzone=0x7f0704e7;

    public static final int umeng_socialize_share_music=0x7f0704e8;

    public static final int umeng_socialize_share_video=0x7f0704e9;

    public static final int umeng_socialize_share_web=0x7f0704ea;

    public static final int umeng_socialize_wechat=0x7f0704eb;

    public static final int umeng_socialize_wxcircle=0x7f0704ec;

    public static final int update=0x7f0704ed;

    public static final int update_bg1=0x7f0704ee;

    public static final int update_bg2=0x7f0704ef;

    public static final int update_bg3=0x7f0704f0;

    public static final int update_clauses_btn_close=0x7f0704f1;

    public static final int video_brightness_bg=0x7f0704f2;

    /**
     * video_num_bg at 0x7f0704f4 skips 0x7f0704f3 after video_brightness_bg.
     */
    public static final int video_num_bg=0x7f0704f4;

    public static final int video_num_front=0x7f0704f5;

    public static final int video_volumn_bg=0x7f0704f6;

    public static final int vod_1=0x7f0704f7;

    public static final int vod_2=0x7f0704f8;

    /**
     * voice_1 at 0x7f0704fa skips 0x7f0704f9, and voice_1 to voice_5 then run consecutively to
     * 0x7f0704fe.
     */
    public static final int voice_1=0x7f0704fa;

    public static final int voice_2=0x7f0704fb;

    public static final int voice_3=0x7f0704fc;

    public static final int voice_4=0x7f0704fd;

    public static final int voice_5=0x7f0704fe;

    public static final int volume_off=0x7f0704ff;

    public static final int volume_up=0x7f070500;

    /**
     * The seven vpi__ names use a double underscore and take 0x7f070501 to 0x7f070507, with no
     * holes.
     */
    public static final int vpi__tab_indicator=0x7f070501;

    public static final int vpi__tab_selected_focused_holo=0x7f070502;

    public static final int vpi__tab_selected_holo=0x7f070503;

    public static final int vpi__tab_selected_pressed_holo=0x7f070504;

    public static final int vpi__tab_unselected_focused_holo=0x7f070505;

    public static final int vpi__tab_unselected_holo=0x7f070506;

    public static final int vpi__tab_unselected_pressed_holo=0x7f070507;

    public static final int web_close=0x7f070508;

    /**
     * wifi at 0x7f07050a skips 0x7f070509 after web_close.
     */
    public static final int wifi=0x7f07050a;

    public static final int wipe_1=0x7f07050b;

    public static final int wipe_2=0x7f07050c;

    public static final int wrong=0x7f07050d;

    public static final int yellow_line=0x7f07050e;

    /**
     * This is the highest value, 0x7f07050f, which is 2131166479 in decimal. From 0x7f070006 up to
     * here lie 1290 possible values, and the class names 1215 of them with strictly rising, hence
     * distinct, values. The other 75 values in that range have no field, so a table from value to
     * name built from these fields has no collisions but also leaves those 75 values unmapped.
     */
    public static final int zhengfu=0x7f07050f;

}
