package com.welrevan.jinghuiku;

/**
 * Ids in this class use type byte 0x06, so they can never collide with the 0x05 dimension ids
 * above, even where the entry index matches. For example, 0x7f060000 and 0x7f050000 both have
 * entry 0 but name different resources.
 */
public final class R$drawable {
    /**
     * Every field is a compile-time constant, so Java copies the literal into each class that uses
     * it. Changing a value here does not reach those classes until they are rebuilt, and a stale
     * copy then points at whatever drawable now holds that index.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f060000;
    public static final int abc_action_bar_item_background_material = 0x7f060001;
    public static final int abc_btn_borderless_material = 0x7f060002;
    /**
     * Names with numeric suffixes are separate entries, each with its own index. Ordering is by
     * full name, not by any number inside it.
     */
    public static final int abc_btn_check_material = 0x7f060003;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f060004;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f060005;
    public static final int abc_btn_colored_material = 0x7f060006;
    public static final int abc_btn_default_mtrl_shape = 0x7f060007;
    public static final int abc_btn_radio_material = 0x7f060008;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f060009;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f06000a;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f06000b;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f06000c;
    public static final int abc_cab_background_internal_bg = 0x7f06000d;
    public static final int abc_cab_background_top_material = 0x7f06000e;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f06000f;
    public static final int abc_control_background_material = 0x7f060010;
    public static final int abc_dialog_material_background = 0x7f060011;
    public static final int abc_edit_text_material = 0x7f060012;
    public static final int abc_ic_ab_back_material = 0x7f060013;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f060014;
    public static final int abc_ic_clear_material = 0x7f060015;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f060016;
    public static final int abc_ic_go_search_api_material = 0x7f060017;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f060018;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f060019;
    public static final int abc_ic_menu_overflow_material = 0x7f06001a;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f06001b;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f06001c;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f06001d;
    public static final int abc_ic_search_api_material = 0x7f06001e;
    public static final int abc_ic_star_black_16dp = 0x7f06001f;
    public static final int abc_ic_star_black_36dp = 0x7f060020;
    public static final int abc_ic_star_black_48dp = 0x7f060021;
    public static final int abc_ic_star_half_black_16dp = 0x7f060022;
    public static final int abc_ic_star_half_black_36dp = 0x7f060023;
    public static final int abc_ic_star_half_black_48dp = 0x7f060024;
    public static final int abc_ic_voice_search_api_material = 0x7f060025;
    public static final int abc_item_background_holo_dark = 0x7f060026;
    public static final int abc_item_background_holo_light = 0x7f060027;
    public static final int abc_list_divider_mtrl_alpha = 0x7f060028;
    public static final int abc_list_focused_holo = 0x7f060029;
    public static final int abc_list_longpressed_holo = 0x7f06002a;
    public static final int abc_list_pressed_holo_dark = 0x7f06002b;
    public static final int abc_list_pressed_holo_light = 0x7f06002c;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f06002d;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f06002e;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f06002f;
    public static final int abc_list_selector_disabled_holo_light = 0x7f060030;
    public static final int abc_list_selector_holo_dark = 0x7f060031;
    public static final int abc_list_selector_holo_light = 0x7f060032;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f060033;
    public static final int abc_popup_background_mtrl_mult = 0x7f060034;
    public static final int abc_ratingbar_indicator_material = 0x7f060035;
    public static final int abc_ratingbar_material = 0x7f060036;
    public static final int abc_ratingbar_small_material = 0x7f060037;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f060038;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f060039;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f06003a;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f06003b;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f06003c;
    public static final int abc_seekbar_thumb_material = 0x7f06003d;
    public static final int abc_seekbar_tick_mark_material = 0x7f06003e;
    public static final int abc_seekbar_track_material = 0x7f06003f;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f060040;
    public static final int abc_spinner_textfield_background_material = 0x7f060041;
    public static final int abc_switch_thumb_material = 0x7f060042;
    public static final int abc_switch_track_mtrl_alpha = 0x7f060043;
    public static final int abc_tab_indicator_material = 0x7f060044;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f060045;
    public static final int abc_text_cursor_material = 0x7f060046;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f060047;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f060048;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f060049;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f06004a;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f06004b;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f06004c;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f06004d;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f06004e;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f06004f;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f060050;
    public static final int abc_textfield_search_material = 0x7f060051;
    /**
     * The app's drawables follow the library ones only because of name order. A new drawable whose
     * name sorts earlier would take a lower index and push every later id up by one.
     */
    public static final int abc_vector_test = 0x7f060052;
    public static final int bg_corners_bg = 0x7f060053;
    public static final int black_corners2_bg = 0x7f060054;
    public static final int black_corners_bg = 0x7f060055;
    public static final int black_red_selector = 0x7f060056;
    public static final int city_pop_corners_bg = 0x7f060057;
    public static final int font_corners2_bg = 0x7f060058;
    /**
     * Pass these to getDrawable or ContextCompat.getDrawable. The int alone is not an image, and
     * an id from another type table here throws Resources.NotFoundException.
     */
    public static final int home_laijiajiagong = 0x7f060059;
    public static final int home_paizhaoxiadan = 0x7f06005a;
    public static final int home_toutiao = 0x7f06005b;
    public static final int home_wodedingdan = 0x7f06005c;
    public static final int home_wodeshouchang = 0x7f06005d;
    public static final int home_youqingtuijian = 0x7f06005e;
    public static final int ic_jingtoutiao = 0x7f06005f;
    public static final int ic_remen = 0x7f060060;
    /**
     * A name and its _sel counterpart are two independent ids. Pairing them, for example in a tab
     * that swaps icons on selection, must be done by the calling code or a selector drawable, not
     * by any arithmetic on the values.
     */
    public static final int ic_tab_fl = 0x7f060061;
    public static final int ic_tab_fl_sel = 0x7f060062;
    public static final int ic_tab_home = 0x7f060063;
    public static final int ic_tab_home_sel = 0x7f060064;
    public static final int ic_tab_me = 0x7f060065;
    public static final int ic_tab_me_sel = 0x7f060066;
    public static final int ic_tab_shop = 0x7f060067;
    public static final int ic_tab_shop_sel = 0x7f060068;
    public static final int icon_add_coupon = 0x7f060069;
    public static final int icon_cart_empty = 0x7f06006a;
    public static final int icon_default_photo = 0x7f06006b;
    public static final int icon_delete = 0x7f06006c;
    public static final int icon_end_loading = 0x7f06006d;
    public static final int icon_left_menu_top = 0x7f06006e;
    public static final int icon_logo = 0x7f06006f;
    public static final int icon_order_empty = 0x7f060070;
    public static final int icon_pull_shop = 0x7f060071;
    public static final int icon_red_packets_right = 0x7f060072;
    public static final int icon_shop = 0x7f060073;
    public static final int icon_shop_yellow = 0x7f060074;
    public static final int icon_start = 0x7f060075;
    public static final int icon_wallet = 0x7f060076;
    public static final int icon_wx = 0x7f060077;
    public static final int icon_wx_friend = 0x7f060078;
    public static final int jiesuan_xixian = 0x7f060079;
    public static final int login_corners_bg = 0x7f06007a;
    public static final int notification_action_background = 0x7f06007b;
    public static final int notification_bg = 0x7f06007c;
    public static final int notification_bg_low = 0x7f06007d;
    public static final int notification_bg_low_normal = 0x7f06007e;
    public static final int notification_bg_low_pressed = 0x7f06007f;
    public static final int notification_bg_normal = 0x7f060080;
    public static final int notification_bg_normal_pressed = 0x7f060081;
    public static final int notification_icon_background = 0x7f060082;
    public static final int notification_template_icon_bg = 0x7f060083;
    public static final int notification_template_icon_low_bg = 0x7f060084;
    public static final int notification_tile_bg = 0x7f060085;
    public static final int notify_panel_notification_icon_bg = 0x7f060086;
    public static final int progress_small = 0x7f060087;
    public static final int red_corners2_bg = 0x7f060088;
    public static final int red_corners5_bg = 0x7f060089;
    public static final int red_corners_bg = 0x7f06008a;
    public static final int red_white_selector = 0x7f06008b;
    public static final int scrollbar_vertical_thumb = 0x7f06008c;
    public static final int seek_bg = 0x7f06008d;
    /**
     * A selector's id is a drawable id like any other. Which state images it picks lies in its
     * resource file, not in this int.
     */
    public static final int sel_tab1 = 0x7f06008e;
    public static final int sel_tab2 = 0x7f06008f;
    public static final int sel_tab3 = 0x7f060090;
    public static final int sel_tab4 = 0x7f060091;
    public static final int shadow = 0x7f060092;
    public static final int sign_corners_bg = 0x7f060093;
    public static final int start_shadow = 0x7f060094;
    public static final int tab1_banner_radio_no_shape = 0x7f060095;
    public static final int tab1_banner_radio_ok_shape = 0x7f060096;
    public static final int tab1_banner_radio_selector = 0x7f060097;
    public static final int tab1_brand_radio_no_shape = 0x7f060098;
    public static final int tab1_brand_radio_ok_shape = 0x7f060099;
    public static final int tab1_brand_radio_selector = 0x7f06009a;
    public static final int tab1_seckill_right_shape = 0x7f06009b;
    public static final int tab2_screen_corners = 0x7f06009c;
    public static final int tab2_screen_left_corners_no = 0x7f06009d;
    public static final int tab2_screen_left_corners_ok = 0x7f06009e;
    public static final int tab2_screen_left_selector = 0x7f06009f;
    public static final int tab2_screen_right_corners_no = 0x7f0600a0;
    public static final int tab2_screen_right_corners_ok = 0x7f0600a1;
    public static final int tab2_screen_right_selector = 0x7f0600a2;
    public static final int tab3_gradient_bg = 0x7f0600a3;
    public static final int tab5_gradient_bg = 0x7f0600a4;
    public static final int tab_bottom_selector = 0x7f0600a5;
    public static final int tooltip_frame_dark = 0x7f0600a6;
    public static final int tooltip_frame_light = 0x7f0600a7;
    public static final int transparent_corners_bg = 0x7f0600a8;
    public static final int verify_corners_bg = 0x7f0600a9;
    public static final int white_corners_bg = 0x7f0600aa;
    public static final int white_line_corners_bg = 0x7f0600ab;
    public static final int white_red_selector = 0x7f0600ac;
    /**
     * Last entry, 0xad = 173, so this class declares 174 drawable ids, indices 0 through 173. Use
     * the name as it stands; its number carries no meaning that the code here shows.
     */
    public static final int yw_1222 = 0x7f0600ad;
}
