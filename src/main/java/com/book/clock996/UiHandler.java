/*
 * Queues a runnable on one shared handler as the obj of a message with what set to 1000, delivered
 * to UiMessageHandler about 16 ms later.
 */
package com.book.clock996;

import android.os.Handler;
import android.os.Message;

public final class UiHandler {
    private static final Handler handler = new UiMessageHandler();

    public static void postFrame(Runnable r) {
        Message msg = new Message();
        msg.what = 1000;
        msg.obj = r;
        handler.sendMessageDelayed(msg, 16L);
    }
}
