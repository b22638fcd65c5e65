package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

/**
 * Stand-in for the Umeng analytics SDK's MobclickAgent, whose calls below no registry serves.
 * There is no analytics server: the online parameters are read, as one JSON object, from the file
 * that the system property "umeng.onlineconfig.file" names.
 */
public class MobclickAgent {
    private static UmengOnlineConfigureListener listener;

    /**
     * The server's error reports are not rebuilt: nothing is sent.
     */
    public static void onError(Context context) {
    }

    public static void setOnlineConfigureListener(UmengOnlineConfigureListener configureListener) {
        listener = configureListener;
    }

    /**
     * Hands the parameters to the listener; no setting, no file or no listener, no call.
     */
    public static void updateOnlineConfig(Context context) {
        String file = System.getProperty("umeng.onlineconfig.file");
        if (file == null || listener == null) {
            return;
        }
        try {
            listener.onDataReceived(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8")));
        } catch (Exception e) {
            Log.w("MobclickAgent", "no online config read from " + file, e);
        }
    }
}
