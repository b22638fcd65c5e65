/*
 * Checks that a released drag leaves the wheel on the nearest whole item and never below the
 * first.
 */
package com.book.clock996;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.book.clock996.widget.wheel.WheelView;
import com.book.clock996.widget.wheel.adapter.NumericWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
    @Test
    public void releasedDragSettlesOnNearestItemWithinRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity, null);
        wheel.setViewAdapter(new NumericWheelAdapter(activity, 59, "%02d"));
        activity.setContentView(wheel);
        // With 100 px items, the first drag moves 140 px (1.4 items) and settles on 1. The second
        // moves 160 px from 1 (+1.6) and lands on 3. The third drags 350 px the other way from 3
        // (3 − 3.5 = −0.5) and stops at 0.
        wheel.layout(0, 0, 100, 500); // items 100 px high
        ClockActivityTest.drag(wheel, 50, 300, 50, 160);
        assertEquals(1, wheel.getCurrentItem());
        ClockActivityTest.drag(wheel, 50, 300, 50, 140);
        assertEquals(3, wheel.getCurrentItem());
        ClockActivityTest.drag(wheel, 50, 100, 50, 450);
        assertEquals(0, wheel.getCurrentItem());
    }
}
