/*
 * WheelView calls this only for a tap, never for a drag, and only with an index inside the
 * adapter's range.
 */
package com.book.clock996.widget.wheel;

/**
 * Told which item was tapped, when it is not the current one.
 */
public interface OnWheelItemListener {
    void onItemSelected(WheelView wheel, int index);
}
