/*
 * Receives payment outcomes on the handler's thread. Code 1 carries the raw result string from the
 * payment runnable, which is parsed into a status. A success submits the activity's own order
 * payment; a pending or failed status shows a toast instead.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.nordafen.util.PayResult;

class AlipayResultHandler extends Handler {

    final ConformAlipayActivity activity;

    AlipayResultHandler(ConformAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.resultStatus();
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // When balance is used, only the rest is charged, as
                    // String.valueOf(totalAmount - balance); for example, a total of 100 and a
                    // balance of 30 gives 70. Otherwise the order's full deal amount is sent.
                    if (activity.useBalance) {
                        System.out.println("---------------order---03----");
                        activity.payForOrder("", String.valueOf(activity.totalAmount - activity.balance));
                    } else {
                        System.out.println("---------------order---01----");
                        activity.payForOrder("", activity.orderDetail.getDealAmount());
                    }
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // “8000”代表支付结果还在确认中
                    Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    // 其他值按支付失败处理
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            // Code 2 shows whatever object the message carries, appended to the toast text.
            case 2: {
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
