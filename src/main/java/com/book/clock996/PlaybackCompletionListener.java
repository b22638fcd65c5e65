/*
 * Loops the alarm sound: each time playback finishes, the sound currently chosen in the alarm
 * settings starts again and the activity's completion listener is registered on the shared player,
 * so the sound repeats until something else stops it.
 */
package com.book.clock996;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final ClockActivity activity;

    PlaybackCompletionListener(ClockActivity clockActivity) {
        this.activity = clockActivity;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mp) {
        MediaPlayerUtil.getInstance().playSound(this.activity.alarmSettings.getAlarmSound());
        MediaPlayerUtil.getInstance().setOnCompletionListener(this.activity.playbackCompletionListener);
    }
}
