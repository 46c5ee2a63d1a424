/*
 * Shows the current user's account records on three swipeable pages, each an XListView with its
 * own empty-state image, and posts JSON requests to the phoneServlet endpoint to load pages of
 * records or delete one. initViews2 builds the pages and attaches the listener objects held in the
 * fields below. Each loader differs only in the style it sends (1, 2 or 3) and the callback class
 * that takes the reply. onCreate starts a style-1 load of page 1 and registers a broadcast
 * receiver that onDestroy removes.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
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
import com.nordafen.adapter.BillAdapter;
import com.nordafen.adapter.ReturnMoneyAdapter;
import com.nordafen.adapter.ViewListPagerAdapter;
import com.nordafen.adapter.WalletAdapter;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_bill_list)
public class BillListActivity extends BaseActivity {

	@ViewInject(R.id.tab_bill) TextView firstTab;
	@ViewInject(R.id.tab_returnmoney) TextView secondTab;
	@ViewInject(R.id.tab_wallet) TextView thirdTab;
	@ViewInject(R.id.tab_history) TextView fourthTab;
	/**
	 * Hosts the three pages built in initViews2; the tab clicks in onClick select positions 0, 1
	 * and 2.
	 */
	@ViewInject(R.id.pager) ViewPager pager;
	
	//UI组件
	XListView firstList;
	ImageView firstEmptyImage;
	XListView secondList;
	ImageView secondEmptyImage;
	XListView thirdList;
	ImageView thirdEmptyImage;
	BillAdapter firstAdapter = null;
	List firstItems = new ArrayList();
	List secondItems = new ArrayList();
	WalletAdapter secondAdapter = null;
	List thirdItems = new ArrayList();
	ReturnMoneyAdapter thirdAdapter = null;
	
	//公共成员
	int currentPage = 1;
	int initialPage = 0;
	int pageIndex;
	
	/*-----------------------------Listener-------------------------*/
	//广播接收器：接收取消账单的广播
	private BroadcastReceiver cancelReceiver = new CancelBillListReceiver(this);
	
	//条目点击监听：第一页、第三页、第二页
	private OnItemClickListener firstItemClickListener = new BillItemClickListener(this);
	/**
	 * Like every listener field here, each one is constructed with this activity during field
	 * initialization, before onCreate runs, so injected views are still null when these
	 * constructors execute.
	 */
	private OnItemClickListener thirdItemClickListener = new WalletItemClickListener(this);
	private OnItemClickListener secondItemClickListener = new ReturnMoneyItemClickListener(this);
	
	//listView的刷新和加载监听：第一页、第二页、第三页
	private XListViewListener firstListListener = new BillListPrevPageListener(this);
	/**
	 * initViews2 attaches secondListListener to secondList and thirdListListener to thirdList, not
	 * to the lists their class names might suggest.
	 */
	private XListViewListener secondListListener = new BillListNextPageListener(this);
	private XListViewListener thirdListListener = new BillListTabListener(this);
	
	//页卡发生变化
	private OnPageChangeListener pageChangeListener = new BillListPageChangeListener(this);
	
	//条目长点击监听：第一页、第二页、第三页
	private OnItemLongClickListener firstItemLongClickListener = new BillItemLongClickListener(this);
	private OnItemLongClickListener secondItemLongClickListener = new BillListLongClickListener(this);
	private OnItemLongClickListener thirdItemLongClickListener = new WalletLongClickListener(this);
		
	//删除记录
	final void deleteAccountItem(String id,String style,final int position)
	{
		// Server arguments travel as one JSON string in the paramStr form field, beside the fixed
		// routing fields type, methodName and servletType. The current user is read straight from
		// app, so a user must be logged in.
		JsonObject paramObj = new JsonObject();
		paramObj.addProperty("userId", app.getCurrentUser().getUserId());
		paramObj.addProperty("style", style);
		paramObj.addProperty("id", id);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "deleteAccountItem");
		params.addBodyParameter("servletType", "17");
		params.addBodyParameter("paramStr", paramObj.toString());
		System.out.println("-----------deleteAccountItem------------"
				+ paramObj.toString());
		// send returns at once; BillDeleteCallBack receives the reply together with the style and
		// row position given here.
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.tradeapp.example/appServer/servlet/phoneServlet", 
				params,new BillDeleteCallBack(this,style,position));
	}
	
	//加载交易记录:style 1
	final void loadAccountPageStyle1(int pageNumber,final boolean flag)
	{
		// Asks for one page of ten style-1 records. pageSize is added as the string "10" but page
		// as a number, so loadAccountPageStyle1(2, flag) produces paramStr
		// {"userId":…,"pageSize":"10","page":2,"style":"1"}.
		JsonObject paramObj = new JsonObject();
		paramObj.addProperty("userId", app.getCurrentUser().getUserId());
		paramObj.addProperty("pageSize", "10");
		paramObj.addProperty("page", pageNumber);
		paramObj.addProperty("style", "1");
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "getAccountList");
		params.addBodyParameter("servletType", "17");
		params.addBodyParameter("paramStr", paramObj.toString());
		System.out.println("-----------getAccountList------------"
				+ paramObj.toString());
		HttpUtils http = new HttpUtils();
		// flag is never sent to the server; both flag and pageNumber only reach BillListCallBack
		// alongside the reply.
		http.send(HttpMethod.POST, "http://www.tradeapp.example/appServer/servlet/phoneServlet", 
				params,new BillListCallBack(this,flag,pageNumber));
	}
	
	//加载交易记录：style 2
	final void loadAccountPageStyle2(int pageNumber,final boolean flag)
	{
		// Same request as loadAccountPageStyle1 except for style "2", with ReturnMoneyListCallBack
		// taking the reply.
		JsonObject paramObj = new JsonObject();
		paramObj.addProperty("userId", app.getCurrentUser().getUserId());
		paramObj.addProperty("pageSize", "10");
		paramObj.addProperty("page", pageNumber);
		paramObj.addProperty("style", "2");
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "getAccountList");
		params.addBodyParameter("servletType", "17");
		params.addBodyParameter("paramStr", paramObj.toString());
		System.out.println("-----------getAccountList2------------"
				+ paramObj.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.tradeapp.example/appServer/servlet/phoneServlet", 
				params,new ReturnMoneyListCallBack(this,flag,pageNumber));
	}
	
	//加载交易记录:style 3
	final void loadAccountPageStyle3(int pageNumber,final boolean flag)
	{
		// Same request again with style "3"; WalletListCallBack receives the reply, pageNumber and
		// flag.
		JsonObject paramObj = new JsonObject();
		paramObj.addProperty("userId", app.getCurrentUser().getUserId());
		paramObj.addProperty("pageSize", "10");
		paramObj.addProperty("page", pageNumber);
		paramObj.addProperty("style", "3");
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "getAccountList");
		params.addBodyParameter("servletType", "17");
		params.addBodyParameter("paramStr", paramObj.toString());
		System.out.println("-----------getAccountList3------------"
				+ paramObj.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.tradeapp.example/appServer/servlet/phoneServlet", 
				params,new WalletListCallBack(this,flag,pageNumber));
	}
	
	//初始化视图
	private void initViews2()
	{
		List views = new ArrayList();
		// Inflating with a null parent returns each page root unattached, and the root's layout
		// params from the XML are not applied.
		View view1 = (View) getLayoutInflater().inflate(R.layout.fragment_article, null);
		firstList = (XListView) view1.findViewById(R.id.listview);
		firstEmptyImage = (ImageView) view1.findViewById(R.id.article_empty_view);
		firstList.setPullRefreshEnable(true);
		firstList.setPullLoadEnable(true);
		firstList.setXListViewListener(firstListListener);
		firstList.setOnItemClickListener(firstItemClickListener);
		firstList.setOnItemLongClickListener(firstItemLongClickListener);
		
		View view2 = (View) getLayoutInflater().inflate(R.layout.fragment_mycomment_children, null);
		secondList = (XListView) view2.findViewById(R.id.list_child);
		secondEmptyImage = (ImageView) view2.findViewById(R.id.empty_imgview);
		secondList.setPullRefreshEnable(true);
		secondList.setPullLoadEnable(true);
		secondList.setXListViewListener(secondListListener);
		secondList.setOnItemClickListener(secondItemClickListener);
		secondList.setOnItemLongClickListener(secondItemLongClickListener);
		
		View view3 = (View) getLayoutInflater().inflate(R.layout.fragment_pay_down, null);
		thirdList = (XListView) view3.findViewById(R.id.list);
		thirdEmptyImage = (ImageView) view3.findViewById(R.id.pay_down_empty_imgview);
		thirdList.setPullRefreshEnable(true);
		thirdList.setPullLoadEnable(true);
		thirdList.setXListViewListener(thirdListListener);
		thirdList.setOnItemClickListener(thirdItemClickListener);
		thirdList.setOnItemLongClickListener(thirdItemLongClickListener);
		
		// Insertion order fixes pager positions: view1 is page 0, view2 page 1 and view3 page 2,
		// matching the tab ids handled in onClick.
		views.add(view1);
		views.add(view2);
		views.add(view3);
		
		pager.setAdapter(new ViewListPagerAdapter(context,views));
		pager.setOnPageChangeListener(pageChangeListener);
		
	}
	
	//刷新第一个ListView
	final void refreshFirstList()
	{
		// Stops both the refresh and the load-more states, because both gestures are enabled on
		// this list and either one may be active. It then sets the refresh-time label to "刚刚"
		// (just now).
		firstList.stopRefresh();
		firstList.stopLoadMore();
		firstList.setRefreshTime("刚刚");
	}
	
	//刷新第三个ListView
	final void refreshThirdList()
	{
		thirdList.stopRefresh();
		thirdList.stopLoadMore();
		thirdList.setRefreshTime("刚刚");
	}
	
	
	//刷新第二个ListView
	final void refreshSecondList()
	{
		secondList.stopRefresh();
		secondList.stopLoadMore();
		secondList.setRefreshTime("刚刚");
	}
	
	/*-----------------------------Click----------------------*/
	@OnClick({R.id.tab_bill,R.id.tab_returnmoney,R.id.tab_wallet,R.id.back})
	public void onClick(View v)
	{
		// Tab ids map to the pager positions set by the view order in initViews2. R.id.back closes
		// the screen, and any other id does nothing.
		switch (v.getId()) {
		case R.id.tab_bill:
			pager.setCurrentItem(0);
			break;
		case R.id.tab_returnmoney:
			pager.setCurrentItem(1);
			break;
		case R.id.tab_wallet:
			pager.setCurrentItem(2);
			break;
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
		// Injection must run before initViews2, which uses the injected pager.
		ViewUtils.inject(this);
		initViews2();
		//默认加载第一页
		loadAccountPageStyle1(currentPage, true);
		IntentFilter filter = new IntentFilter();
		filter.addAction("www.cancelBillList");
		registerReceiver(cancelReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		unregisterReceiver(cancelReceiver);
	}
}
