package com.book.clock996;

/**
 * Drawable resource ids. Code refers to these fields by name, and each integer must match the
 * packaged resource table. Renumbering or renaming one here without changing the resource itself
 * makes a lookup fail or load the wrong image.
 */
public final class R$drawable {
    public static final int bg = 2130837504;
    public static final int bg_orange = 2130837505;
    public static final int bottom = 2130837506;
    public static final int btn_pressed = 2130837507;
    public static final int btn_unpressed = 2130837508;
    public static final int frame = 2130837509;
    public static final int icon = 2130837510;
    public static final int mask = 2130837511;
    public static final int pic_text = 2130837512;
    public static final int start = 2130837513;
    /**
     * The umeng_ entries are named for the Umeng common, feedback and update screens. Keep them
     * while those libraries are in use, even though nothing in this app's own screens names them.
     */
    public static final int umeng_common_gradient_green = 2130837514;
    public static final int umeng_common_gradient_orange = 2130837515;
    public static final int umeng_common_gradient_red = 2130837516;
    public static final int umeng_fb_arrow_right = 2130837517;
    public static final int umeng_fb_back_normal = 2130837518;
    public static final int umeng_fb_back_selected = 2130837519;
    public static final int umeng_fb_back_selector = 2130837520;
    public static final int umeng_fb_bar_bg = 2130837521;
    public static final int umeng_fb_btn_bg_selector = 2130837522;
    public static final int umeng_fb_conversation_bg = 2130837523;
    public static final int umeng_fb_gradient_green = 2130837524;
    public static final int umeng_fb_gradient_orange = 2130837525;
    public static final int umeng_fb_gray_frame = 2130837526;
    public static final int umeng_fb_list_item = 2130837527;
    public static final int umeng_fb_list_item_pressed = 2130837528;
    public static final int umeng_fb_list_item_selector = 2130837529;
    public static final int umeng_fb_logo = 2130837530;
    public static final int umeng_fb_point_new = 2130837531;
    public static final int umeng_fb_point_normal = 2130837532;
    public static final int umeng_fb_reply_left_bg = 2130837533;
    public static final int umeng_fb_reply_right_bg = 2130837534;
    public static final int umeng_fb_see_list_normal = 2130837535;
    public static final int umeng_fb_see_list_pressed = 2130837536;
    public static final int umeng_fb_see_list_selector = 2130837537;
    public static final int umeng_fb_statusbar_icon = 2130837538;
    public static final int umeng_fb_submit_selector = 2130837539;
    public static final int umeng_fb_tick_normal = 2130837540;
    public static final int umeng_fb_tick_selected = 2130837541;
    public static final int umeng_fb_tick_selector = 2130837542;
    public static final int umeng_fb_top_banner = 2130837543;
    public static final int umeng_fb_user_bubble = 2130837544;
    public static final int umeng_fb_write_normal = 2130837545;
    public static final int umeng_fb_write_pressed = 2130837546;
    public static final int umeng_fb_write_selector = 2130837547;
    public static final int umeng_update_button_cancel_bg_focused = 2130837548;
    public static final int umeng_update_button_cancel_bg_normal = 2130837549;
    public static final int umeng_update_button_cancel_bg_selector = 2130837550;
    public static final int umeng_update_button_cancel_bg_tap = 2130837551;
    public static final int umeng_update_button_close_bg_selector = 2130837552;
    public static final int umeng_update_button_ok_bg_focused = 2130837553;
    public static final int umeng_update_button_ok_bg_normal = 2130837554;
    public static final int umeng_update_button_ok_bg_selector = 2130837555;
    public static final int umeng_update_button_ok_bg_tap = 2130837556;
    public static final int umeng_update_close_bg_normal = 2130837557;
    public static final int umeng_update_close_bg_tap = 2130837558;
    public static final int umeng_update_dialog_bg = 2130837559;
    public static final int umeng_update_title_bg = 2130837560;
    public static final int umeng_update_wifi_disable = 2130837561;
}
