/*
 * Stops the ringing alarm through ClockActivity.stopAlarm when a dialog is cancelled, for example
 * with the back key, rather than closed by a button.
 */
package com.book.clock996;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final ClockActivity activity;

    DialogCancelListener(ClockActivity clockActivity) {
        this.activity = clockActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        this.activity.stopAlarm();
    }
}
