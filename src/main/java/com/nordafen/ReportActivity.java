/*
 * Lets the user type a report and post it to the server under addReport. onCreate injects the
 * views, makes this activity the click listener for the back and submit buttons and asks for the
 * keyboard on the text field. On submit, the "detailId" extra, the current user's id and the text
 * go into JSON, and the reply is handled by ReportSubmitCallback.
 */
package com.nordafen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

@ContentView(R.layout.activity_report)
public class ReportActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.back_btn) TextView backButton;
	@ViewInject(R.id.input_report) EditText reportContent;
	@ViewInject(R.id.action_btn) TextView submitButton;
	
	/**
	 * The id is sent under the JSON key spelled "moduelId", so renaming that key changes what the
	 * server receives.
	 */
	private void submitReport(String moduleId, String reporter, String content) {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("moduelId", moduleId);
		jsonObject.addProperty("reporter", reporter);
		jsonObject.addProperty("content", content);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "addReport");
		params.addBodyParameter("servletType", "14");
		params.addBodyParameter("paramStr", jsonObject.toString());
		new HttpUtils().send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new ReportSubmitCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.action_btn:
			// getExtras() returns null when the intent has no extras, so the starting intent has
			// to supply "detailId".
			String detailId = this.getIntent().getExtras().getString("detailId");
			String content = reportContent.getText().toString();
			// Blank text only shows a toast and nothing is sent.
			if(StringUtils.isBlank(content)) {
				AppUtils.showToast(context, "请您填写举报内容");
			}
			else {
				submitReport(detailId, app.getCurrentUser().getUserId(), content);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(reportContent, 0);
	}

}
