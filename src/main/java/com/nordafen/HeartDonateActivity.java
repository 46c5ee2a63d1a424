/*
 * Hosts a two-page swipe view: page 0 shows a map, the number of users who have donated and a
 * donor list, and page 1 shows a map of donation sites with a list and four distance filters.
 * onCreate reads the current location into coordinates, builds both pages, forwards the map
 * lifecycle and centres only the first map, then registers the broadcast receiver. Each request
 * goes to the same phone servlet as a UTF-8 form with type, methodName, servletType and a JSON
 * paramStr. The response handlers, listeners and receiver are separate classes that receive this
 * activity, so they work through its package-visible fields.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.ViewListPagerAdapter;
import com.nordafen.view.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 爱心捐赠
 * 
 */
@ContentView(R.layout.heart_main)
public class HeartDonateActivity extends BaseActivity {
	@ViewInject(R.id.titleText)
	TextView titleText;

	@ViewInject(R.id.heart_tabOne)
	TextView tabOneView;
	@ViewInject(R.id.heart_tabTwo)
	TextView tabTwoView;
	@ViewInject(R.id.board_viewpager)
	CustomViewPager pager;

	// 页面视图
	LinearLayout touchPanel; // 触摸面板
	/**
	 * Found on the second page inside initPages, like touchPanel; both stay null until initPages
	 * runs.
	 */
	LinearLayout bottomPanel; // 底部信息面板
	ListView listViewOne;
	ListView listViewTwo;

	// 地图视图组件
	private MapView mapViewFirst;
	private MapView mapViewSecond;
	AMap firstMap;
	AMap secondMap;

	// 各视图组件
	ImageView closeImageOne;
	ImageView locateImageTwo;
	ImageView refreshImage;

	TextView countTextOne;
	TextView amountText;
	TextView distanceTextOne;
	TextView distanceTextTwo;
	TextView distanceTextThree;
	TextView distanceTextFour;
	private TextView donateButton;
	
	BitmapDescriptor markerIcon; // 地图图标
	/**
	 * Set in onCreate from app.getLocationInfo(). Element 0 is passed to LatLng as latitude and
	 * element 1 as longitude, each through Double.parseDouble, so non-numeric text throws
	 * NumberFormatException when a map is centred.
	 */
	String[] coordinates;
	int selectedIndex;
	int zoomLevel = 1;

	// 捐赠数据
	int pageSizeUnused = 1;
	String pageCountText = "1";
	String radiusText = "1";
	List items = new ArrayList<Map<String, Object>>();
	boolean hasMorePages = true;

	// 捐赠点数据
	boolean hasMoreSites = true;
	List sitesList = new ArrayList<Map<String, Object>>();

	/**
	 * loadDonatePage sends a request only while loadingUsers is false, and loadDonateSites only
	 * while loadingSites is false; while a flag is true, calls to the matching method return
	 * without a request.
	 */
	boolean loadingUsers = false;
	boolean loadingSites = false;
	int pageNumber = 0;
	String userCount = "";
	
	

	/**
	 * Requests one page of donors within selectedDistance of the given point, ten per page. page
	 * goes into the JSON as a number and pageSize as the string "10". The callback receives reload
	 * and the query values, so it can tell a fresh list from an appended page and repeat the same
	 * query.
	 */
	final void loadDonatePage(String longitude, String latitude,
			String selectedDistance, boolean reload, int page) {
		if (!loadingUsers) {
			JsonObject map = new JsonObject();
			map.addProperty("donatorCoordX", longitude);
			map.addProperty("donatorCoordY", latitude);
			map.addProperty("limitRadius", selectedDistance);

			map.addProperty("page", page);
			map.addProperty("pageSize", "10");

			RequestParams params = new RequestParams("UTF-8");
			params.addBodyParameter("type", "1");
			params.addBodyParameter("methodName", "initDonatePage");
			params.addBodyParameter("servletType", "10");
			params.addBodyParameter("paramStr", map.toString());

			HttpUtils http = new HttpUtils();
			http.send(HttpMethod.POST,
					"http://www.server.example/appServer/servlet/phoneServlet", params,
					new DonateListCallBack(HeartDonateActivity.this, reload,
							longitude, latitude, selectedDistance));
		}
	}

	/**
	 * Same pattern as loadDonatePage, but it uses the keys longitude and latitude instead of
	 * donatorCoordX and donatorCoordY, calls findDonateSiteList with servletType 19, and does not
	 * pass the radius to its callback.
	 */
	final void loadDonateSites(String longitude, String latitude,
			String selectedDistance, boolean reload, int page) {
		if (!loadingSites) {
			JsonObject map = new JsonObject();
			map.addProperty("longitude", longitude);
			map.addProperty("latitude", latitude);
			map.addProperty("limitRadius", selectedDistance);

			map.addProperty("page", page);
			map.addProperty("pageSize", "10");

			RequestParams params = new RequestParams("UTF-8");
			params.addBodyParameter("type", "1");
			params.addBodyParameter("methodName", "findDonateSiteList");
			params.addBodyParameter("servletType", "19");
			params.addBodyParameter("paramStr", map.toString());
			System.out.println("------------findDonateSiteList----------"
					+ map.toString());

			HttpUtils http = new HttpUtils();
			http.send(HttpMethod.POST,
					"http://www.server.example/appServer/servlet/phoneServlet", params,
					new DonationSiteListCallBack(HeartDonateActivity.this,
							reload, longitude, latitude));
		}
	}

	// 事件监听器
	private BroadcastReceiver juanReceiver = new HeartDonateReceiver(this);

	/**
	 * Every listener below is built once, when the activity is constructed, and receives this
	 * activity; initPages and the map setup attach them to views.
	 */
	private View.OnClickListener refreshClickListener = new ShareClickListener(
			this);

	private View.OnTouchListener panelTouchListener = new SwipeUpTouchListener(
			this);

	private OnPageChangeListener pageChangeListener = new TabPageChangeListener(
			this);

	private OnMarkerClickListener firstMapMarkerListener = new HeartDonateMarkerClickListener(
			this);

	private OnMarkerClickListener secondMapMarkerListener = new DonationSiteMarkerClickListener(
			this);

	private View.OnClickListener donateClickListener = new HeartDonateAddClickListener(
			this);

	private View.OnClickListener locateClickListener = new DonateListToggleListener(
			this);

	private View.OnClickListener zoomClickListener = new SecondDonateListToggleListener(
			this);

	private AdapterView.OnItemClickListener listItemListenerOne = new DonateFilterClickListener(
			this);

	private AdapterView.OnItemClickListener listItemListenerTwo = new DonateSortClickListener(
			this);

	/**
	 * Must run after ViewUtils.inject, because it uses pager, and before any map setup, because it
	 * assigns both MapView fields. The list order sets the pager indexes: index 0 is the donor
	 * page and index 1 is the site page, which onClick relies on.
	 */
	private void initPages() {
		final List pages = new ArrayList<View>();

		// 第一页
		final View donateListPage = getLayoutInflater().inflate(
				R.layout.donate_user_list, null);

		closeImageOne = (ImageView) donateListPage.findViewById(R.id.closeBtn);
		closeImageOne.setOnClickListener(locateClickListener);

		listViewOne = (ListView) donateListPage
				.findViewById(R.id.donate_lv_filter);
		listViewOne.setOnItemClickListener(listItemListenerOne);

		amountText = (TextView) donateListPage
				.findViewById(R.id.donate_user_amount);
		donateButton = (TextView) donateListPage
				.findViewById(R.id.id_applydonate);
		donateButton.setOnClickListener(donateClickListener);

		countTextOne = (TextView) donateListPage
				.findViewById(R.id.donate_user_count);

		mapViewFirst = (MapView) donateListPage
				.findViewById(R.id.bmapView_first);

		// 显示参与捐赠的用户数
		String msg = app.getDonateNum() + "位用户参与了捐赠";
		SpannableStringBuilder style = new SpannableStringBuilder(msg);

		style.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.blue)), 0, app.getDonateNum().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 设置TextView要显示的内容
		amountText.setText(style);
		// The request goes out while the count from app is still on screen, so the count can be
		// refreshed once the response arrives.
		loadDonateUserCount();

		// 第二页视图组件
		final View donatePage = getLayoutInflater().inflate(
				R.layout.donate_page, null);
		mapViewSecond = (MapView) donatePage
				.findViewById(R.id.bmapView_second);
		locateImageTwo = (ImageView) donatePage
				.findViewById(R.id.layerButton_bmap);
		refreshImage = (ImageView) donatePage.findViewById(R.id.refreshBtn);
		refreshImage.setOnClickListener(refreshClickListener);
		locateImageTwo.setOnClickListener(zoomClickListener);

		listViewTwo = (ListView) donatePage
				.findViewById(R.id.donate_lv_filter2);
		listViewTwo.setOnItemClickListener(listItemListenerTwo);

		touchPanel = (LinearLayout) donatePage.findViewById(R.id.touchPanel);
		touchPanel.setOnTouchListener(panelTouchListener);

		bottomPanel = (LinearLayout) donatePage
				.findViewById(R.id.bottomPanel);

		distanceTextOne = (TextView) donatePage
				.findViewById(R.id.distance_filter_1);
		distanceTextTwo = (TextView) donatePage
				.findViewById(R.id.distance_filter_2);
		distanceTextThree = (TextView) donatePage
				.findViewById(R.id.distance_filter_3);
		distanceTextFour = (TextView) donatePage
				.findViewById(R.id.distance_filter_4);
		pages.add(donateListPage);
		pages.add(donatePage);

		pager.setAdapter(new ViewListPagerAdapter(context, pages));
		// With only two pages, a limit of 3 keeps both pages attached, so neither MapView is torn
		// down when the user swipes.
		pager.setOffscreenPageLimit(3);
		pager.setOnPageChangeListener(pageChangeListener);
	}

	/** 初始化地图服务 */
	private void initFirstMap() {
		// The null check makes repeated calls do nothing after the first. getMap is only valid
		// after mapViewFirst.onCreate, which onCreate calls first.
		if (firstMap == null) {
			// 获取地图对象
			firstMap = mapViewFirst.getMap();
			firstMap.setOnMarkerClickListener(firstMapMarkerListener);
			// 禁用地图控制器
			UiSettings mUiSettings = firstMap.getUiSettings();
			mUiSettings.setZoomControlsEnabled(false);
			mUiSettings.setRotateGesturesEnabled(false);
			animateFirstMap();
		}
	}

	/**
	 * Package-visible and guarded by the same null check, so repeated calls do not attach the
	 * listener or re-centre a second time. onCreate does not call it; secondMap stays null until
	 * this runs.
	 */
	final void initSecondMap() {
		if (secondMap == null) {
			secondMap = mapViewSecond.getMap();
			secondMap.setOnMarkerClickListener(secondMapMarkerListener);
			// 禁用地图控制器
			UiSettings mUiSettings = secondMap.getUiSettings();
			mUiSettings.setZoomControlsEnabled(false);
			mUiSettings.setRotateGesturesEnabled(false);
			animateSecondMap();
		}
	}

	// 将地图移动到定位点
	private void animateFirstMap() {
		// 定义地图状态
		firstMap.animateCamera(
				CameraUpdateFactory.newLatLngZoom(new LatLng(Double
						.parseDouble(coordinates[0]), Double
						.parseDouble(coordinates[1])), 16), 1000,
				new DonateMapFinishCallback(this));
	}

	// 将地图移动到定位点
	private void animateSecondMap() {
		// 定义地图状态
		secondMap.animateCamera(
				CameraUpdateFactory.newLatLngZoom(new LatLng(Double
						.parseDouble(coordinates[0]), Double
						.parseDouble(coordinates[1])), 16), 1000,
				new DonatePageFinishCallback(this));
	}

	// 加载已参与用户数
	final void loadDonateUserCount() {
		
		// The JSON is empty, so paramStr is sent as an empty object and the server gets no filter.
		JsonObject map = new JsonObject();

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "donateUserCount");
		params.addBodyParameter("servletType", "10");
		params.addBodyParameter("paramStr", map.toString());

		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST,
				"http://www.server.example/appServer/servlet/phoneServlet", params,
				new DonateSuccessCallBack(this));
	}

	/**
	 * Returns a new list of four maps, each holding a single "content" label, in the order within
	 * 1 km, within 3 km, within 5 km and this city; an index into the list picks a filter in that
	 * order.
	 */
	final List buildDistanceFilters() {
		List distanceList = new ArrayList<Map<String, Object>>();
		Map filterOne = new HashMap<String, Object>();
		filterOne.put("content", "1公里以内");

		Map filterTwo = new HashMap<String, Object>();
		filterTwo.put("content", "3公里以内");

		Map filterThree = new HashMap<String, Object>();
		filterThree.put("content", "5公里以内");

		Map filterFour = new HashMap<String, Object>();
		filterFour.put("content", "本市");

		distanceList.add(filterOne);
		distanceList.add(filterTwo);
		distanceList.add(filterThree);
		distanceList.add(filterFour);

		return distanceList;
	}

	// 广播
	@Override
	protected void registerReceivers() {
		// The add and delete donation actions share one receiver. onCreate registers it once, and
		// onDestroy unregisters it.
		IntentFilter juanFilter = new IntentFilter();
		juanFilter.addAction("www.nordafen.addJuanz");
		juanFilter.addAction("www.nordafen.delJuanz");

		registerReceiver(juanReceiver, juanFilter);
	}

	/**
	 * Tab clicks switch the pager directly; index 0 is the donor page and index 1 is the site
	 * page.
	 */
	@OnClick({ R.id.backBtn, R.id.heart_tabOne, R.id.heart_tabTwo })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.heart_tabOne:
			pager.setCurrentItem(0);
			break;
		case R.id.heart_tabTwo:
			pager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	// 系统方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// 获取当前坐标
		coordinates = app.getLocationInfo();

		initPages();

		// 初始化地图
		mapViewFirst.onCreate(savedInstanceState);
		mapViewSecond.onCreate(savedInstanceState);
		initFirstMap();

		registerReceivers();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 关闭广播接收器
		unregisterReceiver(juanReceiver);

		// 移除地图
		if (mapViewFirst != null) {
			mapViewFirst.onDestroy();
		}
		if (mapViewSecond != null) {
			mapViewSecond.onDestroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Both map views follow the activity's pause and resume, even if secondMap has not been
		// set up yet.
		mapViewFirst.onPause();
		mapViewSecond.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapViewFirst.onResume();
		mapViewSecond.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Each map view writes its own state into the same Bundle, and onCreate hands that Bundle
		// back to both.
		mapViewFirst.onSaveInstanceState(outState);
		mapViewSecond.onSaveInstanceState(outState);
	}
}
