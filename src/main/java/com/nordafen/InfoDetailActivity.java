/*
 * Shows one chat thread tied to a transfer, with the other party's details above it. onCreate
 * takes the transfer, chatter and receiver ids from the launching Intent, either from a serialized
 * Message or from three plain string extras, and loads the thread at once. loadChats posts those
 * ids together with the logged-in user's id, and InfoDetailRequestCallback handles the reply.
 * Pull-to-refresh and a receiver for two broadcast actions both go through objects that hold this
 * activity, and initListView ends the list's loading state afterwards.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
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
import com.nordafen.adapter.ChatAdapter;
import com.nordafen.bean.Message;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 聊天详情
 * 
 */
@ContentView(R.layout.info_detail)
public class InfoDetailActivity extends BaseActivity {
	@ViewInject(R.id.detail_nameText)
	TextView nameText;
	@ViewInject(R.id.listView1)
	XListView chatListView;
	@ViewInject(R.id.detail_head)
	ImageView avatarImage; // 头像
	@ViewInject(R.id.msgTime)
	TextView timeText;
	@ViewInject(R.id.info_price)
	TextView priceText;
	@ViewInject(R.id.info_status)
	TextView statusText;
	@ViewInject(R.id.info_content)
	TextView contentText;
	ChatAdapter chatAdapter; // 适配器
	List chatMessages = new ArrayList<Map<String, Object>>();

	/**
	 * Start empty and keep those values if the Intent carries no extras, in which case onCreate
	 * sends no request.
	 */
	String transferId = "";
	String chatterId = "";
	String chatReceiverId = "";

	/**
	 * isRefresh goes to the callback unchanged. onCreate passes true, so the first load is treated
	 * as a refresh.
	 */
	final void loadChats(String transferId, String chatterId, String chatReceiverId,
			boolean isRefresh) {
		JsonObject map = new JsonObject();
		map.addProperty("transferId", transferId);
		map.addProperty("chator", chatterId);
		map.addProperty("chatReceiver", chatReceiverId);
		map.addProperty("userId", app.getCurrentUser().getUserId());

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findChats");
		params.addBodyParameter("servletType", "13");
		params.addBodyParameter("paramStr", map.toString());

		System.out.println("---------findChats------------" + map.toString());

		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST,
				"http://www.server.example/appServer/servlet/phoneServlet", params,
				new InfoDetailRequestCallback(InfoDetailActivity.this,
						isRefresh));
	}

	// 事件监听
	private BroadcastReceiver statusReceiver = new InfoDetailRefreshReceiver(
			this);

	private XListViewListener refreshListener = new InfoDetailRefreshCallback(
			this);

	/** 结束列表刷新并更新刷新时间 */
	final void initListView() {
		// Ends both the pull-down and the load-more indicators, even though load-more is disabled
		// in onCreate, and shows the fixed text "just now" as the refresh time.
		chatListView.stopRefresh();
		chatListView.stopLoadMore();
		chatListView.setRefreshTime("刚刚");
	}

	@OnClick({ R.id.backBtn })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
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
		chatListView.setPullRefreshEnable(true);
		// Only pull-down refresh is enabled; the footer does not load more.
		chatListView.setPullLoadEnable(false);
		chatListView.setXListViewListener(refreshListener);

		// 获取传递过来的消息
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// A Message extra wins: when present, its getTransferId, getChartId and
			// getChartReceiver values are used and the plain extras are ignored.
			Message m = (Message) b.getSerializable("msg");
			if (m != null) {
				transferId = m.getTransferId();
				chatterId = m.getChartId();
				chatReceiverId = m.getChartReceiver();
			} else {
				transferId = b.getString("transferId");
				chatterId = b.getString("chatId");
				chatReceiverId = b.getString("chatReceiverId");
			}
			loadChats(transferId, chatterId, chatReceiverId, true);
		}
		// One receiver covers both the price-added and the shipped actions; it is unregistered in
		// onDestroy.
		IntentFilter filter = new IntentFilter("www.add.price");
		filter.addAction("www.nordafen.fahuo");
		registerReceiver(statusReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(statusReceiver);
	}
}
