/*
 * Opens the comment screen for the current order. It passes the order id, plus the issuer and
 * transfer id from the loaded order detail as receiverId and transferId.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.util.AppUtils;

class OpenCommentClickListener implements View.OnClickListener {

    final DingdanDetailActivity activity;

    OpenCommentClickListener(DingdanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", activity.orderId);
        // orderDetail must already be loaded before this click.
        bundle.putString("receiverId", activity.orderDetail.getIssuer());
        bundle.putString("transferId", activity.orderDetail.getTransferId());
        AppUtils.startActivityWithBundle(activity.context, CommentOrderActivity.class, bundle);
    }
}
