/*
 * Shows a paged list of the entries returned by findShowLoveByShowPhotoId for one show id, 15 per
 * request. onCreate reads showId and fetches page 1, and pulling up at the end of the list asks
 * for the next page. ZanCallback receives this activity, the show flag and the page number with
 * each request. Pull-to-refresh is switched off in initViews, so the list only grows by loading
 * more.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nordafen.adapter.ZanAdapter;
import com.nordafen.util.StringUtils;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class ShowZanActivity extends BaseActivity implements
		View.OnClickListener, XListViewListener {
	/**
	 * The page the next load builds on; onLoadMore requests page + 1 and does not change this
	 * field itself.
	 */
	int page = 1;

	int pageSize = 15;

	String showId;

	List zanList = new ArrayList();

	XListView listView;

	ZanAdapter zanAdapter;

	@Override
	protected void initViews() {
		super.initViews();
		findViewById(R.id.title_back).setOnClickListener(this);
		listView = (XListView) findViewById(R.id.zan_list);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
	}

	/**
	 * Posts type, methodName, servletType and a JSON paramStr holding spId, page and pageSize as
	 * form fields. Load-more is switched back on at the start of every request.
	 */
	private void loadShowLoves(String id, int pageId, final boolean show) {
		listView.setPullLoadEnable(true);
		JsonObject paramsObj = new JsonObject();
        paramsObj.addProperty("spId", id);
        paramsObj.addProperty("page", pageId);
        paramsObj.addProperty("pageSize", pageSize);
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("methodName", "findShowLoveByShowPhotoId");
        params.addBodyParameter("servletType", "11");
        params.addBodyParameter("paramStr", paramsObj.toString());
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(
        		HttpRequest.HttpMethod.POST,
        		"http://www.server.example/appServer/servlet/phoneServlet",
        		params,
        		new ZanCallback(this, show, pageId));
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		loadShowLoves(showId, page + 1, false);
	}

	/**
	 * Stops both the refresh and the load-more indicators and sets the refresh-time label text.
	 */
	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_zan_dialog);
		showId = getIntent().getStringExtra("showId");
		initViews();
		// A blank showId sends no request, so the list stays empty; setContentView and initViews
		// above must run first so that listView exists.
		if (!StringUtils.isBlank(showId)) {
			loadShowLoves(showId, 1, true);
		}
	}
}
