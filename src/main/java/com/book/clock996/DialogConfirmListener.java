/*
 * Stops the ringing alarm through ClockActivity.stopAlarm on a dialog button click; the button
 * pressed is ignored, so every button this is attached to stops the alarm.
 */
package com.book.clock996;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
    final ClockActivity activity;

    DialogConfirmListener(ClockActivity clockActivity) {
        this.activity = clockActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.stopAlarm();
    }
}
