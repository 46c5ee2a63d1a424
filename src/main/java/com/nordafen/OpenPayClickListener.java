/*
 * Opens the payment screen for the current order with its id and photo URL in the bundle. These
 * are the same keys ConfirmOrderCallback uses when it opens that screen.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.util.AppUtils;

class OpenPayClickListener implements View.OnClickListener {

    final DingdanDetailActivity activity;

    OpenPayClickListener(DingdanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", activity.orderId);
        bundle.putString("photoUrl", activity.photoUrl);
        AppUtils.startActivityWithBundle(activity.context, ConformAlipayActivity.class, bundle);
    }
}
