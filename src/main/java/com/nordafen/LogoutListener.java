/*
 * On confirmation it clears the stored user, calls finishAll on the activity's userInfo, and then
 * starts LoginActivity with no extras.
 */
package com.nordafen;

import com.nordafen.util.AppUtils;
import com.nordafen.view.OnConfirmListener;

/**
 * Logout confirmation listener.
 */
class LogoutListener implements OnConfirmListener {
    final SettingActivity activity;

    LogoutListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.app.clearUser();
        activity.userInfo.finishAll();
        AppUtils.startActivityWithBundle(activity.context, LoginActivity.class, null);
    }
}
