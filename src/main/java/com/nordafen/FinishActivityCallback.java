/*
 * Confirmation listener that finishes the payment screen once the user confirms the prompt.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class FinishActivityCallback implements OnConfirmListener {

    final ConformAlipayActivity activity;

    FinishActivityCallback(ConformAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
