/*
 * Shows a paged list of donation projects for the user's city, fetched with findDonateProjects 15
 * rows at a time. The city is the fourth entry of the app's location info, with its suffix trimmed
 * by StringUtils.trimCitySuffix. Opening the screen and pull-down refresh request page 1,
 * load-more requests the page after currentPage, and MoreDonateListCallback receives the page
 * number requested; item taps go to MoreDonateItemClickListener.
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
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.MoreVolunAdapter;
import com.nordafen.util.StringUtils;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.moredonate)
public class MoreDonateActivity extends BaseActivity implements XListViewListener {
	@ViewInject(R.id.donate_listview)
	XListView donateList;
	@ViewInject(R.id.donate_orphan)
	ImageView headerImage;
	
	String[] userInfo;
	/**
	 * Rows per request, sent as pageSize.
	 */
	int pageSize = 15;
	/**
	 * This class never advances currentPage; instead, MoreDonateListCallback is handed each page
	 * number requested.
	 */
	int currentPage = 1;
	
	List donateProjects = new ArrayList();
	
	MoreVolunAdapter donateAdapter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        userInfo = app.getLocationInfo();
        donateList.setPullLoadEnable(true);
        donateList.setPullRefreshEnable(true);
        donateList.setXListViewListener(this);
        donateList.setOnItemClickListener(itemClickListener);
        // Only this first load shows progress; refresh and load-more pass false.
        loadDonateProjects(StringUtils.trimCitySuffix(userInfo[3]), true, 1);
	}
	
	@OnClick({R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:
        	finish();
        	break;
        }
    }
	
	@Override
	public void onRefresh() {
		loadDonateProjects(StringUtils.trimCitySuffix(userInfo[3]), false, 1);
	}

	@Override
	public void onLoadMore() {
		loadDonateProjects(StringUtils.trimCitySuffix(userInfo[3]), false, currentPage + 1);
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new MoreDonateItemClickListener(this);
	
	/**
	 * Sends city, page and pageSize as JSON in paramStr to the shared phoneServlet endpoint.
	 */
	private void loadDonateProjects(String city, boolean showProgress, int page) {
        JsonObject json = new JsonObject();
        json.addProperty("city", city);
        json.addProperty("page", page);
        json.addProperty("pageSize", pageSize);
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("methodName", "findDonateProjects");
        params.addBodyParameter("servletType", "10");
        params.addBodyParameter("paramStr", json.toString());
        System.out.println("---------findDonateProjects----------" + json.toString());
        HttpUtils http = new HttpUtils();
        
        http.send(HttpRequest.HttpMethod.POST, 
        	"http://www.server.example/appServer/servlet/phoneServlet",
    		params,
    		new MoreDonateListCallback(MoreDonateActivity.this, showProgress, page));
    }
	
	final void finishRefresh() {
        donateList.stopRefresh();
        donateList.stopLoadMore();
        donateList.setRefreshTime("刚刚");
    }
}
