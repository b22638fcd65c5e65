/*
 * Reacts to broadcasts by reading the activity's weatherLoadFailed flag, which WeatherViewClient
 * sets on a load error, and asks the activity to build the weather view again once a broadcast no
 * longer reports lost connectivity.
 */
package com.book.clock996;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Loads the weather page again when a network is connected after the page failed to load.
 */
final class NetworkChangeReceiver extends BroadcastReceiver {
    final ClockActivity activity;

    NetworkChangeReceiver(ClockActivity clockActivity) {
        this.activity = clockActivity;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // The extra defaults to false, so a broadcast that omits it counts as connected; while no
        // error is flagged, every broadcast is ignored.
        if (this.activity.weatherLoadFailed
                && !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            this.activity.initWeatherView();
        }
    }
}
