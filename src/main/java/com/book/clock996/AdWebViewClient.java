package com.book.clock996;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {
    final ClockActivity activity;

    AdWebViewClient(ClockActivity clockActivity) {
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
        if (!this.activity.adLoadFailed) {
            this.activity.adLoaded = true;
            this.activity.webView.setVisibility(0);
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Visibility 8 is GONE and 0 is VISIBLE.
        this.activity.adLoadFailed = true;
        this.activity.adLoaded = false;
        this.activity.webView.setVisibility(8);
    }
}
