/*
 * Confirmation listener that closes the payment screen once the user confirms.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class ExitActivityCallback implements OnConfirmListener {

    final ConformAlipayActivity activity;

    ExitActivityCallback(ConformAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
