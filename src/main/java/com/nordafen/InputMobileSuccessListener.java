/*
 * When the user confirms, opens InputCheckCodeActivity with the mobile number given at
 * construction and the area code now shown, then closes the binding screen.
 */
package com.nordafen;

import android.os.Bundle;

import com.nordafen.util.AppUtils;
import com.nordafen.view.OnConfirmListener;

class InputMobileSuccessListener implements OnConfirmListener {

    InputMobileSuccessListener(InputMobileToBindActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onConfirm() {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        // The area code is read at confirm time, so a region changed after construction still
        // applies.
        bundle.putString("mobileAreaNo", activity.areaCodeText.getText().toString());
        AppUtils.startActivityWithBundle(activity.context, InputCheckCodeActivity.class, bundle);
        activity.finish();
    }

    final InputMobileToBindActivity activity;
    private final String mobile;
}
