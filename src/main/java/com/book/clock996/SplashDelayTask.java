/*
 * A Runnable that, when run, calls SplashActivity.openClock with the stored activity.
 */
package com.book.clock996;

final class SplashDelayTask implements Runnable {
   final SplashActivity activity;

   SplashDelayTask(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      SplashActivity.openClock(this.activity);
   }
}
