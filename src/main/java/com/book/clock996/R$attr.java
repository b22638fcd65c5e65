/*
 * Android resource IDs for the app's custom attributes; as static final int constants, they are
 * inlined into the code that uses them.
 */
package com.book.clock996;

public final class R$attr {
    public static final int adsize = 2130771968;
    public static final int customdata = 2130771970;
    public static final int keyword = 2130771969;
    public static final int publisherID = 2130771971;
}
