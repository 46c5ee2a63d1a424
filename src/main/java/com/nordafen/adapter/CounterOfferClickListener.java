/*
 * Opens the buyer's counter-offer dialog from a chat row. The tapped view's Info is moved onto the
 * dialog's submit button under the same tag key. Each dialog view is stored in a top* field of the
 * owning ChatAdapter. This lets owner.confirmListener and owner.dismissListener, set on submit and
 * cancel, read the typed price and note and drive the icon and progress views.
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
 * 买家对卖家的出价“继续还价”：弹出还价对话框（confirmDialog），提交由ConfirmClickListener发送
 */
class CounterOfferClickListener implements View.OnClickListener {
	final ChatAdapter owner;

	CounterOfferClickListener(ChatAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// A view without an Info under tag_info_object opens no dialog.
		Info info = (Info) v.getTag(R.id.tag_info_object);
		if (info == null) {
			return;
		}
		// A new dialog is built on every tap and replaces the references held in the owner's top*
		// fields and confirmDialog, so the submit listener reads the latest dialog's inputs.
		View view = owner.inflater.inflate(R.layout.chat_price_dialog, null);
		owner.topHeaderIcon = (ImageView) view.findViewById(R.id.chat_dialog_header);
		owner.topIcon = (ImageView) view.findViewById(R.id.chat_dialog_status);
		owner.topTextLayout = (LinearLayout) view.findViewById(R.id.chat_dialog_input_layout);
		owner.topProgressLayout = (LinearLayout) view.findViewById(R.id.chat_dialog_progress_layout);
		owner.topProgressBar = (ProgressBar) view.findViewById(R.id.chat_dialog_progress);
		owner.topPriceInput = (EditText) view.findViewById(R.id.chat_dialog_price);
		owner.topNoteInput = (EditText) view.findViewById(R.id.chat_dialog_note);
		owner.topSubmitButton = (Button) view.findViewById(R.id.chat_dialog_submit);
		owner.topSubmitButton.setTag(R.id.tag_info_object, info);
		owner.topSubmitButton.setOnClickListener(owner.confirmListener);
		view.findViewById(R.id.chat_dialog_cancel).setOnClickListener(owner.dismissListener);
		owner.confirmDialog = new Dialog(owner.context);
		owner.confirmDialog.setContentView(view);
		owner.confirmDialog.show();
	}
}
