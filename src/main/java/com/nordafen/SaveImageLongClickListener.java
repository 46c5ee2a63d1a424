/*
 * Long-pressing the detail image opens a save-to-album confirmation, and its confirm button hands
 * off to SaveImageConfirmListener.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

class SaveImageLongClickListener implements View.OnLongClickListener {
    final ShowDetailActivity activity;

    SaveImageLongClickListener(ShowDetailActivity showDetailActivity) {
        this.activity = showDetailActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        ConfirmDialog dialog = ConfirmDialog
                .create(activity.context);
        // The last two arguments are the labels for the cancel and confirm buttons.
        dialog.show(activity.context, "保存到本地相册", "取消",
                "确定");
        dialog.setOnConfirmListener(new SaveImageConfirmListener(this));
        dialog.setDialogListener((DialogListener) null);
        // Consumes the long press.
        return true;
    }


}
