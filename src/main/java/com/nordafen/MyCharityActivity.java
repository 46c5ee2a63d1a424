/*
 * Lists the current user's charity activities in a paged, pull-to-refresh list, filtered by a
 * status flag tied to a radio group. Listener objects built at construction hold this activity and
 * call its package methods: loadMyActivities fetches a page for a flag, updateActivityFlag and
 * setActivityVisible post a change for one row, and stopLoading ends the list's spinners. Every
 * request goes asynchronously to the same servlet endpoint and hands its page or row position to a
 * callback. A receiver for one update action is registered in onCreate and removed in onDestroy.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.ActivityAdapter;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.my_charity)
public class MyCharityActivity extends BaseActivity{
	
	@ViewInject(R.id.charity_list)
	XListView listView;
	@ViewInject(R.id.status_flag)
	RadioGroup tabGroup;
	@ViewInject(R.id.close)
	ImageView backButton;
	ActivityAdapter adapter = null;
	List activities = new ArrayList();
	/**
	 * Status filter sent as flag; the first load in onCreate uses this starting value "1".
	 */
	String statusFlag = "1";
	int currentPage = 1;
	int pageSize = 15;
	boolean loaded = false;
	
	/**
	 * Field initializers like these run during construction, before onCreate, so each listener
	 * already exists when onCreate attaches it.
	 */
	BroadcastReceiver refreshReceiver = new MyCharityReceiver(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new MyCharityItemClickListener(this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new MyCharityItemLongClickListener(this);
	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new MyCharityCheckedChangeListener(this);
	private XListViewListener listViewListener = new MyCharityRefreshListener(this);
	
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
		
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(listViewListener);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);
		tabGroup.setOnCheckedChangeListener(checkedChangeListener);
		// Page 1 of the default flag is requested with progress shown, before the receiver is
		// registered.
		loadMyActivities(statusFlag, true, 1);
		registerReceivers();
	}
	
	/**
	 * Sends the row's id with activityFlag fixed to "2" and no userId; position is handed
	 * unchanged to MyCharityDeleteCallback.
	 */
	final void updateActivityFlag(String activityId, final int position){
		JsonObject jo = new JsonObject();
		jo.addProperty("id", activityId);
		jo.addProperty("activityFlag", "2");
		
		RequestParams params = new RequestParams("UTF-8");
		
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "updateDonateActivity");
		params.addBodyParameter("servletType", "10");				
		params.addBodyParameter("paramStr", jo.toString());
		System.out.println("--------updateDonateActivity--------" + jo.toString());
		HttpUtils http = new HttpUtils();
		
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new MyCharityDeleteCallback(
				MyCharityActivity.this, position));
	}
	
	/**
	 * Sends userId, page, pageSize and flag, e.g. page 1, pageSize 15, flag "1";
	 * app.getCurrentUser() must be non-null, and page, flag and showProgress also go to
	 * MyCharityListCallback.
	 */
	final void loadMyActivities(String flag, final boolean showProgress, final int page){
		JsonObject jo = new JsonObject();
		jo.addProperty("userId", app.getCurrentUser().getUserId());
		jo.addProperty("page", page);
		jo.addProperty("pageSize", pageSize);
		jo.addProperty("flag", flag);
		
		RequestParams params = new RequestParams("UTF-8");
		
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findDonateActivityByUserId");
		params.addBodyParameter("servletType", "10");				
		params.addBodyParameter("paramStr", jo.toString());
		System.out.println("--------findDonateActivityByUserId--------" + jo.toString());
		HttpUtils http = new HttpUtils();
		
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new MyCharityListCallback(
				MyCharityActivity.this, showProgress, page, flag));
	}
	
	/**
	 * Unlike updateActivityFlag, this sends activityId together with the current userId and
	 * isVisible fixed to "1"; position goes to MyCharityRemoveCallback.
	 */
	final void setActivityVisible(String activityId, final int position){
		JsonObject jo = new JsonObject();
		jo.addProperty("activityId", activityId);
		jo.addProperty("userId", app.getCurrentUser().getUserId());
		jo.addProperty("isVisible", "1");
		RequestParams params = new RequestParams("UTF-8");
		
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "updateDonateActivityUser");
		params.addBodyParameter("servletType", "10");				
		params.addBodyParameter("paramStr", jo.toString());
		
		System.out.println("--------updateDonateActivityUser--------" + jo.toString());
		
		HttpUtils http = new HttpUtils();
		
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new MyCharityRemoveCallback(
				MyCharityActivity.this, position));
	}
	/**
	 * Ends both the pull-refresh and the load-more state, since either gesture may have started
	 * the request, and sets a fixed refresh-time label.
	 */
	final void stopLoading(){
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	};

	@Override
	protected void registerReceivers() {
		IntentFilter intentFilter = new IntentFilter("www.nordafen.updateCommon");
		registerReceiver(refreshReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceivers in onCreate; unregistering a receiver that was never
		// registered throws IllegalArgumentException, so onCreate must have reached that call.
		unregisterReceiver(refreshReceiver);
	}
}
