/*
 * Loads the evaluations of the seller whose id arrives as the "sellerId" extra and hands the
 * server reply to BuyerCommentCallback. The only click handler closes the screen.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.CommentAdapter4;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_buyer_comment)
public class BuyerCommentActivity extends BaseActivity {

	@ViewInject(R.id.commentList) ListView commentList;
	@ViewInject(R.id.comment_empty_view) ImageView emptyImage;
	String sellerId = "";
	List comments = new ArrayList();
	CommentAdapter4 commentAdapter = null;
	
	/*----------------------Other-------------------------*/
	private void loadSellerComments(String sellerId)
	{
		JsonObject paramObj = new JsonObject();
		// The seller's id is sent under the key userId, and the request is routed by methodName
		// findSellerEvaluatesByUserId and servletType 17.
		paramObj.addProperty("userId", sellerId);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findSellerEvaluatesByUserId");
		params.addBodyParameter("servletType", "17");
		params.addBodyParameter("paramStr", paramObj.toString());
		System.out.println("-------------findSellerEvaluatesByUserId-------------"
				+ paramObj.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.tradeapp.example/appServer/servlet/phoneServlet", 
				params,new BuyerCommentCallback(this));
	}
	
	/*------------------------Click-----------------------*/
	@OnClick(R.id.back)
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.back:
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
		//接收数据，然后加载卖家评价
		Bundle bundle = getIntent().getExtras();
		// Without extras, sellerId keeps its field initializer and the request is still sent. If
		// extras exist but lack the key, getString returns null and that null is what gets sent.
		if(bundle != null)
		{
			sellerId = bundle.getString("sellerId");
		}
		loadSellerComments(sellerId);
		
	}
}
