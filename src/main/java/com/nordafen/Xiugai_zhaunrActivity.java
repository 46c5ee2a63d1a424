/*
 * Offers edit and delete actions for one transfer passed in by the launching intent. onCreate
 * reads the transfer from the extra "transfer". The edit button forwards it to
 * UpdateTransferActivity under the key "info" and closes this screen. The delete button opens a
 * confirmation dialog whose listener is constructed with this activity, and deleteTransfer posts
 * the deletion and hands the reply to DeleteZhuanrCallback.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.bean.Transfer;
import com.nordafen.util.AppUtils;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

// 修改 删除 转让
@ContentView(R.layout.xiugai_transfer_activity)
public class Xiugai_zhaunrActivity extends BaseActivity {
	/**
	 * Stays null when the intent carries no extras, and the edit button then forwards it as null.
	 */
	Transfer transfer = null;

	// 按转让ID删除转让信息
	final void deleteTransfer(String transferId) {

		// The request body carries only the transfer id inside paramStr.
		JsonObject object = new JsonObject();
		object.addProperty("transferId", transferId);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName",
				"deleteTransferInfoByTransferId");
		params.addBodyParameter("servletType", "8");// 路由
		params.addBodyParameter("paramStr", object.toString());

		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params,
				new DeleteZhuanrCallback(this));
	}

	@OnClick({ R.id.xiugai_transferButton, R.id.delete_transferButton,
			R.id.xiugai_backButton, R.id.exitButton })
	public void onClick(View view) {
		switch (view.getId()) {
		// exitButton and xiugai_backButton both just close the screen.
		case R.id.exitButton:
			finish();
			break;
		case R.id.xiugai_transferButton:
			Bundle info = new Bundle();
			info.putSerializable("info", transfer);
			AppUtils.startActivityWithBundle(context,
					UpdateTransferActivity.class, info);
			finish();
			break;
		case R.id.xiugai_backButton:
			finish();
			break;
		case R.id.delete_transferButton:
			ConfirmDialog confirmDialog = ConfirmDialog.create(context);
			confirmDialog.show(context, "确定删除这个物品吗", "取消", "确定");
			confirmDialog.setOnConfirmListener(new ZhuanrDeleteConfirmListener(this));
			// Only the confirm listener is set; the dialog listener is explicitly cleared through
			// a null cast to DialogListener.
			confirmDialog.setDialogListener((DialogListener) null);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注入view和事件
		ViewUtils.inject(this);
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			transfer = (Transfer) extras.getSerializable("transfer");
		}
	}
}
