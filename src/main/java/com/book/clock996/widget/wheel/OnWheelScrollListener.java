/*
 * WheelView sends onScrollStarted once per scroll, even when a drag hands over to an animation,
 * and onScrollFinished when the animation snaps.
 */
package com.book.clock996.widget.wheel;

/**
 * Told when a drag or an animated move of the wheel begins, and when it has settled.
 */
public interface OnWheelScrollListener {
    void onScrollStarted();

    void onScrollFinished();
}
