/*
 * Confirms a ringtone choice: a button click stops the preview, stores the sound given at
 * construction as the alarm sound, and shows a toast. Each dialog needs its own instance, because
 * the sound is fixed when the listener is built.
 */
package com.book.clock996;

import android.content.DialogInterface;

final class RingtoneSaveListener implements DialogInterface.OnClickListener {
    final String sound;
    final ClockActivity activity;

    RingtoneSaveListener(ClockActivity clockActivity, String str) {
        this.activity = clockActivity;
        this.sound = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.stopRingtonePreview();
        this.activity.alarmSettings.setAlarmSound(this.sound);
        this.activity.showToast("设置铃声成功");
    }
}
