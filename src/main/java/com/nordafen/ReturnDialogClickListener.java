/*
 * Builds and shows the upload dialog each time it is clicked. It stores every view of that dialog
 * in activity fields so that ProgressUploadCallBack, DismissDialogClickListener2 and the
 * activity's listeners can reach them. A second click inflates a new layout and replaces all of
 * these references with the new dialog's views.
 */
package com.nordafen;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nordafen.util.CommonUtils;

class ReturnDialogClickListener implements View.OnClickListener {

	final DiscussReturnGoodsActivity activity;

	ReturnDialogClickListener(DiscussReturnGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_layout,
				null);
		// The minimum width is given in pixels.
		view.setMinimumWidth(1000);
		activity.footerLayout = (LinearLayout) view
				.findViewById(R.id.footer_linear);
		activity.bottomLayout = (LinearLayout) view
				.findViewById(R.id.botton_linear);
		activity.footerImage = (ImageView) view.findViewById(R.id.select_image);
		// Picking an image is handled by the activity's rushShipListener. That listener must
		// already be set on the activity before this click.
		activity.footerImage.setOnClickListener(activity.rushShipListener);
		activity.thumbImage = (ImageView) view
				.findViewById(R.id.selected_image);
		activity.footerEdit = (EditText) view.findViewById(R.id.price_edit);
		// The price field gets the decimal watcher from CommonUtils.
		CommonUtils.addDecimalWatcher(activity.footerEdit);
		activity.noteEdit = (EditText) view.findViewById(R.id.note_edit);
		activity.actionButton = (Button) view
				.findViewById(R.id.confirm_button);
		// The confirm button runs the activity's buyerFeeListener, which must be assigned before
		// this click.
		activity.actionButton.setOnClickListener(activity.buyerFeeListener);
		activity.loadingBar = (ProgressBar) view
				.findViewById(R.id.progress_bar);
		activity.progressDialog = new Dialog(activity.context,
				R.style.edit_dialog);
		activity.progressDialog.setContentView(view);
		activity.progressDialog.show();
	}

}
