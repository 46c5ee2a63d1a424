/*
 * Checks the password typed on the payment screen before paying. Blank input and a mismatch with
 * the app's stored password each show a toast. Only a match submits payment of the order's deal
 * amount.
 */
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
        if (StringUtils.isBlank(input)) {
            AppUtils.showToast(activity.context, "请输入您的登录密码");
        } else if (!input.equals(activity.app.getPassword())) {
            AppUtils.showToast(activity.context, "密码输入错误");
        } else {
            System.out.println("---------------order---02----");
            activity.payForOrder("", activity.orderDetail.getDealAmount());
        }
    }
}
