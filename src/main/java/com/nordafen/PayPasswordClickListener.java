package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

class PayPasswordClickListener implements View.OnClickListener {

    final ConformAlipayActivity activity;

    PayPasswordClickListener(ConformAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String input = activity.passwordInput.getText().toString();
        if (StringUtils.isEmpty(input)) {
            AppUtils.showToast(activity.context, "");
        } else if (!input.equals(activity.app.getPayPassword())) {
            AppUtils.showToast(activity.context, "");
        } else {
            System.out.println("---------------order---02----");
            activity.payForOrder("", activity.orderDetail.getDealAmount());
        }
    }
}
