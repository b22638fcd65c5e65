/*
 * Relays the alarm switch: the new checked state is saved in the activity's alarm settings, then
 * passed to ClockActivity.setAlarmEnabled to apply it.
 */
package com.book.clock996;

import android.widget.CompoundButton;

final class AlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ClockActivity activity;

    AlarmSwitchListener(ClockActivity clockActivity) {
        this.activity = clockActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saving comes first, so the stored flag already matches when the activity applies it.
        this.activity.alarmSettings.setAlarmEnabled(isChecked);
        this.activity.setAlarmEnabled(isChecked);
    }
}
