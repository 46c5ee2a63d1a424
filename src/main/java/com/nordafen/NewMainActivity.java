/*
 * Main screen activity that hosts five pages in a ViewPager, wires their views and a tab bar, and
 * fills them by posting form requests to one servlet endpoint. Each load method builds a JSON
 * object of arguments, sends it as the paramStr body field beside type, methodName and
 * servletType, and passes the response to a callback object built with this activity. onCreate
 * sets the order: location info, tabs, views, pager, broadcast receivers, then resetFilters, which
 * starts the first donate index load. refreshViews later turns the stored donateInfo into the
 * banner carousel, five project slots and a sorted item list. A Timer and Handler pair drives the
 * banner; it is replaced on each refresh and cancelled in onDestroy.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.adapter.AdvertPagerAdapter;
import com.nordafen.adapter.ArticleAdapter;
import com.nordafen.adapter.CategoryAdapter3;
import com.nordafen.adapter.TransferListAdapter;
import com.nordafen.adapter.ViewListPagerAdapter;
import com.nordafen.bean.DonateAdvert;
import com.nordafen.bean.DonatePageInfoBean;
import com.nordafen.bean.DonateProject;
import com.nordafen.flow.FlowItemClickListener;
import com.nordafen.flow.PagingListener;
import com.nordafen.service.LocationService;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.sortlistview.OnLetterChangedListener;
import com.nordafen.view.sortlistview.SideBar;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 主界面
 */
@SuppressLint("InflateParams")
public class NewMainActivity extends BaseActivity {

	private ImageView locateIcon;
	ViewPager adPager;
	ImageView adDotOne;
	ImageView adDotTwo;
	ImageView adDotThree;
	ImageView adDotFour;
	ArticleAdapter articleAdapter;
	TransferListAdapter storeAdapter;
	RadioGroup tabGroup;
	ImageView headIcon;
	TextView titleText;
	ViewPager mainPager;
	TextView titleRight;
	View homeView, myArticleView, footerView, aboutView, donateView;
	private ListView headerListView;
	List itemList = new ArrayList();
	Map articleMap;
	List articleList;
	RadioButton priceRadio;
	LinearLayout tabLayout;
	TextView[] tabs = null;
	XListView topListView;
	XListView secondListView;
	private TextView letterText;
	SideBar sideBar;
	com.nordafen.flow.XListView flowListView;
	List donateList;
	List goodsList;
	Map goodsMap;
	TextView nicknameText, settingsText;
	TextView footerTextFour;
	ImageView footerIcon;
	TextView footerTextOne, footerTextTwo, footerTextThree;
	/**
	 * Tab and menu icons, loaded in initViews4 as unpressed/pressed pairs and reused by
	 * resetFilters; each must have bounds set before it is handed to setCompoundDrawables.
	 */
	Drawable iconDrawableOne, iconDrawableTwo, iconDrawableThree, iconDrawableFour, iconDrawableFive, iconDrawableFourteen,
			iconDrawableSix, iconDrawableSeven, iconDrawableEight, iconDrawableNine, iconDrawableTen, iconDrawableEleven, iconDrawableTwelve,
			iconDrawableThirteen;
	ImageView backIcon;
	/**
	 * Both page counters start at 1, the first page the server is asked for; pageSize below (20)
	 * is sent with every paged request.
	 */
	int pageNo = 1, currentPage = 1;
	TextView cityText;
	TextView priceText;
	TextView categoryText;
	ImageView bannerIcon;
	CategoryAdapter3 transferAdapter;
	PopupWindow addPopup;
	/**
	 * Location info from the application object. Only element 3 is read here: it is sent untrimmed
	 * as the city for the donate index and shown, with its suffix trimmed, in cityText.
	 */
	String[] cityArray;
	int pageSize = 20;
	ImageView closeIcon;
	/**
	 * Stays null until assigned. While it is null, refreshViews skips the banner, project and item
	 * setup entirely.
	 */
	DonatePageInfoBean donateInfo = null;
	/**
	 * Built by a field initializer, so it already exists when onCreate attaches it to tabGroup as
	 * its last step.
	 */
	private RadioGroup.OnCheckedChangeListener tabCheckListener = new TabCheckedListener(this);
	/**
	 * Banner auto-scroll pair. refreshViews cancels both and builds new ones on every run, and
	 * onDestroy cancels them, so only one timer drives the banner at a time.
	 */
	Handler adHandler = null;
	int adIndex = 0;
	Timer adTimer = null;
	/**
	 * Empty means no price order. The price picker result sets "1" or "2". resetFilters restores
	 * both this and transferCategory to their initial values.
	 */
	String priceRegion = "";
	String transferCategory = "206";
	/**
	 * When all three are zero, resetFilters gives tab 3 the plain icon; any non-zero value selects
	 * the alternate icon.
	 */
	int filterOne = 0, filterTwo = 0, filterThree = 0;
	/**
	 * onResume reloads the articles only while this is true, and loadMyArticles clears it, so each
	 * time it is set at most one resume triggers a reload.
	 */
	boolean versionChecked;
	RadioButton categoryButton;
	List shopList;
	List shopItems = new ArrayList();
	private TextView projectOneName, projectTwoName, projectThreeName, projectFourName, projectFiveName;
	private ImageView projectOneIcon, projectTwoIcon, projectThreeIcon, projectFourIcon, projectFiveIcon;
	private LinearLayout projectOneLayout, projectTwoLayout, projectThreeLayout, projectFourLayout, projectFiveLayout;
	TextView nickName;

	/**
	 * 排序
	 */
	private List sortList(List list) {
		// Sorts in place and returns the same reference it was given, not a copy. The caller's
		// list and the returned one are the same object.
		Collections.sort(list, new NumericOrderComparator(this));
		return list;
	}
	
	/**
	 * 加载项目子栏目
	 */
	final void loadCategories(final int currentPage2, boolean isFirst) {
		// The page number and isFirst flag go to CategoryListCallback3 along with the request, so
		// the callback knows which page the response belongs to and whether it is the first load.
		JsonObject ob = new JsonObject();
		ob.addProperty("userId", app.getCurrentUser().getUserId());
		ob.addProperty("page", Integer.valueOf(currentPage2));
		ob.addProperty("pageSize", Integer.valueOf(pageSize));

		// Body parameters are encoded as UTF-8. The JSON arguments travel as the single string
		// field paramStr, in the same envelope every loader in this class uses.
		RequestParams rp = new RequestParams("UTF-8");
		rp.addBodyParameter("type", "1");
		rp.addBodyParameter("methodName", "findAllCategory");
		rp.addBodyParameter("servletType", "2");
		rp.addBodyParameter("paramStr", ob.toString());

		new HttpUtils().send(HttpMethod.POST, "http://www.appserver.example/appServer/servlet/phoneServlet", rp, new CategoryListCallback3(this, isFirst, currentPage2));
	}

	/**
	 * 初始化首页TOPLIST
	 */
	final void initTopList(View homeView2) {
		// The top list allows pull-to-refresh but not load-more, so its listener only ever sees
		// refresh gestures.
		topListView = (XListView) homeView2.findViewById(R.id.at_topList);
		topListView.setPullLoadEnable(false);
		topListView.setPullRefreshEnable(true);
		topListView.setXListViewListener(topRefreshListener);
		topListView.setOnItemClickListener(topItemListener);
	}

	/**
	 * 加载个人信息
	 */
	final void loadAboutMe(String userId2) {
		// Only the id of the user whose profile is wanted is sent. AccountInfoCallback handles the
		// reply.
		JsonObject ob = new JsonObject();
		ob.addProperty("userId", userId2);

		RequestParams rp = new RequestParams("UTF-8");
		rp.addBodyParameter("type", "1");
		rp.addBodyParameter("methodName", "mainAboutMe");
		rp.addBodyParameter("servletType", "13");
		rp.addBodyParameter("paramStr", ob.toString());

		new HttpUtils().send(HttpMethod.POST, "http://www.appserver.example/appServer/servlet/phoneServlet", rp, new AccountInfoCallback(this));
	}

	/**
	 * 加载转让数据
	 */
	final void loadTransferList(String priceRegion2, String transferCategory2, String cityText2, int pageNo2, boolean b, String string) {
		// Every caller in onActivityResult passes page 1, false and an empty title. Each filter
		// change therefore restarts from the first page with no title search; the page and flag
		// are forwarded to TransferListCallback2.
		JsonObject ob = new JsonObject();
		ob.addProperty("priceRegion", priceRegion2);
		ob.addProperty("transferCategory", transferCategory2);
		ob.addProperty("city", cityText2);
		ob.addProperty("page", Integer.valueOf(pageNo2));
		ob.addProperty("title", string);
		ob.addProperty("pageSize", Integer.valueOf(pageSize));

		RequestParams rp = new RequestParams("UTF-8");
		rp.addBodyParameter("type", "1");
		rp.addBodyParameter("methodName", "findTransferInfoByPage");
		rp.addBodyParameter("servletType", "8");
		rp.addBodyParameter("paramStr", ob.toString());

		new HttpUtils().send(HttpMethod.POST, "http://www.appserver.example/appServer/servlet/phoneServlet", rp, new TransferListCallback2(this, b, pageNo2));
	}

	/**
	 * 加载我的文章
	 */
	final void loadMyArticles(boolean showDialog) {
		// Clears the reload flag before the request, so a later onResume will not fire a second
		// article load unless the flag is set again.
		versionChecked = false;
		JsonObject ob = new JsonObject();
		ob.addProperty("userId", app.getCurrentUser().getUserId());

		RequestParams rp = new RequestParams("UTF-8");
		rp.addBodyParameter("type", "1");
		rp.addBodyParameter("methodName", "showMyArticle");
		rp.addBodyParameter("servletType", "1");
		rp.addBodyParameter("paramStr", ob.toString());

		new HttpUtils().send(HttpMethod.POST, "http://www.appserver.example/appServer/servlet/phoneServlet", rp, new ArticleListCallback3(this, showDialog));
	}

	/**
	 * 加载首页信息
	 */
	final void loadDonateIndex(boolean dialog) {
		JsonObject ob = new JsonObject();
		// Sends the raw city string; only the label in cityText is trimmed.
		ob.addProperty("city", cityArray[3]);

		RequestParams rp = new RequestParams("UTF-8");
		rp.addBodyParameter("type", "1");
		rp.addBodyParameter("methodName", "donateIndex");
		rp.addBodyParameter("servletType", "10");
		rp.addBodyParameter("paramStr", ob.toString());

		new HttpUtils().send(HttpMethod.POST, "http://www.appserver.example/appServer/servlet/phoneServlet", rp, new DonateInfoCallback(this, dialog));
	}

	/**
	 * 初始化界面
	 */
	private void initViews4() {
		// setCompoundDrawables draws with the drawable's current bounds rather than its intrinsic
		// size, so every icon gets its minimum width and height as bounds here. Without that it
		// would draw with empty bounds.
		iconDrawableOne = getResources().getDrawable(R.drawable.tab_wellcome_selector);
		iconDrawableOne.setBounds(0, 0, iconDrawableOne.getMinimumWidth(), iconDrawableOne.getMinimumHeight());
		iconDrawableTwo = getResources().getDrawable(R.drawable.tab_friends_selector);
		iconDrawableTwo.setBounds(0, 0, iconDrawableTwo.getMinimumWidth(), iconDrawableTwo.getMinimumHeight());
		iconDrawableThree = getResources().getDrawable(R.drawable.happy);
		iconDrawableThree.setBounds(0, 0, iconDrawableThree.getMinimumWidth(), iconDrawableThree.getMinimumHeight());
		iconDrawableFour = getResources().getDrawable(R.drawable.tab_messages_selector);
		iconDrawableFour.setBounds(0, 0, iconDrawableFour.getMinimumWidth(), iconDrawableFour.getMinimumHeight());
		iconDrawableFive = getResources().getDrawable(R.drawable.tab_me_selector);
		iconDrawableFive.setBounds(0, 0, iconDrawableFive.getMinimumWidth(), iconDrawableFive.getMinimumHeight());
		iconDrawableSix = getResources().getDrawable(R.drawable.tab_collect_selector);
		iconDrawableSix.setBounds(0, 0, iconDrawableSix.getMinimumWidth(), iconDrawableSix.getMinimumHeight());
		iconDrawableSeven = getResources().getDrawable(R.drawable.my_collect_unpressed);
		iconDrawableSeven.setBounds(0, 0, iconDrawableSeven.getMinimumWidth(), iconDrawableSeven.getMinimumHeight());
		iconDrawableEight = getResources().getDrawable(R.drawable.my_collect_pressed);
		iconDrawableEight.setBounds(0, 0, iconDrawableEight.getMinimumWidth(), iconDrawableEight.getMinimumHeight());

		iconDrawableEleven = getResources().getDrawable(R.drawable.publish_unpressed);
		iconDrawableEleven.setBounds(0, 0, iconDrawableEleven.getMinimumWidth(), iconDrawableEleven.getMinimumHeight());
		iconDrawableTwelve = getResources().getDrawable(R.drawable.publish_pressed);
		iconDrawableTwelve.setBounds(0, 0, iconDrawableTwelve.getMinimumWidth(), iconDrawableTwelve.getMinimumHeight());

		iconDrawableNine = getResources().getDrawable(R.drawable.transfer_unpressed);
		iconDrawableNine.setBounds(0, 0, iconDrawableNine.getMinimumWidth(), iconDrawableNine.getMinimumHeight());
		iconDrawableTen = getResources().getDrawable(R.drawable.transfer_pressed);
		iconDrawableTen.setBounds(0, 0, iconDrawableTen.getMinimumWidth(), iconDrawableTen.getMinimumHeight());

		iconDrawableThirteen = getResources().getDrawable(R.drawable.my_unpress);
		iconDrawableThirteen.setBounds(0, 0, iconDrawableThirteen.getMinimumWidth(), iconDrawableThirteen.getMinimumHeight());
		iconDrawableFourteen = getResources().getDrawable(R.drawable.my_press);
		iconDrawableFourteen.setBounds(0, 0, iconDrawableFourteen.getMinimumWidth(), iconDrawableFourteen.getMinimumHeight());

		titleRight = (TextView) findViewById(R.id.at_titleRight);
		titleRight.setOnClickListener(titleClickListener);
		backIcon = (ImageView) findViewById(R.id.ham_icon);
		backIcon.setOnClickListener(new TitleIconClickListener(this));
		headIcon = (ImageView) findViewById(R.id.am_headIcon);
		mainPager = (ViewPager) findViewById(R.id.am_viewpager);

		// Pages are inflated with no parent and are not attached yet. Views inside them must
		// therefore be looked up on the page view, as below, not through the activity's
		// findViewById.
		donateView = this.getLayoutInflater().inflate(R.layout.donations_tab_page, null);
		myArticleView = this.getLayoutInflater().inflate(R.layout.articles_tab_page, null);
		homeView = this.getLayoutInflater().inflate(R.layout.friends_tab_page, null);
		footerView = this.getLayoutInflater().inflate(R.layout.messages_tab_page, null);
		aboutView = this.getLayoutInflater().inflate(R.layout.me_tab_page, null);

		locateIcon = (ImageView) homeView.findViewById(R.id.cd_locate);
		locateIcon.setOnClickListener(locateClickListener);

		categoryButton = (RadioButton) findViewById(R.id.at_rankRadio);
		priceRadio = (RadioButton) findViewById(R.id.at_priceRadio);

		flowListView = (com.nordafen.flow.XListView) homeView.findViewById(R.id.cd_flowList);

		bannerIcon = (ImageView) donateView.findViewById(R.id.ahh_advertPicture);

		// Must run after myArticleView is inflated, because it looks up the list inside that page.
		initHeaderView();

		closeIcon = (ImageView) homeView.findViewById(R.id.cd_close);
		
		cityText = (TextView) homeView.findViewById(R.id.cd_cityText);
		cityText.setText(StringUtils.trimCitySuffix(cityArray[3]));
		priceText = (TextView) homeView.findViewById(R.id.cd_priceText);
		categoryText = (TextView) homeView.findViewById(R.id.cd_categoryText);

		// Unlike the top list, this list allows both pull-to-refresh and load-more.
		secondListView = (XListView) donateView.findViewById(R.id.ahh_topList);
		secondListView.setPullLoadEnable(true);
		secondListView.setPullRefreshEnable(true);
		secondListView.setXListViewListener(secondRefreshListener);
		secondListView.setOnItemClickListener(secondItemListener);
		letterText = (TextView) donateView.findViewById(R.id.ahh_letterDialog);
		sideBar = (SideBar) donateView.findViewById(R.id.ahh_sidebar);
		// The side bar shows the touched letter in the letterText overlay and reports letter
		// changes to letterTouchListener.
		sideBar.setTextView(letterText);
		sideBar.setOnTouchingLetterChangedListener(letterTouchListener);

		nicknameText = (TextView) aboutView.findViewById(R.id.am_nicknameText);
		settingsText = (TextView) aboutView.findViewById(R.id.am_settingText);
		nickName = (TextView) aboutView.findViewById(R.id.am_userName);

		// Setup ends by firing two more requests (profile and version check), and initFooter
		// itself triggers the discover request. Three network calls start from this method.
		initFooter();
		loadAboutMe(app.getCurrentUser().getUserId());
		checkVersion();
	}
	
	/**
	 * 初始化Banner头
	 */
	private void initHeaderView() {
		headerListView = (ListView) myArticleView.findViewById(R.id.ahv_listView);
		// The banner, its four dots and the five project slots all live in one inflated header
		// view. That view is added to the article page's list, so it scrolls with the items.
		View headerView = getLayoutInflater().inflate(R.layout.fragment_advert_view, null);
		adPager = (ViewPager) headerView.findViewById(R.id.fav_view);
		
		adDotOne = (ImageView) headerView.findViewById(R.id.fav_dotOne);
		adDotTwo = (ImageView) headerView.findViewById(R.id.fav_dotTwo);
		adDotThree = (ImageView) headerView.findViewById(R.id.fav_dotThree);
		adDotFour = (ImageView) headerView.findViewById(R.id.fav_dotFour);
		
		projectOneName = (TextView) headerView.findViewById(R.id.ahv_projectOne);
		projectTwoName = (TextView) headerView.findViewById(R.id.ahv_projectTwo);
		projectThreeName = (TextView) headerView.findViewById(R.id.ahv_projectThree);
		projectFourName = (TextView) headerView.findViewById(R.id.ahv_projectFour);
		projectFiveName = (TextView) headerView.findViewById(R.id.ahv_projectFive);
		
		projectOneIcon = (ImageView) headerView.findViewById(R.id.cp_projectOneIcon);
		projectTwoIcon = (ImageView) headerView.findViewById(R.id.cp_projectTwoIcon);
		projectThreeIcon = (ImageView) headerView.findViewById(R.id.cp_projectThreeIcon);
		projectFourIcon = (ImageView) headerView.findViewById(R.id.cp_projectFourIcon);
		projectFiveIcon = (ImageView) headerView.findViewById(R.id.cp_projectFiveIcon);
		
		// The header is added before any adapter is set; older ListView versions reject
		// addHeaderView after setAdapter. refreshViews installs the real adapter later.
		headerListView.addHeaderView(headerView);
		headerListView.setAdapter(null);
		
		projectOneLayout = (LinearLayout) headerView.findViewById(R.id.cp_projectOne);
		projectTwoLayout = (LinearLayout) headerView.findViewById(R.id.cp_projectTwo);
		projectThreeLayout = (LinearLayout) headerView.findViewById(R.id.cp_projectThree);
		projectFourLayout = (LinearLayout) headerView.findViewById(R.id.cp_projectFour);
		projectFiveLayout = (LinearLayout) headerView.findViewById(R.id.cp_projectFive);
	}

	/**
	 * 初始化用户页界面
	 */
	final void initUserPanel() {
		((LinearLayout) aboutView.findViewById(R.id.am_introduction)).setOnClickListener(userClickListener);
		// The avatar URL is converted to its small-image form and prefixed with the server host.
		// ic_about_head is used by the image options while loading.
		ImageView headerIcon = (ImageView) aboutView.findViewById(R.id.am_icon);
		DisplayImageOptions imageOptions = AppUtils.imageOptions(R.drawable.ic_about_head);
		String photoUrl = StringUtils.toSmallImageUrl(app.getCurrentUser().getUserHead());
		ImageLoader.getInstance().displayImage("http://www.appserver.example" + photoUrl, headerIcon, imageOptions);
		TextView mobileText = (TextView) aboutView.findViewById(R.id.am_mobileText);
		nickName.setText(app.getCurrentUser().getNickName());
		String userName = app.getCurrentUser().getUserName();
		// A blank user name shows the "none" placeholder after the label instead of an empty
		// value.
		if (StringUtils.isBlank(userName)) {
			mobileText.setText("在这号：暂无");
		} else {
			mobileText.setText("在这号：" + userName);
		}

		((TextView) aboutView.findViewById(R.id.am_walletText)).setOnClickListener(aboutClickListener);
		((TextView) aboutView.findViewById(R.id.am_templateText)).setOnClickListener(logoutClickListener);
		((LinearLayout) aboutView.findViewById(R.id.am_missionText)).setOnClickListener(profileClickListener);
		((LinearLayout) aboutView.findViewById(R.id.am_addressText)).setOnClickListener(shareClickListener);
		((TextView) aboutView.findViewById(R.id.am_secterOne)).setOnClickListener(feedbackClickListener);
		((TextView) aboutView.findViewById(R.id.am_secterTwo)).setOnClickListener(helpClickListener);
		((TextView) aboutView.findViewById(R.id.am_secterThree)).setOnClickListener(settingClickListener);

	}

	/**
	 * 创建加号pop
	 */
	final void showAddPopup() {
		// Builds a two-row menu from maps whose "content" and "img" keys bind to the row's text
		// and image views. This method only creates and stores addPopup; showing it is left to the
		// caller.
		View addView = LayoutInflater.from(this).inflate(R.layout.fragment_dynamic_pop, null);
		ListView popupList = (ListView) addView.findViewById(R.id.fdp_listView);
		List list = new ArrayList();
		Map map0 = new HashMap();
		map0.put("content", "添加物品");
		map0.put("img", R.drawable.addgoods_little);
		Map map1 = new HashMap();
		map1.put("content", "添加标签");
		map1.put("img", R.drawable.add_small);
		list.add(map0);
		list.add(map1);
		popupList.setAdapter(new SimpleAdapter(this, list, R.layout.fragment_dynamic_pop_item, new String[]{"content", "img"}, new int[]{R.id.fdpi_content, R.id.fdpi_img}));

		popupList.setOnItemClickListener(popupItemListener);
		// The popup is 150 dp wide and as tall as its two rows need.
		addPopup = new PopupWindow(addView, CommonUtils.dpToPx(context, 150.0F), LinearLayout.LayoutParams.WRAP_CONTENT, false);
		// An empty BitmapDrawable background is what lets a PopupWindow close on an outside touch
		// together with setOutsideTouchable.
		addPopup.setBackgroundDrawable(new BitmapDrawable());
		addPopup.setOutsideTouchable(true);
		addPopup.setFocusable(true);
	}

	/**
	 * 停止刷新
	 */
	final void stopTopRefresh() {
		// Both states are stopped, whichever gesture started the request, and the "just now" label
		// is shown as the last refresh time.
		topListView.stopRefresh();
		topListView.stopLoadMore();
		topListView.setRefreshTime("刚刚");

	}
	/**
	 * 停止第二个刷新
	 */
	final void stopSecondRefresh() {
		secondListView.stopRefresh();
		secondListView.stopLoadMore();
		secondListView.setRefreshTime("刚刚");

	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		// Page order is fixed: 0 donate, 1 home, 2 my articles, 3 messages, 4 about. Tab indexes
		// set in initTabs must match these positions.
		List list = new ArrayList();
		list.add(donateView);
		list.add(homeView);
		list.add(myArticleView);
		list.add(footerView);
		list.add(aboutView);
		mainPager.setAdapter(new ViewListPagerAdapter(context, list));
		// The pager opens on index 2, the page holding the banner header. This matches initTabs,
		// which leaves tab 2 disabled as the selected tab.
		mainPager.setCurrentItem(2);
		mainPager.setOnPageChangeListener(mainPageListener);
	}

	/**
	 * 初始化列表
	 */
	final void initLists() {
		// Replaces every list and map with a new empty container, dropping anything loaded before.
		donateList = new ArrayList();
		articleList = new ArrayList();
		articleMap = new HashMap();
		goodsList = new ArrayList();
		goodsMap = new HashMap();

	}

	/**
	 * 重置选项
	 */
	private void resetFilters() {
		// Resets the title bar and tab icons to their default look, and restores the transfer
		// filter labels and values, before reloading.
		titleRight.setVisibility(View.VISIBLE);
		backIcon.setImageResource(R.drawable.sec_back_unpressed);
		titleText.setText("公益");
		titleRight.setText("");
		tabGroup.setVisibility(View.GONE);
		titleText.setVisibility(View.VISIBLE);
		tabs[0].setCompoundDrawables(null, iconDrawableOne, null, null);
		tabs[1].setCompoundDrawables(null, iconDrawableFive, null, null);
		tabs[2].setCompoundDrawables(null, iconDrawableFour, null, null);
		// For example, if filterTwo is 1, tab 3 gets iconDrawableNine instead of
		// iconDrawableSeven.
		if (filterOne == 0 && filterTwo == 0 && filterThree == 0) {
			tabs[3].setCompoundDrawables(null, iconDrawableSeven, null, null);
		} else {
			tabs[3].setCompoundDrawables(null, iconDrawableNine, null, null);
		}

		cityText.setText(StringUtils.trimCitySuffix(cityArray[3]));
		priceText.setText("价格");
		categoryText.setText("分类");

		// The filter values are cleared before loadDonateIndex, so any transfer load triggered
		// afterwards uses the defaults. The true flag goes to DonateInfoCallback.
		priceRegion = "";
		transferCategory = "206";
		loadDonateIndex(true);
	}

	/**
	 * 绑定筛选点击
	 */
	final void bindSectionClicks() {
		((LinearLayout) homeView.findViewById(R.id.cd_newestRadio)).setOnClickListener(newestClickListener);
		((LinearLayout) homeView.findViewById(R.id.cd_categoryLayout)).setOnClickListener(rankClickListener);
		((LinearLayout) homeView.findViewById(R.id.cd_priceLayout)).setOnClickListener(orderClickListener);
	}

	/**
	 * 初始化消息页
	 */
	private void initFooter() {
		// The messages page has five clickable entries, each with its own listener. footerTextTwo
		// holds the send-box count label.
		TextView footerButton0 = (TextView) footerView.findViewById(R.id.mt_discover);
		TextView footerButton1 = (TextView) footerView.findViewById(R.id.mt_notify);
		LinearLayout footerButton2 = (LinearLayout) footerView.findViewById(R.id.mt_sendBox);
		LinearLayout footerButton3 = (LinearLayout) footerView.findViewById(R.id.mt_revBox);
		LinearLayout footerButton4 = (LinearLayout) footerView.findViewById(R.id.mt_noticeBox);

		footerTextOne = (TextView) footerView.findViewById(R.id.mt_sendBoxText);
		footerTextThree = (TextView) footerView.findViewById(R.id.mt_revBoxText);
		footerTextFour = (TextView) footerView.findViewById(R.id.mt_noticeBoxText);

		footerTextTwo = (TextView) footerView.findViewById(R.id.mt_sendBoxNum);
		footerIcon = (ImageView) footerView.findViewById(R.id.ahh_close);
		footerIcon.setOnClickListener(closeClickListener);

		footerButton0.setOnClickListener(footerClickListenerOne);
		footerButton1.setOnClickListener(footerClickListenerTwo);
		footerButton2.setOnClickListener(footerClickListenerThree);
		footerButton3.setOnClickListener(footerClickListenerFour);
		footerButton4.setOnClickListener(footerClickListenerFive);
		// Called last, after all entries are wired, so the discover reply from RedPointCallback
		// finds every view in place.
		loadDiscover();
	}

	/**
	 * 加载发现页数据
	 */
	final void loadDiscover() {
		// Sends only the current user id. RedPointCallback handles the reply.
		JsonObject ob = new JsonObject();
		ob.addProperty("userId", app.getCurrentUser().getUserId());

		RequestParams rp = new RequestParams("UTF-8");
		rp.addBodyParameter("type", "1");
		rp.addBodyParameter("methodName", "discover");
		rp.addBodyParameter("servletType", "13");
		rp.addBodyParameter("paramStr", ob.toString());

		new HttpUtils().send(HttpMethod.POST, "http://www.appserver.example/appServer/servlet/phoneServlet", rp, new RedPointCallback(this));
	}

	/**
	 * 停止瀑布流列表刷新
	 */
	final void refreshFlowList() {
		// Same stop sequence as the two XListViews, applied to the home page's flow list.
		flowListView.stopRefresh();
		flowListView.stopLoadMore();
		flowListView.setRefreshTime("刚刚");
	}

	/**
	 * 初始化Tabs
	 */
	private void initTabs() {
		// Sized from the tab layout's children. Every child must be a TextView or the cast fails.
		// The index stored as each tab's tag lets one TabClickListener class tell the tabs apart.
		tabs = new TextView[tabLayout.getChildCount()];

		for (int i = 0; i < tabs.length; i++) {
			TextView childAt = (TextView) tabLayout.getChildAt(i);
			tabs[i] = childAt;
			tabs[i].setEnabled(true);
			tabs[i].setTag(Integer.valueOf(i));
			tabs[i].setTextColor(getResources().getColor(R.color.fm_tableTextNormal));
			tabs[i].setOnClickListener(new TabClickListener(this));
		}

		// Tab 2 starts disabled with the pressed colour, marking it as the current tab to match
		// the pager's starting page.
		tabs[2].setEnabled(false);
		tabs[2].setTextColor(getResources().getColor(R.color.fm_tableTextPress));
	}

	// 检查版本
	private void checkVersion() {
		// No arguments are needed, so paramStr carries an empty JSON object.
		JsonObject ob = new JsonObject();

		RequestParams rp = new RequestParams("UTF-8");
		rp.addBodyParameter("type", "1");
		rp.addBodyParameter("methodName", "findVersionInfo");
		rp.addBodyParameter("servletType", "15");
		rp.addBodyParameter("paramStr", ob.toString());

		new HttpUtils().send(HttpMethod.POST, "http://www.appserver.example/appServer/servlet/phoneServlet", rp, new UpdateCheckCallback(this));
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected void refreshViews() {
		super.refreshViews();
		// Acts only once donateInfo is set; calling it while donateInfo is null changes nothing
		// beyond the base class refresh.
		if (donateInfo != null) {

			// 初始化ViewPager
			List adverts = new ArrayList();
			ArrayList bitmaps = new ArrayList();
			List adAdverts = donateInfo.getAdAdverts();
			if (adAdverts != null) {
				for (int i = 0; i < adAdverts.size(); i++) {
					// Photo URLs are collected in the same order as adAdverts, so banner page i
					// shows advert i.
					bitmaps.add(((DonateAdvert) adAdverts.get(i)).getPhotoUrl());
				}
			}
			if (bitmaps != null && bitmaps.size() != 0) {
				AdvertPagerAdapter advertAdapter = new AdvertPagerAdapter(context, adAdverts, bitmaps);
				adPager.setAdapter(advertAdapter);
				adPager.setOnPageChangeListener(adPageListener);
				// The first dot is always marked selected. Dot visibility follows the advert
				// count: with 3 adverts, dots one to three show and four is gone. Counts above
				// four fall to default and leave the dots as they were.
				adDotOne.setImageResource(R.drawable.advert_selectd);
				switch (bitmaps.size()) {
					case 4 :
						adDotOne.setVisibility(View.VISIBLE);
						adDotTwo.setVisibility(View.VISIBLE);
						adDotThree.setVisibility(View.VISIBLE);
						adDotFour.setVisibility(View.VISIBLE);
						break;
					case 3 :
						adDotOne.setVisibility(View.VISIBLE);
						adDotTwo.setVisibility(View.VISIBLE);
						adDotThree.setVisibility(View.VISIBLE);
						adDotFour.setVisibility(View.GONE);
						break;
					case 2 :
						adDotOne.setVisibility(View.VISIBLE);
						adDotTwo.setVisibility(View.VISIBLE);
						adDotThree.setVisibility(View.GONE);
						adDotFour.setVisibility(View.GONE);
						break;
					case 1 :
						adDotOne.setVisibility(View.VISIBLE);
						adDotTwo.setVisibility(View.GONE);
						adDotThree.setVisibility(View.GONE);
						adDotFour.setVisibility(View.GONE);

						break;
					default :
						break;
				}
			}
			// The old timer and handler are stopped before new ones are made; otherwise each
			// refresh would add another timer moving the banner. The new task runs at once and
			// then every 5000 ms.
			if (adTimer != null) {
				adTimer.cancel();
			}
			if (adHandler != null) {
				adHandler.removeCallbacksAndMessages(null);
			}
			adHandler = new BannerHandler2(this, bitmaps);
			adTimer = new Timer();
			adTimer.schedule(new BannerTimerTask2(this), 0L, 5000L);

			List projects = new ArrayList();
			projects = donateInfo.getProjectList();
			// A project's function code "1" to "5" picks the slot for its name and icon. Other
			// codes are ignored, and a later project with the same code overwrites an earlier one.
			for(int i=0;i<projects.size();i++){
				DonateProject project = (DonateProject) projects.get(i);
				String funtion = project.getFuntion();
				if("1".equals(funtion)){
					projectOneName.setText(project.getName());
					ImageLoader.getInstance().displayImage("http://www.appserver.example" + project.getPhotoUrl(),
							projectOneIcon);
				}
				if("2".equals(funtion)){
					projectTwoName.setText(project.getName());
					ImageLoader.getInstance().displayImage("http://www.appserver.example" + project.getPhotoUrl(),
							projectTwoIcon);
				}
				if("3".equals(funtion)){
					projectThreeName.setText(project.getName());
					ImageLoader.getInstance().displayImage("http://www.appserver.example" + project.getPhotoUrl(),
							projectThreeIcon);
				}
				if("4".equals(funtion)){
					projectFourName.setText(project.getName());
					ImageLoader.getInstance().displayImage("http://www.appserver.example" + project.getPhotoUrl(),
							projectFourIcon);
				}
				if("5".equals(funtion)){
					projectFiveName.setText(project.getName());
					ImageLoader.getInstance().displayImage("http://www.appserver.example" + project.getPhotoUrl(),
							projectFiveIcon);
				}
			}
			// Names are read back after the loop, so each click listener gets the slot's text as
			// it stands now. A slot with no matching project keeps the text it already had.
			final String project1 = projectOneName.getText().toString();
			final String project2 = projectTwoName.getText().toString();
			final String project3 = projectThreeName.getText().toString();
			final String project4 = projectFourName.getText().toString();
			final String project5 = projectFiveName.getText().toString();
			
			projectOneLayout.setOnClickListener(new DonateCategoryClickListener(this,project1));
			projectTwoLayout.setOnClickListener(new DonateCategoryClickListener2(this,project2));
			projectThreeLayout.setOnClickListener(new DonateCategoryClickListener3(this,project3));
			projectFourLayout.setOnClickListener(new DonateCategoryClickListener4(this,project4));
			projectFiveLayout.setOnClickListener(new DonateCategoryClickListener5(this,project5));
			List items = donateInfo.getItemBeans();
			
			// Items are ordered by NumericOrderComparator before binding. shopItems is the same
			// list object returned by getItemBeans.
			shopItems = sortList(items);
			
			headerListView.setAdapter(new com.nordafen.adapter.PublicInfoAdapter(context, shopItems));
			headerListView.setOnItemClickListener(new AdvertItemClickListener(this));
		}
	}		

	// 注冊广播
	@Override
	protected void registerReceivers() {
		// actionReceiver is built by a field initializer, so it exists by the time onCreate calls
		// this method. The same receiver handles all of these actions.
		IntentFilter filter = new IntentFilter();
		filter.addAction("www.nordafen.updategoods");
		filter.addAction("www.nordafen.bathAddArticle");
		filter.addAction("www.nordafen.addArticle");
		filter.addAction("www.nordafen.deleteArticle");
		filter.addAction("www.nordafen.updateCategory");
		filter.addAction("www.nordafen.deleteStore");
		filter.addAction("www.nordafen.delzhuanr");
		filter.addAction("www.nordafen.addzhuanr");
		filter.addAction("www.nordafen.addStore");
		filter.addAction("www.nordafen.readInfo");
		filter.addAction("www.nordafen.conform");
		filter.addAction("www.nordafen.addVolun");
		filter.addAction("www.cancelBillList");
		this.registerReceiver(actionReceiver, filter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This request code is checked against a result of 1, not RESULT_OK. The picker's code and
		// name become the new category and label, and the list reloads from page 1.
		if (requestCode == 201) {
			if (resultCode == 1) {
				transferCategory = data.getStringExtra("trcgCode");
				categoryText.setText(data.getStringExtra("name"));
				loadTransferList(priceRegion, transferCategory, cityText.getText().toString(), 1, false, "");
			}
		}
		if (resultCode == RESULT_OK) {
			// A result for request 1 reloads articles only when it carries a position other than
			// the -1 default.
			if (requestCode == 1 && data.getIntExtra("position", -1) != -1) {
				loadMyArticles(false);
			}
			if (requestCode == 100) {
				String cityName = data.getStringExtra("cityName");
				cityText.setText(StringUtils.trimCitySuffix(cityName));
				// The city name is trimmed the same way for the label and for the request.
				loadTransferList(priceRegion, transferCategory, StringUtils.trimCitySuffix(cityName), 1, false, "");
			}
			if (requestCode == 55) {
				String fanwei = data.getStringExtra("fanwei");
				priceText.setText(fanwei);
				// The high-to-low label maps to "1" and the low-to-high label to "2". Any other
				// label is shown but leaves priceRegion unchanged.
				if ("从高到低".equals(fanwei)) {
					priceRegion = "1";
				} else if ("从低到高".equals(fanwei)) {
					priceRegion = "2";
				}
				loadTransferList(priceRegion, transferCategory, StringUtils.trimCitySuffix(cityText.getText().toString()), 1, false, "");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_main);
		// cityArray must be loaded before initViews4, which reads element 3. initTabs must run
		// before resetFilters, which sets icons on tabs 0 to 3.
		cityArray = app.getLocationInfo();
		tabLayout = (LinearLayout) findViewById(R.id.at_layout);
		tabGroup = (RadioGroup) findViewById(R.id.filterRadios);
		titleText = (TextView) findViewById(R.id.at_titleText);
		initTabs();
		initViews4();
		initViewPager();
		registerReceivers();
		// Runs after the views exist because it uses titleRight, backIcon, titleText, tabGroup and
		// cityText, and it starts the first donate index load.
		resetFilters();
		tabGroup.setOnCheckedChangeListener(tabCheckListener);
	}

	// 销毁View,注销广播
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate. The banner timer and pending handler messages
		// are also cleared so nothing fires after the activity is gone.
		unregisterReceiver(actionReceiver);
		if (adTimer != null) {
			adTimer.cancel();
		}
		if (adHandler != null) {
			adHandler.removeCallbacksAndMessages(null);
		}
		// Also stops LocationService when the main screen is destroyed.
		stopService(new Intent(this, LocationService.class));
	}

	/**
	 * Starting at 0 means the first back press is always more than 2000 ms after it, so it always
	 * shows the toast.
	 */
	private long lastBackPressTime = 0L;


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: a press at 10,000 ms shows the toast and stores the time. A second press at
			// 11,500 ms (1,500 apart) exits the app. A press at 12,500 ms (2,500 apart) shows the
			// toast again and restarts the window.
			if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
				return true;
			} else {
				ActivityStack.getInstance().exitApp(context);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads articles silently, only when the flag has been set since the last loadMyArticles
		// call.
		if (versionChecked) {
			loadMyArticles(false);
		}
	}

	/**
	 * These listener fields are set by instance initializers at construction, before onCreate
	 * runs. They are therefore non-null when the setup methods above attach them, even though they
	 * are declared after those methods.
	 */
	private OnLetterChangedListener letterTouchListener = new LetterSelectListener(this);

	private View.OnClickListener footerClickListenerOne = new OpenShowListener(this);

	private AdapterView.OnItemClickListener topItemListener = new ArticleItemClickListener2(this);

	private AdapterView.OnItemClickListener secondItemListener = new MainCategoryItemClickListener(this);

	private ViewPager.OnPageChangeListener mainPageListener = new MainPageChangeListener(this);

	View.OnClickListener filterClickListener = new OpenSearchListener(this);

	private View.OnClickListener closeClickListener = new HideViewsListener(this);
	private View.OnClickListener footerClickListenerThree = new SendBoxClickListener(this);
	private View.OnClickListener footerClickListenerFour = new RevBoxClickListener(this);
	private View.OnClickListener footerClickListenerFive = new NoticeBoxClickListener(this);

	private View.OnClickListener footerClickListenerTwo = new NotifyClickListener(this);
	Animation.AnimationListener animationListener = new HideViewsAnimationListener(this);

	private BroadcastReceiver actionReceiver = new MainActionReceiver(this);

	// 标题右部按钮
	View.OnClickListener titleClickListener = new DropDownToggleListener(this);

	// 页面切换监听
	private ViewPager.OnPageChangeListener adPageListener = new PageIndicatorListener(this);
	private View.OnClickListener aboutClickListener = new WalletClickListener(this);
	private View.OnClickListener userClickListener = new PersonalInfoClickListener2(this);
	private View.OnClickListener settingClickListener = new HeartWordsClickListener(this);
	/**
	 * Field names and the classes they hold do not always match: this one holds a
	 * RemindClickListener and is attached to the template text item, and bannerClickListener holds
	 * the same class. Trace behaviour by class, not by field name.
	 */
	private View.OnClickListener logoutClickListener = new RemindClickListener(this);
	private View.OnClickListener profileClickListener = new StoreClickListener(this);
	private View.OnClickListener feedbackClickListener = new TransferClickListener(this);
	private View.OnClickListener helpClickListener = new CommonClickListener(this);

	private View.OnClickListener locateClickListener = new PublishClickListener(this);
	private View.OnClickListener shareClickListener = new OpenMyShowListener(this);
	/**
	 * 列表项目点击事件
	 */
	private AdapterView.OnItemClickListener popupItemListener = new PopupMenuItemListener(this);
	/**
	 * The top list's refresh is handled by ReloadListener. The second list, which also allows
	 * load-more, uses LoadMoreListener.
	 */
	private XListViewListener topRefreshListener = new ReloadListener(this);

	private XListViewListener secondRefreshListener = new LoadMoreListener(this);

	View.OnClickListener bannerClickListener = new RemindClickListener(this);

	View.OnClickListener shopClickListener = new SettingClickListener(this);

	FlowItemClickListener flowItemListener = new ZhuanRanItemClickListener(this);

	PagingListener flowRefreshListener = new PageLoaderListener(this);
	/**
	 * The home page's three filter sections map to these handlers in bindSectionClicks: the newest
	 * section gets the city handler, the category section the category handler, and the price
	 * section the price handler.
	 */
	private View.OnClickListener newestClickListener = new CityClickListener(this);
	private View.OnClickListener orderClickListener = new PriceClickListener(this);
	private View.OnClickListener rankClickListener = new CategoryClickListener(this);
}
