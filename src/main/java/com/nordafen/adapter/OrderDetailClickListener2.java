/*
 * Opens the order detail screen for the Transfer stored in the clicked view's tag_fourth, passing
 * its order id and first photo URL in a bundle.
 */
package com.nordafen.adapter;

import android.os.Bundle;
import android.view.View;

import com.nordafen.DingdanDetailActivity;
import com.nordafen.R;
import com.nordafen.bean.Transfer;
import com.nordafen.util.AppUtils;

class OrderDetailClickListener2 implements View.OnClickListener {

    final TransferAdapter2 owner;

    OrderDetailClickListener2(TransferAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Transfer transfer = (Transfer) v.getTag(R.id.tag_fourth);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", transfer.getOrderId());
        // The transfer must have at least one photo URL, since get(0) throws on an empty list.
        bundle.putString("photoUrl", (String) transfer.getPhotoUrls().get(0));
        AppUtils.startActivityWithBundle(owner.context, DingdanDetailActivity.class, bundle);
    }

}
