/*
 * Declares string identifiers as named int constants, with no logic of their own. As in the
 * drawable table beside it, each value is a compile-time constant that the compiler inlines into
 * every reader, so changed values need their callers rebuilt. Values rise strictly in declaration
 * order and none repeats. Many names share a prefix and end in a number or in _other, for example
 * login_0662 through login_other; the class itself does nothing to turn a number into one of these
 * names.
 */
package app.resources2;

/**
 * Only static final fields live here, and because the class is final it cannot be subclassed to
 * add entries, so new ones go straight into this list.
 */
public final class StringIds {

    /**
     * The first twenty constants run without a gap from 2131689472 to 2131689491, ending at
     * abc_font_family_title_material. abc_search_hint then jumps to 2131689502, eleven values
     * higher.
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

    public static final int abc_search_hint = 2131689502;

    public static final int abc_searchview_description_clear = 2131689503;

    public static final int abc_searchview_description_query = 2131689504;

    public static final int abc_searchview_description_search = 2131689505;

    public static final int abc_searchview_description_submit = 2131689506;

    public static final int abc_searchview_description_voice = 2131689507;

    public static final int abc_shareactionprovider_share_with = 2131689508;

    public static final int abc_shareactionprovider_share_with_application = 2131689509;

    public static final int abc_toolbar_collapse_description = 2131689510;

    public static final int all_channel = 2131689549;

    public static final int app_name = 2131689552;

    public static final int category_all = 2131689610;

    public static final int category_fav = 2131689611;

    public static final int category_other = 2131689612;

    public static final int category_rcm = 2131689613;

    /**
     * The changeLogo and changePsw groups each hold three numbered entries and one _other entry.
     * The two groups are separated by one unnamed value, 2131689621.
     */
    public static final int changeLogo_9950 = 2131689617;

    public static final int changeLogo_9951 = 2131689618;

    public static final int changeLogo_9952 = 2131689619;

    public static final int changeLogo_other = 2131689620;

    public static final int changePsw_9960 = 2131689622;

    public static final int changePsw_9961 = 2131689623;

    public static final int changePsw_9962 = 2131689624;

    public static final int changePsw_other = 2131689625;

    /**
     * Within the drm group the values skip 2131689715 between drm_1011 and drm_9982, so the group
     * spans 2131689710 to 2131689721 with one hole.
     */
    public static final int drm_0662 = 2131689710;

    public static final int drm_0671 = 2131689711;

    public static final int drm_0693 = 2131689712;

    public static final int drm_0702 = 2131689713;

    public static final int drm_1011 = 2131689714;

    public static final int drm_9982 = 2131689716;

    public static final int drm_9984 = 2131689717;

    public static final int drm_init_fault = 2131689718;

    public static final int drm_no_download_right = 2131689719;

    public static final int drm_no_shift_right = 2131689720;

    public static final int drm_other = 2131689721;

    public static final int dto_live_curprogram = 2131689724;

    public static final int dto_live_nextprogram = 2131689725;

    public static final int dto_type_live = 2131689726;

    /**
     * error_40001 to error_40013 take thirteen consecutive values, 2131689743 to 2131689755. The
     * later error constants continue straight on up to error_42007 at 2131689761.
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
     * error_other and error_unmatch sit two values past error_42007, which leaves 2131689762 and
     * 2131689763 without names here.
     */
    public static final int error_other = 2131689764;

    public static final int error_unmatch = 2131689765;

    public static final int fav_channel = 2131689771;

    public static final int ijkplayer_dummy = 2131689848;

    public static final int live_data_not_ready = 2131689883;

    public static final int login_0662 = 2131689912;

    public static final int login_0668 = 2131689913;

    public static final int login_0669 = 2131689914;

    public static final int login_0691 = 2131689915;

    public static final int login_0693 = 2131689916;

    public static final int login_9984 = 2131689917;

    public static final int login_other = 2131689925;

    public static final int network_invalid_tip = 2131690074;

    public static final int notify_info = 2131690105;

    public static final int please_match_first = 2131690217;

    public static final int refresh_failed = 2131690320;

    public static final int refresh_success = 2131690321;

    public static final int register_9970 = 2131690327;

    public static final int register_9971 = 2131690328;

    public static final int register_9972 = 2131690329;

    public static final int register_other = 2131690330;

    /**
     * register_status_1 to register_status_9 follow the register group directly. Together,
     * register_9970 through register_status_other form one unbroken run of fourteen values, from
     * 2131690327 to 2131690340.
     */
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

    public static final int search_menu_title = 2131690405;

    public static final int status_bar_notification_info_overflow = 2131690474;

    public static final int stb_pair_fail = 2131690484;

    public static final int stb_pair_succeed = 2131690485;

    public static final int top_channel = 2131690557;

    public static final int xmpp_error_01 = 2131690719;

    /**
     * The two zxing constants are consecutive, and zxing_scan_title, at 2131690726, is the largest
     * value in the class.
     */
    public static final int zxing_scan_hint = 2131690725;

    public static final int zxing_scan_title = 2131690726;
}
