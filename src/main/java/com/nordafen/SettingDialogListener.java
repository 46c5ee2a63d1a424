/*
 * When the update dialog is confirmed, it opens the download dialog through
 * SettingActivity.showDownloadDialog().
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

/**
 * Update dialog confirm listener.
 */
class SettingDialogListener implements OnConfirmListener {
    final SettingActivity activity;

    SettingDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.showDownloadDialog();
    }
}
