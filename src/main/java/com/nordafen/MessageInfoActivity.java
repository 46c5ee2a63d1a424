/*
 * Lists the current user's messages in a pull-to-refresh list fetched with findInfoByUserId.
 * loadMessages runs on create and through MessageInfoRefreshListener; deleteChat removes one
 * conversation by pid and passes its row position to the callback. Clicks, long clicks and four
 * broadcast actions are handled by helper classes that receive this activity, and finishRefresh
 * ends the list's loading indicators.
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
import com.nordafen.adapter.MessageAdapter;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.discussinfo)
public class MessageInfoActivity extends BaseActivity {
	
	@ViewInject(R.id.message_listview)
	XListView messageList;
	@ViewInject(R.id.emptyView)
	ImageView emptyView;
	
	List messages = new ArrayList();
	MessageAdapter messageAdapter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        
        messageList.setPullRefreshEnable(true);
        // Only pull-down refresh is offered; loadMessages takes no page parameter, so loading more
        // is switched off.
        messageList.setPullLoadEnable(false);
        messageList.setXListViewListener(refreshListener);
        messageList.setOnItemClickListener(itemClickListener);
        messageList.setOnItemLongClickListener(itemLongClickListener);
        
        loadMessages(true);
		// The receiver registered for these four actions is unregistered in onDestroy.
		IntentFilter filter = new IntentFilter();
	    filter.addAction("www.nordafen.discuss");
	    filter.addAction("www.nordafen.findChats");
	    filter.addAction("www.delete.deleteChat");
	    filter.addAction("www.nordafen.findTradeChatsInfoByPid");
	 
		registerReceiver(messageReceiver, filter);
	}
	
	@OnClick({R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:
        	finish();
        	break;
        }
    }
    
    /**
     * Field initialisers run before onCreate, so the receiver and listeners exist by the time
     * onCreate registers and attaches them.
     */
    BroadcastReceiver messageReceiver = new MessageInfoReceiver(this);
    private AdapterView.OnItemLongClickListener itemLongClickListener = new MessageInfoLongClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new MessageInfoItemClickListener(this);
    private XListViewListener refreshListener = new MessageInfoRefreshListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(messageReceiver);
	}
	
	/**
	 * Posts the user id and the conversation pid to deleteTradeChatByPid; MessageDeleteCallback is
	 * given the list position of the deleted row.
	 */
	final void deleteChat(String pid, int position) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", app.getCurrentUser().getUserId());
        json.addProperty("pid", pid);
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("methodName", "deleteTradeChatByPid");
        params.addBodyParameter("servletType", "8");
        params.addBodyParameter("paramStr", json.toString());
        System.out.println("-----------deleteTradeChatByPid------------" + json.toString());
        HttpUtils http = new HttpUtils();
        
        http.send(HttpRequest.HttpMethod.POST, 
        	"http://www.server.example/appServer/servlet/phoneServlet",
    		params,
    		new MessageDeleteCallback(MessageInfoActivity.this, position));
    }
	
	final void loadMessages(boolean showProgress) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", app.getCurrentUser().getUserId());
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("methodName", "findInfoByUserId");
        params.addBodyParameter("servletType", "13");
        params.addBodyParameter("paramStr", json.toString());
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, 
        	"http://www.server.example/appServer/servlet/phoneServlet",
    		params,
    		new MessageListCallback(MessageInfoActivity.this, showProgress));
    }
	
	/**
	 * Stops both the refresh and load-more indicators and sets the refresh time label to "刚刚".
	 */
	final void finishRefresh() {
        messageList.stopRefresh();
        messageList.stopLoadMore();
        messageList.setRefreshTime("刚刚");
    }
}
