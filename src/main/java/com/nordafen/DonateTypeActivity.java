/*
 * Lists the donation styles and reacts to a pick through an item click listener. onCreate requests
 * the donateStyle dictionary and attaches the listener; the response goes to
 * TransferCategoryCallback, which is given this activity, while the typeAdapter and types fields
 * start empty.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.DictionaryAdapter;

import java.util.List;

@ContentView(R.layout.donate_types_layout)
public class DonateTypeActivity extends BaseActivity {
	@ViewInject(R.id.transfer_category_list)
	ListView typeListView;
	DictionaryAdapter typeAdapter;
	List types = null;
	private AdapterView.OnItemClickListener itemClickListener = new TransferTypeItemClickListener(
			this);
	@OnClick(R.id.donate_page_general_back_icon)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.donate_page_general_back_icon:
			finish();
			break;
		}
	}
	private void loadTypes(String dicType) {
		JsonObject param = new JsonObject();
		// For donateStyle this gives paramStr {"type":"donateStyle"}; the outer type value "1" is
		// a separate body parameter.
		param.addProperty("type", dicType);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "getDictionaryByType");
		params.addBodyParameter("servletType", "16");
		params.addBodyParameter("paramStr", param.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST,
				"http://www.server.example/appServer/servlet/phoneServlet",
				params, new TransferCategoryCallback(this));
	}
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		ViewUtils.inject(this);
		loadTypes("donateStyle");
		// The request is sent asynchronously, so this listener is attached while the request is
		// still pending.
		typeListView.setOnItemClickListener(itemClickListener);
	}

}
