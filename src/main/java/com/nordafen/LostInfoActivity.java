/*
 * Activity that shows lost-person notices on two pages of a pager. Page 0 is a map with a detail
 * panel and a horizontal strip, and page 1 is a pull-to-refresh list. On creation it injects
 * views, reads the location array from the application, builds both pages, starts the map and
 * posts a city-based request for the current city. List paging posts age-based requests that carry
 * a page number and the fixed page size. The separate listener and callback classes receive this
 * activity and work through its package-visible fields, and the broadcast receiver is registered
 * in onCreate and unregistered in onDestroy.
 */
package com.nordafen;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nordafen.adapter.LostInfoAdapter;
import com.nordafen.adapter.ViewListPagerAdapter;
import com.nordafen.bean.LostInfoBean;
import com.nordafen.bean.LostInfoMapList;
import com.nordafen.horizontallistview.HorizontalListView;
import com.nordafen.util.AppUtils;
import com.nordafen.view.CustomViewPager;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.lost_info)
public class LostInfoActivity extends BaseActivity {

	@ViewInject(R.id.publish_btn)
	TextView publishButton;
	@ViewInject(R.id.tab_icon)
	ImageView listTabButton;
	@ViewInject(R.id.trans_icon)
	ImageView filterArrow;
	@ViewInject(R.id.filter_anchor)
	TextView filterAnchorView;
	@ViewInject(R.id.tab_item)
	CustomViewPager contentPager;
	int currentIndex;

	int pageIndex = 0;
	int pageNumber = 1;
	/**
	 * Sent as "pageSize" in every age-based request, so each list page asks the server for 15
	 * rows.
	 */
	int pageSize = 15;

	/**
	 * 筛选类型
	 * */
	String filterType = "0";
	
	PopupWindow filterPopup;
	/**
	 * Gates the filter popup: the first press on the arrow after entering, or after tab_icon reset
	 * it, only switches to the list page, and later presses toggle the popup.
	 */
	private boolean filterVisible = false;
	//列表模式的控件
	XListView refreshListView;
	//地图模式的控件
	private TextView mapDetailView;
	LinearLayout mapInfoLayout;
	ImageView mapMarkerIcon;
	HorizontalListView horizontalList;
	TextView mapTitleView;
	TextView mapAddressView;
	TextView mapTimeView;
	TextView mapDistanceView;
	private TextView filterText;
	TextView mapContactView;
	
	//存储加载到的失踪信息列表
	List lostInfoList = new ArrayList();
	List cityList = new ArrayList();
	LostInfoAdapter lostInfoAdapter = null;
	
	//地图模式下的成员变量--------------------------------------
	AMap aMap;
	private MapView mapView;
	String cityName = "";
	/**
	 * Read by index: 0 and 1 are parsed as latitude and longitude, and 3 is passed as the city. It
	 * needs at least four entries with numeric first two, or moveMapToLocation throws.
	 */
	String[] location;
	
    //加载图片的配置
	DisplayImageOptions imageOptions;
	
	Dialog loadingDialog;
	
	LostInfoBean lostInfoBean;
	
	Button firstButton;
	Button secondButton;
	Button thirdButton;
	Button fourthButton;
	LostInfoMapList lostInfoMapList;
	
	@OnClick({R.id.top_bar_back, R.id.publish_btn, R.id.tab_icon, R.id.trans_icon})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.top_bar_back:
			finish();
			break;
		case R.id.publish_btn:
			AppUtils.startActivityWithBundle(context, FirstAddLostInfoActivity.class, null);
					break;
		case R.id.tab_icon:
			// Resetting here makes the next arrow press a plain page switch again instead of
			// opening the popup.
			filterVisible = false;
			contentPager.setCurrentItem(0);
			break;
		case R.id.trans_icon:
			//筛选
			contentPager.setCurrentItem(1);
			if(!filterVisible){
				filterVisible = true;
			} else {
				// The popup is built lazily on the second arrow press and shown at once, so later
				// presses only toggle isShowing.
				if(filterPopup == null) {
					initFilterPopup();
					filterPopup.showAsDropDown(filterAnchorView);
					// Only filterType "0" and "1" pick an arrow image; any other value leaves the
					// current image unchanged. The up arrow marks an open popup and the down arrow
					// a closed one.
					if("0".equals(filterType)){
						filterArrow.setImageResource(R.drawable.arrow_up_radio3);
					} else if("1".equals(filterType)) {
						filterArrow.setImageResource(R.drawable.arrow_up_radio2);
					}
				} else {
					if(filterPopup.isShowing()) {
						filterPopup.dismiss();
						if("0".equals(filterType)){
							filterArrow.setImageResource(R.drawable.arrow_down_radio3);
						} else if("1".equals(filterType)) {
							filterArrow.setImageResource(R.drawable.arrow_down_radio2);
						}
					} else {
						filterPopup.showAsDropDown(filterAnchorView);
						if("0".equals(filterType)){
							filterArrow.setImageResource(R.drawable.arrow_up_radio3);
						} else if("1".equals(filterType)) {
							filterArrow.setImageResource(R.drawable.arrow_up_radio2);
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Attached to the filter text inside the map page by initViews3.
	 */
	private View.OnClickListener filterClickListener = new ShowContactMenuClickListener(this);
	
//	地图模式浮动框的详细按钮
	private View.OnClickListener mapClickListener = new LostInfoOpenDetailListener(this);
	
	View.OnClickListener callConsultTelListener = new CallConsultTelListener(this);
	
	View.OnClickListener tabClickListener = new SendConsultSmsListener(this);
	
	View.OnClickListener backClickListener = new ConsultQQListener(this);
	
	View.OnClickListener mapItemClickListener = new DismissDialogClickListener3(this);
	
//	列表项的点击监听
	private AdapterView.OnItemClickListener listItemClickListener = new LostAgeItemClickListener(this);
	
	//	筛选时事件的监听
	private AdapterView.OnItemClickListener filterItemClickListener = new LostInfoFilterItemClickListener(this);
	
	//	页面之间切换时，事件的监听
	private ViewPager.OnPageChangeListener pageChangeListener = new LostInfoPageChangeListener(this);
	
	//列表模式下 进行信息加载的监听器
	private XListViewListener refreshListener = new LostInfoPageLoadListener(this);
	
	//	根据年龄加载寻亲信息
    final void loadLostInfoByAge(String flag, int page, final boolean isRefresh){
    	
    	// The server reads its arguments from one JSON string in the "paramStr" body field, with
    	// the routing fields "type", "methodName" and "servletType" beside it.
    	JsonObject paramsObj = new JsonObject();
    	paramsObj.addProperty("flag", flag);
    	paramsObj.addProperty("page", page);
    	paramsObj.addProperty("pageSize", pageSize);
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findLostInfoByAge");
		params.addBodyParameter("servletType", "19");
		params.addBodyParameter("paramStr", paramsObj.toString());
		
		HttpUtils httpUtils = new HttpUtils();
		// The callback gets isRefresh and page so it can tell a fresh load from an appended page
		// when the response arrives.
		httpUtils.send(HttpMethod.POST, "http://www.service.example/appServer/servlet/phoneServlet", params,
				new LostAgeListCallBack(this, isRefresh, page));
	}

	//	根据城市加载寻亲信息
	final void loadLostInfoByCity(String city, final boolean isRefresh){
    	
    	// Unlike the age query, this request carries only the city and no paging fields.
    	JsonObject paramsObj = new JsonObject();
    	paramsObj.addProperty("city", city);
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findLostInfoByCityAndLimitedTime");
		params.addBodyParameter("servletType", "19");
		params.addBodyParameter("paramStr", paramsObj.toString());
		
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, "http://www.service.example/appServer/servlet/phoneServlet", params,
				new LostInfoListCallBack(this, isRefresh));
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before any injected field is touched; publishButton and contentPager are null
		// until then.
		ViewUtils.inject(this);
		publishButton.setText("发布");
		
		location = app.getLocationInfo();
		
		// Runs before mapView.onCreate because mapView is only assigned while the pages are
		// inflated here. initMap then depends on the MapView having received onCreate.
		initViews3();
		mapView.onCreate(savedInstanceState);
		initMap();
		
		// Builds image-loading options with R.drawable.android as the image resource.
		imageOptions = AppUtils.imageOptions(R.drawable.android);
		
		registerReceivers();
	}
	
	private void initMap(){
    	// The null check keeps map setup and the first city load to a single run while aMap is
    	// set.
    	if (aMap == null) {
    		aMap = mapView.getMap();
    		UiSettings uiSetting = aMap.getUiSettings();
    		uiSetting.setZoomControlsEnabled(false);
    		uiSetting.setRotateGesturesEnabled(false);
    		// Starts the first network load for the map page, using the city from the location
    		// array.
    		moveMapToLocation();
    	}
    }
    
	private void moveMapToLocation(){
		//按当前城市加载信息，并将地图移到当前位置
		loadLostInfoByCity(location[3], true);
		// Zoom level 16 centers the camera closely on the stored coordinates. A non-numeric entry
		// makes parseDouble throw NumberFormatException.
		aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(location
				[0]),
				   Double.parseDouble(location[1])), 16));
	}
	
	//	加载地图模式的布局文件
	private void initViews3(){
		// The order of adds fixes the page indexes: the map view is page 0 and the list view is
		// page 1, which the setCurrentItem calls in onClick rely on.
		List views = new ArrayList();
		View locationView = getLayoutInflater().inflate(R.layout.my_map1, null);
		mapView = (MapView)locationView.findViewById(R.id.map3);
		mapInfoLayout = (LinearLayout)locationView.findViewById(R.id.map_info_layout);
		horizontalList = (HorizontalListView)locationView.findViewById(R.id.hlist);
		// horizontalItemClickListener is declared at the end of the class, but all field
		// initializers run at construction, before onCreate, so it is already set here.
		horizontalList.setOnItemClickListener(horizontalItemClickListener);
		mapTitleView = (TextView)locationView.findViewById(R.id.info_title);
		mapDistanceView = (TextView)locationView.findViewById(R.id.distance);
		mapMarkerIcon = (ImageView)locationView.findViewById(R.id.map_marker);
		mapAddressView = (TextView)locationView.findViewById(R.id.address_text);
		mapTimeView = (TextView)locationView.findViewById(R.id.time_text);
		filterText = (TextView)locationView.findViewById(R.id.filter_btn);
		mapContactView = (TextView)locationView.findViewById(R.id.map_contact_view);
		mapDetailView = (TextView)locationView.findViewById(R.id.map_detail_view);
		mapDetailView.setOnClickListener(mapClickListener);
		filterText.setOnClickListener(filterClickListener);
		
		
		
		//加载列表模式的布局文件
		View refreshView = getLayoutInflater().inflate(R.layout.my_attention1, null);
		refreshListView = (XListView)refreshView.findViewById(R.id.xListView1);
		// Enables both the pull-down header and the load-more footer; both are closed again by
		// finishRefresh.
		refreshListView.setPullRefreshEnable(true);
		refreshListView.setPullLoadEnable(true);
		refreshListView.setXListViewListener(refreshListener);
		refreshListView.setOnItemClickListener(listItemClickListener);

		views.add(locationView);
		views.add(refreshView);
		contentPager.setAdapter(new ViewListPagerAdapter(context,views));
		contentPager.setOnPageChangeListener(pageChangeListener);
	}
	
	private void initFilterPopup(){
    	//添加popupWindow弹框
    	View filterView = LayoutInflater.from(this).inflate(R.layout.sweepdown_pop_listview, null);
    	ListView popupListView = (ListView)filterView.findViewById(R.id.filter_list);
    	popupListView.setOnItemClickListener(filterItemClickListener);
    	
    	// The rows are added in a fixed order, so the item listener sees position 0 for missing
    	// children and position 1 for missing adults.
    	List data = new ArrayList();
    	Map map = new HashMap();
        map.put("content", "失踪儿童");
    	
    	Map map2 = new HashMap();
    	map2.put("content", "失踪成人");
    	
    	data.add(map);
    	data.add(map2);
    	
    	SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.sweepdown_pop_listview_item, 
    			                new String[]{"content"}, new int[]{R.id.content_text});
    	popupListView.setAdapter(adapter);
    	// Created non-focusable, then made focusable below, so the popup takes key and touch focus
    	// once it is shown.
    	filterPopup = new PopupWindow(filterView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
    	final Drawable background2 = this.getResources().getDrawable(R.drawable.arrow_down_radio3);
    	final Drawable background3 = this.getResources().getDrawable(R.drawable.arrow_down_radio2);
    	// The background uses the same down-arrow image that matches the current filterType.
    	if("0".equals(filterType)){
    		filterPopup.setBackgroundDrawable(background2);
    	} else if("1".equals(filterType)) {
    		filterPopup.setBackgroundDrawable(background3);
    	}
    	filterPopup.setFocusable(true);
    }
	

	@Override
	protected void onResume() {
		super.onResume();
		// MapView needs the activity lifecycle forwarded to it; onResume, onPause,
		// onSaveInstanceState and onDestroy each pass the call through.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
		}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against mapView never being assigned if onCreate stopped before initViews3.
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Pairs with registerReceivers in onCreate; the receiver is registered once and removed
        // once.
        unregisterReceiver(lostInfoReceiver);
    }
	
	//	创建广播接收者，用于响应相应的消息
	BroadcastReceiver lostInfoReceiver = new LostInfoUpdateReceiver(this);
	
	//	注册广播接收者
	@Override
	protected void registerReceivers() {
		// One receiver handles two actions, the update notice and the found notice, through a
		// single filter.
		IntentFilter filter = new IntentFilter("www.nordafen.updateLost");
		filter.addAction("www.nordafen.isLostFound");
		registerReceiver(lostInfoReceiver, filter);
	}

	/**
	 * Closes both the pull-down header and the load-more footer, whichever one was active, and
	 * sets the last-refresh label to "刚刚" (just now).
	 */
	final void finishRefresh(){
		refreshListView.stopRefresh();
		refreshListView.stopLoadMore();
		refreshListView.setRefreshTime("刚刚");
	}
	
	
	/**
	 * Attached to the horizontal list on the map page.
	 */
	private AdapterView.OnItemClickListener horizontalItemClickListener = new LostInfoItemClickListener2(this);
}
