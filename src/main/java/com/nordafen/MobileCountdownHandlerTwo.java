/*
 * Counts down the mobile code button using the activity's shared countdownSeconds. This handler
 * cancels resendTimer when the count runs out, and it ignores messages other than what 1.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * FindPwdFromMobileActivity 手机验证码按钮的倒计时
 */
class MobileCountdownHandlerTwo extends Handler {

    final FindPwdFromMobileActivity activity;

    MobileCountdownHandlerTwo(FindPwdFromMobileActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:

                activity.sendCodeButton.setText(activity.countdownSeconds + "秒后再次获取");
                activity.countdownSeconds--;

                // Example from 120: the ticks show 120, 119, down to 0. The tick that takes the
                // count from 0 to -1 resets it to 120, re-enables the button and cancels
                // resendTimer, so the next countdown starts from 120 again.
                if (activity.countdownSeconds == -1) {
                    activity.countdownSeconds = 120;
                    activity.sendCodeButton.setText("重新获取");
                    activity.sendCodeButton.setEnabled(true);
                    activity.sendCodeButton.setBackground(activity.getResources().getDrawable(R.drawable.comm_btn_download_selector));

                    // 关闭计时
                    activity.resendTimer.cancel();

                } else {
                    activity.sendCodeButton.setEnabled(false);

                    activity.sendCodeButton.setBackground(activity.getResources().getDrawable(R.drawable.comm_btn_can_not_download_selector));
                }
                break;
        }

    }
}
