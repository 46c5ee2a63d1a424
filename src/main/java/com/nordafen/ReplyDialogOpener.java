/*
 * Builds and shows the extra-requirement reply dialog each time its view is clicked, inflating a
 * fresh layout and rebinding the activity's view fields to it. Those fields are what other
 * listeners read, such as SellerFeeConfirmListener reading replyEdit and remarkEdit, so they
 * always point at the most recently opened dialog.
 */
package com.nordafen;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nordafen.util.CommonUtils;

/**
 * 回复卖家信息对话框
 */
class ReplyDialogOpener implements View.OnClickListener {
    final DiscussReturnGoodsActivity activity;

    ReplyDialogOpener(DiscussReturnGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_extra_requirement, null);
        layout.setMinimumWidth(1000);
        activity.photoLayout = (LinearLayout) layout.findViewById(R.id.photolayout);
        activity.extraLayout = (LinearLayout) layout.findViewById(R.id.extralayout);
        activity.photoView = (ImageView) layout.findViewById(R.id.reply_extra_photo);
        // Photo taps go to the activity's sellerChatListener and the send button to its
        // appealClickListener, both shared across every opening of the dialog.
        activity.photoView.setOnClickListener(activity.sellerChatListener);
        activity.extraImage = (ImageView) layout.findViewById(R.id.extraimage);
        activity.replyEdit = (EditText) layout.findViewById(R.id.reply_extra);
        // replyEdit gets a decimal watcher because its text is later parsed as a fee with
        // Double.parseDouble.
        CommonUtils.addDecimalWatcher(activity.replyEdit);
        activity.remarkEdit = (EditText) layout.findViewById(R.id.reply_remark);
        activity.extraButton = (Button) layout.findViewById(R.id.sendextra);
        activity.extraButton.setOnClickListener(activity.appealClickListener);
        activity.extraProgress = (ProgressBar) layout.findViewById(R.id.extra_progress);
        activity.extraDialog = new Dialog(activity.context, R.style.MyDialog);
        activity.extraDialog.setContentView(layout);
        activity.extraDialog.show();
    }
}
