/*
 * Confirmation listener that, once the user confirms, deletes the item at the activity's current
 * position using its content id.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class CopyCallback implements OnConfirmListener {

    final CopyActivity activity;

    CopyCallback(CopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.deleteHeartword(activity.position, activity.contentId);
    }
}
