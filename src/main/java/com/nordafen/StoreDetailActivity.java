/*
 * Shows one saved collect entry. onCreate reads its id, and when the id is not blank it posts a
 * findCollectById request whose StoreDetailCallback is given this activity. refreshViews copies
 * the StoreBean held in store into the name, time, content and avatar views, and does nothing
 * while store is null.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.bean.StoreBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

@ContentView(R.layout.store_detail)
public class StoreDetailActivity extends BaseActivity
{
	@ViewInject(R.id.store_content)
	EditText content;

	@ViewInject(R.id.store_collect_time)
	TextView collectTime;

	@ViewInject(R.id.store_user_name)
	TextView userName;

	@ViewInject(R.id.store_user_head)
	ImageView avatar;

	String id;

	DisplayImageOptions displayOptions;

	/**
	 * Position passed by the caller in the index extra; it is -1 when the extra is absent.
	 */
	int index;

	StoreBean store;

	/** 加载收藏详情 */
	private void loadCollect(String id)
	{
		// The server takes the id inside a JSON string sent as the paramStr form field, next to
		// the fixed type, methodName and servletType fields.
		JsonObject paramsObj = new JsonObject();
		paramsObj.addProperty("id", id);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findCollectById");
		params.addBodyParameter("servletType", "12");
		params.addBodyParameter("paramStr", paramsObj.toString());

		HttpUtils http = new HttpUtils();
		http.send(
			HttpRequest.HttpMethod.POST,
			"http://www.server.example/appServer/servlet/phoneServlet",
			params,
			new StoreDetailCallback(this));
	}

	/** 刷新控件 */
	@Override
	protected void refreshViews()
	{
		super.refreshViews();
		if(store != null)
		{
			userName.setText(store.getUserName());
			collectTime.setText("收藏于" + store.getSendTime());
			content.setText(store.getContent());
			// When a head path is present, the avatar URL is the server host followed by the
			// small-image form of that path. A blank path leaves the avatar view untouched.
			if(!StringUtils.isBlank(store.getUserHead()))
				ImageLoader.getInstance().displayImage((new StringBuilder("http://www.server.example")).append(StringUtils.toSmallImageUrl(store.getUserHead())).toString(), avatar, displayOptions);
		}
	}

	@OnClick({R.id.store_back})
	public void onClick(View view)
	{
		switch(view.getId())
		{
		case R.id.store_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		ViewUtils.inject(this);
		// Set before the request starts; refreshViews hands it to ImageLoader, and it is
		// configured with icon_user_default.
		displayOptions = AppUtils.imageOptions(R.drawable.icon_user_default);
		id = getIntent().getStringExtra("id");
		index = getIntent().getIntExtra("index", -1);
		if(!StringUtils.isBlank(id))
			loadCollect(id);
	}
}
