/*
 * A long press on a report picture asks for confirmation and hands that position to
 * LastAddLostPathDeleteListener.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.view.ConfirmDialog;

class LastAddLostPathLongClickListener implements AdapterView.OnItemLongClickListener {

    LastAddLostPathLongClickListener(LastAddLostInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only positions inside reportPicPaths open the dialog. With 3 paths, positions 0 to 2
        // qualify and a cell at 3 is ignored. The press is consumed either way.
        if (position <= activity.reportPicPaths.size() - 1) {
            ConfirmDialog confirmDialog = ConfirmDialog.create(activity.context);
            confirmDialog.show(activity.context, "确定删除这张图片吗");
            confirmDialog.setOnConfirmListener(new LastAddLostPathDeleteListener(this, position));
            confirmDialog.setDialogListener(null);
        }
        return true;
    }

    final LastAddLostInfoActivity activity;
}
