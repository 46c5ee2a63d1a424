/*
 * Lists donation activities for the city at index 3 of the app's location info, with
 * pull-to-refresh and load-more. This activity is the list's own XListViewListener. Each load
 * posts a paged query to the phone servlet and passes the dialog flag and requested page to
 * CommonListCallback. The publish button opens AddCommonActivity. A CommonUpdateReceiver on the
 * update broadcast is registered in onCreate and unregistered in onDestroy.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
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
import com.nordafen.adapter.CommonBeanAdapter;
import com.nordafen.util.AppUtils;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import org.apache.http.protocol.HTTP;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_caroutation)
public class CommonActivity extends BaseActivity implements XListViewListener {

	@ViewInject(R.id.list)
	XListView listView;
	
	@ViewInject(R.id.add_product_name)
	TextView publishButton;
	
	@ViewInject(R.id.interview_img_top)
	ImageView headerImage;
	
	String[] cityNames;
	
	CommonBeanAdapter commonAdapter = null;
	
	List items = new ArrayList();
	
	/**
	 * page starts at 1 and is never changed in this class; pageSize 10 goes into every request.
	 */
	int page = 1, pageSize = 10;
	
	BroadcastReceiver commonReceiver = new CommonUpdateReceiver(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new CommonItemClickListener(this);
	
	/**
	 * Builds a JSON paramStr such as city, page 1 and pageSize 10, and sends it with the
	 * donate-activity method and servlet type 10. The param is printed to standard output before
	 * sending.
	 */
	final void loadDonateActivities(String city, boolean showDialog, int page) {
		JsonObject param = new JsonObject();
		param.addProperty("city", city);
		param.addProperty("page", page);
		param.addProperty("pageSize", pageSize);
		
		RequestParams params = new RequestParams(HTTP.UTF_8);
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findDonateActivity");
		params.addBodyParameter("servletType", "10");
		params.addBodyParameter("paramStr", param.toString());
		
		System.out.println("--------findDonateActivity--------" + param.toString());
		
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", 
				params, new CommonListCallback(this, showDialog, page));
	}
	
	final void stopRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
	
	@Override
	public void onRefresh() {
		// A pull-down always restarts from page 1.
		loadDonateActivities(cityNames[3], false, 1);
	}
	
	@Override
	protected void registerReceivers() {
		IntentFilter filter = new IntentFilter("www.nordafen.updateCommon");
		registerReceiver(commonReceiver, filter);
	}
	
	@Override
	public void onLoadMore() {
		// Requests the page after the current page field, so with page at 1 this asks for 2.
		// Repeated load-mores ask for the same number unless page changes elsewhere.
		loadDonateActivities(cityNames[3], false, page + 1);
	}
	
	@OnClick({R.id.back, R.id.add_product_name})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.add_product_name:
            	AppUtils.startActivityWithBundle(context, AddCommonActivity.class, null);
                break;
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		// Must run before any load, because every load reads cityNames[3].
		cityNames = app.getLocationInfo();
		
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(itemClickListener);
		
		publishButton.setText("发布");
		
		loadDonateActivities(cityNames[3], true, page);
		
		registerReceivers();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(commonReceiver);
	}
	
}
