/*
 * Runs one frame of SwitchButton's slide animation. Each run moves the thumb, clamps it at onX or
 * offX, and there ends the animation and posts SetCheckedTask after 10 ms to commit the state. It
 * reposts itself through UiHandler.postFrame while the button is animating.
 */
package com.book.clock996.widget;

import com.book.clock996.UiHandler;

final class AnimationTask implements Runnable {
   final SwitchButton button;

   private AnimationTask(SwitchButton button) {
      this.button = button;
   }

   AnimationTask(SwitchButton button, byte marker) {
      this(button);
   }

   @Override
   public final void run() {
      if (this.button.animating) {
         // Advance the thumb by one ~16 ms frame and settle once it reaches an end
         button.animationX = button.animationX + button.animationVelocity * 16.0F / 1000.0F;
         if (button.animationX <= button.onX) {
            button.animating = false;
            button.animationX = button.onX;
            button.postDelayed(new SetCheckedTask(this.button, true), 10L);
         } else if (button.animationX >= button.offX) {
            button.animating = false;
            button.animationX = button.offX;
            button.postDelayed(new SetCheckedTask(this.button, false), 10L);
         }

         button.thumbX = button.animationX;
         button.thumbLeft = button.thumbX - button.thumbWidth / 2.0F;
         button.invalidate();
         // This also reposts on the settling frame. The next run then does nothing because
         // animating is already false.
         UiHandler.postFrame(this);
      }

   }
}
