/*
 * Closes the activity held by the owning LastAddLostCallback once the success dialog is confirmed.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class LastAddLostDoneListener implements OnConfirmListener {

    LastAddLostDoneListener(LastAddLostCallback callback) {
        owner = callback;
    }

    @Override
    public void onConfirm() {
        owner.activity.finish();
    }

    final LastAddLostCallback owner;
}
