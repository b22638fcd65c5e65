/*
 * A Runnable posted on a tap that calls performClick, which starts the button's toggle animation.
 */
package com.book.clock996.widget;

final class ClickTask implements Runnable {
   final SwitchButton button;

   private ClickTask(SwitchButton button) {
      this.button = button;
   }

   ClickTask(SwitchButton button, byte marker) {
      this(button);
   }

   @Override
   public final void run() {
      this.button.performClick();
   }
}
