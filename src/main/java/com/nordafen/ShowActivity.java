/*
 * Two-tab show browser inside a ViewPager. Page 0 lists all shows for the chosen city
 * (findAllShow), and page 1 lists hot shows (findHotShow). Both are paged pull-to-refresh
 * XListViews fed by POSTs that carry page and pageSize, and each reply goes to a callback built
 * with this activity, the flag and the page. The publish button offers camera or album. A camera
 * result (99) is turned upright using its EXIF rotation, saved as a new JPEG and opened in
 * SendShowActivity. A city result (100) reloads the city list. Five broadcast actions are handled
 * while the activity lives, and srcFile survives recreation through the saved state.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.adapter.PhotoAdapter;
import com.nordafen.adapter.PhotoAdapter2;
import com.nordafen.adapter.ViewListPagerAdapter;
import com.nordafen.flow.FlowItemClickListener;
import com.nordafen.flow.PagingListener;
import com.nordafen.flow.XListView;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.ImageStorage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ShowActivity extends BaseActivity implements OnClickListener {

	/**
	 * Page passed to the first load and to the reload after a city change.
	 */
	int pageIndex = 1;// 页码
	int pageNo = 1;
	/**
	 * Every request in both lists asks the server for 15 items per page.
	 */
	int pageSize = 15;
	PhotoAdapter2 myShowAdapter;
	PhotoAdapter allShowAdapter;
	XListView listView1 = null;
	XListView listView2 = null;
	List list1 = new ArrayList();
	List list2 = new ArrayList();
	LinearLayout cityLayout;
	TextView cityView;
	String cityName;
	ImageView cursorView;
	/**
	 * One tab's width, which the cursor moves by per tab index.
	 */
	int cursorWidth;
	ViewPager viewPager;// 主界面pageView
	ImageView emptyView1;
	ImageView emptyView2;
	File srcFile;

	String[] locationInfo;
	/**
	 * The dialog listener receives the tapped position, where 0 is "拍照" and 1 is "相册选择".
	 */
	String[] menuItems = { "拍照", "相册选择" };
	/**
	 * Read by animateCursor as the start tab.
	 */
	int currentTab = 0;

	private BroadcastReceiver showReceiver = new ShowBroadcastReceiver(this);

	private FlowItemClickListener listItemClick1 = new ShowItemClickListener2(
			this);
	private FlowItemClickListener listItemClick2 = new HotShowItemClickListener(
			this);

	/**
	 * Slides the cursor from currentTab*cursorWidth to index*cursorWidth. For example, with a
	 * width of 240, going from tab 0 to tab 1 moves the cursor from x 0 to x 240 over 300 ms. This
	 * method reads currentTab but does not change it.
	 */
	final void animateCursor(int index) {
		TranslateAnimation animation = new TranslateAnimation(cursorWidth
				* currentTab, cursorWidth * index, 0, 0);
		animation.setDuration(300);
		// Keeps the cursor at the end position once the animation finishes.
		animation.setFillAfter(true);
		cursorView.startAnimation(animation);
	}

	/**
	 * Same request shape as loadAllShows but without a city or radius. The reply goes to
	 * HotShowListCallBack with flag and page.
	 */
	final void loadHotShows(String userId, int page, boolean flag) {
		JsonObject paramObj = new JsonObject();
		paramObj.addProperty("currentUserId", userId);
		paramObj.addProperty("page", page);
		paramObj.addProperty("pageSize", pageSize);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findHotShow");
		params.addBodyParameter("servletType", "11");
		params.addBodyParameter("paramStr", paramObj.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet",
				params, new HotShowListCallBack(this, flag, page));
	}

	final void loadAllShows(String userId, String cityName, int page, boolean flag) {
		JsonObject paramObj = new JsonObject();
		paramObj.addProperty("currentUserId", userId);
		paramObj.addProperty("cityName", cityName);
		paramObj.addProperty("page", page);
		paramObj.addProperty("pageSize", pageSize);
		// limitRadius is sent as the string "0", not as a number.
		paramObj.addProperty("limitRadius", "0");
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findAllShow");
		params.addBodyParameter("servletType", "11");
		params.addBodyParameter("paramStr", paramObj.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet",
				params, new ShowListCallBack(this, flag, page));
	}

	/**
	 * 初始化pageview
	 */
	@SuppressWarnings("deprecation")
	private void initPages() {
		// The order of views sets the page index: view1 (all shows) is page 0 and view2 (hot
		// shows) is page 1. Each list gets its own paging and item-click listeners.
		List views = new ArrayList();
		View view1 = getLayoutInflater().inflate(R.layout.layout_xlistview, null);
		listView1 = (XListView) view1.findViewById(R.id.list1);
		emptyView1 = (ImageView) view1.findViewById(R.id.empty);
		listView1.setPullRefreshEnable(true);
		listView1.setPullLoadEnable(true);
		listView1.setXListViewListener(refreshListener1);
		listView1.setOnItemClickListener(listItemClick1);
		View view2 = getLayoutInflater().inflate(R.layout.layout_xlistview2, null);
		listView2 = (XListView) view2.findViewById(R.id.list2);
		emptyView2 = (ImageView) view2.findViewById(R.id.empty2);
		listView2.setPullRefreshEnable(true);
		listView2.setPullLoadEnable(true);
		listView2.setXListViewListener(refreshListener2);
		listView2.setOnItemClickListener(listItemClick2);
		views.add(view1);
		views.add(view2);
		// 设置适配器
		viewPager.setAdapter(new ViewListPagerAdapter(context, views));
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	/**
	 * 结束第一个列表的刷新和加载
	 */
	final void refreshList1() {
		listView1.stopRefresh();
		listView1.stopLoadMore();
		listView1.setRefreshTime("刚刚");

	}

	/**
	 * 结束第二个列表的刷新和加载
	 */
	final void refreshList2() {
		listView2.stopRefresh();
		listView2.stopLoadMore();
		listView2.setRefreshTime("刚刚");

	}

	private PagingListener refreshListener1 = new ShowPagingListener(this);
	private PagingListener refreshListener2 = new HotShowPagingListener(this);
	private OnPageChangeListener pageChangeListener = new ShowPageChangeListener(
			this);

	@Override
	protected void initViews() {
		super.initViews();
		findViewById(R.id.title_left).setOnClickListener(this);
		TextView rightView = (TextView) findViewById(R.id.title_in_right);
		rightView.setText("发布");
		rightView.setOnClickListener(this);
		cityLayout = (LinearLayout) findViewById(R.id.city_layout);
		cityLayout.setOnClickListener(cityClickListener);
		cityView = (TextView) findViewById(R.id.city_name_view);
		// locationInfo must be set first, as onCreate does. Index 3 is the starting city name
		// shown and queried.
		cityName = locationInfo[3];
		cityView.setText(cityName);
		cursorView = (ImageView) findViewById(R.id.cursor);
		// The pre-draw listener on the cursor view is built with this activity.
		cursorView.getViewTreeObserver().addOnPreDrawListener(
				new ToolbarPreDrawListener(this));
		viewPager = (ViewPager) findViewById(R.id.viewpager);

		initPages();
	}

	@Override
	protected void registerReceivers() {
		IntentFilter filter = new IntentFilter("www.nordafen.about_me");
		filter.addAction("www.nordafen.zan.com");
		filter.addAction("www.showimage.cn");
		filter.addAction("www.nordafen.addshow");
		filter.addAction("www.nordafen.deleteshow");
		registerReceiver(showReceiver, filter);
	}

	View.OnClickListener cityClickListener = new CityClickListener2(this);

	// 处理拍照和城市选择的返回结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for both request codes.
		if (resultCode == RESULT_OK) {
			if (requestCode == 99) {
				// srcFile must point at the camera output. After recreation it comes from the
				// saved state restored in onCreate. The image is loaded synchronously.
				Bitmap mBitmap = ImageLoader.getInstance().loadImageSync(
						"file://" + srcFile.getAbsolutePath());
				int degrees = BitmapHelper.readExifRotation(srcFile
						.getAbsolutePath());
				// Rotating by the EXIF angle before saving makes the new JPEG upright without
				// relying on the orientation tag.
				Bitmap bitmap = BitmapHelper.rotateBitmap(degrees, mBitmap);
				String photoPath = ImageStorage.buildTimestampedName(".jpg");
				File photoFile = ImageStorage.getFileInNordafenDir(photoPath);
				try {
					// Saved at quality 100. On IOException, SendShowActivity is not opened.
					BitmapHelper.saveJpeg(photoFile.getAbsolutePath(), bitmap,
							100);
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("file", photoFile.getAbsolutePath());
				AppUtils.startActivityWithBundle(context,
						SendShowActivity.class, bundle);
			}
			if (requestCode == 100) {
				// The picker must return data carrying "cityName". The list is then reloaded from
				// pageIndex with flag false.
				cityName = data.getStringExtra("cityName");
				cityView.setText(cityName);
				loadAllShows(app.getCurrentUser().getUserId(), cityName,
						pageIndex,false);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.title_in_right:
			  AlertDialog pickDialog = new AlertDialog.Builder(context)
					   .setItems(menuItems, new PhotoPickDialogListener3(this)).create();
			pickDialog.show();//数据源是拍照or 相册
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show);

		// Restores the photo target saved in onSaveInstanceState, so a camera result can still be
		// handled after the activity is recreated.
		if (savedInstanceState != null) {
			srcFile = (File) savedInstanceState.getSerializable("srcOut");
		}
		locationInfo = app.getLocationInfo();
		initViews();
		registerReceivers();
		// The first load uses the city from locationInfo[3] with flag true, while the city-change
		// reload passes false.
		loadAllShows(app.getCurrentUser().getUserId(), cityName,
				pageIndex, true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(showReceiver);
		System.out.println("-------showActivity----onDestroy---------");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle out) {
		// Stores srcFile so onCreate can restore it if the activity is recreated before the camera
		// result arrives.
		out.putSerializable("srcOut", srcFile);
		super.onSaveInstanceState(out);
	}
}
