package com.nordafen;

import android.view.View;

/**
 * Dismisses the download progress dialog and stops the download.
 */
class DismissDialogListener implements View.OnClickListener {
    final SettingActivity activity;

    DismissDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressDialog.dismiss();
        activity.downloading = true;
    }
}
