package com.welrevan.jinghuiku;

/**
 * String resource IDs with type byte 0x0c, resolved with Context.getString, getText or
 * TextView.setText(int). For example, app_name is 0x7f0c0021, which is entry 0x21 = 33. The last
 * entry, zan_ok_icon_name, is 0x7f0c00ae, entry 174, so there are 175 strings. A translated value
 * is picked for the current locale when the ID is looked up, and the ID itself is the same for
 * every translation.
 */
public final class R$string {
    /**
     * IDs run in name order with no gaps. Adding or removing a string renumbers every entry that
     * sorts after it, so keep these values in memory only and never persist them. Like all
     * constant ints, they are copied into calling code when it is compiled.
     */
    public static final int abc_action_bar_home_description = 0x7f0c0000;
    public static final int abc_action_bar_up_description = 0x7f0c0001;
    public static final int abc_action_menu_overflow_description = 0x7f0c0002;
    public static final int abc_action_mode_done = 0x7f0c0003;
    public static final int abc_activity_chooser_view_see_all = 0x7f0c0004;
    public static final int abc_activitychooserview_choose_application = 0x7f0c0005;
    public static final int abc_capital_off = 0x7f0c0006;
    public static final int abc_capital_on = 0x7f0c0007;
    public static final int abc_font_family_body_1_material = 0x7f0c0008;
    public static final int abc_font_family_body_2_material = 0x7f0c0009;
    public static final int abc_font_family_button_material = 0x7f0c000a;
    public static final int abc_font_family_caption_material = 0x7f0c000b;
    public static final int abc_font_family_display_1_material = 0x7f0c000c;
    public static final int abc_font_family_display_2_material = 0x7f0c000d;
    public static final int abc_font_family_display_3_material = 0x7f0c000e;
    public static final int abc_font_family_display_4_material = 0x7f0c000f;
    public static final int abc_font_family_headline_material = 0x7f0c0010;
    public static final int abc_font_family_menu_material = 0x7f0c0011;
    public static final int abc_font_family_subhead_material = 0x7f0c0012;
    public static final int abc_font_family_title_material = 0x7f0c0013;
    public static final int abc_search_hint = 0x7f0c0014;
    public static final int abc_searchview_description_clear = 0x7f0c0015;
    public static final int abc_searchview_description_query = 0x7f0c0016;
    public static final int abc_searchview_description_search = 0x7f0c0017;
    public static final int abc_searchview_description_submit = 0x7f0c0018;
    public static final int abc_searchview_description_voice = 0x7f0c0019;
    public static final int abc_shareactionprovider_share_with = 0x7f0c001a;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0c001b;
    public static final int abc_toolbar_collapse_description = 0x7f0c001c;
    /**
     * Names ending in _icon or _icon_name are still string entries with type 0x0c. They resolve
     * through the string lookups, the same as every other constant in this class.
     */
    public static final int add_address_right_icon = 0x7f0c001d;
    public static final int address_add_icon = 0x7f0c001e;
    public static final int address_bj_icon = 0x7f0c001f;
    public static final int address_remove_icon = 0x7f0c0020;
    public static final int app_name = 0x7f0c0021;
    public static final int back_icon = 0x7f0c0022;
    public static final int balance_choose_name1 = 0x7f0c0023;
    public static final int choose_fail_icon = 0x7f0c0024;
    public static final int choose_no_icon = 0x7f0c0025;
    public static final int choose_ok_icon = 0x7f0c0026;
    public static final int close_icon_name = 0x7f0c0027;
    public static final int close_name_icon = 0x7f0c0028;
    public static final int details_add_car = 0x7f0c0029;
    public static final int details_car = 0x7f0c002a;
    public static final int details_car_icon = 0x7f0c002b;
    public static final int details_qq_icon = 0x7f0c002c;
    public static final int details_sc = 0x7f0c002d;
    public static final int details_sc_icon = 0x7f0c002e;
    public static final int details_severs = 0x7f0c002f;
    public static final int details_severs_icon = 0x7f0c0030;
    public static final int icons = 0x7f0c0031;
    public static final int limit_str = 0x7f0c0032;
    public static final int login_bottom_name1 = 0x7f0c0033;
    public static final int login_bottom_name2 = 0x7f0c0034;
    public static final int login_forget_name = 0x7f0c0035;
    public static final int login_name_psw = 0x7f0c0036;
    public static final int login_psw_name = 0x7f0c0037;
    public static final int login_right_name = 0x7f0c0038;
    public static final int login_right_name_psw = 0x7f0c0039;
    public static final int login_title_name = 0x7f0c003a;
    public static final int login_user_name = 0x7f0c003b;
    public static final int login_user_phone = 0x7f0c003c;
    public static final int next_name = 0x7f0c003d;
    public static final int no_content_icon_name = 0x7f0c003e;
    public static final int open_name_icon = 0x7f0c003f;
    public static final int over_name = 0x7f0c0040;
    public static final int perfect_add_name = 0x7f0c0041;
    public static final int perfect_goods_name = 0x7f0c0042;
    public static final int perfect_user_name = 0x7f0c0043;
    public static final int photo_order_name1 = 0x7f0c0044;
    public static final int photo_order_name2 = 0x7f0c0045;
    public static final int photo_order_success_name1 = 0x7f0c0046;
    public static final int photo_order_success_name2 = 0x7f0c0047;
    public static final int picture_icon_name = 0x7f0c0048;
    public static final int pl_icon_name = 0x7f0c0049;
    public static final int privacy_content = 0x7f0c004a;
    public static final int red_overdue_icon = 0x7f0c004b;
    public static final int red_used_icon = 0x7f0c004c;
    public static final int refresh_footer_hint_loading = 0x7f0c004d;
    public static final int refresh_footer_hint_normal = 0x7f0c004e;
    public static final int refresh_footer_hint_ready = 0x7f0c004f;
    public static final int refresh_header_hint_loading = 0x7f0c0050;
    public static final int refresh_header_hint_normal = 0x7f0c0051;
    public static final int refresh_header_hint_ready = 0x7f0c0052;
    public static final int remarks_name = 0x7f0c0053;
    public static final int say_say_icon_name = 0x7f0c0054;
    public static final int scan_text = 0x7f0c0055;
    public static final int search_menu_title = 0x7f0c0056;
    public static final int search_right_name = 0x7f0c0057;
    public static final int search_title_icon = 0x7f0c0058;
    public static final int search_title_name = 0x7f0c0059;
    public static final int set_up_psw_name = 0x7f0c005a;
    public static final int star_star_no_icon = 0x7f0c005b;
    public static final int star_star_ok_icon = 0x7f0c005c;
    public static final int status_bar_notification_info_overflow = 0x7f0c005d;
    public static final int string_icon_order = 0x7f0c005e;
    public static final int string_start_up = 0x7f0c005f;
    public static final int tab1_icon_name = 0x7f0c0060;
    public static final int tab1_top_left_icon = 0x7f0c0061;
    public static final int tab1_top_name1 = 0x7f0c0062;
    public static final int tab1_top_name2 = 0x7f0c0063;
    public static final int tab1_top_name3 = 0x7f0c0064;
    public static final int tab1_top_name4 = 0x7f0c0065;
    public static final int tab1_top_right_icon = 0x7f0c0066;
    public static final int tab1_top_search_icon = 0x7f0c0067;
    public static final int tab2_goods_top_name = 0x7f0c0068;
    public static final int tab2_icon_name = 0x7f0c0069;
    public static final int tab2_screen_dialog_bottom_icon = 0x7f0c006a;
    public static final int tab2_screen_dialog_right_icon = 0x7f0c006b;
    public static final int tab2_screen_dialog_top_icon = 0x7f0c006c;
    public static final int tab2_screen_radio_name1 = 0x7f0c006d;
    public static final int tab2_screen_radio_name2 = 0x7f0c006e;
    public static final int tab2_screen_radio_name3 = 0x7f0c006f;
    public static final int tab2_screen_radio_name3_t = 0x7f0c0070;
    public static final int tab2_screen_radio_name4 = 0x7f0c0071;
    public static final int tab2_screen_right_icon = 0x7f0c0072;
    public static final int tab2_screen_right_list_icon = 0x7f0c0073;
    public static final int tab3_find_icon = 0x7f0c0074;
    public static final int tab3_find_string = 0x7f0c0075;
    public static final int tab3_message_icon = 0x7f0c0076;
    public static final int tab4_icon_name = 0x7f0c0077;
    public static final int tab4_phone_icon_name = 0x7f0c0078;
    public static final int tab5_achieve_icon = 0x7f0c0079;
    public static final int tab5_achieve_name = 0x7f0c007a;
    public static final int tab5_add_red_name = 0x7f0c007b;
    public static final int tab5_address_icon = 0x7f0c007c;
    public static final int tab5_address_name = 0x7f0c007d;
    public static final int tab5_balance_name = 0x7f0c007e;
    public static final int tab5_browse_name = 0x7f0c007f;
    public static final int tab5_collect_name = 0x7f0c0080;
    public static final int tab5_coupon_radio_name1 = 0x7f0c0081;
    public static final int tab5_coupon_radio_name2 = 0x7f0c0082;
    public static final int tab5_coupon_radio_name3 = 0x7f0c0083;
    public static final int tab5_delivery_icon = 0x7f0c0084;
    public static final int tab5_delivery_name = 0x7f0c0085;
    public static final int tab5_icon_name = 0x7f0c0086;
    public static final int tab5_integral_name = 0x7f0c0087;
    public static final int tab5_login_name = 0x7f0c0088;
    public static final int tab5_nickname_name = 0x7f0c0089;
    public static final int tab5_oder_radio_name1 = 0x7f0c008a;
    public static final int tab5_opinion_icon = 0x7f0c008b;
    public static final int tab5_opinion_name = 0x7f0c008c;
    public static final int tab5_order_icon = 0x7f0c008d;
    public static final int tab5_order_name = 0x7f0c008e;
    public static final int tab5_order_right_name = 0x7f0c008f;
    public static final int tab5_paw_icon = 0x7f0c0090;
    public static final int tab5_paw_name = 0x7f0c0091;
    public static final int tab5_payment_icon = 0x7f0c0092;
    public static final int tab5_payment_name = 0x7f0c0093;
    public static final int tab5_re_icon = 0x7f0c0094;
    public static final int tab5_red_name = 0x7f0c0095;
    public static final int tab5_service_name = 0x7f0c0096;
    public static final int tab5_sign_name = 0x7f0c0097;
    public static final int tab5_sz_name = 0x7f0c0098;
    public static final int tab5_take_icon = 0x7f0c0099;
    public static final int tab5_take_name = 0x7f0c009a;
    public static final int tab5_wallet_icon = 0x7f0c009b;
    public static final int tab5_wallet_name = 0x7f0c009c;
    /**
     * IDs follow only the names that exist. tab_name2 is 0x9e and tab_name4 is 0x9f, so no slot is
     * held between them. Code that picks a tab label by its number has to map each name explicitly
     * and cannot add an offset to a base ID.
     */
    public static final int tab_name1 = 0x7f0c009d;
    public static final int tab_name2 = 0x7f0c009e;
    public static final int tab_name4 = 0x7f0c009f;
    public static final int tab_name5 = 0x7f0c00a0;
    public static final int tj_name = 0x7f0c00a1;
    public static final int verify_bottom_name1 = 0x7f0c00a2;
    public static final int verify_bottom_name2 = 0x7f0c00a3;
    public static final int verify_code_name = 0x7f0c00a4;
    public static final int wallet_icon_name1 = 0x7f0c00a5;
    public static final int wallet_icon_name2 = 0x7f0c00a6;
    public static final int wallet_icon_name3 = 0x7f0c00a7;
    public static final int wallet_icon_name4 = 0x7f0c00a8;
    /**
     * wallet_name1 to wallet_name4 are consecutive now, 0xa9 to 0xac. Still, a new string whose
     * name sorts between two of them would break any arithmetic on these values, so refer to each
     * constant by name.
     */
    public static final int wallet_name1 = 0x7f0c00a9;
    public static final int wallet_name2 = 0x7f0c00aa;
    public static final int wallet_name3 = 0x7f0c00ab;
    public static final int wallet_name4 = 0x7f0c00ac;
    public static final int zan_no_icon_name = 0x7f0c00ad;
    public static final int zan_ok_icon_name = 0x7f0c00ae;
}
