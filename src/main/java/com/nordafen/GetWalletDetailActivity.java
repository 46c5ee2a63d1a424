/*
 * Shows the progress of one wallet withdrawal and lets the user cancel it. onCreate reads
 * turnTime, getTime, status and id from the extras, then maps the status text to a displayed time
 * and a status icon. The cancel button is made visible only for status 申请. Pressing it posts the
 * stored withdrawId to the server, and WalletDetailCallBack handles the reply.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.StringUtils;

@ContentView(R.layout.act_get_wallet_detail)
public class GetWalletDetailActivity extends BaseActivity {
	@ViewInject(R.id.time)
	TextView timeText;
	@ViewInject(R.id.status_icon)
	ImageView statusIcon;
	@ViewInject(R.id.cancel_withdraw)
	Button cancelButton;
	String turnTime = "";
	/**
	 * Filled from the "id" extra in onCreate. It stays empty when there are no extras, and the
	 * cancel request then sends an empty id.
	 */
	private String withdrawId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		Bundle extras = getIntent().getExtras();
		if (null == extras)
			return;
		turnTime = extras.getString("turnTime");
		withdrawId = extras.getString("id");
		String getTime = extras.getString("getTime");
		System.out.println("-----------turnTime----------" + turnTime);
		System.out.println("-----------getTime----------" + getTime);
		String status = extras.getString("status");
		// A blank turnTime clears the time text and skips the status mapping, even when a status
		// is present.
		if (StringUtils.isBlank(turnTime)) {
			timeText.setText("");
			return;
		}
		if (StringUtils.isBlank(status))
			return;
		// Each known status picks its own icon. Any other value falls through every branch and
		// leaves the layout's default icon and text.
		if ("申请".equals(status)) {
			timeText.setText(turnTime);
			statusIcon.setImageResource(R.drawable.detail_status_01);
			cancelButton.setVisibility(View.VISIBLE);
		} else if ("处理".equals(status)) {
			timeText.setText(turnTime);
			statusIcon.setImageResource(R.drawable.detail_status_02);
		} else if ("取消".equals(status)) {
			timeText.setText(turnTime);
			statusIcon.setImageResource(R.drawable.detail_status_04);
		} else if ("驳回".equals(status)) {
			timeText.setText(turnTime);
			statusIcon.setImageResource(R.drawable.detail_status_06);
		} else if ("到账".equals(status)) {
			// For 到账, getTime is shown when present, with turnTime as the fallback when it is
			// blank.
			if (StringUtils.isBlank(getTime))
				timeText.setText(turnTime);
			else
				timeText.setText(getTime);
			statusIcon.setImageResource(R.drawable.detail_status_05);
		}
	}

	/**
	 * Posts {"id": withdrawId} as paramStr with methodName cancelWithdraw and servletType 17.
	 * WalletDetailCallBack handles the reply and is given this activity.
	 */
	private void cancelWithdraw(String withdrawId) {
		JsonObject object = new JsonObject();
		object.addProperty("id", withdrawId);
		RequestParams param = new RequestParams("UTF-8");
		param.addBodyParameter("type", "1");
		param.addBodyParameter("methodName", "cancelWithdraw");
		param.addBodyParameter("servletType", "17");
		param.addBodyParameter("paramStr", object.toString());
		System.out.println("-----------cancelWithdraw------------"
				+ object.toString());
		new HttpUtils().send(HttpMethod.POST,
				"http://www.app.example/appServer/servlet/phoneServlet", param,
				new WalletDetailCallBack(this));
	}

	@OnClick({ R.id.back, R.id.cancel_withdraw })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.cancel_withdraw:
			cancelWithdraw(withdrawId);
			break;

		default:
			break;
		}
	}
}
