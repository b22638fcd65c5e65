/*
 * Decides whether today's alarm should ring and, if so, opens ClockActivity in alarm mode. It
 * reads the calendar file named after the current year from the app's files directory, which
 * SplashActivity copies from the assets and OnlineConfigSaver may replace. The file holds two
 * sections separated by "@", each split by ";" into per-month lists of comma-separated day
 * numbers, indexed by Calendar.MONTH (0 for January).
 */
package com.book.clock996;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

final class AlarmCheckTask implements Runnable {
    final Context context;
    final AlarmReceiver receiver;

    AlarmCheckTask(AlarmReceiver alarmReceiver, Context context) {
        this.receiver = alarmReceiver;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean ring = false;
        boolean workday = true;
        try {
            File book = new File(this.context.getFilesDir(), String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
            String content = FileUtil.readFile(book);
            // An empty file turns the calendar off: the alarm then rings every day, weekends
            // included.
            if (TextUtils.isEmpty(content)) {
                ring = true;
            } else {
                String[] data = content.split("@");
                Calendar calendar = Calendar.getInstance();
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // The limit caps the result at 12 parts, one per month, so any further ";" stays
                // inside the last month's entry.
                String[] holidays = data[0].split(";", 12);
                String[] makeUpWorkdays = data[1].split(";", 12);
                if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY
                        && calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                    workday = true;
                } else {
                    workday = false;
                }
                // days in the second section always ring, days in the first never do, others follow the weekday
                if (("," + makeUpWorkdays[month] + ",").contains("," + day + ",")) {
                    // The commas added on both sides stop partial matches: with "3,15" the text
                    // searched is ",3,15,", so day 15 finds ",15," while day 5 looks for ",5," and
                    // misses.
                    ring = true;
                } else if (!("," + holidays[month] + ",").contains("," + day + ",")) {
                    ring = workday;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Only the file read can throw, and it runs before workday is changed, so workday is
            // still true here and a failed read makes the alarm ring.
            ring = workday;
        }
        if (ring) {
            Intent alarm = new Intent(this.context, ClockActivity.class);
            // The new-task flag is needed because the context here is not an Activity.
            alarm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            alarm.putExtra("alarm", true);
            this.context.startActivity(alarm);
        }
    }
}
