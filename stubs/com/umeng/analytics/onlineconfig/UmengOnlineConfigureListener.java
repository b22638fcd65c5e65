package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

/**
 * Stand-in for the Umeng analytics SDK's online config callback, which no registry serves: it is
 * handed the online parameters as one JSON object.
 */
public interface UmengOnlineConfigureListener {
    void onDataReceived(JSONObject data);
}
