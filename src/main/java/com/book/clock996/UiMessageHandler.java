/*
 * Constructed on the main Looper, so handleMessage always runs on the UI thread whatever thread
 * sent the message.
 */
package com.book.clock996;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the Runnable carried by each message 1000 that UiHandler posts, on the main thread.
 */
final class UiMessageHandler extends Handler {
    UiMessageHandler() {
        super(Looper.getMainLooper());
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        // For code 1000 the sender must put a Runnable in obj; messages with other codes are
        // dropped unhandled.
        if (msg.what == 1000) {
            ((Runnable) msg.obj).run();
        }
    }
}
