/*
 * After the user confirms, opens InputEmailCheckcodeActivity with the address under "email" and
 * finishes ChangeEmailActivity. Pressing back from the check-code screen therefore does not return
 * here.
 */
package com.nordafen;

import android.os.Bundle;

import com.nordafen.util.AppUtils;
import com.nordafen.view.OnConfirmListener;

class ChangeEmailConfirmListener implements OnConfirmListener {
    private final String email;
    final ChangeEmailActivity activity;

    ChangeEmailConfirmListener(ChangeEmailActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onConfirm() {
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        AppUtils.startActivityWithBundle(activity.context, InputEmailCheckcodeActivity.class, bundle);
        activity.finish();
    }
}
