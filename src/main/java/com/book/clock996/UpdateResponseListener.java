/*
 * Reacts to an update check result: status 0 shows the update dialog for the response, 1 and 3
 * each show their own toast, and 2 or any other status does nothing.
 */
package com.book.clock996;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class UpdateResponseListener implements UmengUpdateListener {
    final ClockActivity activity;

    UpdateResponseListener(ClockActivity clockActivity) {
        this.activity = clockActivity;
    }

    @Override // com.umeng.update.UmengUpdateListener
    public final void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 0:
                UmengUpdateAgent.showUpdateDialog(this.activity, updateInfo);
                return;
            case 1:
                this.activity.showToast("没有新版本");
                return;
            // Case 2 shares the default branch, returning without any message.
            case 2:
            default:
                return;
            case 3:
                this.activity.showToast("网络连接超时");
                return;
        }
    }
}
