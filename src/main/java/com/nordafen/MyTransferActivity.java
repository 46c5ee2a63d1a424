/*
 * Shows the current user's transfer records in four ViewPager tabs, each a pull-to-refresh
 * XListView. onCreate injects the views, sets the title action text, builds the pages, loads page
 * firstPage of the first tab and registers a receiver for five actions, which onDestroy
 * unregisters. Each loadTransfersN posts a findTransferInfoByIssuer request with transferStatus N
 * and passes the response, with the refresh flag and page, to its own callback class. The title
 * action opens the buyer comment screen with the current user as seller, and the refreshListN
 * methods end a list's loading indicators.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import com.nordafen.adapter.OrderAdapter;
import com.nordafen.adapter.TransferAdapter;
import com.nordafen.adapter.TransferAdapter2;
import com.nordafen.adapter.TransferOrderAdapter;
import com.nordafen.adapter.ViewListPagerAdapter;
import com.nordafen.util.AppUtils;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 转让记录
 */
@ContentView(R.layout.activity_my_transfer)
public class MyTransferActivity extends BaseActivity{
	
	/**
	 * Injected fields stay null until ViewUtils.inject runs in onCreate.
	 */
	@ViewInject(R.id.viewPage_me_collect_content) ViewPager viewPager;
	@ViewInject(R.id.tabLabel1) TextView tabLabel1;
	@ViewInject(R.id.tabLabel2) TextView tabLabel2;
	@ViewInject(R.id.tabLabel3) TextView tabLabel3;
	@ViewInject(R.id.tabLabel4) TextView tabLabel4;
	@ViewInject(R.id.title_text) TextView titleView;
	@ViewInject(R.id.title_more_text) TextView commentTitleView;
	
	/**
	 * firstPage is the page onCreate requests, and pageSize goes into every request payload.
	 */
	int selectedTab = 0;
	int firstPage = 1;
	int pageSize = 15;
	int unusedCount;
	/**
	 * Lists are assigned in initPages; calling refreshListN on a list before then would throw
	 * NullPointerException.
	 */
	XListView listView1 = null;
	XListView listView2 = null;
	XListView listView3 = null;
	XListView listView4 = null;
	TransferAdapter adapter1;
	OrderAdapter adapter2;
	TransferOrderAdapter adapter3;
	TransferAdapter2 adapter4;
	ImageView emptyImage1,emptyImage2,emptyImage3,emptyImage4;
	List dataList = new ArrayList<>();
	
	/**
	 * Constructed with this activity; onCreate registers it for five actions and onDestroy
	 * unregisters it.
	 */
	BroadcastReceiver updateReceiver = new MyTransferActionReceiver(this);
	
	@OnClick({R.id.back_btn, R.id.tabLabel1, R.id.tabLabel2, R.id.tabLabel3 ,R.id.tabLabel4,R.id.title_more_text})
	public void onClick(View v) {
		// Tab labels map to pager positions 0 to 3, in the order the pages are added in initPages.
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.tabLabel1:
				viewPager.setCurrentItem(0);
				break;
			case R.id.tabLabel2:
				viewPager.setCurrentItem(1);
				break;
			case R.id.tabLabel3:
				viewPager.setCurrentItem(2);
				break;
			case R.id.tabLabel4:
				viewPager.setCurrentItem(3);
				break;
			// Opens BuyerCommentActivity with the current user's id stored under the key sellerId,
			// passed in a Bundle through AppUtils.startActivityWithBundle.
			case R.id.title_more_text:
				Bundle bundle = new Bundle();
				bundle.putString("sellerId", app.getCurrentUser().getUserId());
				
				AppUtils.startActivityWithBundle(context,BuyerCommentActivity.class, bundle);
				break;
			default:
				break;
		}
	}
	
	//监听器
	private ViewPager.OnPageChangeListener pageChangeListener = new MyTransferPageChangeListener(this);
	
	//列表项点击监听器
	private AdapterView.OnItemClickListener itemClickListener1 = new MyTransferItemClickListener(this);
	
	/**
	 * Each refresh listener is declared next to the loader for the same status, and all of them
	 * exist before initPages attaches them.
	 */
	private XListViewListener refreshListener1 = new MyTransferFirstRefreshListener(this);
	
	final void loadTransfers1(final boolean refresh,int p) {		
		// The payload is sent as paramStr; for p = 1 it holds userId, transferStatus "1", page 1
		// and pageSize 15.
		JsonObject paramObject = new JsonObject();
		paramObject.addProperty("userId", app.getCurrentUser().getUserId());
		paramObject.addProperty("transferStatus", "1");
		paramObject.addProperty("page", p);
		paramObject.addProperty("pageSize", pageSize);
		
		RequestParams params = new RequestParams("UTF-8");
		// type, methodName and servletType "8" are the same across the four loaders;
		// transferStatus is the only field that differs.
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName","findTransferInfoByIssuer");
		params.addBodyParameter("servletType","8");
		params.addBodyParameter("paramStr",paramObject.toString());
		
		// Prints the JSON payload to standard output before sending.
		System.out.println("-------findTransferInfoByIssuer---------" + paramObject.toString());
		
		HttpUtils http = new HttpUtils();
		// The request is asynchronous; TransferListCallback receives the response together with
		// the refresh flag and page p.
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new TransferListCallback(this,refresh,p));	
	}

	private XListViewListener refreshListener2 = new MyTransferSecondRefreshListener(this);
	
	final void loadTransfers2(final boolean refresh,int p) {		
		JsonObject paramObject = new JsonObject();
		paramObject.addProperty("userId", app.getCurrentUser().getUserId());
		// Status 2; TransferRefreshCallback handles the response.
		paramObject.addProperty("transferStatus", "2");
		paramObject.addProperty("page", p);
		paramObject.addProperty("pageSize", pageSize);
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName","findTransferInfoByIssuer");
		params.addBodyParameter("servletType","8");
		params.addBodyParameter("paramStr",paramObject.toString());
		
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new TransferRefreshCallback(this,refresh,p));	
	}
	
	private XListViewListener refreshListener3 = new MyTransferThirdRefreshListener(this);
	
	final void loadTransfers3(final boolean refresh,int p) {		
		JsonObject paramObject = new JsonObject();
		paramObject.addProperty("userId", app.getCurrentUser().getUserId());
		// Status 3; TransferListCallBack handles the response, and it is a different class from
		// the first tab's TransferListCallback despite the similar name.
		paramObject.addProperty("transferStatus", "3");
		paramObject.addProperty("page", p);
		paramObject.addProperty("pageSize", pageSize);
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName","findTransferInfoByIssuer");
		params.addBodyParameter("servletType","8");
		params.addBodyParameter("paramStr",paramObject.toString());
		
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new TransferListCallBack(this,refresh,p));	
	}
	
	private XListViewListener refreshListener4 = new MyTransferFourthRefreshListener(this);
	
	final void loadTransfers4(final boolean refresh,int p) {		
		JsonObject paramObject = new JsonObject();
		paramObject.addProperty("userId", app.getCurrentUser().getUserId());
		// Status 4; TransferRecordsCallBack handles the response.
		paramObject.addProperty("transferStatus", "4");
		paramObject.addProperty("page", p);
		paramObject.addProperty("pageSize", pageSize);
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName","findTransferInfoByIssuer");
		params.addBodyParameter("servletType","8");
		params.addBodyParameter("paramStr",paramObject.toString());
		
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new TransferRecordsCallBack(this,refresh,p));	
	}
	
	private void initPages(){
		// Pages are added in tab order, so pager position N-1 holds the page for tabLabelN.
		List<View> viewList = new ArrayList<View>();
		
		View page1 = getLayoutInflater().inflate(R.layout.activity_transferrecords, null);
		// The first list is the only one given an item click listener.
		this.listView1 = (XListView) page1.findViewById(R.id.transfer_recordlist);
		this.emptyImage1 = (ImageView) page1.findViewById(2131428072);
		this.listView1.setPullRefreshEnable(true);
		this.listView1.setPullLoadEnable(true);
		this.listView1.setXListViewListener(refreshListener1);
		this.listView1.setOnItemClickListener(itemClickListener1);
		
		View page2 = getLayoutInflater().inflate(R.layout.activity_user_orderlist, null);
		this.listView2 = (XListView) page2.findViewById(R.id.order_list);
		this.emptyImage2 = (ImageView) page2.findViewById(2131428370);
		this.listView2.setPullRefreshEnable(true);
		this.listView2.setPullLoadEnable(true);
		this.listView2.setXListViewListener(refreshListener2);
		
		View page3 = getLayoutInflater().inflate(R.layout.activity_transfer_sendorder, null);
		this.listView3 = (XListView) page3.findViewById(R.id.sendtransfer_orderlist);
		this.emptyImage3 = (ImageView) page3.findViewById(2131428365);
		this.listView3.setPullRefreshEnable(true);
		this.listView3.setPullLoadEnable(true);
		this.listView3.setXListViewListener(refreshListener4);
		
		View page4 = getLayoutInflater().inflate(R.layout.activity_my_transferlist, null);
		this.listView4 = (XListView) page4.findViewById(R.id.my_transfer_list);
		this.emptyImage4 = (ImageView) page4.findViewById(2131428290);
		this.listView4.setPullRefreshEnable(true);
		this.listView4.setPullLoadEnable(true);
		this.listView4.setXListViewListener(refreshListener3);
		
		viewList.add(page1);
		viewList.add(page2);
		viewList.add(page3);
		viewList.add(page4);
		
		this.viewPager.setAdapter(new ViewListPagerAdapter(context, viewList));
		this.viewPager.setOnPageChangeListener(pageChangeListener);		
	}
	
	/**
	 * Ends both the refresh indicator and the load-more indicator, because a finished request may
	 * have started from either gesture, and sets the header's time label to the fixed text meaning
	 * "just now"; refreshList2 to refreshList4 do the same for their lists.
	 */
	final void refreshList1(){
		listView1.stopRefresh();
		listView1.stopLoadMore();
		listView1.setRefreshTime("刚刚");
	}
	
	final void refreshList2(){
		listView2.stopRefresh();
		listView2.stopLoadMore();
		listView2.setRefreshTime("刚刚");
	}
	
	final void refreshList3(){
		listView3.stopRefresh();
		listView3.stopLoadMore();
		listView3.setRefreshTime("刚刚");
	}
	
	final void refreshList4(){
		listView4.stopRefresh();
		listView4.stopLoadMore();
		listView4.setRefreshTime("刚刚");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setText and initPages, which both use injected views.
		ViewUtils.inject(this);
		// Sets the title-bar action text; tapping it reaches the title_more_text case in onClick.
		commentTitleView.setText("评价");
		this.initPages();
		
		// Only the first tab is requested here, as a refresh starting at firstPage.
		this.loadTransfers1(true, firstPage);
		
		// The five actions share one receiver; registration happens after initPages, so the lists
		// already exist when it can fire.
		IntentFilter filter = new IntentFilter();
		filter.addAction("www.nordafen.delzhuanr");
		filter.addAction("www.nordafen.editzhuanr");
		filter.addAction("www.nordafen.fahuo");
		filter.addAction("www.nordafen.pingjia");
		filter.addAction("www.nordafen.discuss");
		registerReceiver(updateReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Undoes the registration made in onCreate; a second unregister would throw
		// IllegalArgumentException.
		unregisterReceiver(updateReceiver);
	}

}
