package com.book.clock996;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import java.util.Calendar;

public final class AlarmScheduler {
    /**
     * Sets a wake-up alarm at hour:minutes that repeats every 86400000 ms (24 h). A time equal to
     * the current minute counts as passed: at 07:30, asking for 07:30 schedules tomorrow 07:30.
     */
    static void scheduleDaily(Context context, PendingIntent pendingIntent, int hour, int minutes) {
        AlarmManager am = (AlarmManager) context.getSystemService("alarm");
        Calendar now = Calendar.getInstance();
        boolean alreadyPassed = hour < now.get(11) || (hour == now.get(11) && minutes <= now.get(12));
        if (alreadyPassed) {
            // The day is added before the time fields are set.
            now.add(5, 1);
        }
        now.set(11, hour);
        now.set(12, minutes);
        // Seconds and milliseconds are zeroed so the alarm fires exactly on the minute.
        now.set(13, 0);
        now.set(14, 0);
        am.setRepeating(0, now.getTimeInMillis(), 86400000L, pendingIntent);
    }
}
