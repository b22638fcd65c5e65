/*
 * Consumes every touch on the view it is attached to by returning true, so the event is not passed
 * on.
 */
package com.book.clock996;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumeListener implements View.OnTouchListener {
    final ClockActivity activity;

    TouchConsumeListener(ClockActivity clockActivity) {
        this.activity = clockActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
