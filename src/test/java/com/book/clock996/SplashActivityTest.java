/*
 * Drives SplashActivity through Robolectric in a single test. After setup, the year-named book
 * file and sound.mp3 must already be in the files dir, and a second resume must leave them alone.
 * No activity may start until the paused main looper is moved one second ahead; after that, the
 * splash must have started ClockActivity and be finishing.
 */
package com.book.clock996;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void copiesAssetsOnceAndOpensClockAfterOneSecond() throws Exception {
        // setup() runs create, start, resume and visible, so whatever the splash does on those
        // callbacks has already happened when the file checks below run.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // The book file's name is the current calendar year's number, read the same way the test
        // expects the splash to name it.
        File book = new File(splash.getFilesDir(), String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        File sound = new File(splash.getFilesDir(), "sound.mp3");
        // Only an "@" somewhere in the UTF-8 text is required, so any non-empty book with that
        // marker passes.
        assertTrue(new String(Files.readAllBytes(book.toPath()), "UTF-8").contains("@"));
        assertTrue(sound.length() > 0);
        // keys and back are swallowed
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        splash.onBackPressed();
        // a second resume keeps the files as they are
        Files.write(book.toPath(), new byte[0]);
        controller.pause().resume();
        assertEquals(0, book.length());

        // Robolectric's main looper is paused, so the splash's delayed handover has not run yet; a
        // non-null intent here would mean it started the clock at once.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // idleFor moves the looper clock ahead by exactly one second and runs every task due by
        // then, which should include the splash's handover.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // would return null.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ClockActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
