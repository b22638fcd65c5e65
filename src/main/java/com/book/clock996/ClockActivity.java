/*
 * Main alarm screen. It lets the user pick the alarm time on two wheels, switch the alarm on or
 * off and choose a ringtone, and it rings when started or re-delivered with the "alarm" extra.
 * onCreate saves the music volume before anything changes it. Ringing, the ringtone preview and
 * onDestroy all restore that saved volume. A volume ramp task, a wake lock and a network receiver
 * are acquired here and must be released in stopAlarm or onDestroy. Listener classes get this
 * activity and act on its fields.
 */
package com.book.clock996;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.adsmogo.adview.AdsMogoLayout;
import com.book.clock996.widget.SwitchButton;
import com.book.clock996.widget.wheel.WheelView;
import com.book.clock996.widget.wheel.adapter.NumericWheelAdapter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

public class ClockActivity extends BaseActivity {

	/**
	 * Alarm rining ?
	 */
	boolean alarmRinging = false;

	/**
	 * Is a wheel being scrolled?
	 */
	boolean scrolling = false;

	/**
	 * Alarm dismissed?
	 */
	boolean alarmDismissed = false;

	/**
	 * Current system volume
	 */
	int originalVolume;

	/**
	 * The max system volume
	 */
	int maxVolume;

	/**
	 * Alarm setting object ,save the alarm settings in sharedpreference
	 */
	AlarmSettings alarmSettings = AlarmSettings.getInstance();

	/**
	 * Pendingintent used to set and cancel the alarm
	 */
	PendingIntent alarmIntent;

	/**
	 * System audio control object
	 */
	AudioManager audioManager;

	boolean weatherVisible = true;

	/**
	 * Did the weather page fail to load?
	 */
	boolean weatherLoadFailed = false;

	WebView webView;

	/**
	 * AdsMogo ad space
	 */
	AdsMogoLayout adsLayout;

	/**
	 * Wake lock held while the alarm is ringing
	 */
	private PowerManager.WakeLock wakeLock;

	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(
			ClockActivity.this);

	Runnable volumeRampTask = new VolumeRampTask(ClockActivity.this);

	/**
	 * Listener called when the ringtone finishes playing
	 */
	MediaPlayer.OnCompletionListener playbackCompletionListener = new PlaybackCompletionListener(
			ClockActivity.this);

	/**
	 * Handle the alarm intent, ring the alarm when the time is up
	 * 
	 * @param intent
	 */
	private void handleAlarmIntent(final Intent intent) {
		// Both onCreate and onNewIntent call this; the alarmRinging check means a second alarm
		// intent while ringing does not start another sound, wake lock or dialog.
		final boolean alarm = intent.getBooleanExtra("alarm", false);
		if (!alarmRinging && alarm) {
			alarmRinging = true;
			final PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
			// The wake lock stays held until stopAlarm or onDestroy releases it.
			wakeLock = powerManager.newWakeLock(
					PowerManager.SCREEN_DIM_WAKE_LOCK, "ClockActivity");
			wakeLock.acquire();

			// Starts the volume ramp one second after ringing begins; stopAlarm and onDestroy
			// remove it so it cannot run after the alarm ends.
			handler.postDelayed(volumeRampTask, 1000L);
			// alert the activity to do something when the playback complete

			MediaPlayerUtil.getInstance().playSound(
					alarmSettings.getAlarmSound());
			MediaPlayerUtil.getInstance().setOnCompletionListener(
					playbackCompletionListener);
			final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setMessage("该起床啦").setPositiveButton("好",
					new DialogConfirmListener(ClockActivity.this))
					.setCancelable(true).setOnCancelListener(
							new DialogCancelListener(ClockActivity.this))
					.show();

		}
	}

	/**
	 * Add the ad banner to its container
	 */
	void initAdsLayout() {
		// Index 0 puts the banner beneath any other children of the container.
		adsLayout = new AdsMogoLayout(ClockActivity.this, "YOUR_ADSMOGO_APP_ID");
		((FrameLayout) findViewById(R.id.ads_container)).addView(adsLayout, 0);
	}

	/**
	 * Set up the hidden weather web view and start loading the weather page
	 */
	void initWeatherView() {
		// The web view starts hidden with the failure flag cleared, so each call starts a fresh
		// load; WeatherViewClient receives this activity to react to the load.
		webView = (WebView) findViewById(R.id.weather_view);
		webView.setOnTouchListener(new TouchConsumeListener(ClockActivity.this));
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(new WeatherViewClient(ClockActivity.this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setBackgroundColor(0);
		webView.setClickable(false);
		webView.setFocusable(false);
		webView.setFocusableInTouchMode(false);
		weatherLoadFailed = false;
		weatherVisible = true;
		webView.setVisibility(View.GONE);
		webView.loadUrl("http://m.weather.com.cn/m/pn1/weather.htm");
	}

	/**
	 * Fetch the online configuration
	 */
	void updateOnlineConfig() {
		// The listener is set before the update request so the fetched config is delivered to it.
		MobclickAgent.setOnlineConfigureListener(new OnlineConfigSaver(ClockActivity.this));
		MobclickAgent.updateOnlineConfig(ClockActivity.this);
	}

	/**
	 * Schedule the alarm at the saved time, or cancel it
	 * 
	 * @param enabled
	 */
	void setAlarmEnabled(final boolean enabled) {
		if (enabled) {
			// alarmIntent is built in onCreate with request code 1000, so this must not run before
			// onCreate.
			AlarmScheduler.scheduleDaily(ClockActivity.this, alarmIntent,
					alarmSettings.getHour(), alarmSettings.getMinute());
		} else {
			final AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			// Cancelling with an equal PendingIntent also clears an alarm that AlarmReceiver set
			// after boot, since both use the same action and request code.
			alarmManager.cancel(alarmIntent);
		}
	}

	/**
	 * Stop the ringtone preview and restore the system volume
	 */
	void stopRingtonePreview() {
		MediaPlayerUtil.getInstance().stopEffect();
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume,
				AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
	}

	/**
	 * Stop the ringing alarm and restore the system volume
	 */
	void stopAlarm() {
		// Removing the ramp first keeps it from raising the volume again after it is restored.
		handler.removeCallbacks(volumeRampTask);
		MediaPlayerUtil.getInstance().stopPlayer();
		alarmRinging = false;
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume,
				AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		String filePath = null;
		switch (requestCode) {
		// Request code 100 is the ringtone chooser started from menu item 1.
		case 100:
			if (resultCode == Activity.RESULT_OK && data != null
					&& data.getData() != null) {
				final Uri uri = data.getData();
				// 取出URI中的文件路径
				if (uri.toString().contains("content://")) {
					// For a content URI the file path is read from the DATA column; other schemes
					// leave filePath null.
					final Cursor cursor = managedQuery(uri, new String[] { MediaStore.Images.Media.DATA },
							null, null, null);
					final int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					if (cursor.moveToFirst()) {
						filePath = cursor.getString(columnIndex);
					}
					stopManagingCursor(cursor);
					if (cursor != null && !cursor.isClosed()) {
						cursor.close();
					}
				} else if (uri.toString().contains("file://")) {
					filePath = uri.getPath();
				}
				// The preview plays at least at half the maximum volume, e.g. with max 15 and
				// original 4 the volume becomes 7, while an original of 10 is kept.
				if (maxVolume / 2 <= originalVolume) {
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
							originalVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
				} else {
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
							maxVolume / 2, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
				}
				MediaPlayerUtil.getInstance().playEffect(filePath);
				final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				// Confirming saves filePath through RingtoneSaveListener; the negative button and
				// cancelling get their own listeners.
				dialog.setMessage("确认听到铃声了？").setPositiveButton("听到了",
						new RingtoneSaveListener(ClockActivity.this, filePath))
						.setCancelable(true).setNegativeButton(
								"没听到",
								new SetAlarmDismissListener(
										ClockActivity.this))
						.setOnCancelListener(
								new SetAlarmCancelListener(
										ClockActivity.this)).show();
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clock_activity);
		final Intent intent = new Intent("com.mobisage.clock.wakeup");
		// Request code 1000 and this action must match AlarmReceiver's so both refer to the same
		// scheduled alarm.
		alarmIntent = PendingIntent.getBroadcast(ClockActivity.this, 1000,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Read before handleAlarmIntent can change the volume, so later restores go back to the
		// level before the alarm.
		originalVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		handleAlarmIntent(getIntent());

		WheelView hours = (WheelView) findViewById(R.id.hour);
		hours.setViewAdapter(new NumericWheelAdapter(ClockActivity.this));
		hours.refresh();
		WheelView mins = (WheelView) findViewById(R.id.mins);
		// "%02d" shows minutes with two digits, e.g. 5 as "05".
		mins.setViewAdapter(new NumericWheelAdapter(this, 59, "%02d"));
		mins.refresh();
		// The wheels start at the saved alarm time before listeners are added.
		hours.setCurrentItem(alarmSettings.getHour());
		mins.setCurrentItem(alarmSettings.getMinute());
		final TimeWheelListener timeWheelListener = new TimeWheelListener(ClockActivity.this, hours, mins);
		hours.addListener(timeWheelListener);
		mins.addListener(timeWheelListener);

		final WheelItemSelectListener itemSelectListener = new WheelItemSelectListener(ClockActivity.this);
		hours.addListener(itemSelectListener);
		mins.addListener(itemSelectListener);
		final HourMinuteWheelListener hourMinuteWheelListener = new HourMinuteWheelListener(ClockActivity.this, hours, mins);
		hours.addListener(hourMinuteWheelListener);
		mins.addListener(hourMinuteWheelListener);

		final SwitchButton alarmSwitch = (SwitchButton) findViewById(R.id.alarm_switch);
		alarmSwitch.setChecked(alarmSettings.isAlarmEnabled());
		alarmSwitch.setOnCheckedChangeListener(new AlarmSwitchListener(ClockActivity.this));

		final IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered on the application context, so onDestroy must unregister it from the same
		// context.
		getApplicationContext().registerReceiver(networkReceiver, filter);

		// finish the setup once the main thread is idle
		Looper.myQueue().addIdleHandler(new StartupIdleHandler(ClockActivity.this));

	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Item ids 1 to 3 are the cases handled in onOptionsItemSelected.
		menu.add(0, 1, 1, "设置铃声");
		menu.add(0, 2, 2, "您的建议");
		menu.add(0, 3, 3, "检测版本");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// Stops the ramp, restores the volume, stops both players and releases the wake lock, so
		// an alarm that is still ringing cannot outlive the activity.
		handler.removeCallbacks(volumeRampTask);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume,
				AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

		MediaPlayerUtil.getInstance().stopPlayer();
		MediaPlayerUtil.getInstance().stopEffect();
		try {
			getApplicationContext().unregisterReceiver(networkReceiver);
		} catch (final Exception e) {
			// the receiver may already be unregistered
		}
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		AdsMogoLayout.clear();

		super.onDestroy();
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		handleAlarmIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("audio/*");
			try {
				// Request code 100 routes the chosen audio to onActivityResult.
				startActivityForResult(Intent.createChooser(intent, "设置铃声"),
						100);
			} catch (final Exception e) {
				// If the chooser cannot be started, a toast is shown instead.
				Toast.makeText(ClockActivity.this, "请重试", Toast.LENGTH_LONG)
						.show();
			}

			break;
		case 2:
			final FeedbackAgent agent = new FeedbackAgent(ClockActivity.this);
			agent.startFeedbackActivity();
			break;
		case 3:
			UmengUpdateAgent.setUpdateOnlyWifi(false); // 目前我们默认在Wi-Fi接入情况下才进行自动提醒。如需要在其他网络环境下进行更新自动提醒，则请添加该行代码
			UmengUpdateAgent.setUpdateAutoPopup(false);

			// Auto popup is off, so the result reaches only UpdateResponseListener.
			UmengUpdateAgent.setUpdateListener(new UpdateResponseListener(ClockActivity.this));
			UmengUpdateAgent.update(ClockActivity.this);
			break;
		default:
			break;
		}

		return true;
	}

	
}
