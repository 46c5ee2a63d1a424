/*
 * Counts down the send-code button on InputEmailCheckcodeActivity using the fallback drawables,
 * one step for each what-1 message. The seconds left are kept on the activity in countdownSeconds.
 * When they run out, the button is re-enabled and the activity's countdownTimer is cancelled.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

class EmailCheckcodeCountdownHandler extends Handler {
    final InputEmailCheckcodeActivity activity;

    EmailCheckcodeCountdownHandler(InputEmailCheckcodeActivity inputEmailCheckcodeActivity) {
        activity = inputEmailCheckcodeActivity;
    }

    @SuppressLint("NewApi")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.sendCodeButton.setText(activity.countdownSeconds
                        + "秒后再次获取");
                activity.countdownSeconds--;
                // The label is set before the decrement. A tick at 1 shows "1秒后再次获取" and leaves 0;
                // the next tick shows 0, drops to -1 and is replaced by "重新获取", and 120 is stored
                // for the next round.
                if (activity.countdownSeconds == -1) {
                    activity.countdownSeconds = 120;
                    activity.sendCodeButton.setText("重新获取");
                    activity.sendCodeButton.setEnabled(true);
                    activity.sendCodeButton
                            .setBackground(activity.getResources().getDrawable(
                                    R.drawable.btn_send_code_bg_fallback));
                    activity.countdownTimer.cancel();
                } else {
                    // Each tick keeps the button disabled, so it cannot be pressed again until the
                    // counter passes 0.
                    activity.sendCodeButton.setEnabled(false);
                    activity.sendCodeButton
                            .setBackground(activity.getResources().getDrawable(
                                    R.drawable.btn_send_code_bg_two_fallback));
                }
                break;

            default:
                break;
        }
    }
}
