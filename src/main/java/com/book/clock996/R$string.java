/*
 * Android resource IDs for the string resources, one int handle per name, which the framework
 * resolves to text at run time. Because they are static final ints, the values are copied at
 * compile time into every class that refers to them, so changing one means recompiling those
 * classes too.
 */
package com.book.clock996;

public final class R$string {
    /**
     * The 40 values are distinct and consecutive, while the names are sorted alphabetically, so a
     * value's position in the block says nothing about its name. An added entry needs a value that
     * no other entry uses, and must stay in step with the packaged resources the framework looks
     * it up in.
     */
    public static final int UMAppUpdate = 2131034147;
    public static final int UMBreak_Network = 2131034139;
    public static final int UMDialog_InstallAPK = 2131034151;
    public static final int UMGprsCondition = 2131034145;
    public static final int UMIgnore = 2131034149;
    public static final int UMNewVersion = 2131034141;
    public static final int UMNotNow = 2131034148;
    public static final int UMTargetSize = 2131034144;
    public static final int UMToast_IsUpdating = 2131034150;
    public static final int UMUpdateContent = 2131034142;
    public static final int UMUpdateNow = 2131034146;
    public static final int UMUpdateSize = 2131034143;
    public static final int UMUpdateTitle = 2131034140;
    public static final int app_name = 2131034112;
    public static final int umeng_common_action_cancel = 2131034117;
    public static final int umeng_common_action_continue = 2131034116;
    public static final int umeng_common_action_info_exist = 2131034113;
    public static final int umeng_common_action_pause = 2131034115;
    public static final int umeng_common_download_failed = 2131034122;
    public static final int umeng_common_download_finish = 2131034123;
    public static final int umeng_common_download_notification_prefix = 2131034118;
    public static final int umeng_common_info_interrupt = 2131034114;
    public static final int umeng_common_network_break_alert = 2131034121;
    public static final int umeng_common_patch_finish = 2131034124;
    public static final int umeng_common_start_download_notification = 2131034119;
    public static final int umeng_common_start_patch_notification = 2131034120;
    public static final int umeng_fb_back = 2131034127;
    public static final int umeng_fb_contact_info = 2131034130;
    public static final int umeng_fb_contact_info_hint = 2131034125;
    public static final int umeng_fb_contact_title = 2131034129;
    public static final int umeng_fb_contact_update_at = 2131034126;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131034138;
    public static final int umeng_fb_notification_content_formatter_single_msg = 2131034137;
    public static final int umeng_fb_notification_ticker_text = 2131034136;
    public static final int umeng_fb_powered_by = 2131034135;
    public static final int umeng_fb_reply_content_default = 2131034133;
    public static final int umeng_fb_reply_content_hint = 2131034131;
    public static final int umeng_fb_reply_date_default = 2131034134;
    public static final int umeng_fb_send = 2131034132;
    public static final int umeng_fb_title = 2131034128;
}
