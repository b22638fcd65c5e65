/*
 * Handles the daily wake-up broadcast and device boot. On wake-up it runs AlarmCheckTask on a new
 * thread if the alarm is enabled. On boot it re-registers the daily alarm from the saved hour and
 * minute.
 */
package com.book.clock996;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Boot and alarm broadcast receiver, responsible for rescheduling the alarm clock when the device restarts.
 * 
 */
public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();
		if ("com.mobisage.clock.wakeup".equals(action)) {
			if (AlarmSettings.getInstance().isAlarmEnabled()) {
				// onReceive runs on the main thread, so the check runs on its own thread.
				new Thread(new AlarmCheckTask(AlarmReceiver.this, context)).start();
			}
		} else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
			// Reschedule the alarm when the device restarts.
			final AlarmSettings alarmSettings = AlarmSettings.getInstance();
			if (alarmSettings.isAlarmEnabled()) {
				// Uses the same request code 1000 and action as ClockActivity, so this
				// PendingIntent matches the activity's own and can later be replaced or cancelled
				// by it.
				final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1000, new Intent(
						"com.mobisage.clock.wakeup"), PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmScheduler.scheduleDaily(context, pendingIntent, alarmSettings.getHour(),
						alarmSettings.getMinute());
			}
		}
	}
}
