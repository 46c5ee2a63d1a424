/*
 * Shows a toast for the outcome of a share, read from msg.arg1 rather than msg.what. Value 1 means
 * success, 2 means failure and 3 means cancelled; any other value shows nothing.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.util.AppUtils;

/**
 * Share operation result handler.
 */
class ShareResultHandler extends Handler {
    final ShowDetailActivity activity;

    ShareResultHandler(ShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1:
                String showmsg = "分享" + "成功";
                AppUtils.showToast(activity.context, showmsg);
                break;
            case 2:
                String showmsg2 = "分享" + "失败";
                AppUtils.showToast(activity.context, showmsg2);
                break;
            case 3:
                String showmsg3 = "分享" + "被取消";
                AppUtils.showToast(activity.context, showmsg3);
                break;
        }
    }
}
