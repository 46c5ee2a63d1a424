/*
 * After confirmation, opens InputCheckCodeActivity with the number under "mobile". It also passes
 * the area code under "mobileAreaNo". Unlike the email flow, ChangePhoneNumActivity is left open.
 */
package com.nordafen;

import android.os.Bundle;

import com.nordafen.util.AppUtils;
import com.nordafen.view.OnConfirmListener;

class ChangePhoneConfirmListener implements OnConfirmListener {
    private final String mobile;
    final ChangePhoneNumActivity activity;

    ChangePhoneConfirmListener(ChangePhoneNumActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onConfirm() {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        // The area code is read from areaCodeView at confirm time, so it reflects the latest
        // CountryCodeSelectedListener choice.
        bundle.putString("mobileAreaNo", activity.areaCodeView.getText().toString());
        AppUtils.startActivityWithBundle(activity.context, InputCheckCodeActivity.class, bundle);
    }
}
