/*
 * Shows the current user's donated posts in four tabs, each a pull-to-refresh XListView inside a
 * ViewPager. onCreate injects the views, builds the four pages and requests page 1 of the first
 * tab. Each loadDonateTiesN posts a findDonateTieByUserId request in which the flag selects the
 * tab, and hands the response to a per-tab callback together with the refresh flag and page. The
 * listener objects held in fields all receive this activity, and the refreshListN methods end a
 * list's loading indicators. A broadcast receiver is registered in onCreate and removed in
 * onDestroy, which also releases the third tab adapter's player when that adapter exists.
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
import com.nordafen.adapter.HuiTieAdapter;
import com.nordafen.adapter.InfoOfTieAdapter;
import com.nordafen.adapter.PostAdapter;
import com.nordafen.adapter.ViewListPagerAdapter;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_me_tie)
public class MyTieActivity extends BaseActivity{
	
	@ViewInject(R.id.viewPage_me_tie_content) ViewPager viewPager;
	@ViewInject(R.id.tie_item1) TextView tabLabel1;
	@ViewInject(R.id.tie_item2) TextView tabLabel2;
	@ViewInject(R.id.tie_item3) TextView tabLabel3;
	@ViewInject(R.id.tie_item4) TextView tabLabel4;
	@ViewInject(R.id.title_text) TextView titleView;
	
	/**
	 * Index of the current tab, starting at the first of the four pages.
	 */
	int selectedTab = 0;
	/**
	 * firstPage is the page number of a first request, and pageSize is sent as the pageSize
	 * property of every load payload.
	 */
	int firstPage = 1;
	int pageSize = 15;
	int unusedCount;
	/**
	 * The four lists, one per tab, stay null until initPages assigns them, so refreshListN must
	 * not run before onCreate has built the pages.
	 */
	XListView listView1;
	XListView listView2;
	XListView listView3;
	XListView listView4;
	ImageView emptyImage1,emptyImage2,emptyImage3,emptyImage4;
	/**
	 * Per-tab data lists and adapters, paired by number; each adapter field starts null.
	 */
	List dataList1 = new ArrayList<>();
	PostAdapter adapter1 = null;
	List dataList2 = new ArrayList<>();
	PostAdapter adapter2 = null;
	List dataList3 = new ArrayList<>();
	HuiTieAdapter adapter3 = null;
	List dataList4 = new ArrayList<>();
	InfoOfTieAdapter adapter4 = null;
	
	/**
	 * Built with this activity when the object is constructed; registerReceivers registers it for
	 * two actions and onDestroy unregisters it.
	 */
	BroadcastReceiver updateReceiver = new TieChangeReceiver(this);
	
	@Override
	protected void registerReceivers(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("www.nordafen.updateDonateTie");
		filter.addAction("www.nordafen.deleteCollect");
		// onCreate calls this after initPages, so listView1 to listView4 are already set by the
		// time the receiver can fire.
		registerReceiver(updateReceiver, filter);
	}
	
	@OnClick({R.id.back_btn, R.id.tie_item1, R.id.tie_item2, R.id.tie_item3, R.id.tie_item4})
	public void onClick(View v) {
		// Tab label N moves the pager to position N-1, which matches the order the pages are added
		// in initPages; the pager's change listener then reacts as it would for a swipe.
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.tie_item1:
				viewPager.setCurrentItem(0);
				break;
			case R.id.tie_item2:
				viewPager.setCurrentItem(1);
				break;
			case R.id.tie_item3:
				viewPager.setCurrentItem(2);
				break;
			case R.id.tie_item4:
				viewPager.setCurrentItem(3);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Field initializers run when the activity object is constructed, before onCreate, so every
	 * listener below exists when initPages attaches it, whatever order the fields are declared in.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new MyTiePageChangeListener(this);
	
	//第一tab帖子列表项点击监听器
	private AdapterView.OnItemClickListener itemClickListener1 = new MyTieFirstItemClickListener(this);
	
	//第一tab帖子刷新监听器
	private XListViewListener refreshListener1 = new MyTieTieRefreshListener(this);
	
	//第二tab帖子刷新监听器
	private XListViewListener refreshListener2 = new MyTieHuiTieRefreshListener(this);
	
	//第三tab帖子刷新监听器
	private XListViewListener refreshListener3 = new MyTieInfoRefreshListener(this);
	
	//第四tab帖子列表项点击监听器
	private AdapterView.OnItemClickListener itemClickListener4 = new MyTieTieItemClickListener(this);
	
	//第四tab帖子刷新监听器
	private XListViewListener refreshListener4 = new TieLoadListener(this);
	
	/**
	 * Click listeners for the second and third tabs, attached to listView2 and listView3 in
	 * initPages.
	 */
	private AdapterView.OnItemClickListener itemClickListener2 = new MyTieHuiTieItemClickListener(this);
	
	private AdapterView.OnItemClickListener itemClickListener3 = new MyTieInfoItemClickListener(this);
	
	//加载第一个标签下数据
	final void loadDonateTies1(final boolean refresh,int p) {
		// The payload is a JSON object sent as the paramStr form field; for page 2 it holds
		// userId, flag "1", page 2 and pageSize 15, in that order.
		JsonObject paramObject = new JsonObject();
		paramObject.addProperty("userId", app.getCurrentUser().getUserId());
		paramObject.addProperty("flag", "1");
		paramObject.addProperty("page", p);
		paramObject.addProperty("pageSize", pageSize);
		
		// The callback is handed the page number this request asked for, together with the refresh
		// flag.
		final int currentPage = p;
		
		// Form fields are encoded as UTF-8; type, methodName and servletType are the same for all
		// four tabs, and only flag differs.
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName","findDonateTieByUserId");
		params.addBodyParameter("servletType","10");
		params.addBodyParameter("paramStr",paramObject.toString());
	
		HttpUtils http = new HttpUtils();
		// The request runs asynchronously, so this method returns at once and TieLoadCallback
		// receives the result.
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new TieLoadCallback(this,refresh,currentPage));	
	}
	
	//加载第二个标签下数据
	final void loadDonateTies2(boolean refresh,int p) {
		JsonObject paramObject = new JsonObject();
		paramObject.addProperty("userId", app.getCurrentUser().getUserId());
		// Same request as loadDonateTies1 but with flag 2, and HuiTieListCallBack handles the
		// response.
		paramObject.addProperty("flag", "2");
		paramObject.addProperty("page", p);
		paramObject.addProperty("pageSize", pageSize);
		
		final int currentPage = p;
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName","findDonateTieByUserId");
		params.addBodyParameter("servletType","10");
		params.addBodyParameter("paramStr",paramObject.toString());
		
		// Writes the JSON payload to standard output before the request is sent.
		System.out.println("-------findDonateTieByUserId--------" + paramObject.toString());
		
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new HuiTieListCallBack(this,refresh,currentPage));	
	}
	
	//加载第三个标签下数据
	final void loadDonateTies3(boolean refresh,int p) {
		JsonObject paramObject = new JsonObject();
		paramObject.addProperty("userId", app.getCurrentUser().getUserId());
		// Flag 3 selects this tab's data; InfoOfTieListCallBack handles the response.
		paramObject.addProperty("flag", "3");
		paramObject.addProperty("page", p);
		paramObject.addProperty("pageSize", pageSize);
		
		final int currentPage = p;
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName","findDonateTieByUserId");
		params.addBodyParameter("servletType","10");
		params.addBodyParameter("paramStr",paramObject.toString());
		
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new InfoOfTieListCallBack(this,refresh,currentPage));	
	}
	
	//加载第四个标签下数据
	final void loadDonateTies4(boolean refresh,int p) {
		JsonObject paramObject = new JsonObject();
		paramObject.addProperty("userId", app.getCurrentUser().getUserId());
		// Flag 4 selects this tab's data; TieListCallBack handles the response.
		paramObject.addProperty("flag", "4");
		paramObject.addProperty("page", p);
		paramObject.addProperty("pageSize", pageSize);
		
		final int currentPage = p;
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName","findDonateTieByUserId");
		params.addBodyParameter("servletType","10");
		params.addBodyParameter("paramStr",paramObject.toString());
		
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new TieListCallBack(this,refresh,currentPage));	
	}
	
	private void initPages(){	
		// Pages are added to viewList in tab order, so pager positions 0 to 3 correspond to tab
		// labels 1 to 4.
		List<View> viewList = new ArrayList<View>();
		// Each page is inflated without a parent view. Both the pull-to-refresh and the
		// pull-to-load-more gestures are enabled and routed to refreshListener1.
		View page1 = getLayoutInflater().inflate(R.layout.activity_my_collect, null);
		listView1 = (XListView)page1.findViewById(R.id.collect_list);
		listView1.setPullLoadEnable(true);
		listView1.setPullRefreshEnable(true);
		listView1.setXListViewListener(refreshListener1);
		listView1.setOnItemClickListener(itemClickListener1);
		emptyImage1 = (ImageView)page1.findViewById(2131428103);
		
		// The second page uses refreshListener2 and itemClickListener2; pages three and four
		// follow the same pattern with their own listeners.
		View page2 = getLayoutInflater().inflate(R.layout.activity_user_sellerlist, null);
		listView2 = (XListView)page2.findViewById(R.id.my_seller_list);
		listView2.setPullLoadEnable(true);
		listView2.setPullRefreshEnable(true);
		listView2.setXListViewListener(refreshListener2);
		listView2.setOnItemClickListener(itemClickListener2);
		emptyImage2 = (ImageView)page2.findViewById(2131428146);
		
		View page3 = getLayoutInflater().inflate(R.layout.activity_my_buyertransfer, null);
		listView3 = (XListView)page3.findViewById(R.id.my_buyers_list);
		listView3.setPullLoadEnable(true);
		listView3.setPullRefreshEnable(true);
		listView3.setXListViewListener(refreshListener3);
		listView3.setOnItemClickListener(itemClickListener3);
		emptyImage3 = (ImageView)page3.findViewById(2131428345);
		
		View page4 = getLayoutInflater().inflate(R.layout.activity_my_buyslist, null);
		listView4 = (XListView)page4.findViewById(R.id.my_buys_list);
		listView4.setPullLoadEnable(true);
		listView4.setPullRefreshEnable(true);
		listView4.setXListViewListener(refreshListener4);
		listView4.setOnItemClickListener(itemClickListener4);
		emptyImage4 = (ImageView)page4.findViewById(2131428287);
		
		viewList.add(page1);
		viewList.add(page2);
		viewList.add(page3);
		viewList.add(page4);
		
		viewPager.setAdapter(new ViewListPagerAdapter(context, viewList));
		viewPager.setOnPageChangeListener(pageChangeListener);		
	}
	
	/**
	 * Ends both the refresh indicator and the load-more indicator, because a finished request may
	 * have started from either gesture, then sets the header's time label to the fixed text
	 * meaning "just now".
	 */
	final void refreshList1(){
		listView1.stopRefresh();
		listView1.stopLoadMore();
		listView1.setRefreshTime("刚刚");
	}
	
	/**
	 * Same as refreshList1, for the second tab's list.
	 */
	final void refreshList2(){
		listView2.stopRefresh();
		listView2.stopLoadMore();
		listView2.setRefreshTime("刚刚");
	}
	
	/**
	 * Same as refreshList1, for the third tab's list.
	 */
	final void refreshList3(){
		listView3.stopRefresh();
		listView3.stopLoadMore();
		listView3.setRefreshTime("刚刚");
	}
	
	/**
	 * Same as refreshList1, for the fourth tab's list.
	 */
	final void refreshList4(){
		listView4.stopRefresh();
		listView4.stopLoadMore();
		listView4.setRefreshTime("刚刚");
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must run before initPages, which reads the injected viewPager field; without
		// it viewPager would be null.
		ViewUtils.inject(this);
		
		initPages();
		
		// Only the first tab is requested here, as a refresh of page 1.
		loadDonateTies1(true, 1);
		
		registerReceivers();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in registerReceivers; unregistering a receiver that
		// is not registered throws IllegalArgumentException.
		unregisterReceiver(updateReceiver);
		// adapter3 starts null, so this check skips the release when the third tab never got an
		// adapter.
		if (adapter3 != null) {
			adapter3.releasePlayer();
		}
	}
}
