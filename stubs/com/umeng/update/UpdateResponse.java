package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's answer, which no registry serves: the newer version and its
 * notes.
 */
public class UpdateResponse {
    public final String version;
    public final String updateLog;

    public UpdateResponse(String version, String updateLog) {
        this.version = version;
        this.updateLog = updateLog;
    }
}
