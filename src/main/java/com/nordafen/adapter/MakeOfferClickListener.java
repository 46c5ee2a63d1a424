/*
 * Handles a tap on a chat row's make-offer control. It reads the Info tagged under
 * tag_info_object_left and inflates the same chat_price_dialog layout as the counter-offer path,
 * storing its views in ChatAdapter's dialog* fields and priceDialog. Submit is wired to
 * owner.payListener and cancel to owner.cancelListener. The Info is forwarded on the submit button
 * under the same key, where the submit listener reads it.
 */
package com.nordafen.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nordafen.R;
import com.nordafen.bean.Info;

/**
 * 卖家对买家的出价“我来出价”：弹出出价对话框（priceDialog），提交由PayClickListener发送
 */
class MakeOfferClickListener implements View.OnClickListener {
	/**
	 * Shared adapter whose dialog* fields are overwritten on each tap, so they point at the most
	 * recent dialog.
	 */
	final ChatAdapter owner;

	MakeOfferClickListener(ChatAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Info info = (Info) v.getTag(R.id.tag_info_object_left);
		if (info == null) {
			return;
		}
		View view = owner.inflater.inflate(R.layout.chat_price_dialog, null);
		owner.dialogIcon = (ImageView) view.findViewById(R.id.chat_dialog_header);
		owner.dialogStatusIcon = (ImageView) view.findViewById(R.id.chat_dialog_status);
		owner.dialogButtonLayout = (LinearLayout) view.findViewById(R.id.chat_dialog_input_layout);
		owner.dialogProgressLayout = (LinearLayout) view.findViewById(R.id.chat_dialog_progress_layout);
		owner.dialogProgressBar = (ProgressBar) view.findViewById(R.id.chat_dialog_progress);
		owner.dialogPriceInput = (EditText) view.findViewById(R.id.chat_dialog_price);
		owner.dialogNoteInput = (EditText) view.findViewById(R.id.chat_dialog_note);
		owner.dialogSubmitButton = (Button) view.findViewById(R.id.chat_dialog_submit);
		owner.dialogSubmitButton.setTag(R.id.tag_info_object_left, info);
		owner.dialogSubmitButton.setOnClickListener(owner.payListener);
		view.findViewById(R.id.chat_dialog_cancel).setOnClickListener(owner.cancelListener);
		owner.priceDialog = new Dialog(owner.context);
		owner.priceDialog.setContentView(view);
		owner.priceDialog.show();
	}
}
