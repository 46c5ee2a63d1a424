/*
 * Shows a seller's profile with a list of comments and fetches the seller data from the app
 * server. The seller id arrives in the "currentUserId" extra. It is used both for the fetch and as
 * the target when the comment button opens BuyerCommentActivity. The two broadcast actions are
 * handled by SellerInfoReceiver, which gets this activity. The receiver is registered in onCreate
 * and unregistered in onDestroy, so the two calls must stay paired.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.SellerInfoAdapter;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_seller_info)
public class SellerInfoActivity extends BaseActivity {
	@ViewInject(R.id.title_text)
	TextView nameView;
	@ViewInject(R.id.seller_text)
	TextView storeView;
	@ViewInject(R.id.comment_in_right)
	TextView commentButton;
	@ViewInject(R.id.list)
	ListView commentList;
	@ViewInject(R.id.avatar)
	RoundImageView avatarView;
	
	List comments = new ArrayList();
	SellerInfoAdapter commentAdapter = null;
	/**
	 * Stays empty when the activity starts with no extras. In that case the comment button opens
	 * nothing.
	 */
	String sellerId = "";
	
	@OnClick({R.id.title_left,R.id.comment_in_right})
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.comment_in_right://评论
			Bundle bundle = new Bundle();
			// This guard keeps BuyerCommentActivity from being opened without a seller id.
			if(!StringUtils.isBlank(sellerId)){
				bundle.putString("sellerId", sellerId);
				AppUtils.startActivityWithBundle(context, BuyerCommentActivity.class, bundle);
			}
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		Bundle data = getIntent().getExtras();
		if(data != null){
			// The seller's id is read from the "currentUserId" extra, not from a "sellerId" key.
			sellerId = data.getString("currentUserId");
			loadSellerInfo(sellerId,true);
		}
		
		commentList.setOnItemClickListener(itemClickListener);
		IntentFilter filter = new IntentFilter("www.nordafen.addComment");
		filter.addAction("www.nordafen.addStore");
		registerReceiver(showReceiver, filter);
		
	}
	
	/**
	 * Posts to phoneServlet. paramStr is a JSON object whose userId is the seller and whose
	 * currentUserId is the logged-in user. type, methodName and servletType route the call on the
	 * server. The reply arrives asynchronously in SellerInfoCallback, which is given this activity
	 * and flag. app.getCurrentUser() must return a user here.
	 */
	final void loadSellerInfo(String sellerId,boolean flag){
		JsonObject paramObj = new JsonObject();
		paramObj.addProperty("userId", sellerId);
		//当前登录用户Id
		paramObj.addProperty("currentUserId", app.getCurrentUser().getUserId());
		RequestParams params=new RequestParams("UTF-8");	
		params.addBodyParameter("type","1");
		params.addBodyParameter("methodName","findSellerInfoByUserId");
		params.addBodyParameter("servletType","17");
		params.addBodyParameter("paramStr",paramObj.toString());
		
		// Logs the outgoing JSON to standard output.
		System.out.println("-------------findSellerInfoByUserId-------------" + paramObj.toString());
		HttpUtils http =new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params,new SellerInfoCallback(
				this, flag));
	}
	
	private OnItemClickListener itemClickListener = new SellerItemClickListener(this);
	private BroadcastReceiver showReceiver = new SellerInfoReceiver(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This undoes the registerReceiver in onCreate. Unregistering a receiver that was never
		// registered throws, so the two calls must stay paired.
		unregisterReceiver(showReceiver);
	}

}
