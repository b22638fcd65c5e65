/*
 * Does the same as SetAlarmCancelListener, but for a dialog button: the ringtone preview stops, a
 * toast is shown, and the alarm sound setting is left untouched.
 */
package com.book.clock996;

import android.content.DialogInterface;

final class SetAlarmDismissListener implements DialogInterface.OnClickListener {
    final ClockActivity activity;

    SetAlarmDismissListener(ClockActivity clockActivity) {
        this.activity = clockActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.stopRingtonePreview();
        this.activity.showToast("取消设置铃声");
    }
}
