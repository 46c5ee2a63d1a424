/*
 * Once the dialog is confirmed, places a call to LianXiActivity's phone number and then closes the
 * activity.
 */
package com.nordafen;

import com.nordafen.util.AppUtils;
import com.nordafen.view.OnConfirmListener;

class LianXiConfirmListener implements OnConfirmListener {

    LianXiConfirmListener(LianXiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        AppUtils.callPhone(activity.context, activity.phone);
        activity.finish();
    }

    final LianXiActivity activity;
}
