/*
 * Tracks drags on ClockActivity's hour and minute wheels. While a drag runs, the activity's
 * scrolling flag is set, which makes TimeWheelListener ignore settles. When the drag ends, the
 * flag is cleared and the wheels' current item indexes are saved as hour and minute.
 */
package com.book.clock996;

import com.book.clock996.widget.wheel.OnWheelScrollListener;
import com.book.clock996.widget.wheel.WheelView;

final class HourMinuteWheelListener implements OnWheelScrollListener {
    final WheelView hourWheel;
    final ClockActivity activity;
    final WheelView minuteWheel;

    HourMinuteWheelListener(ClockActivity clockActivity, WheelView wheelView, WheelView wheelView2) {
        this.activity = clockActivity;
        this.hourWheel = wheelView;
        this.minuteWheel = wheelView2;
    }

    @Override // com.book.clock996.widget.wheel.OnWheelScrollListener
    public final void onScrollStarted() {
        this.activity.scrolling = true;
    }

    @Override // com.book.clock996.widget.wheel.OnWheelScrollListener
    public final void onScrollFinished() {
        this.activity.scrolling = false;
        this.activity.alarmSettings.setHour(this.hourWheel.getCurrentItem());
        this.activity.alarmSettings.setMinute(this.minuteWheel.getCurrentItem());
        // Calling setAlarmEnabled(true) again reapplies an enabled alarm with the new time; a
        // disabled alarm only has its time saved.
        if (this.activity.alarmSettings.isAlarmEnabled()) {
            this.activity.setAlarmEnabled(true);
        }
    }
}
