/*
 * Offers to delete an appeal image on long press, through a confirm dialog that is wired to
 * DeleteImageConfirmListener.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

class ImageItemLongClickListener implements AdapterView.OnItemLongClickListener {

    ImageItemLongClickListener(AppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {
        // Only positions inside picPaths get the dialog. For example, with 3 paths, positions 0 to
        // 2 qualify and any later position is ignored.
        if (arg2 <= activity.picPaths.size() - 1) {
            ConfirmDialog confirmDialog = ConfirmDialog
                    .create(activity.context);
            confirmDialog.show(activity.context, "确定要删除该图片吗?");
            confirmDialog.setOnConfirmListener(new DeleteImageConfirmListener(this, arg2));
            confirmDialog.setDialogListener((DialogListener) null);
        }

        // The press is consumed whether or not a dialog was shown.
        return true;
    }

    final AppealActivity activity;
}
