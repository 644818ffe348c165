/*
 * Holds int ids under fixed names as static final fields of a class with no methods, for other
 * code to read as StringIds.name. Every value is a literal; nothing is computed. Some fields carry
 * their value in the declaration and the rest are blank finals filled in by the static block at
 * the end. Declaration order follows neither the style nor the value, so which style a field uses
 * has to be checked field by field.
 */
package app.report.res;

/**
 * 资源id类
 */
public final class StringIds {

    /**
     * again_pay gets 2131689538 only in the static block below. As a blank final it must be
     * assigned there exactly once: dropping its assignment, or adding a second, stops compilation.
     * Because it is not a constant expression it cannot be a switch case label or an annotation
     * argument.
     */
    public static final int again_pay;

    /**
     * agree is a compile-time constant, so javac copies 2131689539 into every class that reads it.
     * Changing this literal reaches those callers only once they are recompiled, unlike the
     * block-assigned fields, which callers read at run time.
     */
    public static final int agree = 2131689539;

    public static final int appbar_scrolling_view_behavior = 2131689554;

    /**
     * The first outside read of bind, or of any other block-assigned field, initializes StringIds,
     * so the whole static block has run before the value is seen.
     */
    public static final int bind;

    public static final int bind_card_dialog_message;

    public static final int bind_card_dialog_message_new;

    public static final int bind_card_title;

    public static final int bind_card_title_broadband;

    public static final int bind_card_title_stb;

    /**
     * bind_confirm (2131689578) ends a run of consecutive values that crosses both styles.
     * 2131689566 and 2131689569 to 2131689572 are inline, 2131689567, 2131689568 and 2131689573
     * come from the static block, 2131689574 and 2131689575 are inline again, and 2131689576 and
     * 2131689577 are block-assigned. Neighbouring values therefore say nothing about which style a
     * field uses.
     */
    public static final int bind_confirm = 2131689578;

    public static final int bind_error_message_ca_card;

    public static final int bind_error_message_phone;

    public static final int bind_failure;

    public static final int bind_message_failure;

    public static final int bind_message_succeed;

    /**
     * bind_success (2131689584) and bind_message_succeed (2131689583) are separate fields with
     * adjacent values, so each name has to be used exactly as declared.
     */
    public static final int bind_success = 2131689584;

    public static final int bottom_sheet_behavior = 2131689585;

    public static final int bound_card = 2131689586;

    public static final int broadband_user = 2131689587;

    public static final int buy;

    public static final int ca_card = 2131689593;

    public static final int cancel;

    public static final int cannot_bind_card;

    public static final int captcha_hint = 2131689602;

    public static final int captcha_tips;

    public static final int card = 2131689605;

    public static final int cards_over_limit;

    public static final int content_name;

    public static final int content_privacy_policy;

    public static final int content_privacy_policy_arg1;

    public static final int cur_account;

    public static final int current_cards;

    public static final int delete;

    public static final int desc_new_phone;

    public static final int dialog_title;

    public static final int disagree = 2131689687;

    public static final int edit_promoter;

    public static final int empty;

    public static final int fab_transformation_scrim_behavior = 2131689769;

    public static final int fab_transformation_sheet_behavior = 2131689770;

    public static final int fill_promoter_information;

    public static final int goods_buy_now;

    public static final int goods_duration;

    /**
     * goods_pay_now is inline, while goods_buy_now, goods_duration and goods_total_prize are
     * block-assigned. Only goods_pay_now can appear as a case label.
     */
    public static final int goods_pay_now = 2131689826;

    public static final int goods_select = 2131689827;

    public static final int goods_total_prize;

    public static final int hide_bottom_view_on_scroll_behavior = 2131689832;

    public static final int jion_prize = 2131689871;

    public static final int list_empty = 2131689879;

    public static final int list_error = 2131689880;

    public static final int location_city = 2131689910;

    public static final int lorem_ipsum = 2131689936;

    /**
     * The md_ fields run from 2131689953 to 2131689960 with no gap, eight inline fields in value
     * order.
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

    public static final int my_order;

    public static final int no_phone_number;

    public static final int order_confirm = 2131690114;

    public static final int order_failure;

    public static final int order_goods_duration;

    public static final int order_number;

    public static final int order_pay_date;

    public static final int order_payment;

    public static final int order_payment_cancel;

    public static final int order_payment_finish;

    public static final int order_total_price;

    public static final int other;

    public static final int pay;

    public static final int pay_failed;

    public static final int pay_success;

    /**
     * The six permission_desc_ fields take 2131690196 to 2131690201 in declaration order, all
     * inline.
     */
    public static final int permission_desc_camera = 2131690196;

    public static final int permission_desc_contacts = 2131690197;

    public static final int permission_desc_location = 2131690198;

    public static final int permission_desc_phone_state = 2131690199;

    public static final int permission_desc_storage = 2131690200;

    public static final int permission_desc_voice = 2131690201;

    public static final int phone_captcha = 2131690203;

    public static final int phone_number = 2131690205;

    public static final int phone_number_china = 2131690206;

    public static final int prize_chance = 2131690244;

    public static final int prize_money = 2131690245;

    public static final int promoter_address;

    public static final int promoter_hint_address = 2131690255;

    public static final int promoter_hint_city = 2131690256;

    public static final int promoter_hint_name = 2131690257;

    public static final int promoter_hint_number = 2131690258;

    public static final int promoter_hint_phone = 2131690259;

    public static final int promoter_information_changed;

    public static final int promoter_name;

    public static final int promoter_number;

    public static final int promoter_phone;

    public static final int qr_code;

    public static final int question_category = 2131690290;

    public static final int rebind = 2131690302;

    public static final int resend_after;

    public static final int scan_qrcode = 2131690398;

    public static final int scan_qrcode_text = 2131690399;

    public static final int search_menu_title = 2131690405;

    public static final int send_captcha;

    public static final int server_error;

    public static final int share;

    public static final int share_now = 2131690427;

    public static final int show_promoter_information = 2131690431;

    public static final int skip = 2131690432;

    /**
     * The seventeen srl_ fields climb by one from 2131690437 here to 2131690453 at
     * srl_header_update, all inline, with no value skipped.
     */
    public static final int srl_component_falsify = 2131690437;

    public static final int srl_content_empty = 2131690438;

    public static final int srl_footer_failed = 2131690439;

    public static final int srl_footer_finish = 2131690440;

    public static final int srl_footer_loading = 2131690441;

    public static final int srl_footer_nothing = 2131690442;

    public static final int srl_footer_pulling = 2131690443;

    public static final int srl_footer_refreshing = 2131690444;

    public static final int srl_footer_release = 2131690445;

    public static final int srl_header_failed = 2131690446;

    public static final int srl_header_finish = 2131690447;

    public static final int srl_header_loading = 2131690448;

    public static final int srl_header_pulling = 2131690449;

    public static final int srl_header_refreshing = 2131690450;

    public static final int srl_header_release = 2131690451;

    public static final int srl_header_secondary = 2131690452;

    public static final int srl_header_update = 2131690453;

    public static final int status_bar_notification_info_overflow = 2131690474;

    public static final int submit;

    public static final int submit_sucessfully;

    public static final int title_bind_card;

    public static final int title_report;

    public static final int unbind_message_failure;

    public static final int unbind_mine = 2131690656;

    public static final int unbind_success;

    public static final int view_promoter_information;

    public static final int watch_vod_now;

    /**
     * The abc_ fields run from 2131689472 to 2131689510 by ones across thirty-nine declarations.
     * These are the lowest values in the class, yet they are declared after fields with higher
     * values.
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

    public static final int character_counter_content_description = 2131689636;

    public static final int character_counter_pattern = 2131689637;

    public static final int confirm = 2131689653;

    public static final int edit = 2131689728;

    /**
     * new_folder (2131690078) is declared before download_now (2131689704) although its value is
     * larger, one more case where declaration order does not follow value order.
     */
    public static final int new_folder = 2131690078;

    public static final int download_now = 2131689704;

    public static final int request_permission = 2131690380;

    public static final int title_permission_request = 2131690551;

    public static final int button_privacy_policy_agree = 2131689590;

    public static final int button_privacy_policy_disagree = 2131689591;

    /**
     * content_privacy_policy_1 is inline with 2131689660, between content_privacy_policy
     * (2131689659) and content_privacy_policy_arg1 (2131689661), which are both assigned in the
     * static block. Closely related names can therefore differ in whether they are compile-time
     * constants.
     */
    public static final int content_privacy_policy_1 = 2131689660;

    public static final int title_privacy_policy = 2131690552;

    public static final int path_password_eye = 2131690162;

    public static final int path_password_eye_mask_strike_through = 2131690163;

    public static final int path_password_eye_mask_visible = 2131690164;

    public static final int path_password_strike_through = 2131690165;

    /**
     * password_toggle_content_description (2131690161) is declared after the four path_password_
     * fields (2131690162 to 2131690165) although its value is one below theirs.
     */
    public static final int password_toggle_content_description = 2131690161;

    public static final int reference = 2131690318;

    public static final int reference_hint = 2131690319;

    public static final int register = 2131690326;

    public static final int register_successful = 2131690341;

    public static final int report_detail_hint = 2131690379;

    /**
     * title_captcha (2131690549) is inline, as are title_permission_request and
     * title_privacy_policy. title_bind_card (2131690547) and title_report (2131690553) get their
     * values in the static block.
     */
    public static final int title_captcha = 2131690549;

    public static final int bind_card_hint_ca_card = 2131689569;

    public static final int bind_card_hint_captcha = 2131689570;

    public static final int bind_card_hint_phone = 2131689571;

    public static final int bind_card_button_hint = 2131689566;

    public static final int bind_card_phone_number_button_hint = 2131689572;

    public static final int bind_card_title_1 = 2131689574;

    public static final int bind_card_title_2 = 2131689575;

    // Assigned at class initialization, so these ids are not compile-time constants
    static {
        // These assignments run once, in textual order, when StringIds is first initialized. Each
        // blank final declared above must appear exactly once here, and none of them can be
        // reassigned afterwards.
        again_pay = 2131689538;
        bind = 2131689564;
        bind_card_dialog_message = 2131689567;
        bind_card_dialog_message_new = 2131689568;
        bind_card_title = 2131689573;
        bind_card_title_broadband = 2131689576;
        bind_card_title_stb = 2131689577;
        bind_error_message_ca_card = 2131689579;
        bind_error_message_phone = 2131689580;
        bind_failure = 2131689581;
        bind_message_failure = 2131689582;
        bind_message_succeed = 2131689583;
        buy = 2131689592;
        // cancel (2131689595) is a different field from md_cancel_label (2131689954), and the two
        // have different values.
        cancel = 2131689595;
        cannot_bind_card = 2131689597;
        captcha_tips = 2131689604;
        cards_over_limit = 2131689608;
        content_name = 2131689658;
        content_privacy_policy = 2131689659;
        content_privacy_policy_arg1 = 2131689661;
        cur_account = 2131689667;
        current_cards = 2131689668;
        delete = 2131689675;
        desc_new_phone = 2131689680;
        dialog_title = 2131689685;
        edit_promoter = 2131689729;
        empty = 2131689735;
        fill_promoter_information = 2131689795;
        goods_buy_now = 2131689824;
        goods_duration = 2131689825;
        goods_total_prize = 2131689828;
        my_order = 2131690028;
        no_phone_number = 2131690095;
        order_failure = 2131690115;
        order_goods_duration = 2131690116;
        order_number = 2131690117;
        order_pay_date = 2131690118;
        order_payment = 2131690119;
        order_payment_cancel = 2131690120;
        order_payment_finish = 2131690121;
        // order_confirm (2131690114) is inline, while order_failure through order_total_price
        // (2131690115 to 2131690123) are assigned here. No field in the class holds 2131690122.
        order_total_price = 2131690123;
        other = 2131690124;
        pay = 2131690166;
        pay_failed = 2131690169;
        pay_success = 2131690175;
        promoter_address = 2131690254;
        promoter_information_changed = 2131690260;
        promoter_name = 2131690261;
        promoter_number = 2131690262;
        promoter_phone = 2131690263;
        qr_code = 2131690288;
        resend_after = 2131690382;
        send_captcha = 2131690413;
        server_error = 2131690419;
        share = 2131690421;
        submit = 2131690487;
        submit_sucessfully = 2131690488;
        title_bind_card = 2131690547;
        title_report = 2131690553;
        unbind_message_failure = 2131690655;
        unbind_success = 2131690657;
        view_promoter_information = 2131690683;
        // watch_vod_now gets 2131690710, the largest value in the class, and is the last blank
        // final to be assigned.
        watch_vod_now = 2131690710;
    }
}
