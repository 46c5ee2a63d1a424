/*
 * Long-pressing a picture in AddDonateActivity's list asks for confirmation before removing it.
 * The removal itself is done by an ItemRemoveListener, which gets this listener and the pressed
 * position.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

class AddDonateItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final AddDonateActivity activity;

    AddDonateItemLongClickListener(AddDonateActivity addDonateActivity) {
        this.activity = addDonateActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View view, int position,
                                   long arg3) {
        // Only positions inside picPaths are picture items. With 3 paths, positions 0 to 2 open
        // the dialog and position 3 or above is ignored.
        if (position <= activity.picPaths.size() - 1) {
            ConfirmDialog dialog = ConfirmDialog
                    .create(activity.context);
            dialog.show(activity.context, "确定要删除该图片吗?");
            dialog.setOnConfirmListener(new ItemRemoveListener(this,
                    position));
            dialog.setDialogListener((DialogListener) null);
        }
        // Returns true so the long press counts as consumed.
        return true;
    }
}
