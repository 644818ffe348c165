/*
 * Holds named int constants for drawables, one per field, with no behaviour of its own; the class
 * is final, so it cannot be subclassed. Values rise strictly from top to bottom, so every value is
 * distinct, and they come in runs of consecutive numbers separated by gaps. Each field is a static
 * final int initialised with a literal, so Java inlines it into every class that reads it. A
 * changed value therefore only takes effect where those callers are recompiled.
 */
package app.player.config2;

public final class DrawableResources {

	/**
	 * The abc_ run spans 2131165190 to 2131165273 with no number skipped, 84 fields in all. A new
	 * field placed inside this run cannot take a fresh number without breaking the ascending
	 * order.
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
	 * 2131165274 is skipped between abc_vector_test and avd_hide_password, the first gap in the
	 * sequence.
	 */
	public static final int avd_hide_password = 2131165275;
	public static final int avd_show_password = 2131165276;
	/**
	 * After avd_show_password at 2131165276 the values jump by 217 to 2131165493. The six design_
	 * fields then run without gaps up to 2131165498.
	 */
	public static final int design_bottom_navigation_item_background = 2131165493;
	public static final int design_fab_background = 2131165494;
	public static final int design_ic_visibility = 2131165495;
	public static final int design_ic_visibility_off = 2131165496;
	public static final int design_password_eye = 2131165497;
	public static final int design_snackbar_background = 2131165498;
	/**
	 * gray_circle and the ic_ fields after it stand alone or in short runs. For example,
	 * 2131165577 to 2131165579 cover the two checkbox icons and the empty-error icon.
	 */
	public static final int gray_circle = 2131165543;
	public static final int ic_back = 2131165573;
	public static final int ic_checkbox_checked = 2131165577;
	public static final int ic_checkbox_unchecked = 2131165578;
	public static final int ic_content_empty_error = 2131165579;
	/**
	 * The three ic_mtrl_chip_ fields take 2131165600 to 2131165602, and ic_up at 2131165622 sits
	 * 20 further on.
	 */
	public static final int ic_mtrl_chip_checked_black = 2131165600;
	public static final int ic_mtrl_chip_checked_circle = 2131165601;
	public static final int ic_mtrl_chip_close_circle = 2131165602;
	public static final int ic_up = 2131165622;
	/**
	 * The two loading placeholders are adjacent, 2131165720 and 2131165721, and differ only in
	 * their orientation suffix.
	 */
	public static final int loading_place_holder_horizontal = 2131165720;
	public static final int loading_place_holder_vertical = 2131165721;
	/**
	 * The md_ run is the second longest gap-free block: 13 fields from 2131165725 to 2131165737.
	 * Each _dark field comes directly after its light counterpart, e.g. md_btn_selected 2131165725
	 * and md_btn_selected_dark 2131165726.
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
	 * mtrl_snackbar_background (2131165745) and design_snackbar_background (2131165498) are
	 * separate fields with different values, so one cannot stand in for the other.
	 */
	public static final int mtrl_snackbar_background = 2131165745;
	public static final int mtrl_tabs_default_indicator = 2131165746;
	/**
	 * my_radio and my_radio_2 are consecutive, 2131165804 and 2131165805.
	 */
	public static final int my_radio = 2131165804;
	public static final int my_radio_2 = 2131165805;
	public static final int navigation_empty_icon = 2131165823;
	/**
	 * Twelve notification fields occupy 2131165826 to 2131165837 consecutively.
	 * navigation_empty_icon, just before them, sits three below at 2131165823.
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
	 * Values move into a higher range here: selector_checkbox is 2131166387, which is 550 above
	 * notify_panel_notification_icon_bg. selector_radio_button follows three later at 2131166390.
	 */
	public static final int selector_checkbox = 2131166387;
	public static final int selector_radio_button = 2131166390;
	/**
	 * splash_logo and splash_window_background are adjacent, 2131166400 and 2131166401. The two
	 * tooltip frames pair the same way at 2131166408 and 2131166409.
	 */
	public static final int splash_logo = 2131166400;
	public static final int splash_window_background = 2131166401;
	public static final int tooltip_frame_dark = 2131166408;
	public static final int tooltip_frame_light = 2131166409;
	/**
	 * The seven vpi__ fields close the class with the run 2131166465 to 2131166471, the highest
	 * values it holds.
	 */
	public static final int vpi__tab_indicator = 2131166465;
	public static final int vpi__tab_selected_focused_holo = 2131166466;
	public static final int vpi__tab_selected_holo = 2131166467;
	public static final int vpi__tab_selected_pressed_holo = 2131166468;
	public static final int vpi__tab_unselected_focused_holo = 2131166469;
	public static final int vpi__tab_unselected_holo = 2131166470;
	public static final int vpi__tab_unselected_pressed_holo = 2131166471;

}
