package com.adsmogo.util;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * Stand-in for the AdsMogo SDK's first-run flag, which no registry serves.
 */
public class AdsMogoUtilTool {
    /**
     * 1 the first time for this app id, 0 after; kept in preferences.
     */
    public static int a(Activity activity, String appId) {
        SharedPreferences preferences = activity.getSharedPreferences("adsmogo", 0);
        if (preferences.getBoolean(appId, false)) {
            return 0;
        }
        preferences.edit().putBoolean(appId, true).commit();
        return 1;
    }
}
