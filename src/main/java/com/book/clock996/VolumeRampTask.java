package com.book.clock996;

final class VolumeRampTask implements Runnable {
    final ClockActivity activity;

    VolumeRampTask(ClockActivity clockActivity) {
        this.activity = clockActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Raises the music stream one step per second until it reaches maxVolume or ringing
        // becomes false. Either condition ends the chain.
        if (this.activity.alarmRinging && this.activity.audioManager.getStreamVolume(3) < this.activity.maxVolume) {
            this.activity.audioManager.adjustStreamVolume(3, 1, 8);
            this.activity.handler.postDelayed(this.activity.stopRingingTask, 1000L);
        }
    }
}
