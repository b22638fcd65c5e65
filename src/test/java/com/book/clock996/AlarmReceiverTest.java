/*
 * Robolectric tests of the wake-up path. A file in the files dir, named by the current year, holds
 * per-month lists of holiday and make-up days. AlarmCheckTask reads it to decide whether today
 * rings, which it shows by starting ClockActivity with alarm=true. The tests also check that the
 * wake-up broadcast obeys the enabled setting, and that boot reschedules the daily alarm. That
 * alarm is then moved by the hour wheel and cancelled by the switch.
 */
package com.book.clock996;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import com.book.clock996.widget.SwitchButton;
import com.book.clock996.widget.wheel.WheelView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Calendar today = Calendar.getInstance();
    /**
     * Named only by the current year's number; both the check and the tests look it up in the
     * app's files dir.
     */
    private final File book = new File(app.getFilesDir(), String.valueOf(today.get(Calendar.YEAR)));

    /** This year's calendar with the given days in this month's holiday and make-up lists. */
    private void writeCalendar(String holidays, String makeUps) throws Exception {
        // Twelve ;-separated month fields of holidays, an @, then twelve of make-up days; only the
        // current month's field is filled, so with holidays "5" in January the file starts 5 and
        // eleven semicolons before the @.
        String[] holidayMonths = new String[12];
        String[] makeUpMonths = new String[12];
        Arrays.fill(holidayMonths, "");
        Arrays.fill(makeUpMonths, "");
        holidayMonths[today.get(Calendar.MONTH)] = holidays;
        makeUpMonths[today.get(Calendar.MONTH)] = makeUps;
        Files.write(book.toPath(), (String.join(";", holidayMonths) + "@" + String.join(";", makeUpMonths)).getBytes("UTF-8"));
    }

    /** Runs today's check and tells whether it opened the ringing clock. */
    private boolean rings() {
        // Runs the check directly on the test thread, so its result is ready at once without any
        // broadcast.
        new AlarmCheckTask(new AlarmReceiver(), app).run();
        Intent started = shadowOf(app).getNextStartedActivity();
        // Only an activity started with alarm=true counts; a null intent means nothing was
        // started.
        return started != null && started.getBooleanExtra("alarm", false);
    }

    @Test
    public void wakeUpBroadcastOpensRingingClockWhileAlarmIsOn() throws Exception {
        int day = today.get(Calendar.DAY_OF_MONTH);
        // Today is a make-up day, so only the enabled setting decides the outcome.
        writeCalendar("", String.valueOf(day));
        app.sendBroadcast(new Intent("com.mobisage.clock.wakeup"));
        ClockActivityTest.idle(0);
        // With the alarm off the broadcast must start nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        AlarmSettings.getInstance().setAlarmEnabled(true);
        app.sendBroadcast(new Intent("com.mobisage.clock.wakeup"));
        ClockActivityTest.idle(0);
        Intent started = null;
        // The start is polled for, up to 100 times 50 ms, about 5 s, instead of being read once.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ClockActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("alarm", false));
    }

    @Test
    public void calendarDecidesWhetherTodayRings() throws Exception {
        int day = today.get(Calendar.DAY_OF_MONTH);
        int weekday = today.get(Calendar.DAY_OF_WEEK);
        // A holiday list holding today among other days must block the ring.
        writeCalendar("30,31," + day, "");
        assertEquals("holiday", false, rings());
        // With today in both lists the make-up day wins and it rings.
        writeCalendar(String.valueOf(day), "1," + day);
        assertEquals("make-up workday", true, rings());
        // In neither list, the weekday rule applies: it rings Monday to Friday only.
        writeCalendar(String.valueOf(day + 1), String.valueOf(day + 2));
        assertEquals("unnamed day", weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY, rings());
        // An empty or absent file must never block the ring.
        Files.write(book.toPath(), new byte[0]);
        assertEquals("empty file", true, rings());
        book.delete();
        assertEquals("missing file", true, rings());
    }

    @Test
    public void bootReschedulesDailyAlarmWhileOn() {
        AlarmSettings.getInstance().setHour(6);
        AlarmSettings.getInstance().setMinute(45);
        AlarmSettings.getInstance().setAlarmEnabled(true);
        // Boot with the alarm on must reschedule at the saved 6:45.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ClockActivityTest.idle(0);
        ClockActivityTest.assertDailyAlarmAt(6, 45);

        // the clock moves and cancels that same alarm
        ClockActivity activity = Robolectric.buildActivity(ClockActivity.class).setup().get();
        ClockActivityTest.idle(0);
        WheelView hours = activity.findViewById(R.id.hour);
        // The tap lands one slot below the middle, so the hour moves from 6 to 7 and the minute
        // stays 45.
        ClockActivityTest.tap(hours, 10, 3.5f * hours.getHeight() / 5f);
        ClockActivityTest.assertDailyAlarmAt(7, 45);
        SwitchButton button = activity.findViewById(R.id.alarm_switch);
        // The drag runs from near the left edge to the right edge, which switches the alarm off
        // and leaves no scheduled alarm.
        ClockActivityTest.drag(button, 20, button.getHeight() / 2f, button.getWidth(), button.getHeight() / 2f);
        assertTrue(shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
    }
}
