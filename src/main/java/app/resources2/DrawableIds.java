/*
 * Declares drawable identifiers as named int constants, one per name, with no methods or logic
 * around them. Code elsewhere refers to a drawable by one of these names instead of by its raw
 * number. Every value is a compile-time constant, so the Java compiler copies the number into each
 * class that reads it, and editing a value here only reaches other classes once they are
 * recompiled. The values rise strictly in declaration order and no two constants share a value.
 */
package app.resources2;

/**
 * The class is final and holds only static fields, so it has no instance state; the constants are
 * read as DrawableIds.name without creating an object.
 */
public final class DrawableIds {

    /**
     * From here through alert_toast_icon each value is one greater than the one before it, apart
     * from the single skip noted further down. A new constant inserted in the middle therefore
     * needs a number that is not already taken. Renumbering the rest would change values that
     * other classes already carry inlined.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;

    public static final int abc_action_bar_item_background_material = 2131165191;

    public static final int abc_btn_borderless_material = 2131165192;

    public static final int abc_btn_check_material = 2131165193;

    /**
     * The two members of this pair take consecutive values, 2131165194 and 2131165195; the other
     * numbered suffix pairs below, such as the radio, switch and scrubber ones, are consecutive in
     * the same way.
     */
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

    /**
     * The sequence skips one value here. abc_item_background_holo_light is 2131165229 and this
     * constant is 2131165231, so 2131165230 has no name in this class and no lookup through it can
     * produce that number.
     */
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

    public static final int alert_toast_icon = 2131165274;

    /**
     * From here on the values are no longer contiguous. For example, common_banner_back is 126
     * above alert_toast_icon (2131165400 minus 2131165274), and ic_launcher is 192 further on.
     * Only the names listed in this class are reachable through it.
     */
    public static final int common_banner_back = 2131165400;

    public static final int ic_launcher = 2131165592;

    public static final int my_icon_resources = 2131165786;

    public static final int my_icon_resources_2 = 2131165787;

    /**
     * The notification constants form one unbroken run from 2131165826 to 2131165837: twelve
     * values with one name each, ending at notify_panel_notification_icon_bg.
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

    public static final int scanline = 2131166370;

    /**
     * The last two constants are consecutive, and scanline sits 24 below souhu_player_backward.
     * souhu_player_forward, at 2131166395, is the largest value in the class.
     */
    public static final int souhu_player_backward = 2131166394;

    public static final int souhu_player_forward = 2131166395;
}
