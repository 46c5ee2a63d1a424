/*
 * Lists the current user's saved items in a paged XListView of 15 rows per page. loadStores posts
 * the user id and page to phoneServlet, and StoreLoadCallback receives the reply along with the
 * page and a first-load flag. deleteStore looks up a row's id by index, asks the server to delete
 * it, and passes the index to its callback. A receiver for two actions is registered in onCreate
 * and removed in onDestroy.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.CommentAdapter;
import com.nordafen.bean.StoreBean;
import com.nordafen.util.AppUtils;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
@ContentView(R.layout.store_main_screen)
public class MyStoreActivity extends BaseActivity implements XListViewListener {
	@ViewInject(R.id.list)
	XListView storeList;
	
	@ViewInject(R.id.backView)
	ImageView backView;
	@ViewInject(R.id.headRight)
	TextView addButton;
	
	CommentAdapter storeAdapter;
	
	/**
	 * The left header button closes the screen; the right one opens the add screen.
	 */
	@OnClick({R.id.headleft, R.id.headRight})
	public void onClick(android.view.View v){
		switch(v.getId()){
			case R.id.headleft:
				finish();
				break;
			case R.id.headRight:
				AppUtils.startActivityWithBundle(context, SelectAddStoreActivity.class, null);
				break;
		}
	}
	
	/**
	 * Raw list of StoreBean rows; deleteStore indexes into it directly.
	 */
	List stores = new ArrayList();
	
	/**
	 * Page counter read by onLoadMore.
	 */
	int pageNumber = 1;
	int pageSize = 15;
	
	/**
	 * Listens for the two actions registered in onCreate.
	 */
	private BroadcastReceiver refreshReceiver = new StoreChangeReceiver(this);
	private AdapterView.OnItemClickListener itemClickListener = new StoreItemClickListener(this);
	private android.widget.AdapterView.OnItemLongClickListener itemLongClickListener = new StoreItemLongClickListener(this);
	
	/**
	 * 删除收藏
	 */
	final void deleteStore(int index){
		// index must be within stores, or get throws before any request is sent.
		JsonObject paramObject = new JsonObject();
		paramObject.addProperty("id", ((StoreBean)stores.get(index)).getId());
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type","1");
		params.addBodyParameter("methodName","deleteCollectById");
		params.addBodyParameter("servletType","12");
		params.addBodyParameter("paramStr", paramObject.toString());
		
		new HttpUtils().send(HttpMethod.POST, "http://www.app-server.example/appServer/servlet/phoneServlet",params, new StoreDeleteCallback(this, index));
	}
	
	/**
	 * 加载收藏列表
	 */
	final void loadStores(String userId, boolean flag, int pageNumber){
		// Load-more is turned back on before each request, so a load-more turned off earlier does
		// not carry over to the next load.
		storeList.setPullLoadEnable(true);
		// 加载收藏列表
		JsonObject paramObject = new JsonObject();
		paramObject.addProperty("userId", userId);
		paramObject.addProperty("page", pageNumber);
		paramObject.addProperty("pageSize", pageSize);
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type","1");
		params.addBodyParameter("methodName","findCollectByUserId");
		params.addBodyParameter("servletType","12");
		params.addBodyParameter("paramStr", paramObject.toString());
		
		// The flag marks the first load (true from onCreate), and the page tells the callback
		// which page came back.
		new HttpUtils().send(HttpMethod.POST, "http://www.app-server.example/appServer/servlet/phoneServlet",params, new StoreLoadCallback(this, flag, pageNumber));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		addButton.setText("添加");
		
		storeList.setPullLoadEnable(true);
		storeList.setPullRefreshEnable(true);
		storeList.setXListViewListener(this);
		
		storeList.setOnItemLongClickListener(itemLongClickListener);
		storeList.setOnItemClickListener(itemClickListener);
		
		loadStores(app.getCurrentUser().getUserId(), true, pageNumber);
		
		// Either action reaches the same receiver.
		IntentFilter filter = new IntentFilter("www.nordafen.delzhuanr");
		filter.addAction("www.nordafen.addStore");
		registerReceiver(refreshReceiver, filter);
	}
	
	/**
	 * 完成
	 */
	final void onLoadComplete(){
		// Stops both spinners and updates the refresh label.
		storeList.stopRefresh();
		storeList.stopLoadMore();
		storeList.setRefreshTime("刚刚");
	}
	
	@Override
	public void onRefresh() {
		// Refresh restarts at page 1 and is not treated as the first load.
		loadStores(app.getCurrentUser().getUserId(), false, 1);
	}

	@Override
	public void onLoadMore() {
		// The next page follows the stored pageNumber.
		loadStores(app.getCurrentUser().getUserId(), false, pageNumber+1);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate.
		unregisterReceiver(refreshReceiver);
	}
}
