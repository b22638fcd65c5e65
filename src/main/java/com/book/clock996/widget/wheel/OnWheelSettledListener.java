/*
 * setCurrentItem fires this only when the clamped index differs from the previous current item.
 */
package com.book.clock996.widget.wheel;

/**
 * Told each time the wheel's current item has changed.
 */
public interface OnWheelSettledListener {
    void onSettled();
}
