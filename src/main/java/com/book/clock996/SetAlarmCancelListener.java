/*
 * Handles cancelling the ringtone dialog, for example with the back key: the preview stops and a
 * toast is shown, while the stored alarm sound stays unchanged.
 */
package com.book.clock996;

import android.content.DialogInterface;

final class SetAlarmCancelListener implements DialogInterface.OnCancelListener {
    final ClockActivity activity;

    SetAlarmCancelListener(ClockActivity clockActivity) {
        this.activity = clockActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        this.activity.stopRingtonePreview();
        this.activity.showToast("取消设置铃声");
    }
}
