/*
 * Android resource IDs for two colors, held as plain int handles.
 */
package com.book.clock996;

public final class R$color {
    public static final int umeng_fb_color_btn_normal = 2131165185;
    public static final int umeng_fb_color_btn_pressed = 2131165184;
}
