/*
 * Android resource ID for the app's one style, BookTheme, held as an int handle.
 */
package com.book.clock996;

public final class R$style {
    public static final int BookTheme = 2131099648;
}
