/*
 * Lets the user pick one to three labels from a grid, create a new label by typing or dictating
 * its name, and returns the picked ids and names to the caller. Earlier picks arrive as the
 * categoryId and categoryName string list extras and are kept in selectedIds and selectedNames.
 * CategoryItemClickListener2 is constructed with this activity. onCreate starts loadCategories,
 * whose reply goes to CategoryListCallback2 with a boolean flag. Creating a label posts saveLable
 * and hands the reply to CategorySaveCallback2.
 */
package com.nordafen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.CategoryAdapter;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_choosecategory)
public class ChooseCategoryActivity extends BaseActivity {

	@ViewInject(R.id.categoryGrid)
	GridView categoryGrid;
	@ViewInject(R.id.confirmButton)
	TextView confirmButton;
	@ViewInject(R.id.categoryNameInput)
	EditText categoryNameInput;
	private RecognizerDialog voiceDialog;
	List categories;
	CategoryAdapter categoryAdapter;
	/**
	 * Start empty, but onCreate replaces them with the intent extras; an absent extra leaves the
	 * list null, and the confirm check allows for a null id list.
	 */
	ArrayList selectedIds = new ArrayList();
	ArrayList selectedNames = new ArrayList();
	private RecognizerDialogListener voiceListener = new CategoryVoiceResultListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener2(this);
	
	/**
	 * userId, categoryName and articleIds go inside paramStr; the add button always passes an
	 * empty articleIds string. The request is asynchronous.
	 */
	private void saveCategory(String userId, String categoryName,
			String articleIds) {

		JsonObject paramsJson = new JsonObject();
		paramsJson.addProperty("userId", userId);
		paramsJson.addProperty("categoryName", categoryName);
		paramsJson.addProperty("articleIds", articleIds);

		RequestParams args = new RequestParams("UTF-8");
		args.addBodyParameter("type", "1");
		args.addBodyParameter("methodName", "saveLable");
		args.addBodyParameter("servletType", "2");
		args.addBodyParameter("paramStr", paramsJson.toString());

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://www.app.example/appServer/servlet/phoneServlet", args,
				new CategorySaveCallback2(this));
	}

	/**
	 * 获取用户的标签列表
	 * 
	 * @param userId
	 */
	final void loadCategories(String userId, boolean b) {
		// The flag b is not sent to the server; it is only passed on to CategoryListCallback2, and
		// onCreate passes true.
		JsonObject paramsJson = new JsonObject();
		paramsJson.addProperty("userId", userId);

		RequestParams args = new RequestParams("UTF-8");
		// 调用服务器的方法
		args.addBodyParameter("type", "1");
		args.addBodyParameter("methodName", "findAllCategoryNoPage");
		args.addBodyParameter("servletType", "2");
		args.addBodyParameter("paramStr", paramsJson.toString());
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://www.app.example/appServer/servlet/phoneServlet", args,
				new CategoryListCallback2(this, b));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		confirmButton.setText("确定");
		categories = new ArrayList();
		Intent intent = getIntent();
		if(intent != null){
			// getStringArrayListExtra gives null for a missing key, so either list may become null
			// here.
			selectedIds = intent.getStringArrayListExtra("categoryId");
			selectedNames = intent.getStringArrayListExtra("categoryName");
		}
		// The load is started before the grid click listener is attached; the request is
		// asynchronous, so this method does not wait for it.
		loadCategories(app.getCurrentUser().getUserId(), true);
		categoryGrid.setOnItemClickListener(itemClickListener);
	}

	@OnClick({ R.id.backButton, R.id.addButton ,R.id.confirmButton,R.id.categoryVoiceButton})
	public void onClick(View v) {
		String categoryName;
		switch (v.getId()) {
		case R.id.categoryVoiceButton:
			// Built once with asr_ptt set to 0; later taps reuse it and reset only the listener.
			if(voiceDialog == null){
				voiceDialog = new RecognizerDialog(context, null);
				voiceDialog.setParameter("asr_ptt", "0");
			}
			voiceDialog.setListener(voiceListener);
			voiceDialog.show();
			break;
		case R.id.backButton:
			finish();
			break;

		case R.id.addButton:
			categoryName = categoryNameInput.getText().toString();
			// A blank name stops the add with a toast; otherwise the name is saved as typed.
			if (StringUtils.isBlank(categoryName)) {
				AppUtils.showToast(context, "请输入标签名称");
				return;
			}
			// 创建标签
			saveCategory(app.getCurrentUser().getUserId(), categoryName, "");
			break;

		case R.id.confirmButton:
			Intent intent = getIntent();
			// The selection must hold 1 to 3 ids: null or 0 ids shows one toast, 4 ids shows
			// another, and 2 ids are returned.
			if(selectedIds == null || selectedIds.size() == 0){
				AppUtils.showToast(context, "至少选择一个标签");
				return;
			}
			
			if(selectedIds.size() > 3){
				AppUtils.showToast(context, "最多只能选择3个标签");
				return;
			}
			
			// Names go back under nameList, not the categoryName key they arrived on, while ids
			// keep the categoryId key; callers must read these keys.
			intent.putStringArrayListExtra("nameList",selectedNames);
			intent.putStringArrayListExtra("categoryId", selectedIds);
			setResult(Activity.RESULT_OK,intent);
			finish();
			break;
		}
	}

}
