/*
 * Lets the user pick one of five fixed reasons and report a post or a comment on it.
 * IndexChoiceAdapter shows the options with selectedIndex 0 passed in, and
 * ReportTieItemClickListener is attached to the list. onCreate reads "commId", "tieId" and
 * "nickName" from the extras when there are any. Confirm sends reportOptions[selectedIndex]
 * through submitTieReport, with the reply going to ReportTieSubmitCallback.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.IndexChoiceAdapter;
import com.nordafen.util.StringUtils;

@ContentView(R.layout.activity_report_tie)
public class ReportTieActivity extends BaseActivity {

	@ViewInject(R.id.nick_name) TextView nickNameView;
	@ViewInject(R.id.report_options) ListView optionList;
	@ViewInject(R.id.action_btn) TextView confirmButton;
	
	IndexChoiceAdapter adapter;
	/**
	 * The chosen label text itself is sent as content, not its index.
	 */
	private String[] reportOptions = {"垃圾广告信息", "谩骂他人/人身攻击/暴力倾向", "色情传播/反动内容", "灌水/与主题无关的内容", "其他"};
	/**
	 * Index into reportOptions, so it has to stay within 0..4 for the confirm handler.
	 */
	int selectedIndex = 0;
	
	/**
	 * Start as "", but onCreate overwrites them with the extras, which are null when absent.
	 */
	private String commentId = "";
	private String tieId = "";
	
	private AdapterView.OnItemClickListener itemClickListener = new ReportTieItemClickListener(this);
	
	/**
	 * The user id comes from the current user, not from a parameter, and the JSON is also printed
	 * to standard output.
	 */
	private void submitTieReport(String tieId, String commentId, String content) {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("userId", app.getCurrentUser().getUserId());
		jsonObject.addProperty("tieId", tieId);
		jsonObject.addProperty("commentId", commentId);
		jsonObject.addProperty("content", content);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "saveReportForDonateTieComment");
		params.addBodyParameter("servletType", "10");
		params.addBodyParameter("paramStr", jsonObject.toString());
		System.out.println("--------saveReportForDonateTieComment--------" + jsonObject.toString());
		new HttpUtils().send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new ReportTieSubmitCallback(this));
	}
	
	@OnClick({R.id.back_btn, R.id.action_btn})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.action_btn:
			String content = reportOptions[selectedIndex];
			//提交服务器
			if(StringUtils.isBlank(commentId)) {
				commentId = "0";
			}
			// Without a post id the press does nothing and shows no message.
			if(StringUtils.isBlank(tieId)) {
				//这里什么都不做
			}
			else {
				submitTieReport(tieId, commentId, content);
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
		confirmButton.setText("确定");
		adapter = new IndexChoiceAdapter(context, reportOptions, selectedIndex);
		optionList.setAdapter(adapter);
		optionList.setOnItemClickListener(itemClickListener);
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null) {
			this.commentId = bundle.getString("commId");
			this.tieId = bundle.getString("tieId");
			String nickName = bundle.getString("nickName");
			// A missing or blank nick name is shown as "佚名".
			nickName = StringUtils.isBlank(nickName) ? "佚名" : nickName;
			nickNameView.setText(nickName);
		}
	}

}
