/*
 * Defers the ads layout, weather view and online config update until the message queue this is
 * added to first goes idle; returning false removes the handler, so the work runs once.
 */
package com.book.clock996;

import android.os.MessageQueue;

final class StartupIdleHandler implements MessageQueue.IdleHandler {
    final ClockActivity activity;

    StartupIdleHandler(ClockActivity clockActivity) {
        this.activity = clockActivity;
    }

    @Override // android.os.MessageQueue.IdleHandler
    public final boolean queueIdle() {
        this.activity.initAdsLayout();
        this.activity.initWeatherView();
        this.activity.updateOnlineConfig();
        return false;
    }
}
