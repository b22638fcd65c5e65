/*
 * Sets up MobclickAgent error reporting and initializes AlarmSettings, which activities and
 * receivers then read.
 */
package com.book.clock996;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;

public class ClockApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		MobclickAgent.onError(this);
		AlarmSettings.init(this);
	}
}
