package com.welrevan.jinghuiku;

/**
 * Resource IDs for the layout XML files, one constant per file, for use with setContentView or
 * LayoutInflater.inflate. Each value packs three fields: the top byte 0x7f is the package, the
 * next byte 0x09 is the layout type, and the low 16 bits are the entry index. For example,
 * abc_action_bar_title_item is 0x7f090000, which is entry 0. vertical_line_view is 0x7f0900a8,
 * which is entry 0xa8 = 168, so this class holds 169 layouts. Every value is positive and never 0,
 * so 0 can still mean "no layout".
 */
public final class R$layout {
    /**
     * Entries are numbered one after another in name order. A new layout whose name sorts earlier
     * would therefore shift every later ID by one, so these numbers match only the resource table
     * built with them. Never save them to preferences, a database or anything that outlives an
     * install; save the name instead. They are compile-time constants, so javac copies each value
     * into the code that reads it, and editing a number here by hand leaves those copies
     * unchanged.
     */
    public static final int abc_action_bar_title_item = 0x7f090000;
    public static final int abc_action_bar_up_container = 0x7f090001;
    public static final int abc_action_menu_item_layout = 0x7f090002;
    public static final int abc_action_menu_layout = 0x7f090003;
    public static final int abc_action_mode_bar = 0x7f090004;
    public static final int abc_action_mode_close_item_material = 0x7f090005;
    public static final int abc_activity_chooser_view = 0x7f090006;
    public static final int abc_activity_chooser_view_list_item = 0x7f090007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f090008;
    public static final int abc_alert_dialog_material = 0x7f090009;
    public static final int abc_alert_dialog_title_material = 0x7f09000a;
    public static final int abc_dialog_title_material = 0x7f09000b;
    public static final int abc_expanded_menu_layout = 0x7f09000c;
    public static final int abc_list_menu_item_checkbox = 0x7f09000d;
    public static final int abc_list_menu_item_icon = 0x7f09000e;
    public static final int abc_list_menu_item_layout = 0x7f09000f;
    public static final int abc_list_menu_item_radio = 0x7f090010;
    public static final int abc_popup_menu_header_item_layout = 0x7f090011;
    public static final int abc_popup_menu_item_layout = 0x7f090012;
    public static final int abc_screen_content_include = 0x7f090013;
    public static final int abc_screen_simple = 0x7f090014;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f090015;
    public static final int abc_screen_toolbar = 0x7f090016;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f090017;
    public static final int abc_search_view = 0x7f090018;
    public static final int abc_select_dialog_material = 0x7f090019;
    public static final int abc_tooltip = 0x7f09001a;
    /**
     * The activity_ entries follow straight on from the previous ones with no gap between prefix
     * groups. The type byte comes from this class, not from the prefix.
     */
    public static final int activity_add_coupon = 0x7f09001b;
    public static final int activity_address = 0x7f09001c;
    public static final int activity_advertisement = 0x7f09001d;
    public static final int activity_balance = 0x7f09001e;
    public static final int activity_balance_bill = 0x7f09001f;
    public static final int activity_big_picture = 0x7f090020;
    public static final int activity_bill_details = 0x7f090021;
    public static final int activity_capture = 0x7f090022;
    public static final int activity_city = 0x7f090023;
    public static final int activity_details = 0x7f090024;
    public static final int activity_discount = 0x7f090025;
    public static final int activity_discuss = 0x7f090026;
    public static final int activity_distribution = 0x7f090027;
    public static final int activity_evaluate = 0x7f090028;
    public static final int activity_find_details = 0x7f090029;
    public static final int activity_goods_dialog = 0x7f09002a;
    public static final int activity_integral = 0x7f09002b;
    public static final int activity_invoice = 0x7f09002c;
    public static final int activity_login = 0x7f09002d;
    public static final int activity_logistics = 0x7f09002e;
    public static final int activity_machining = 0x7f09002f;
    public static final int activity_main_tab = 0x7f090030;
    public static final int activity_messge = 0x7f090031;
    public static final int activity_modify_psw = 0x7f090032;
    public static final int activity_my_collect = 0x7f090033;
    public static final int activity_my_data = 0x7f090034;
    public static final int activity_my_record = 0x7f090035;
    public static final int activity_new_address = 0x7f090036;
    public static final int activity_nick_name = 0x7f090037;
    public static final int activity_opinion = 0x7f090038;
    public static final int activity_order = 0x7f090039;
    public static final int activity_order_details = 0x7f09003a;
    public static final int activity_payment = 0x7f09003b;
    public static final int activity_payment_center = 0x7f09003c;
    public static final int activity_payment_over = 0x7f09003d;
    public static final int activity_perfect_data = 0x7f09003e;
    public static final int activity_photo_order = 0x7f09003f;
    public static final int activity_photo_order_success = 0x7f090040;
    public static final int activity_picture = 0x7f090041;
    public static final int activity_push_say_say = 0x7f090042;
    public static final int activity_recharge = 0x7f090043;
    public static final int activity_red_packets = 0x7f090044;
    public static final int activity_register = 0x7f090045;
    public static final int activity_remarks = 0x7f090046;
    public static final int activity_say_say_details = 0x7f090047;
    public static final int activity_screen = 0x7f090048;
    public static final int activity_screen_dialog = 0x7f090049;
    public static final int activity_search = 0x7f09004a;
    public static final int activity_set_up = 0x7f09004b;
    public static final int activity_set_up_psw = 0x7f09004c;
    public static final int activity_settlement = 0x7f09004d;
    public static final int activity_shopping_cart = 0x7f09004e;
    public static final int activity_splash = 0x7f09004f;
    public static final int activity_verify_code = 0x7f090050;
    public static final int activity_wallet = 0x7f090051;
    public static final int activity_web = 0x7f090052;
    public static final int activity_welcome = 0x7f090053;
    public static final int activity_withdrawals = 0x7f090054;
    public static final int activity_wxpay_over = 0x7f090055;
    public static final int all_title_view = 0x7f090056;
    public static final int details_top_view = 0x7f090057;
    /**
     * The dialog_, item_ and pop_ layouts share type 0x09 with the activity layouts. Their
     * prefixes are only names, so any entry here works wherever a layout ID is accepted.
     */
    public static final int dialog_camera = 0x7f090058;
    public static final int dialog_coupon = 0x7f090059;
    public static final int dialog_loading = 0x7f09005a;
    public static final int dialog_many_buy = 0x7f09005b;
    public static final int dialog_parameter = 0x7f09005c;
    public static final int dialog_privacy = 0x7f09005d;
    public static final int dialog_prompt = 0x7f09005e;
    public static final int dialog_share_wx = 0x7f09005f;
    public static final int dialog_update = 0x7f090060;
    public static final int dialog_version = 0x7f090061;
    public static final int fragment_find = 0x7f090062;
    public static final int fragment_say_say = 0x7f090063;
    public static final int horizontal_line_view = 0x7f090064;
    public static final int item_address = 0x7f090065;
    public static final int item_balance = 0x7f090066;
    public static final int item_bill_details = 0x7f090067;
    public static final int item_city = 0x7f090068;
    public static final int item_comment_order = 0x7f090069;
    public static final int item_coupon = 0x7f09006a;
    public static final int item_discount = 0x7f09006b;
    public static final int item_discover = 0x7f09006c;
    public static final int item_discuss = 0x7f09006d;
    public static final int item_distribution = 0x7f09006e;
    public static final int item_find_details = 0x7f09006f;
    public static final int item_goods_dialog_child = 0x7f090070;
    public static final int item_goods_dialog_child_grid = 0x7f090071;
    public static final int item_goods_dialog_group = 0x7f090072;
    public static final int item_h_recycler = 0x7f090073;
    public static final int item_horizontal_list = 0x7f090074;
    public static final int item_item_tab4 = 0x7f090075;
    public static final int item_left_menu = 0x7f090076;
    public static final int item_logistics = 0x7f090077;
    public static final int item_machining = 0x7f090078;
    public static final int item_message = 0x7f090079;
    public static final int item_my_collect = 0x7f09007a;
    public static final int item_order = 0x7f09007b;
    public static final int item_order_details = 0x7f09007c;
    public static final int item_order_details_money = 0x7f09007d;
    public static final int item_parameter = 0x7f09007e;
    public static final int item_payment = 0x7f09007f;
    public static final int item_picture = 0x7f090080;
    public static final int item_red_packets = 0x7f090081;
    public static final int item_say_say = 0x7f090082;
    public static final int item_screen_dialog_child = 0x7f090083;
    public static final int item_screen_dialog_group = 0x7f090084;
    public static final int item_screen_grid = 0x7f090085;
    public static final int item_screen_list = 0x7f090086;
    public static final int item_settlement = 0x7f090087;
    public static final int item_tab1 = 0x7f090088;
    public static final int item_tab1_brand = 0x7f090089;
    public static final int item_tab1_seckill = 0x7f09008a;
    public static final int item_tab1_top_layout = 0x7f09008b;
    public static final int item_tab2_left = 0x7f09008c;
    public static final int item_tab2_right = 0x7f09008d;
    public static final int item_tab3 = 0x7f09008e;
    public static final int item_tab4 = 0x7f09008f;
    public static final int item_tab5_view1 = 0x7f090090;
    public static final int item_tab5_view2 = 0x7f090091;
    public static final int layout_no_content = 0x7f090092;
    public static final int left_menu_fragment = 0x7f090093;
    public static final int main_left_layout = 0x7f090094;
    public static final int notification_action = 0x7f090095;
    public static final int notification_action_tombstone = 0x7f090096;
    public static final int notification_template_custom_big = 0x7f090097;
    public static final int notification_template_icon_group = 0x7f090098;
    public static final int notification_template_part_chronometer = 0x7f090099;
    public static final int notification_template_part_time = 0x7f09009a;
    public static final int pop_city = 0x7f09009b;
    public static final int pop_recharge = 0x7f09009c;
    public static final int refresh_view_footer_layout = 0x7f09009d;
    public static final int select_dialog_item_material = 0x7f09009e;
    public static final int select_dialog_multichoice_material = 0x7f09009f;
    public static final int select_dialog_singlechoice_material = 0x7f0900a0;
    public static final int support_simple_spinner_dropdown_item = 0x7f0900a1;
    public static final int tab_fragment1 = 0x7f0900a2;
    public static final int tab_fragment2 = 0x7f0900a3;
    public static final int tab_fragment3 = 0x7f0900a4;
    public static final int tab_fragment4 = 0x7f0900a5;
    public static final int tab_fragment5 = 0x7f0900a6;
    public static final int tab_item_view = 0x7f0900a7;
    /**
     * This is the highest index in this class, 0xa8. Sixteen bits for the index allow at most
     * 65536 layouts under the one type byte.
     */
    public static final int vertical_line_view = 0x7f0900a8;
}
