/*
 * Lists the lost-person records posted by the current user, with pull-to-refresh, load-more, item
 * taps and long presses each handled by a separate listener object that holds this activity. Those
 * listeners can call the package-private loadLostInfos, deleteLostInfo and stopLoading. Both
 * requests post asynchronously to the servlet endpoint with servletType "19" and pass the page or
 * position to their callbacks. A LostInfoReceiver for two actions is registered in onCreate and
 * removed in onDestroy.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.LostInfoAdapter2;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.my_lost)
public class MyLostInfoActivity extends BaseActivity{
	@ViewInject(R.id.lostInfoList)
	XListView lostInfoList;
	int currentPage = 1;
	int pageSize = 15;
	List lostInfos = new ArrayList();
	LostInfoAdapter2 adapter = null;
	
	@OnClick(R.id.action_home_icon)
	public void onClick(View v){
		switch(v.getId()){
		case R.id.action_home_icon:
			finish();
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		lostInfoList.setPullLoadEnable(true);
		lostInfoList.setPullRefreshEnable(true);
		// Unlike the screens that implement XListViewListener themselves, refresh and load-more go
		// to a separate LostInfoRefreshListener.
		lostInfoList.setXListViewListener(listViewListener);
		lostInfoList.setOnItemLongClickListener(itemLongClickListener);
		lostInfoList.setOnItemClickListener(itemClickListener);
		// Requests the first page with progress; the argument order is (page, showProgress).
		loadLostInfos(1, true);
		registerReceivers();
	}
	
	BroadcastReceiver receiver = new LostInfoReceiver(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new LostInfoItemClick(this);
	
	private AdapterView.OnItemLongClickListener itemLongClickListener = new LostInfoLongClick(this);
	
	private XListViewListener listViewListener = new LostInfoRefreshListener(this);
	
	/**
	 * Sends a paramStr such as {"userId":"u","page":1,"pageSize":15}; app.getCurrentUser() must be
	 * non-null.
	 */
	void loadLostInfos(final int page, final boolean showProgress){
		JsonObject jo = new JsonObject();
		jo.addProperty("userId", app.getCurrentUser().getUserId());
		jo.addProperty("page", page);
		jo.addProperty("pageSize", pageSize);
		
		RequestParams params = new RequestParams("UTF-8");
		
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findLostPersonInfoByUserId");
		params.addBodyParameter("servletType", "19");				
		params.addBodyParameter("paramStr", jo.toString());
		System.out.println("--------findLostPersonInfoByUserId--------" + jo.toString());
		HttpUtils http = new HttpUtils();
		
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new LostInfoListCallback(
				MyLostInfoActivity.this, showProgress, page));
	}
	
	/**
	 * Sends the record id under key id; position only reaches DeleteLostInfoCallback.
	 */
	void deleteLostInfo(String lostId, final int position){
		JsonObject jo = new JsonObject();
		jo.addProperty("id", lostId);
		RequestParams params = new RequestParams("UTF-8");
		
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "deleteLostInfoByLpiId");
		params.addBodyParameter("servletType", "19");				
		params.addBodyParameter("paramStr", jo.toString());
		
		HttpUtils http = new HttpUtils();
		
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new DeleteLostInfoCallback(
				MyLostInfoActivity.this, position));
	}
	/**
	 * Ends both the refresh and the load-more state and sets a fixed refresh-time label.
	 */
	final void stopLoading(){
		lostInfoList.stopRefresh();
		lostInfoList.stopLoadMore();
		lostInfoList.setRefreshTime("刚刚");
	};
	@Override
	protected void registerReceivers() {
		IntentFilter intentFilter = new IntentFilter("www.nordafen.updateLost");
		// One receiver serves both the update and the found actions.
		intentFilter.addAction("www.nordafen.isLostFound");
		registerReceiver(receiver, intentFilter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registration made by registerReceivers in onCreate.
		unregisterReceiver(receiver);
	}
}
