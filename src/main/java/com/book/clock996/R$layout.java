package com.book.clock996;

/**
 * Layout ids. splash is inflated by SplashActivity.onCreate, and the umeng_ layouts are named for
 * the Umeng screens.
 */
public final class R$layout {
    public static final int dialog = 2130903040;
    public static final int main = 2130903041;
    public static final int splash = 2130903042;
    public static final int umeng_common_download_notification = 2130903043;
    public static final int umeng_fb_activity_contact = 2130903044;
    public static final int umeng_fb_activity_conversation = 2130903045;
    public static final int umeng_fb_list_header = 2130903046;
    public static final int umeng_fb_list_item = 2130903047;
    public static final int umeng_fb_new_reply_alert_dialog = 2130903048;
    public static final int umeng_update_dialog = 2130903049;
}
