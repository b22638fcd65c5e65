package com.book.clock996;

/**
 * Animation resource ids. zoom_in is the enter transition used when the splash screen opens the
 * clock.
 */
public final class R$anim {
    public static final int umeng_fb_slide_in_from_left = 2130968576;
    public static final int umeng_fb_slide_in_from_right = 2130968577;
    public static final int umeng_fb_slide_out_from_left = 2130968578;
    public static final int umeng_fb_slide_out_from_right = 2130968579;
    public static final int zoom_in = 2130968580;
}
