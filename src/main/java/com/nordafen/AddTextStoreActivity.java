/*
 * Lets the user type a text entry and saves it as a collection item for the current user through a
 * saveCollect request, whose reply goes to AddTextStoreCallback. The view bound to the confirm
 * button acts as the submit button. Both the left button and the hardware back key ask for
 * confirmation before leaving, and each uses its own confirm listener.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

/**
 * 添加文本类型的收藏信息
 * 
 */
@ContentView(R.layout.activity_add_text_store)
public class AddTextStoreActivity extends BaseActivity {

	@ViewInject(R.id.contentInput)
	EditText contentInput;
	/**
	 * Bound to the confirm button's id, so one view carries the text set in onCreate and is also
	 * the submit target handled in onClick.
	 */
	@ViewInject(R.id.confirmButton)
	TextView titleView;

	/**
	 * 添加收藏信息
	 * 
	 * @param userId
	 * @param collectTxt
	 */
	private void saveCollect(String userId, String collectTxt) {

		// collectType is sent as the number 1 and txtDesc as an empty string; the typed text goes
		// in collectTxt.
		JsonObject json = new JsonObject();
		json.addProperty("userId", userId);
		json.addProperty("txtDesc", "");
		json.addProperty("collectType", 1);
		json.addProperty("collectTxt", collectTxt);

		RequestParams param = new RequestParams("UTF-8");
		param.addBodyParameter("type", "1");
		param.addBodyParameter("methodName", "saveCollect");
		param.addBodyParameter("servletType", "12");
		param.addBodyParameter("paramStr", json.toString());
		new HttpUtils().send(HttpMethod.POST,
				"http://www.server.example/appServer/servlet/phoneServlet", param,
				new AddTextStoreCallback(this));
	}

	@OnClick({ R.id.leftButton, R.id.confirmButton })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			ConfirmDialog dialog = ConfirmDialog.create(context);
			dialog.show(context, "确定要放弃此次编辑吗?");
			dialog.setOnConfirmListener(new AddTextStoreCloseListener(this));
			// Only the confirm listener is set; the extra dialog listener is cleared to null.
			dialog.setDialogListener((DialogListener) null);
			break;
		case R.id.confirmButton:
			// Blank input shows a toast and sends nothing.
			if (StringUtils.isBlank(contentInput.getText().toString())) {
				AppUtils.showToast(context, "收藏内容不能为空！");
				return;
			}

			saveCollect(app.getCurrentUser().getUserId(), contentInput.getText()
					.toString());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		titleView.setText("添加");
		// Gives the input focus at start so typing can begin at once.
		contentInput.setFocusableInTouchMode(true);
		contentInput.requestFocus();
	}
	
	/**
	 * 添加收藏时点击手机后退键的提示
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a key-down back press is consumed and answered with the dialog; other keys and
		// actions fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			ConfirmDialog dialog = ConfirmDialog.create(context);
			dialog.show(context, "确定要放弃此次编辑吗?");
			dialog.setOnConfirmListener(new AddTextStoreDismissListener(this));
			dialog.setDialogListener((DialogListener) null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
