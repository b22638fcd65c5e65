package com.book.clock996;

/**
 * View ids. The fields are in alphabetical order but the values are not; for example, btn_snooze
 * is lower than btn_close. Only the value identifies a view, so never assume two ids next to each
 * other in this list are adjacent numbers.
 */
public final class R$id {
    public static final int btn_close = 2131230721;
    public static final int btn_snooze = 2131230720;
    public static final int ck_btn = 2131230725;
    public static final int hour = 2131230726;
    public static final int iv_text = 2131230723;
    public static final int layout_ad = 2131230724;
    public static final int mins = 2131230727;
    public static final int umeng_common_notification = 2131230732;
    public static final int umeng_common_notification_controller = 2131230729;
    public static final int umeng_common_progress_bar = 2131230734;
    public static final int umeng_common_progress_text = 2131230728;
    public static final int umeng_common_rich_notification_cancel = 2131230731;
    public static final int umeng_common_rich_notification_continue = 2131230730;
    public static final int umeng_common_title = 2131230733;
    public static final int umeng_fb_back = 2131230736;
    public static final int umeng_fb_contact_header = 2131230735;
    public static final int umeng_fb_contact_info = 2131230738;
    public static final int umeng_fb_contact_update_at = 2131230739;
    public static final int umeng_fb_conversation_contact_entry = 2131230741;
    public static final int umeng_fb_conversation_header = 2131230740;
    public static final int umeng_fb_conversation_list_wrapper = 2131230742;
    public static final int umeng_fb_conversation_umeng_logo = 2131230747;
    public static final int umeng_fb_list_reply_header = 2131230748;
    public static final int umeng_fb_reply_content = 2131230746;
    public static final int umeng_fb_reply_content_wrapper = 2131230744;
    public static final int umeng_fb_reply_date = 2131230749;
    public static final int umeng_fb_reply_list = 2131230743;
    public static final int umeng_fb_save = 2131230737;
    public static final int umeng_fb_send = 2131230745;
    public static final int umeng_update_content = 2131230752;
    public static final int umeng_update_id_cancel = 2131230754;
    public static final int umeng_update_id_close = 2131230751;
    public static final int umeng_update_id_ignore = 2131230755;
    public static final int umeng_update_id_ok = 2131230753;
    public static final int umeng_update_wifi_indicator = 2131230750;
    public static final int weather = 2131230722;
}
