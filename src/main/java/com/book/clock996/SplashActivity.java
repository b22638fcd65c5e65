/*
 * Start screen that makes sure the app's data files exist before the clock opens. On each resume
 * it copies two assets into the files directory when they are missing: the calendar file named
 * after the current year, and sound.mp3. It then posts a SplashDelayTask for one second later.
 * openClock starts ClockActivity with a zoom-in transition and finishes the splash.
 */
package com.book.clock996;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class SplashActivity extends BaseActivity {
    static void openClock(SplashActivity activity) {
        activity.startActivity(new Intent(activity, ClockActivity.class));
        activity.overridePendingTransition(R.anim.zoom_in, 0);
        // Finishing removes the splash from the back stack, so pressing back in the clock doesn't
        // return here.
        activity.finish();
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    @Override // android.app.Activity
    public void onBackPressed() {
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        File book = new File(getFilesDir(), String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        // Files already present, including ones written by OnlineConfigSaver, are kept rather than
        // replaced by the asset.
        if (!book.exists()) {
            if (!book.getParentFile().exists()) {
                book.getParentFile().mkdirs();
            }
            try {
                // The asset is opened before writeStream runs, so when there is no asset for the
                // year, the exception skips the copy and no file is created; AlarmCheckTask's
                // later read then fails.
                FileUtil.writeStream(book, getAssets().open(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
            } catch (IOException e) {
                Log.e("ClockApp", "", e);
            }
        }
        File keepSound = new File(getFilesDir(), "sound.mp3");
        if (!keepSound.exists()) {
            if (!keepSound.getParentFile().exists()) {
                keepSound.getParentFile().mkdirs();
            }
            try {
                FileUtil.writeStream(keepSound, getAssets().open("sound.mp3"));
            } catch (IOException e2) {
                Log.e("ClockApp", "", e2);
            }
        }
        this.handler.postDelayed(new SplashDelayTask(this), 1000L);
    }
}
