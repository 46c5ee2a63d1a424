/*
 * Lets the user enter a category name by typing or by speech and sends it to the backend as a
 * saveCategory request. The save and cancel buttons both send the same request but route the
 * response to different callbacks, AddCategoryCallback and AddCategoryCallback2, which receive
 * this activity and the name. Views and click handling are bound by xUtils injection in onCreate.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import org.apache.http.protocol.HTTP;

/**
 * 添加标签界面
 */
@ContentView(R.layout.add_category)
public class AddCategoryActivity extends BaseActivity {

	@ViewInject(R.id.save)
	TextView saveButton;
	@ViewInject(R.id.categoryNameEdit)
	EditText nameEdit;
	String categoryName = "";
	private RecognizerDialog voiceDialog;

	/**
	 * Builds the same request as saveCategory; the only difference is that the response goes to
	 * AddCategoryCallback.
	 */
	private void submitCategory(String userId , String categoryName){
		HttpUtils http = new HttpUtils();

		RequestParams params = new RequestParams(HTTP.UTF_8);
		JsonObject jo = new JsonObject();

		jo.addProperty("userId", userId);
		jo.addProperty("categoryName", categoryName);

		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "saveCategory");
		params.addBodyParameter("servletType", "2");
		params.addBodyParameter("paramStr", jo.toString());

		http.send(HttpMethod.POST, "http://www.app-backend.example/appServer/servlet/phoneServlet", params, new AddCategoryCallback(this,categoryName));
	}

	/**
	 * Used by the cancel button; the response goes to AddCategoryCallback2 together with the
	 * submitted name.
	 */
	private void saveCategory(String userId , String categoryName){
		HttpUtils http = new HttpUtils();

		RequestParams params = new RequestParams(HTTP.UTF_8);
		JsonObject jo = new JsonObject();

		jo.addProperty("userId", userId);
		jo.addProperty("categoryName", categoryName);

		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "saveCategory");
		params.addBodyParameter("servletType", "2");
		params.addBodyParameter("paramStr", jo.toString());

		http.send(HttpMethod.POST, "http://www.app-backend.example/appServer/servlet/phoneServlet", params, new AddCategoryCallback2(this,categoryName));
	}

	private RecognizerDialogListener voiceListener = new AddCategoryVoiceListener(this); 

	@OnClick({R.id.back,R.id.speechButton,R.id.cancel,R.id.save})
	public void onClick(View view){
		// The name is read before the switch, so both saving branches validate and send the same
		// text.
		String categoryName = nameEdit.getText().toString();
		switch(view.getId()){
		case R.id.back:
			this.finish();
			break;
		case R.id.speechButton:
			// The dialog is built once and kept; the speech result goes to
			// AddCategoryVoiceListener.
			if(voiceDialog == null){
				voiceDialog = new RecognizerDialog(context, null);
				voiceDialog.setParameter("asr_ptt", "0");//关闭标点符号，日期语义解析转换
			}
			voiceDialog.setListener(voiceListener);
			voiceDialog.show();
			break;
		case R.id.cancel:
			// A blank name shows a toast and returns without sending anything.
			if(StringUtils.isBlank(categoryName)){
				AppUtils.showToast(context, "请填写标签名称");
				return;
			}else{
				saveCategory(app.getCurrentUser().getUserId(), categoryName);
			}
			break;
		case R.id.save:
			if(StringUtils.isBlank(categoryName)){
				AppUtils.showToast(context, "请填写标签名称");
				return;
			}else{
				submitCategory(app.getCurrentUser().getUserId(), categoryName);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection fills the @ViewInject fields, so saveButton is still null before this call and
		// setText must come after it.
		ViewUtils.inject(this);
		saveButton.setText("保存");
	}
}
