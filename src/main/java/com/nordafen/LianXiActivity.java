/*
 * Shows a phone number passed in the intent extras and offers to dial it after a confirmation
 * dialog, while the back and cancel buttons close the screen. onCreate fills phone and the text
 * view, and the confirm listener is built with this activity.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.bean.OrderDetailBean;
import com.nordafen.bean.Transfer;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

@ContentView(R.layout.activity_lianxi)
public class LianXiActivity extends BaseActivity {	
	@ViewInject(R.id.lianxi_tel)
	TextView phoneText;

	Transfer transfer = null;
	/**
	 * Stays empty when neither a transfer nor an order extra arrives.
	 */
	String phone = "";
	private OrderDetailBean orderDetail = null;

	@OnClick({R.id.lianxi_tel, R.id.lianxi_back, R.id.xianxia_quxiao})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lianxi_tel:
			ConfirmDialog dialog = ConfirmDialog.create(context);
			dialog.show(context, "确定拨打电话吗？", "取消", "确定");
			// The listener gets this activity, which holds phone, rather than the number itself.
			dialog.setOnConfirmListener(new LianXiConfirmListener(this));
			dialog.setDialogListener((DialogListener) null);
			break;
		case R.id.lianxi_back:
		// Both the back button and this cancel button finish the activity.
		case R.id.xianxia_quxiao:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null) {
			transfer = (Transfer) bundle.getSerializable("transfer");
			orderDetail = (OrderDetailBean) bundle
					.getSerializable("orderDetail");
		}

		if (transfer != null) {
			phone = transfer.getTel();
			phoneText.setText(phone);
		}

		// This runs after the transfer branch, so when both extras are present the order's mobile
		// number replaces the transfer's tel in both phone and the text view.
		if (orderDetail != null) {
			phone = orderDetail.getMobile();
			phoneText.setText(phone);
		}
	}
}
