/*
 * Shows the current user's trade messages in a pull-to-refresh list. onCreate wires the refresh,
 * tap and long-press listeners, requests the user's return-goods info with show set to true, and
 * registers a receiver for two broadcast actions, which onDestroy unregisters. Replies go to
 * TradeMessageLoadCallback and TradeMessageDeleteCallback, and each holds this activity. messages
 * and adapter are package-visible state that those helpers can reach. refreshList ends the list's
 * pull states.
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
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.TradeInfoAdapter;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_trade_message)
public class TradeMessageActivity extends BaseActivity {

	@ViewInject(R.id.chat_list) XListView listView;
	@ViewInject(R.id.empty_image) ImageView emptyImage;

	TradeInfoAdapter adapter = null;
	List messages = new ArrayList();

	/**
	 * Created with the activity, so the instance registered in onCreate is the same one
	 * unregistered in onDestroy; unregistering an instance that was never registered throws.
	 */
	BroadcastReceiver chatReceiver = new TradeMessageReceiver(
			TradeMessageActivity.this);

	/**
	 * 删除记录
	 */
	final void deleteTradeChat(final String pid, final int position) {

		// The user id and pid travel together as one JSON string in paramStr, and getCurrentUser
		// must not return null here.
		JsonObject json = new JsonObject();
		json.addProperty("userId", app.getCurrentUser().getUserId());
		json.addProperty("pid", pid);
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "deleteTradeChatByPid");
		params.addBodyParameter("servletType", "8");
		params.addBodyParameter("paramStr", json.toString());
		System.out.println("-----------deleteTradeChatByPid------------"+json.toString());
		HttpUtils http = new HttpUtils();
		// position is not used here; it is only handed to the callback so the reply can be tied to
		// the list row it refers to.
		http.send(HttpRequest.HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet",params,new TradeMessageDeleteCallback(TradeMessageActivity.this, position));
	}

	/**
	 * show is not read in this method; it is only forwarded to the load callback.
	 */
	final void loadReturnGoods(final boolean show) {
		JsonObject json = new JsonObject();
		json.addProperty("userId", app.getCurrentUser().getUserId());
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findReturnGoodsInfoByUserId");
		// Unlike the delete call, this request goes to servlet group 13.
		params.addBodyParameter("servletType", "13");
		params.addBodyParameter("paramStr", json.toString());
		System.out.println("---------findReturnGoodsInfoByUserId-------"+json.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet",params,new TradeMessageLoadCallback(TradeMessageActivity.this,show));
	}

	/**
	 * Ends both the pull-refresh and load-more states and stamps the refresh label with fixed text
	 * rather than a clock time.
	 */
	final void refreshList() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@OnClick({R.id.back_btn})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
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
		
		listView.setPullRefreshEnable(true);// 设置可以刷新
		listView.setPullLoadEnable(false);// 不做上拉加载
		listView.setXListViewListener(refreshListener);
		listView.setOnItemClickListener(itemClickListener);
		// The listener fields are declared at the end of the class but set by field initialisers
		// at construction, so they are ready before onCreate uses them.
		listView.setOnItemLongClickListener(longClickListener);
		
		// The first load passes true for show.
		loadReturnGoods(true);
		IntentFilter filter = new IntentFilter();
		filter.addAction("www.nordafen.discuss");
		filter.addAction("www.nordafen.findTradeChatsInfoByPid");
		registerReceiver(chatReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(chatReceiver);
	}
	
	/**
	 * Each helper is given this activity so it can reach the activity's fields and package-level
	 * methods such as deleteTradeChat and refreshList.
	 */
	private AdapterView.OnItemLongClickListener longClickListener = new TradeMessageItemLongClickListener(TradeMessageActivity.this);
	private AdapterView.OnItemClickListener itemClickListener = new TradeMessageItemClickListener(TradeMessageActivity.this);
	private XListViewListener refreshListener = new TradeMessageRefreshListener(TradeMessageActivity.this);
}
