/*
 * Saves the hour and minute wheels' positions when they settle after a change that isn't a drag.
 * During a drag, the activity's scrolling flag, set by HourMinuteWheelListener, makes this do
 * nothing, because that listener saves the time itself when the drag ends.
 */
package com.book.clock996;

import com.book.clock996.widget.wheel.OnWheelSettledListener;
import com.book.clock996.widget.wheel.WheelView;

final class TimeWheelListener implements OnWheelSettledListener {
    final WheelView hourWheel;
    final ClockActivity activity;
    final WheelView minuteWheel;

    TimeWheelListener(ClockActivity clockActivity, WheelView wheelView, WheelView wheelView2) {
        this.activity = clockActivity;
        this.hourWheel = wheelView;
        this.minuteWheel = wheelView2;
    }

    @Override // com.book.clock996.widget.wheel.OnWheelSettledListener
    public final void onSettled() {
        if (!this.activity.scrolling) {
            // Item indexes are stored directly as the hour and minute values.
            this.activity.alarmSettings.setHour(this.hourWheel.getCurrentItem());
            this.activity.alarmSettings.setMinute(this.minuteWheel.getCurrentItem());
            // The alarm is rescheduled only while it is enabled.
            if (this.activity.alarmSettings.isAlarmEnabled()) {
                this.activity.setAlarmEnabled(true);
            }
        }
    }
}
