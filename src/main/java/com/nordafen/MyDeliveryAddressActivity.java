/*
 * Shows the current user's delivery addresses, lets the user add one from the action bar, and
 * hands row taps and long presses to listener objects. onCreate reads an optional flag extra,
 * loads the list, registers a receiver for the edit and add address actions and then attaches the
 * row listeners. loadAddresses and deleteAddress post asynchronously to the same servlet endpoint
 * and hand results to their callbacks; deleteAddress also passes the row position.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.AddressAdapter;
import com.nordafen.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.my_delivery_address)
public class MyDeliveryAddressActivity extends BaseActivity{
	
	@ViewInject(R.id.addressList)
	ListView addressList;
	@ViewInject(R.id.action_right_text)
	TextView addButton;
	
	@ViewInject(R.id.close)
	ImageView backButton;
	
	AddressAdapter adapter;
	List addresses = new ArrayList();
	/**
	 * Defaults to empty; it is replaced by the launching intent's "flag" extra, which is null if
	 * extras exist without that key.
	 */
	String flag = "";
	
	private AdapterView.OnItemClickListener itemClickListener = new DeliveryAddressItemClick(this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new DeliveryAddressLongClick(this);
	
	/**
	 * Sends only userId, e.g. {"userId":"u"}, with servletType "18", which both address requests
	 * share.
	 */
	final void loadAddresses(String userId){
		JsonObject jo = new JsonObject();
		jo.addProperty("userId", userId);
		
		RequestParams params = new RequestParams("UTF-8");
		
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findDeliveryAddressByUserId");
		params.addBodyParameter("servletType", "18");				
		params.addBodyParameter("paramStr", jo.toString());
		
		HttpUtils http = new HttpUtils();
		
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new AddressListCallback(
				MyDeliveryAddressActivity.this));
	}

	/**
	 * position is not sent to the server; it reaches DeleteAddressCallback along with the result.
	 */
	final void deleteAddress(String addressId, final int position){
		JsonObject jo = new JsonObject();
		jo.addProperty("id", addressId);
		RequestParams params = new RequestParams("UTF-8");
		
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "deleteDeliveryAddressById");
		params.addBodyParameter("servletType", "18");				
		params.addBodyParameter("paramStr", jo.toString());
		
		HttpUtils http = new HttpUtils();
		
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new DeleteAddressCallback(
				MyDeliveryAddressActivity.this, position));
	}
	@OnClick({R.id.action_right_text, R.id.action_home_icon})
	public void onClick(View v){
		switch(v.getId()){
		case R.id.action_right_text:
			AppUtils.startActivityWithBundle(context, AddDeliveryAddressActivity.class, null);
			break;
		case R.id.action_home_icon:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// The right-hand action text is set in code, and tapping it opens
		// AddDeliveryAddressActivity.
		addButton.setText("添加");
		Bundle extras = getIntent().getExtras();
		
		if(extras != null){
			flag = extras.getString("flag");
		}
		// app.getCurrentUser() must be non-null here, since its userId is read at once.
		loadAddresses(app.getCurrentUser().getUserId());
		registerReceivers();
		addressList.setOnItemLongClickListener(itemLongClickListener);
		addressList.setOnItemClickListener(itemClickListener);
	}
	
	/**
	 * Though declared after onCreate, this initializer runs at construction, so the receiver
	 * exists when registerReceivers uses it.
	 */
	BroadcastReceiver receiver = new RefreshAddressReceiver(this);

	@Override
	protected void registerReceivers() {
		IntentFilter intentFilter = new IntentFilter("www.nordafen.editdeliveryaddress");
		// The edit and the add action go to the same receiver.
		intentFilter.addAction("www.nordafen.adddeliveryAddress");
		registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registration made in onCreate.
		unregisterReceiver(receiver);
	}

}
