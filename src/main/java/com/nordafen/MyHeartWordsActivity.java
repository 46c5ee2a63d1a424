/*
 * Shows the current user's heart words in a paged list that has load-more but no pull-to-refresh,
 * and opens AddHeartWordsActivity from the action bar. onCreate loads the first page with progress
 * and registers HeartWordsReceiver for an add and a delete action directly, not through
 * registerReceivers; onDestroy removes it. Each load posts to the servlet endpoint with
 * servletType "5" and passes the page and progress flag to HeartWordListCallback.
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
import com.nordafen.adapter.HeartWordAdapter;
import com.nordafen.util.AppUtils;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.my_heart_words)
public class MyHeartWordsActivity extends BaseActivity implements XListViewListener{
	@ViewInject(R.id.heart_word_list)
	XListView heartWordsList;
	
	HeartWordAdapter adapter;
	@ViewInject(R.id.close)
	ImageView backButton;
	
	List heartWords = new ArrayList();
	
	int currentPage = 1;
	int pageSize = 15;

	@OnClick({R.id.action_home_icon, R.id.action_right_icon})
	public void onClick(View v){
		switch(v.getId()){
		case R.id.action_home_icon:
			finish();
			break;
		case R.id.action_right_icon:
			AppUtils.startActivityWithBundle(context, AddHeartWordsActivity.class, null);
			break;
		}
	}
	/**
	 * Re-enables load-more on every call, so any page request turns it back on even if it was
	 * switched off in between.
	 */
	final void loadHeartWords(String userId, final boolean showProgress, final int page){
		heartWordsList.setPullLoadEnable(true);
		JsonObject jo = new JsonObject();
		jo.addProperty("userId", userId);
		jo.addProperty("page", page);
		jo.addProperty("pageSize", pageSize);
		RequestParams params = new RequestParams("UTF-8");
		
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findHeartwordListByUserId");
		params.addBodyParameter("servletType", "5");				
		params.addBodyParameter("paramStr", jo.toString());
		
		HttpUtils http = new HttpUtils();
		
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new HeartWordListCallback(
				MyHeartWordsActivity.this, showProgress, page));
	}
	final void stopLoading(){
		heartWordsList.stopRefresh();
		heartWordsList.stopLoadMore();
		heartWordsList.setRefreshTime("刚刚");
	};
	
	private AdapterView.OnItemLongClickListener itemLongClickListener = new HeartWordLongClick(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		heartWordsList.setPullLoadEnable(true);
		// With pull-to-refresh off, the pull gesture on this list does not trigger onRefresh.
		heartWordsList.setPullRefreshEnable(false);
		heartWordsList.setXListViewListener(this);
		heartWordsList.setOnItemLongClickListener(itemLongClickListener);
		loadHeartWords(app.getCurrentUser().getUserId(), true, currentPage);
		// Registered here directly rather than through registerReceivers; onDestroy must keep
		// unregistering this same receiver field.
		IntentFilter intentFilter = new IntentFilter("www.nordafen.add_heartword");
		intentFilter.addAction("www.deleteHeartWords");
		registerReceiver(receiver, intentFilter);
	}
	
	/**
	 * Initialized at construction despite its place below onCreate, so it is ready when onCreate
	 * registers it.
	 */
	private BroadcastReceiver receiver = new HeartWordsReceiver(this);
	@Override
	public void onRefresh() {
		loadHeartWords(app.getCurrentUser().getUserId(), false, 1);
	}

	@Override
	public void onLoadMore() {
		// Requests the page after currentPage, e.g. 2 when currentPage is 1, without a progress
		// indicator.
		loadHeartWords(app.getCurrentUser().getUserId(), false, currentPage+1);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
}
