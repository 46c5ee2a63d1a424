/*
 * A long press on an evidence picture asks for confirmation and passes that position to
 * LastAddLostPhotoDeleteListener.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.view.ConfirmDialog;

class LastAddLostPhotoLongClickListener implements AdapterView.OnItemLongClickListener {

    LastAddLostPhotoLongClickListener(LastAddLostInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the last evidence path open no dialog: with 4 entries, position 4 is
        // ignored. The press is consumed either way.
        if (position <= activity.evidencePicPaths.size() - 1) {
            ConfirmDialog confirmDialog = ConfirmDialog.create(activity.context);
            confirmDialog.show(activity.context, "确定删除这张图片吗");
            confirmDialog.setOnConfirmListener(new LastAddLostPhotoDeleteListener(this, position));
            confirmDialog.setDialogListener(null);
        }
        return true;
    }

    final LastAddLostInfoActivity activity;
}
