/*
 * Saves each entry of received online configuration data as a file in the app's files directory,
 * named by the key and holding the value as text. A key equal to the current year therefore
 * replaces the calendar file that AlarmCheckTask reads. Entries are handled one at a time; a
 * failing entry is logged and the rest are still written.
 */
package com.book.clock996;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class OnlineConfigSaver implements UmengOnlineConfigureListener {
    final ClockActivity activity;

    OnlineConfigSaver(ClockActivity clockActivity) {
        this.activity = clockActivity;
    }

    @Override // com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener
    public final void onDataReceived(JSONObject data) {
        if (data != null) {
            Iterator keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                File baseDir = this.activity.getFilesDir();
                File file = new File(baseDir, key);
                // Keys that resolve outside the files directory, such as one starting with "../",
                // are skipped.
                if (!isWithin(baseDir, file)) {
                    continue;
                }
                if (file.exists()) {
                    file.delete();
                }
                try {
                    String value = data.getString(key);
                    FileWriter fw = new FileWriter(file);
                    try {
                        fw.write(value);
                        fw.flush();
                    } finally {
                        fw.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. Requiring a separator
     * after the base path rejects the directory itself and any sibling that shares its prefix,
     * such as base "/data/files" against "/data/files2/x". If resolution fails, the entry is
     * treated as outside and skipped.
     */
    private static boolean isWithin(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
