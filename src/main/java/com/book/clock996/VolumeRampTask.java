/*
 * Raises the music stream one step per second while the alarm rings, until it reaches the
 * activity's maxVolume; from 3 to a maximum of 7, for example, it takes four steps. The flag keeps
 * each step from playing a feedback sound or vibration, and reposting the activity's stored task
 * keeps the chain going.
 */
package com.book.clock996;

import android.media.AudioManager;

final class VolumeRampTask implements Runnable {
    final ClockActivity activity;

    VolumeRampTask(ClockActivity clockActivity) {
        this.activity = clockActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.activity.alarmRinging && this.activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < this.activity.maxVolume) {
            this.activity.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            this.activity.handler.postDelayed(this.activity.volumeRampTask, 1000L);
        }
    }
}
