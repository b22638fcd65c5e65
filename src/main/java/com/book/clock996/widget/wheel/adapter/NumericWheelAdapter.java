/*
 * Gives WheelView a count of maxValue + 1, used for clamping, and each index's text for drawing.
 * The text is formatted with format when one is given and written as a plain decimal otherwise.
 */
package com.book.clock996.widget.wheel.adapter;

import android.content.Context;

/**
 * The numbers from 0 to a maximum, as the items of a wheel.
 */
public class NumericWheelAdapter {
    private final int maxValue;
    private final String format;

    /**
     * The hours of a day, 0 to 23.
     */
    public NumericWheelAdapter(Context context) {
        // With a null format, items print as plain numbers such as 7, not 07.
        this(context, 23, null);
    }

    /**
     * 0 to maxValue, each written with format, such as "%02d".
     */
    public NumericWheelAdapter(Context context, int maxValue, String format) {
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getItemsCount() {
        return this.maxValue + 1;
    }

    public String getItemText(int index) {
        // The index itself is formatted, so with "%02d" index 5 reads 05.
        return this.format == null ? String.valueOf(index) : String.format(this.format, index);
    }
}
