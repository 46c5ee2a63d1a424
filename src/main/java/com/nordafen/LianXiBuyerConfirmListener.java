/*
 * Once the dialog is confirmed, calls the phone number held on LianXiBuyerActivity and then closes
 * that activity.
 */
package com.nordafen;

import com.nordafen.util.AppUtils;
import com.nordafen.view.OnConfirmListener;

class LianXiBuyerConfirmListener implements OnConfirmListener {

    LianXiBuyerConfirmListener(LianXiBuyerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        AppUtils.callPhone(activity.context, activity.phone);
        activity.finish();
    }

    final LianXiBuyerActivity activity;
}
