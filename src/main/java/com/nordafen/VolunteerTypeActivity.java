/*
 * Lets the user pick entries from one of two server dictionaries and returns the picks to the
 * caller. onCreate reads the mode from the launching intent, sets the title and posts a dictionary
 * request whose reply goes to VolunteerTypeCallback along with this activity. The confirm button
 * reads the selected ids and names from selectionAdapter, joins each list and hands both back
 * through setResult before finishing.
 */
package com.nordafen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.nordafen.adapter.TransferCategoryAdapter2;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_volunteer_type)
public class VolunteerTypeActivity extends BaseActivity {

	@ViewInject(R.id.typeList)
	ListView typeList;

	@ViewInject(R.id.rightText)
	TextView confirmButton;
	@ViewInject(R.id.titleView)
	TextView titleView;

	TransferCategoryAdapter2 selectionAdapter;
	List items = new ArrayList();
	/**
	 * Mode string taken from the intent extra "selecVtype"; onCreate and the confirm click both
	 * compare it against "fangXiang" and "selecVtype".
	 */
	String selectType = "";

	/**
	 * The dictionary type travels inside the JSON paramStr, while the body field that is also
	 * named type is always the fixed value "1".
	 */
	private void loadDictionary(String type) {

		JsonObject object = new JsonObject();
		object.addProperty("type", type);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "getDictionaryByType");
		params.addBodyParameter("servletType", "16");// 路由
		params.addBodyParameter("paramStr", object.toString());// 参数

		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params,
				new VolunteerTypeCallback(this));
	}

	@OnClick({ R.id.backButton, R.id.rightText })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.rightText:

			// Nothing happens while selectionAdapter is null; with an empty selection, a toast for
			// the current mode names what is missing and the screen stays open.
			if (selectionAdapter != null) {
				List selectedIds = selectionAdapter.getSelectedIds();
				List selectedNames = selectionAdapter.getSelectedNames();
				if (selectedIds == null || selectedIds.size() == 0) {
					if (selectType.equals("fangXiang")) {
						AppUtils.showToast(context, "请选择服务方向和领域");
					}
					if (selectType.equals("selecVtype")) {
						AppUtils.showToast(context, "请选择志愿类型");
					}
				} else {
					String ids = StringUtils.joinWithComma(selectedIds);
					String names = StringUtils.joinWithComma(selectedNames);
					// The launching intent is reused as the result, so the caller gets its own
					// extras back plus ids and names.
					Intent intent = getIntent();
					intent.putExtra("ids", ids);
					intent.putExtra("names", names);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注入view和事件
		ViewUtils.inject(this);
		confirmButton.setText("确定");
		Intent it = getIntent();
		selectType = it.getStringExtra("selecVtype");

		// Any mode other than the two known strings leaves the default title in place and sends no
		// request.
		if (selectType.equals("fangXiang")) {
			titleView.setText("服务方向和领域");
			loadDictionary("realmStyle");
		} else if (selectType.equals("selecVtype")) {
			titleView.setText("志愿类型");
			loadDictionary("volunteerStyle");
		}

	}
}
