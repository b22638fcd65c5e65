/*
 * Subclasses share one Handler bound to the main Looper, so work posted from any thread runs on
 * the UI thread, plus a one-call short Toast.
 */
package com.book.clock996;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Base of the app's activities: a handler on the main thread and a short toast.
 */
public class BaseActivity extends Activity {
    final Handler handler = new Handler(Looper.getMainLooper());

    void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
