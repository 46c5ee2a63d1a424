/*
 * Collects free-text feedback and posts it with the current user's id as a saveFeedback request.
 * FeedBackCallback, built around this activity, handles the response. onCreate only injects the
 * views, so the feedback field starts empty.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

@ContentView(R.layout.act_feedback)
public class FeedBackActivity extends BaseActivity {

	@ViewInject(R.id.et_feedback)
	private EditText feedbackEdit;   // 留言框

	private void saveFeedback(String publisherId, String feedback) {
		JsonObject data = new JsonObject();
		// The publisherId argument is sent as the "userId" field; the caller passes the signed-in
		// user's id.
		data.addProperty("userId", publisherId);
		data.addProperty("feedback", feedback);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "saveFeedback");
		params.addBodyParameter("servletType", "6");
		params.addBodyParameter("paramStr", data.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", params,
				new FeedBackCallback(this));
	}
	
	@OnClick({ R.id.iv_save, R.id.cancle_button})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_save:
			String feedback = feedbackEdit.getText().toString();
			// Blank feedback is rejected with a toast and no request is made; otherwise the text
			// is sent exactly as typed.
			if(StringUtils.isBlank(feedback)){
				AppUtils.showToast(context, "请填写你的意见");
				return;
			}
			saveFeedback(app.getCurrentUser().getUserId(), feedback);
			break;
		case R.id.cancle_button:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
	}

}
