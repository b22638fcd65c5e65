/*
 * Runs the app the way a device launcher would, taking the entry activity from the manifest, and
 * passes the splash's one outgoing intent on to a new ClockActivity. It then draws the clock's
 * decor view into a bitmap and writes it as a PNG. The native graphics mode is what lets
 * Robolectric draw real pixels. Finally it prints the wheel positions and the switch state read
 * from the live views.
 */
package com.book.clock996;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.book.clock996.widget.SwitchButton;
import com.book.clock996.widget.wheel.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): Robolectric is the app's host. It launches the manifest's
 * launcher activity with its application, lets the splash hand over to the clock, and saves a
 * screenshot of the clock screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest decides the activity here; with no MAIN/LAUNCHER entry this returns null
        // and the next line fails with a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity, so the
        // test fails before anything is built.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ClockActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records started intents but does not launch them, so the clock is built by
        // hand from the intent the splash sent, and any extras in it reach the clock.
        ClockActivity clock = Robolectric.buildActivity(ClockActivity.class, next).setup().get();
        // Runs tasks the clock posted during setup, so the screen is drawn in its settled state.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = clock.getWindow().getDecorView();
        // The decor view already has a size from setup's layout pass; a width or height of 0 would
        // make createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws FileNotFoundException.
        File png = new File("target/clock.png").getAbsoluteFile();
        FileOutputStream out = new FileOutputStream(png);
        // PNG is lossless, so the quality value of 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // %02d pads the wheel indices, so indices 7 and 5 print as "07:05".
        System.out.printf("Clock screen: %s%nAlarm time on the wheels: %02d:%02d, alarm switch: %s%n", png,
                ((WheelView) clock.findViewById(R.id.hour)).getCurrentItem(),
                ((WheelView) clock.findViewById(R.id.mins)).getCurrentItem(),
                ((SwitchButton) clock.findViewById(R.id.alarm_switch)).isChecked() ? "on" : "off");
    }
}
