/*
 * Robolectric tests driving ClockActivity through its views and intents. They cover the wheels and
 * switch saving and scheduling the daily alarm, the alarm intent ringing louder each second, and a
 * picked ringtone being previewed then kept or dropped. They also cover the menu's version check
 * and feedback, the online config writing the year calendar, the weather view following page
 * events and connectivity, and destroy releasing everything. Its static helpers are shared with
 * AlarmReceiverTest. setUp makes every media source 1000 ms long, writes a one-byte sound file and
 * sets music volume 2, the level later tests expect to be restored.
 */
package com.book.clock996;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.adsmogo.adview.AdsMogoLayout;
import com.book.clock996.widget.SwitchButton;
import com.book.clock996.widget.wheel.WheelView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClockActivityTest {
    /**
     * The page the weather view must request first.
     */
    static final String WEATHER_URL = "http://m.weather.com.cn/m/pn1/weather.htm";
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(AudioManager.class);
    /**
     * Set by start and kept so tests can send new intents or destroy the same activity.
     */
    private ActivityController<ClockActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Every source reports 1000 ms, so a looping player can be seen still playing after one
        // second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Files.write(new File(app.getFilesDir(), "sound.mp3").toPath(), new byte[] {1});
        // Volume 2 is the baseline that the ringing and preview tests expect back.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
    }

    @After
    public void tearDown() {
        // Clears the file-override properties some tests set, so they don't carry over into other
        // tests.
        System.clearProperty("umeng.update.file");
        System.clearProperty("umeng.onlineconfig.file");
    }

    ClockActivity start(Intent intent) {
        // setup runs the lifecycle to resumed; idle(0) then runs work posted during it.
        controller = Robolectric.buildActivity(ClockActivity.class, intent).setup();
        idle(0);
        return controller.get();
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs tasks due in that window; 0
        // runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void touch(View view, int action, long downTime, float x, float y) {
        // Every event but the down is stamped 500 ms after it.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + (action == MotionEvent.ACTION_DOWN ? 0 : 500),
                action, x, y, 0));
    }

    /** A slow drag from (x0, y0) to (x1, y1) in four moves. */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, x0, y0);
        // Four even steps: y from 300 to 100 passes 250, 200, 150 and 100.
        for (int i = 1; i <= 4; i++) {
            touch(view, MotionEvent.ACTION_MOVE, down, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
        }
        touch(view, MotionEvent.ACTION_UP, down, x1, y1);
        // One second of idle lets any 16 ms settle animation finish.
        idle(1000);
    }

    static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up at the same spot 10 ms later never passes touch slop, so it is a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
    }

    /** The daily wake-up alarm is set at hour:minute. */
    static void assertDailyAlarmAt(int hour, int minute) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(AlarmManager.class));
        // Exactly one alarm may exist, so a reschedule must replace the earlier alarm, not add
        // another.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // Hour, minute and zero seconds are compared as one list, so a failure shows all three.
        assertEquals(Arrays.asList(hour, minute, 0), Arrays.asList(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND)));
        // The trigger must be in the future as well as at the right time of day.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // The pending intent must carry the same wake-up action that AlarmReceiverTest broadcasts.
        assertEquals("com.mobisage.clock.wakeup", shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    static MediaPlayer player(String name) throws Exception {
        // Reads a private MediaPlayer field of the MediaPlayerUtil singleton by reflection; tests
        // pass player or effectPlayer.
        Field field = MediaPlayerUtil.class.getDeclaredField(name);
        field.setAccessible(true);
        return (MediaPlayer) field.get(MediaPlayerUtil.getInstance());
    }

    private int volume() {
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Test
    public void showsSavedTimeAndSwitchThenAddsBannerAndWeatherWhenIdle() {
        AlarmSettings.getInstance().setHour(8);
        AlarmSettings.getInstance().setMinute(5);
        AlarmSettings.getInstance().setAlarmEnabled(true);
        // Saved 8:05 with the alarm on must show on both wheels and the switch.
        ClockActivity activity = start(null);
        assertEquals(8, ((WheelView) activity.findViewById(R.id.hour)).getCurrentItem());
        assertEquals(5, ((WheelView) activity.findViewById(R.id.mins)).getCurrentItem());
        assertTrue(((SwitchButton) activity.findViewById(R.id.alarm_switch)).isChecked());
        FrameLayout ads = activity.findViewById(R.id.ads_container);
        assertTrue(ads.getChildAt(0) instanceof AdsMogoLayout);
        WebView weather = activity.findViewById(R.id.weather_view);
        // Hidden until a page finishes, although the page was already requested.
        assertEquals(View.GONE, weather.getVisibility());
        assertEquals(WEATHER_URL, shadowOf(weather).getLastLoadedUrl());
    }

    @Test
    public void draggingAndTappingWheelsSavesTimeAndReschedules() {
        AlarmSettings.getInstance().setAlarmEnabled(true);
        ClockActivity activity = start(null);
        WheelView mins = activity.findViewById(R.id.mins);
        // One of five slots.
        float item = mins.getHeight() / 5f;
        // Dragging up two slots raises position by (3 - 1) items = 2, so minutes go from 0 to 2
        // and the hour keeps its default 7.
        drag(mins, 10, 3 * item, 10, item);
        assertEquals(2, app.getSharedPreferences("Settings", 0).getInt("min", -1));
        assertDailyAlarmAt(7, 2);

        WheelView hours = activity.findViewById(R.id.hour);
        // One slot below the middle: the hour goes from 7 to 8.
        tap(hours, 10, 3.5f * item);
        assertEquals(8, hours.getCurrentItem());
        assertEquals(8, app.getSharedPreferences("Settings", 0).getInt("hour", -1));
        assertDailyAlarmAt(8, 2);
    }

    @Test
    public void switchTapSchedulesAlarmAndDragCancelsIt() {
        ClockActivity activity = start(null);
        SwitchButton button = activity.findViewById(R.id.alarm_switch);
        float y = button.getHeight() / 2f;
        // A tap near the right edge switches on; with no saved time the alarm is scheduled at the
        // 7:00 default.
        tap(button, button.getWidth() - 20, y);
        assertTrue(button.isChecked());
        assertTrue(app.getSharedPreferences("Settings", 0).getBoolean("alarm_enable", false));
        assertDailyAlarmAt(7, 0);

        // A left-to-right drag turns the switch off, and the next drag, right to left, turns it
        // back on.
        drag(button, 20, y, button.getWidth(), y);
        assertFalse(button.isChecked());
        assertFalse(AlarmSettings.getInstance().isAlarmEnabled());
        assertTrue(shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
        drag(button, button.getWidth() - 20, y, 0, y);
        assertTrue(button.isChecked());
        // a layout's android:checked is kept
        assertTrue(new SwitchButton(activity, Robolectric.buildAttributeSet().addAttribute(android.R.attr.checked, "true").build()).isChecked());
    }

    @Test
    public void alarmRingsLoudensAndStopsOnButtonOrCancel() throws Exception {
        // the chosen sound is gone, so the bundled one plays
        AlarmSettings.getInstance().setAlarmSound(new File(app.getFilesDir(), "gone.mp3").getPath());
        // The chosen sound file doesn't exist, yet ringing must still hold a wake lock and play.
        ClockActivity activity = start(new Intent().putExtra("alarm", true));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(player("player").isPlaying());
        idle(1000);
        // Volume climbs one step each second from the baseline 2.
        assertEquals(3, volume());
        idle(1000);
        assertEquals(4, volume());
        assertTrue(player("player").isPlaying()); // looped after its 1 s
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is compared as literal text.
        assertEquals("该起床啦", shadowOf(dialog).getMessage().toString());
        // The positive button stops the sound, releases the wake lock and, after two seconds of
        // pending steps, restores volume 2.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(2000);
        assertFalse(player("player").isPlaying());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(2, volume());

        // A new alarm intent to the same activity rings again; cancelling the dialog must also
        // stop the sound and clear alarmRinging.
        controller.newIntent(new Intent().putExtra("alarm", true));
        assertTrue(player("player").isPlaying());
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle(0);
        assertFalse(player("player").isPlaying());
        assertFalse(activity.alarmRinging);
    }

    @Test
    public void chosenRingtoneIsPreviewedThenSavedOrDropped() throws Exception {
        ClockActivity activity = start(null);
        File tone = new File(app.getFilesDir(), "tone.mp3");
        Files.write(tone.toPath(), new byte[] {1});
        // 100 is the request code the activity checks and -1 is RESULT_OK; the pick is previewed
        // on effectPlayer.
        activity.onActivityResult(100, -1, new Intent().setData(Uri.fromFile(tone)));
        assertTrue(player("effectPlayer").isPlaying());
        // The preview plays at half the stream maximum, rounded down by integer division.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, volume());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认听到铃声了？", shadowOf(dialog).getMessage().toString());
        // The negative button stops the preview, drops the choice, shows a toast and restores
        // volume 2.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(player("effectPlayer").isPlaying());
        assertEquals("取消设置铃声", ShadowToast.getTextOfLatestToast());
        assertEquals(2, volume());

        // a content:// pick is looked up by its MediaStore data column
        Uri media = Uri.parse("content://picker/audio/7");
        // The content pick is resolved through a cursor whose _data column holds the file path.
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList("_data"));
        cursor.setResults(new Object[][] {{tone.getPath()}});
        shadowOf(activity.getContentResolver()).setCursor(media, cursor);
        activity.onActivityResult(100, -1, new Intent().setData(media));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(tone.getPath(), AlarmSettings.getInstance().getAlarmSound());
        assertEquals("设置铃声成功", ShadowToast.getTextOfLatestToast());

        // Cancelling a third pick must keep the sound saved before.
        activity.onActivityResult(100, -1, new Intent().setData(Uri.fromFile(new File("/other.mp3"))));
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle(0);
        assertEquals("取消设置铃声", ShadowToast.getTextOfLatestToast());
        assertEquals(tone.getPath(), AlarmSettings.getInstance().getAlarmSound());

        // checkActivities(true) makes starting an intent with no matching activity throw, so menu
        // item 1 falls back to its retry toast.
        shadowOf(app).checkActivities(true);
        shadowOf(activity).clickMenuItem(1);
        assertEquals("请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuChecksVersionAndOpensFeedback() throws Exception {
        ClockActivity activity = start(null);
        File latest = new File(app.getCacheDir(), "latest.json");
        // Points the update check at a local JSON file instead of the network.
        System.setProperty("umeng.update.file", latest.getPath());
        // versionCode 2 must count as newer and show its updateLog in a dialog, while 1 below must
        // not.
        Files.write(latest.toPath(), "{\"versionCode\":2,\"version\":\"1.1\",\"updateLog\":\"新闹钟\"}".getBytes("UTF-8"));
        shadowOf(activity).clickMenuItem(3);
        assertEquals("新闹钟", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Files.write(latest.toPath(), "{\"versionCode\":1,\"version\":\"1.0\"}".getBytes("UTF-8"));
        shadowOf(activity).clickMenuItem(3);
        assertEquals("没有新版本", ShadowToast.getTextOfLatestToast());
        // With the file gone, the check must report a timeout toast.
        latest.delete();
        shadowOf(activity).clickMenuItem(3);
        assertEquals("网络连接超时", ShadowToast.getTextOfLatestToast());

        // Menu item 2 must report through a toast that feedback is unavailable.
        shadowOf(activity).clickMenuItem(2);
        assertEquals("反馈服务不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineConfigWritesYearFileAndSkipsKeysOutsideFilesDir() throws Exception {
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        File config = new File(app.getCacheDir(), "config.json");
        // One key is the current year and one is a path reaching outside the files dir; only the
        // year's file may be written.
        Files.write(config.toPath(), ("{\"" + year + "\":\"1;;;;;;;;;;;@;;;;;;;;;;;\",\"../x\":\"y\"}").getBytes("UTF-8"));
        System.setProperty("umeng.onlineconfig.file", config.getPath());
        start(null);
        assertEquals("1;;;;;;;;;;;@;;;;;;;;;;;", new String(Files.readAllBytes(new File(app.getFilesDir(), year).toPath()), "UTF-8"));
        // The ../x key must not create a file beside the files dir.
        assertFalse(new File(app.getFilesDir().getParentFile(), "x").exists());
    }

    @Test
    public void weatherShowsWhenLoadedHidesOnErrorAndReloadsWhenNetworkReturns() {
        ClockActivity activity = start(null);
        WebView weather = activity.findViewById(R.id.weather_view);
        WebViewClient client = shadowOf(weather).getWebViewClient();
        client.onPageFinished(weather, WEATHER_URL);
        assertEquals(View.VISIBLE, weather.getVisibility());
        // The shown view must consume a touch.
        assertTrue(weather.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        // An error followed by a late page finish must keep the view hidden.
        client.onReceivedError(weather, -2, "offline", WEATHER_URL);
        client.onPageFinished(weather, WEATHER_URL);
        assertEquals(View.GONE, weather.getVisibility());

        // With connectivity reported lost the flag stays set; a bare connectivity broadcast counts
        // as connected and must reload and clear it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        idle(0);
        assertTrue(activity.weatherLoadFailed);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        assertFalse(activity.weatherLoadFailed);
        shadowOf(weather).getWebViewClient().onPageFinished(weather, WEATHER_URL);
        assertEquals(View.VISIBLE, weather.getVisibility());
    }

    @Test
    public void destroyStopsSoundsRestoresVolumeAndReleasesEverything() throws Exception {
        // Destroys while the alarm rings and a preview plays, so both players are live.
        ClockActivity activity = start(new Intent().putExtra("alarm", true));
        File tone = new File(app.getFilesDir(), "tone.mp3");
        Files.write(tone.toPath(), new byte[] {1});
        activity.onActivityResult(100, -1, new Intent().setData(Uri.fromFile(tone)));
        idle(1000);
        controller.destroy();
        // Two seconds let pending stop and volume steps run after destroy.
        idle(2000);
        assertFalse(player("player").isPlaying());
        assertFalse(player("effectPlayer").isPlaying());
        assertEquals(2, volume());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The connectivity receiver must be unregistered, leaving no receiver for that action.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }
}
