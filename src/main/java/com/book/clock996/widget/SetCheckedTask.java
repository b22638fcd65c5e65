/*
 * A Runnable posted when the slide animation settles. It applies the final state through
 * setChecked, which notifies listeners.
 */
package com.book.clock996.widget;

final class SetCheckedTask implements Runnable {
   final SwitchButton button;
   final boolean checked;

   SetCheckedTask(SwitchButton button, boolean checked) {
      this.button = button;
      this.checked = checked;
   }

   @Override
   public final void run() {
      this.button.setChecked(this.checked);
   }
}
