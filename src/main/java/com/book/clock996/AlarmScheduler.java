/*
 * Schedules a daily repeating wake-up alarm at a given hour and minute.
 */
package com.book.clock996;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import java.util.Calendar;

public final class AlarmScheduler {
    /**
     * The first trigger is today if the time is still ahead, otherwise tomorrow: at 07:30, a
     * request for 7:30 counts as passed, because a minute equal to the current one also moves it a
     * day. Seconds and milliseconds are zeroed so the alarm fires on the minute.
     */
    static void scheduleDaily(Context context, PendingIntent pendingIntent, int hour, int minutes) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar now = Calendar.getInstance();
        boolean alreadyPassed = hour < now.get(Calendar.HOUR_OF_DAY)
                || (hour == now.get(Calendar.HOUR_OF_DAY) && minutes <= now.get(Calendar.MINUTE));
        if (alreadyPassed) {
            now.add(Calendar.DAY_OF_MONTH, 1);
        }
        now.set(Calendar.HOUR_OF_DAY, hour);
        now.set(Calendar.MINUTE, minutes);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        am.setRepeating(AlarmManager.RTC_WAKEUP, now.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
