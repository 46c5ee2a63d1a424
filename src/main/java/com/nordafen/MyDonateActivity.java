/*
 * Lists the current user's donation records in a pull-to-refresh, paged list whose rows can be
 * tapped or long-pressed. The activity is its own list listener: onRefresh reloads page 1 and
 * onLoadMore asks for currentPage+1, both without a progress indicator, while onCreate loads the
 * first page with one. deleteDonateRecord and loadMyDonates post asynchronously to the same
 * servlet endpoint and hand the position or page to their callbacks. A DonateReceiver registered
 * for three actions in onCreate is removed in onDestroy.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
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
import com.nordafen.adapter.DonateAdapter;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.my_donate)
public class MyDonateActivity extends BaseActivity implements XListViewListener{
	
	@ViewInject(R.id.donate_list)
	XListView donateList;
	@ViewInject(R.id.close)
	ImageView backButton;
	
	DonateAdapter adapter;
	List donates = new ArrayList();
	String logTag = "MyDonateActivity";
	int currentPage = 1;
	int pageSize = 15;
	
	private AdapterView.OnItemLongClickListener itemLongClickListener = new DonateLongClick(this);
	private AdapterView.OnItemClickListener itemClickListener = new DonateItemClick(this);
	
	BroadcastReceiver receiver = new DonateReceiver(this);
	@OnClick(R.id.action_home_icon)
	public void onClick(View v){
		switch(v.getId()){
		case R.id.action_home_icon:
			finish();
			break;
		}
	}
	
	/**
	 * Sends the record id under key drId, e.g. {"drId":"r"}; position goes only to
	 * DeleteDonateCallback.
	 */
	final void deleteDonateRecord(String recordId, final int position){
		JsonObject jo = new JsonObject();
		jo.addProperty("drId", recordId);
		
		RequestParams params = new RequestParams("UTF-8");
		
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "deleteDonateRecordById");
		params.addBodyParameter("servletType", "10");				
		params.addBodyParameter("paramStr", jo.toString());
		
		HttpUtils http = new HttpUtils();
		
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new DeleteDonateCallback(
				MyDonateActivity.this, position));
	}
	
	/**
	 * The parameter order here is (userId, page, showProgress), unlike the other screens' loaders;
	 * page and showProgress both reach DonateListCallback.
	 */
	final void loadMyDonates(String userId, final int page, final boolean showProgress){
		JsonObject jo = new JsonObject();
		jo.addProperty("userId", userId);
		jo.addProperty("pageSize", pageSize);
		jo.addProperty("page", page);
		
		RequestParams params = new RequestParams("UTF-8");
		
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "myDonatePage");
		params.addBodyParameter("servletType", "10");				
		params.addBodyParameter("paramStr", jo.toString());
		
		HttpUtils http = new HttpUtils();
		
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new DonateListCallback(
				MyDonateActivity.this, showProgress, page));
	}
	
	/**
	 * Ends both the refresh and the load-more state and sets a fixed refresh-time label.
	 */
	final void stopLoading(){
		donateList.stopRefresh();
		donateList.stopLoadMore();
		donateList.setRefreshTime("刚刚");
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		donateList.setPullRefreshEnable(true);
		donateList.setPullLoadEnable(true);
		donateList.setXListViewListener(this);
		// The first load uses currentPage, which starts at 1, and shows progress.
		loadMyDonates(app.getCurrentUser().getUserId(), currentPage, true);
		donateList.setOnItemClickListener(itemClickListener);
		donateList.setOnItemLongClickListener(itemLongClickListener);
		registerReceivers();
	}
	@Override
	protected void registerReceivers() {
		IntentFilter intentFilter = new IntentFilter("www.juanz.change");
		intentFilter.addAction("www.nordafen.updatedonate");
		intentFilter.addAction("www.nordafen.delJuanz");
		registerReceiver(receiver, intentFilter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	@Override
	public void onRefresh() {
		loadMyDonates(app.getCurrentUser().getUserId(), 1, false);
	}
	@Override
	public void onLoadMore() {
		// With currentPage 3 this requests page 4; currentPage itself is not changed here.
		loadMyDonates(app.getCurrentUser().getUserId(), currentPage+1, false);
	}
	
}
