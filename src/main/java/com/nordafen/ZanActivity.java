/*
 * Lists records for the current user in a paged XListView that supports pull-to-refresh. Each page
 * request sends the page number, the user id and pageSize, and hands the reply to ZanListCallback
 * together with that page number and the showDialog flag. Pull-to-refresh asks for page 1,
 * load-more asks for currentPage + 1, and stopRefresh ends both of the list's loading animations.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.LikeAboutMeAdapter;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_zan)
public class ZanActivity extends BaseActivity implements XListViewListener {

	@ViewInject(R.id.zanListView)
	XListView listView;

	@ViewInject(R.id.imgBtnHome)
	ImageView imageView;

	LikeAboutMeAdapter adapter;
	/**
	 * Read by onLoadMore but not changed in this class, so from the start, load-more asks for page
	 * 2.
	 */
	int currentPage = 1;
	int pageSize = 15;

	List items = new ArrayList();

	private void loadPage(int page, boolean showDialog) {

		JsonObject object = new JsonObject();
		object.addProperty("page", page);
		object.addProperty("userId", app.getCurrentUser().getUserId());
		object.addProperty("pageSize", pageSize);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "2");
		params.addBodyParameter("methodName", "findShowLoveByUserId");
		params.addBodyParameter("servletType", "11");// 路由
		params.addBodyParameter("paramStr", object.toString());// 参数

		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params,
				new ZanListCallback(this, showDialog, page));
	}

	/**
	 * 刷新结束
	 */
	final void stopRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// Sets the list's last-refresh label to a fixed "just now" text.
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		loadPage(1, false);
	}

	@Override
	public void onLoadMore() {
		loadPage(currentPage + 1, false);
	}

	@OnClick({ R.id.backButton })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backButton:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		// The first load asks for page 1 without a progress dialog, the same request that a
		// pull-to-refresh sends.
		loadPage(1, false);

		listView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * Field initializers run during construction, so this listener already exists when onCreate
	 * registers it, even though it is declared later in the class.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ZanItemClickListener(this);
}
