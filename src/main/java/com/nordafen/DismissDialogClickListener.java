/*
 * Click handler that closes the payment screen's dialog, and does nothing if no dialog has been
 * created.
 */
package com.nordafen;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final ConformAlipayActivity activity;

    DismissDialogClickListener(ConformAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
