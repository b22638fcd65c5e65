/*
 * When a wheel reports an item as selected, makes that item the wheel's current one by calling
 * setCurrentItem with true as the second argument.
 */
package com.book.clock996;

import com.book.clock996.widget.wheel.OnWheelItemListener;
import com.book.clock996.widget.wheel.WheelView;

final class WheelItemSelectListener implements OnWheelItemListener {
    final ClockActivity activity;

    WheelItemSelectListener(ClockActivity clockActivity) {
        this.activity = clockActivity;
    }

    @Override // com.book.clock996.widget.wheel.OnWheelItemListener
    public final void onItemSelected(WheelView wheel, int newValue) {
        wheel.setCurrentItem(newValue, true);
    }
}
