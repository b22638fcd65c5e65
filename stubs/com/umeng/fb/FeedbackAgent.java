package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Umeng feedback SDK, which no registry serves. The feedback service and its
 * screen are not rebuilt: asking for it only shows a toast.
 */
public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void startFeedbackActivity() {
        Toast.makeText(this.context, "反馈服务不可用", Toast.LENGTH_LONG).show();
    }
}
