/*
 * Finds volunteers near the user's stored location and shows them on the two pages of a ViewPager:
 * a map page with an AMap view and a result list, and a list page with pull-to-refresh and
 * load-more. fetchVolunteers posts the coordinates, radius and page to the server and feeds one
 * VolunteerAdapter that both lists share. The first successful response creates that adapter and
 * centres the map; later responses replace or extend its data. Refreshes, page switches and the
 * add-volunteer broadcast reload page 1, load-more asks for listPage, and the activity's lifecycle
 * calls are passed on to the MapView.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.VolunteerAdapter;
import com.nordafen.adapter.ViewListPagerAdapter;
import com.nordafen.bean.VolunList;
import com.nordafen.bean.Volunteer;
import com.nordafen.util.AppUtils;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 志愿者地图搜索界面。
 * 
 */
@ContentView(R.layout.activity_volunteer)
public class VolunteerActivity extends BaseActivity {

	@ViewInject(R.id.titleText)
	TextView titleText;

	// Tab上面的文字
	@ViewInject(R.id.nearbyTabTxt)
	TextView nearbyTabText;

	@ViewInject(R.id.wholeTabTxt)
	TextView wholeTabText;

	@ViewInject(R.id.volunViewPager)
	ViewPager viewPager;

	// Tab的选择
	int currentTab;

	// 记录志愿者用户信息
	VolunList volunList;

	// 定义位置
	String[] location;

	// 下拉列表
	XListView volunListView = null;

	/**
	 * Set to false when a response has no volunteers, and back to true when page 1 is reloaded
	 * into an existing adapter.
	 */
	boolean hasMore = true;
	List volunItems = new ArrayList();
	/**
	 * Shared by mapResultList and volunListView; setting it to null makes the next successful
	 * fetch build a new adapter and re-centre the map.
	 */
	VolunteerAdapter volunAdapter = null;

	ImageView mapLocateIcon;
	ImageView listLocateIcon;
	ListView mapResultList;

	int currentPage = 0;

	// 定义地图分页响应参数
	int mapPage = 1;

	// 每次下载10条出现再次分页
	int listPage = 1;

	/**
	 * Sent as limitRadius on every request and fixed at "1" here.
	 */
	String radius = "1";

	/**
	 * Checked by loadVolunteers before it sends and reset to false when its request finishes.
	 */
	boolean loading = false;

	/**
	 * 接收新增志愿者的广播
	 */
	BroadcastReceiver volunReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			// A volunteer was added, so the adapter is dropped and page 1 is reloaded, which
			// rebuilds the adapter and re-centres the map.
			if (action.equals("www.nordafen.addVolun")) {
				volunAdapter = null;
				fetchVolunteers(location[1] + "", location[0] + "", radius,
						false, 1);
			}
		}
	};

	/**
	 * 下拉刷新回调
	 */
	private XListViewListener listRefreshListener = new XListViewListener() {
		// Pull-to-refresh rebuilds from page 1; load-more asks for listPage, which each successful
		// response advances.
		public void onRefresh() {
			volunAdapter = null;
			fetchVolunteers(location[1] + "", location[0] + "", radius, false,
					1);
		}

		public void onLoadMore() {

			fetchVolunteers(location[1] + "", location[0] + "", radius, false,
					listPage);
		}
	};

	// Pager事件响应
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		public void onPageSelected(int position) {

			// Each page switch reloads page 1 into the existing adapter and colours the selected
			// tab gray and the other one white.
			switch (position) {
			case 0:
				fetchVolunteers(location[1] + "", location[0] + "", radius,
						false, 1);
				nearbyTabText.setTextColor(Color.GRAY);
				wholeTabText.setTextColor(Color.WHITE);
				break;
			case 1:
				fetchVolunteers(location[1] + "", location[0] + "", radius,
						false, 1);
				nearbyTabText.setTextColor(Color.WHITE);
				wholeTabText.setTextColor(Color.GRAY);
				break;
			}

			currentTab = position;
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		public void onPageScrollStateChanged(int state) {
		}

	};

	// Tab项点击响应
	private View.OnClickListener tabClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			// Switches to the list page.
			viewPager.setCurrentItem(1);
		}
	};

	// 申请成为志愿者
	private View.OnClickListener applyClickListener = new AddVolunteerClickListener(this);

	// 加载地图视图
	private MapView mapView;
	TextView distanceText;

	AMap aMap;

	// 定位志愿者结果响应
	private AdapterView.OnItemClickListener resultItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The tapped volunteer is read from the shared adapter by position, so the map list
			// and the adapter must hold the same data.
			Volunteer volunteer = (Volunteer) volunAdapter.getItem(position);
			startActivity(new Intent(context, VolunteerDetailActivity.class)
					.putExtra("nickName", volunteer.getNickName())
					.putExtra("iconUrl", volunteer.getIconUrl())
					.putExtra("createDate", volunteer.getCreateDate()));
		}
	};

	// 定位按钮响应
	private View.OnClickListener locateClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Both locate icons re-centre the map on the stored location.
			switch (v.getId()) {
			case R.id.rtv_map_locate:
				moveCameraToLocation();
				break;
			case R.id.dv_list_locate:
				moveCameraToLocation();
				break;

			}
		}
	};

	/**
	 * 传送经纬度查找志愿者
	 */
	final void fetchVolunteers(String coordX, String coordY, String radis,
			boolean showLoading, final int currentPage) {

		// Coordinates, radius and page go out inside paramStr with a fixed page size of 10;
		// location[1] is sent as coordX and location[0] as coordY.
		JsonObject json = new JsonObject();
		json.addProperty("donatorCoordX", coordX);
		json.addProperty("donatorCoordY", coordY);
		json.addProperty("limitRadius", radis);
		json.addProperty("page", currentPage);
		json.addProperty("pageSize", "10");
		json.addProperty("userId", app.getCurrentUser().getUserId());

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findVolunteersByLocation");
		params.addBodyParameter("servletType", "16");
		params.addBodyParameter("paramStr", json.toString());
		System.out
				.println("------------findVolunteersByLocation-----------------"
						+ json.toString());

		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.server.example/server/servlet/phoneServlet", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String msg) {
						// A failure only stops the list's refresh and load-more indicators.
						stopListRefresh();
					}

					@Override
					public void onSuccess(ResponseInfo<String> r) {

						stopListRefresh();

						String result = r.result;
						JSONObject json, body;
						try {
							json = new JSONObject(result);
							// Only a resCode of "500000" is treated as success; any other code
							// shows the failure toast, and a parse error shows the exception
							// toast.
							if (json.optString("resCode").equals("500000")) {
								body = new JSONObject(json.getString("body"));
								String resultString = body
										.optString("volunteersList");

								// 解析成功后界面存放志愿者列表
								if (!resultString.equals("")) {
									volunList = VolunList.parseVolunList(resultString);

									// With no adapter yet, the map is centred and a shared adapter
									// is created for both lists. With an existing adapter, page 1
									// replaces its data and later pages are appended; for example,
									// loading listPage 3 adds the third batch of ten after the
									// first twenty.
									if (volunAdapter == null) {
										moveCameraToLocation();

										// 地图匹配下面成功以后的界面
										volunAdapter = new VolunteerAdapter(
												context,
												volunList.getTeerList());
										mapResultList.setAdapter(volunAdapter);
										volunListView.setAdapter(volunAdapter);

										mapResultList
												.setOnItemClickListener(resultItemClickListener);

									} else {
										if (currentPage == 1) {
											hasMore = true;
											volunAdapter
													.setVolunteers(volunList
															.getTeerList());
										} else {
											volunAdapter
													.addList((ArrayList) volunList
															.getTeerList());
										}
									}

								} else {
									hasMore = false;
								}

								// Both counters advance after every successful response, even an
								// empty one, so after the first load listPage is 2.
								mapPage += 1;
								listPage += 1;

							} else {
								AppUtils.showToast(context, "搜索志愿者失败");
							}
						} catch (Exception e) {

							AppUtils.showToast(context, "搜索志愿者异常");
						}
					}
				});

	}

	/**
	 * Sends the same request as fetchVolunteers but is skipped while loading is set, and it always
	 * updates the existing adapter instead of creating one or moving the map.
	 */
	final void loadVolunteers(String coordX, String coordY, String radis,
			boolean showLoading, final int currentPage2) {

		if (!loading) {

			JsonObject json = new JsonObject();
			json.addProperty("donatorCoordX", coordX);
			json.addProperty("donatorCoordY", coordY);
			json.addProperty("limitRadius", radis);
			json.addProperty("page", currentPage2);
			json.addProperty("pageSize", "10");
			json.addProperty("userId", app.getCurrentUser().getUserId());

			RequestParams params = new RequestParams("UTF-8");
			params.addBodyParameter("type", "1");
			params.addBodyParameter("methodName", "findVolunteersByLocation");
			params.addBodyParameter("servletType", "16");
			params.addBodyParameter("paramStr", json.toString());
			System.out
					.println("------------findVolunteersByLocation-----------------"
							+ json.toString());

			HttpUtils http = new HttpUtils();
			http.send(HttpMethod.POST, "http://www.server.example/server/servlet/phoneServlet", params,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException exception,
								String msg) {
							loading = false;
						}

						@Override
						public void onSuccess(ResponseInfo<String> r) {

							loading = false;

							String result = r.result;
							JSONObject json, body;
							try {
								json = new JSONObject(result);
								if (json.optString("resCode").equals("500000")) {
									body = new JSONObject(json.getString("body"));
									String resultString = body
											.optString("volunteersList");

									// 解析成功后界面存放志愿者列表
									if (!resultString.equals("")) {
										volunList = VolunList.parseVolunList(resultString);

										if (currentPage2 == 1) {
											hasMore = true;
											volunAdapter
													.setVolunteers(volunList
															.getTeerList());
										} else {

											volunAdapter
													.addList((ArrayList) volunList
															.getTeerList());
										}

									} else {
										hasMore = false;
									}

									mapPage += 1;
									listPage += 1;

								} else {
									AppUtils.showToast(context, "搜索志愿者失败");
								}
							} catch (Exception e) {

								AppUtils.showToast(context, "搜索志愿者异常");
							}
						}
					});

		}

	}

	/**
	 * 加载滑动页
	 */
	private void initPages() {
		// 存放地图页和列表页的视图
		List containers = new ArrayList();

		// 地图模式
		View mapConatiner = getLayoutInflater().inflate(
				R.layout.dialog_map_container, null);
		// The map page holds the map view, a locate icon, the result list and two text actions,
		// one to apply as a volunteer and one to switch to the list.
		mapView = (MapView) mapConatiner.findViewById(R.id.dmc_mapv);
		listLocateIcon = (ImageView) mapConatiner
				.findViewById(R.id.dv_list_locate);
		listLocateIcon.setOnClickListener(locateClickListener);
		mapResultList = (ListView) mapConatiner.findViewById(R.id.match_list);
		mapResultList.setOnItemClickListener(resultItemClickListener);
		distanceText = (TextView) mapConatiner
				.findViewById(R.id.distance_text);
		distanceText.setOnClickListener(applyClickListener);

		TextView wholeText = (TextView) mapConatiner
				.findViewById(R.id.whole_text);
		wholeText.setOnClickListener(tabClickListener);

		// 列表模式
		View listContainer = getLayoutInflater().inflate(
				R.layout.dilog_list_container, null);
		// The list page has pull-refresh and load-more enabled, both driven by
		// listRefreshListener.
		volunListView = (XListView) listContainer.findViewById(R.id.list_xview);
		volunListView.setPullRefreshEnable(true);
		volunListView.setPullLoadEnable(true);
		volunListView.setXListViewListener(listRefreshListener);

		mapLocateIcon = (ImageView) listContainer
				.findViewById(R.id.rtv_map_locate);
		mapLocateIcon.setOnClickListener(locateClickListener);

		containers.add(mapConatiner);
		containers.add(listContainer);

		// Page 0 is the map and page 1 the list; an off-screen limit of 3 keeps both pages
		// attached while switching.
		viewPager.setAdapter(new ViewListPagerAdapter(context, containers));
		viewPager.setOffscreenPageLimit(3);
		viewPager.setOnPageChangeListener(pageChangeListener);

	}

	final void stopListRefresh() {
		// Called after every response, success or failure, to end both indicators and set the
		// refresh time label.
		volunListView.stopRefresh();
		volunListView.stopLoadMore();
		volunListView.setRefreshTime("刚刚");
	}

	/**
	 * 初始化地图
	 */
	private void initMap() {
		// Runs once: gets the map from the view created in initPages, hides the zoom controls,
		// disables rotation and centres on the location.
		if (aMap == null) {
			aMap = mapView.getMap();

			UiSettings uiSettings = aMap.getUiSettings();
			uiSettings.setZoomControlsEnabled(false);
			uiSettings.setRotateGesturesEnabled(false);

			moveCameraToLocation();
		}
	}

	/**
	 * 将地图中心移动到当前位置
	 */
	private void moveCameraToLocation() {
		// Animates to the stored location at zoom 16 over 1000 ms, reading location[0] as latitude
		// and location[1] as longitude; the callbacks do nothing.
		aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double
				.parseDouble(location[0]), Double.parseDouble(location[1])),
				16), 1000, new AMap.CancelableCallback() {

			@Override
			public void onFinish() {
			}

			@Override
			public void onCancel() {
			}
		});
	}

	// 创建下拉列表形式的附加搜索条件
	final List buildFilterItems() {
		// Four radius choices, each a map with one content label, in the order 1 km, 3 km, 5 km
		// and the whole city.
		List items = new ArrayList();

		Map item1 = new HashMap();
		item1.put("content", "1公里以内");

		Map item2 = new HashMap();
		item2.put("content", "3公里以内");

		Map item3 = new HashMap();
		item3.put("content", "5公里以内");

		Map item4 = new HashMap();
		item4.put("content", "本市");

		items.add(item1);
		items.add(item2);
		items.add(item3);
		items.add(item4);

		return items;
	}

	@OnClick({ R.id.baseBackImg, R.id.wholeTabTxt, R.id.nearbyTabTxt, })
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.baseBackImg:
			finish();
			break;

		case R.id.nearbyTabTxt:
			viewPager.setCurrentItem(0);
			break;

		case R.id.wholeTabTxt:
			viewPager.setCurrentItem(1);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewUtils.inject(this);

		location = app.getLocationInfo();

		// initPages must run before initMap because it creates mapView.
		initPages();
		initMap();

		// The MapView gets the matching create, pause, resume, save and destroy events from the
		// activity callbacks.
		mapView.onCreate(savedInstanceState);

		IntentFilter filter = new IntentFilter("www.nordafen.addVolun");
		// Registered here and unregistered in onDestroy.
		registerReceiver(volunReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(volunReceiver);
		if (mapView != null) {
			mapView.onDestroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

}
