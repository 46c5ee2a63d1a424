/*
 * Shows donation sites near the user's stored location in a pull-to-refresh list. onCreate reads
 * the location and a radius from the extras, sets the distance icon, and loads page 1 as a
 * refresh. Later refreshes and pages go through the XListView listener, and DonationSiteCallback
 * receives isRefresh and the page number with each response. updateRefreshTime ends both the
 * refresh and load-more indicators.
 */
package com.nordafen;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.DonationSiteAdapter;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.donation_units_activity_layout)
public class DonationUnitActivity extends BaseActivity {
	@ViewInject(R.id.donation_unit_list)
	XListView listView;
	@ViewInject(R.id.donate_page_general_back_icon)
	TextView distanceText;
	List siteList = new ArrayList();
	DonationSiteAdapter adapter;
	int page = 1;
	String[] location;
	private XListViewListener refreshListener = new DonationUnitPickerListener(
			this);
	/**
	 * Radius sent as limitRadius when the launch extras are null.
	 */
	String distance = "1";

	@OnClick(R.id.donate_page_general_back_icon)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.donate_page_general_back_icon:
			this.finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		ViewUtils.inject(this);
		location = app.getLocationInfo();
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(refreshListener);
		Drawable drawable = getResources().getDrawable(
				R.drawable.donate_units_distance_icon);
		// setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
		// size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		distanceText.setCompoundDrawables(drawable, null, null, null);
		distanceText.setText("");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			distance = bundle.getString("distance");
		}
		// Index 1 of the location array is passed as longitude and index 0 as latitude; the first
		// load is page 1 with isRefresh true.
		loadSites(location[1], location[0], distance, true, 1);
	}

	final void loadSites(String longitude, String latitude, String radius,
			final boolean isRefresh, final int currentPage) {
		JsonObject param = new JsonObject();
		param.addProperty("longitude", longitude);
		param.addProperty("latitude", latitude);
		param.addProperty("limitRadius", radius);
		// page goes in as a number while pageSize and the other values are strings, for example
		// {"limitRadius":"1","page":2,"pageSize":"10"}.
		param.addProperty("page", currentPage);
		param.addProperty("pageSize", "10");
		final RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findDonateSiteList");
		params.addBodyParameter("servletType", "19");
		params.addBodyParameter("paramStr", param.toString());
		System.out.println("------------findDonateSiteList----------"
				+ param.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST,
				"http://www.server.example/appServer/servlet/phoneServlet",
				params, new DonationSiteCallback(this, isRefresh, currentPage));
	}

	/**
	 * Stops both indicators because either a refresh or a load-more may be running, then labels
	 * the last refresh as just now.
	 */
	final void updateRefreshTime() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
}
