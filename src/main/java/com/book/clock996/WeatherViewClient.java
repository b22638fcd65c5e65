/*
 * Drives the weather WebView through two activity fields: an error sets weatherLoadFailed and
 * hides the view, and a finished page shows it only while no failure is flagged. Nothing here
 * clears the flag, so after one error later pages stay hidden until it is reset elsewhere;
 * NetworkChangeReceiver reads the same flag to trigger a reload.
 */
package com.book.clock996;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WeatherViewClient extends WebViewClient {
    final ClockActivity activity;

    WeatherViewClient(ClockActivity clockActivity) {
        this.activity = clockActivity;
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true keeps the WebView from following any link.
        return true;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        // A page that finishes after an error stays hidden, because the failure flag is checked
        // first.
        if (!this.activity.weatherLoadFailed) {
            // weatherVisible mirrors the view's visibility, so it is always changed together with
            // setVisibility, here and in onReceivedError.
            this.activity.weatherVisible = true;
            this.activity.webView.setVisibility(View.VISIBLE);
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.activity.weatherLoadFailed = true;
        this.activity.weatherVisible = false;
        this.activity.webView.setVisibility(View.GONE);
    }
}
