/*
 * Shows a pull-to-refresh, paged list of volunteers for the current user's city. onCreate makes
 * this activity the list's refresh and load-more listener and requests page 1 with a progress
 * indicator; onRefresh and onLoadMore call loadVolunteers without one. Each request is sent
 * asynchronously to a MoreVolunteerListCallback that holds this activity, the progress flag and
 * the requested page, and stopLoading ends the list's loading states.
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
import com.nordafen.adapter.MoreVolunAdapter;
import com.nordafen.util.StringUtils;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.more_volunteer)
public class MoreVolunteerActivity extends BaseActivity implements XListViewListener{
	
	@ViewInject(R.id.juanvoluntlist)
	XListView volunteerList;
	
	// location info of the current user, index 3 holds the city
	String[] cities;
	/**
	 * Sent as pageSize in every request; onLoadMore adds one to currentPage to ask for the next
	 * page.
	 */
	int pageSize = 15;
	int currentPage = 1;
	List volunteers = new ArrayList();
	MoreVolunAdapter adapter = null;
	
	@ViewInject(R.id.close)
	ImageView headerImage;
	
	@OnClick(R.id.action_home_icon)
	public void onClick(View v){
		switch(v.getId()){
			case R.id.action_home_icon:
				finish();
				break;
		}
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new MoreVolunteerItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// cities[3] is read on every load, so the location array must have at least four entries
		// or onCreate, refresh and load-more throw.
		cities = app.getLocationInfo();
		volunteerList.setPullLoadEnable(true);
		volunteerList.setPullRefreshEnable(true);
		volunteerList.setXListViewListener(this);
		
		volunteerList.setOnItemClickListener(itemClickListener);
		
		loadVolunteers(StringUtils.trimCitySuffix(cities[3]), true, 1);
	}
	
	/**
	 * The body is four form fields, type, methodName, servletType and paramStr, the last holding
	 * JSON such as {"city":"X","page":2,"pageSize":15}.
	 */
	private void loadVolunteers(String cityName, final boolean showProgress, final int page){
		JsonObject jo = new JsonObject();
		jo.addProperty("city", cityName);
		jo.addProperty("page", page);
		jo.addProperty("pageSize", pageSize);
		
		RequestParams params = new RequestParams("UTF-8");
		
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findDonateVolunteers");
		params.addBodyParameter("servletType", "10");				
		params.addBodyParameter("paramStr", jo.toString());
		System.out.println("---------findDonateVolunteers----------" + jo.toString());
		HttpUtils http = new HttpUtils();
		
		// HttpUtils.send returns at once; the result is handled later in the callback.
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new MoreVolunteerListCallback(
				MoreVolunteerActivity.this, showProgress, page));
	}
	final void stopLoading(){
		volunteerList.stopRefresh();
		volunteerList.stopLoadMore();
		volunteerList.setRefreshTime("刚刚");
	};
	@Override
	public void onRefresh() {
		loadVolunteers(StringUtils.trimCitySuffix(cities[3]), false, 1);
	}

	@Override
	public void onLoadMore() {
		// With currentPage 1 this asks for page 2; the page number goes only to the callback, and
		// currentPage is not changed here.
		loadVolunteers(StringUtils.trimCitySuffix(cities[3]), false, currentPage + 1);
	}
}
