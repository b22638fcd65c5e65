package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

/**
 * Stand-in for the Umeng update SDK's UmengUpdateAgent, which no registry serves. There is no
 * update server: the newest version is read from the file that the system property
 * "umeng.update.file" names, a JSON object {"versionCode": 2, "version": "1.1", "updateLog": "..."},
 * and compared with the app's own versionCode. It checks only when asked and never pops up by
 * itself, so the two settings below change nothing here.
 */
public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /**
     * Answers the listener 0 with the newer version, 1 when there is none, 3 when the file cannot
     * be read.
     */
    public static void update(Context context) {
        int status;
        UpdateResponse response = null;
        try {
            JSONObject latest = new JSONObject(new String(
                    Files.readAllBytes(Paths.get(System.getProperty("umeng.update.file"))), "UTF-8"));
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (latest.getInt("versionCode") > versionCode) {
                status = 0;
                response = new UpdateResponse(latest.getString("version"), latest.optString("updateLog"));
            } else {
                status = 1;
            }
        } catch (Exception e) {
            status = 3;
        }
        if (listener != null) {
            listener.onUpdateReturned(status, response);
        }
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context).setTitle("新版本 " + response.version)
                .setMessage(response.updateLog).setPositiveButton("好", null).show();
    }
}
