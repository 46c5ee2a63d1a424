/*
 * Detail screen for one transfer listing. On create it reads the "id" extra, posts for the listing
 * details and its first comment page, and listens for broadcasts that announce a new comment, an
 * edit or a confirmation. Every request goes to the same servlet as form fields plus a JSON
 * paramStr, and each hands its reply to a callback class built with this activity. The header
 * inflated in initViews carries the photo pager, page dots, prices and contact controls, and
 * refreshViews fills it from transferDetail. The more menu, sharing and saving as a schedule all
 * read transferDetail, so they rely on the detail having loaded.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.JsonObject;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.adapter.CommentAdapter2;
import com.nordafen.adapter.ImagePagerAdapter;
import com.nordafen.util.AppUtils;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.bean.Schedule;
import com.nordafen.bean.TransferDetail;
import com.nordafen.view.OnConfirmListener;
import com.nordafen.view.RoundImageView;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转让详情
 */
@ContentView(R.layout.zhuanr_detail)
@SuppressLint({ "HandlerLeak", "InflateParams" })
public class ZhuanRanDetailActivity extends BaseActivity implements
		PlatformActionListener, XListViewListener {

	private TextView moreText;
	private RoundImageView avatarView;
	private TextView issuerNameText;

	private ImageView callButton;
	private Button contactButton;
	private TextView shareText;

	// Six indicator dots under the photo pager; refreshViews shows the first N of them for N
	// photos, up to six.
	ImageView pageDot1;
	ImageView pageDot2;
	ImageView pageDot3;
	ImageView pageDot4;
	ImageView pageDot5;
	ImageView pageDot6;
	TextView levelText;

	@ViewInject(R.id.listView)
	XListView listView;
	// Read from the "id" extra in onCreate; onLoadMore reuses it to reload.
	String transferId;

	View loadingView;
	View errorView;
	ProgressBar progressBar;
	TextView progressText;
	TextView issueTimeText;
	TextView titleText;
	TextView priceText;
	TextView oriPriceText;
	TextView viewCountText;
	TextView descText;

	TextView addressText;
	CommentAdapter2 listAdapter;

	// Stays null until the detail reply sets it; refreshViews, the more button and the seller
	// header do nothing while it is null.
	TransferDetail transferDetail = null;

	PopupWindow menuPopup;

	ViewPager photoPager;
	ImagePagerAdapter photoAdapter;

	// Sent as pageSize in every comment request; it starts at 0.
	int pageSize = 0;

	List dataList = new ArrayList();

	private AdapterView.OnItemClickListener listItemClickListener = new CommentItemClickListener(this);
	// Registered in onCreate for three broadcast actions and unregistered in onDestroy.
	private BroadcastReceiver transferUpdateReceiver = new ZhuanRanReceiver(this);
	
	private View.OnClickListener callClickListener = new CallPhoneClickListener(this);

	OnConfirmListener confirmListener = new CallPhoneConfirmListener(this);

	private View.OnClickListener shareClickListener = new ZhuanRanShareClickListener(this);

	// Posts findTransferInfoByTransferId. The service method and routing go as form fields, and
	// the arguments go as one JSON string in paramStr. ZhuanRanDetailCallback handles the reply.
	// app.getCurrentUser() must not be null here.
	final void loadTransferDetail(String transferId) {

		JsonObject paramJson = new JsonObject();
		paramJson.addProperty("transferId", transferId);
		paramJson.addProperty("currentUserId", app.getCurrentUser().getUserId());

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findTransferInfoByTransferId");
		params.addBodyParameter("servletType", "8");
		params.addBodyParameter("paramStr", paramJson.toString());

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", params,
				new TransferDetailCallback(this));
	}

	// Same request shape as loadTransferDetail but calls findCommentsByTransferId, with page and
	// pageSize in the JSON. CommentListCallback is given page so it can tell which page came back.
	// Both calls in this file pass page 0.
	final void loadComments(final String transferId, final int page) {

		JsonObject paramJson = new JsonObject();
		paramJson.addProperty("transferId", transferId);
		paramJson.addProperty("page", Integer.valueOf(page));
		paramJson.addProperty("pageSize", Integer.valueOf(pageSize));
		paramJson.addProperty("currentUserId", app.getCurrentUser().getUserId());

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findCommentsByTransferId");
		params.addBodyParameter("servletType", "8");
		params.addBodyParameter("paramStr", paramJson.toString());

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", params,
				new CommentListCallback(this, page));
	}

	// Asks the server to delete one comment of the transfer. position, the comment's row index,
	// goes only to DeleteCommentCallback, not to the server, and no user id is sent.
	final void deleteComment(String commentId, String transferId,
			final int position) {

		JsonObject paramJson = new JsonObject();
		paramJson.addProperty("transferId", transferId);
		paramJson.addProperty("tcId", commentId);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "deleteTransferCommentBytcId");
		params.addBodyParameter("servletType", "8");
		params.addBodyParameter("paramStr", paramJson.toString());

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", params,
				new DeleteCommentCallback(this, position));
	}

	// Saves a collect record through servletType 12 rather than 8. All four arguments go into the
	// JSON, and SimpleResultCallback handles the reply.
	final void collectTransfer(final String userId, final String txtDesc, final String collectType, final String transferId) {

		JsonObject paramJson = new JsonObject();
		paramJson.addProperty("userId", userId);
		paramJson.addProperty("txtDesc", txtDesc);
		paramJson.addProperty("collectType", collectType);
		paramJson.addProperty("transferId", transferId);
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "saveCollect");
		params.addBodyParameter("servletType", "12");
		params.addBodyParameter("paramStr", paramJson.toString());
		
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", params,
				new SimpleResultCallback(this));
	}

	/**
	 * 把当前转让保存为日程，已存在的同一转让先删除
	 */
	final void saveSchedule() {

		// The local database is opened by file name on every call.
		DbUtils db = DbUtils.create(context, "nordafen2.db");

		Schedule schedule = new Schedule();
		// The transfer id becomes the schedule id, and the current price becomes the remind title;
		// typeInt is set to 2.
		schedule.setScheduleId(transferDetail.getId());
		schedule.setRemindTitle(transferDetail.getCurrentPrice());
		schedule.setTypeInt(2);
		schedule.setUserId(app.getCurrentUser().getUserId());
		// The head url is set only when the photo list has at least one entry.
		if (transferDetail.getPhotoUrl() != null && transferDetail.getPhotoUrl().size() != 0) {
			schedule.setHeadUrl((String) transferDetail.getPhotoUrl().get(0));
		}

		try {
			// Rows whose scheduleIds column equals this id are removed before the save, so one
			// transfer keeps one row. A DbException at any step only logs and shows a toast.
			if (db.count(Selector.from(Schedule.class).where("scheduleIds", "=", schedule.getScheduleId())) > 0L) {
				db.delete(Schedule.class, WhereBuilder.b("scheduleIds", "=", schedule.getScheduleId()));
			}
			db.saveBindingId(schedule);
		} catch (DbException e) {
			e.printStackTrace();
			AppUtils.showToast(context, "保存转让异常！");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection fills listView, which initViews uses, so it must run first.
		ViewUtils.inject(this);

		initViews();
		// Pull-to-load starts off and pull-to-refresh on; onRefresh only closes the refresh, while
		// onLoadMore reloads.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(listItemClickListener);

		transferId = this.getIntent().getStringExtra("id");

		// A blank id skips both requests, so the header stays unfilled.
		if (!StringUtils.isBlank(transferId)) {
			loadTransferDetail(transferId);
			loadComments(transferId, 0);
		}

		// One receiver handles all three actions; onDestroy removes it, keeping registration
		// paired with this activity's life.
		IntentFilter filter = new IntentFilter("www.nordafen.addComment");
		filter.addAction("www.nordafen.editzhuanr");
		filter.addAction("www.nordafen.conform");
		
		registerReceiver(transferUpdateReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(transferUpdateReceiver);
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initViews() {
		super.initViews();

		moreText = (TextView) findViewById(R.id.moreText);
		moreText.setText("更多");

		avatarView = (RoundImageView) findViewById(R.id.avatarView);
		issuerNameText = (TextView) findViewById(R.id.issuerTextView);
		shareText = (TextView) findViewById(R.id.shareTextvIEW);
		shareText.setOnClickListener(shareClickListener);
		
		issuerNameText = (TextView) findViewById(R.id.issuerTextView);
		contactButton = (Button) findViewById(R.id.contactButton);
		// contactClickListener is declared further down, but field initializers run at
		// construction, before onCreate, so it is already set.
		contactButton.setOnClickListener(contactClickListener);

		// Inflated with no parent, so its views are looked up on headerView and not through the
		// activity.
		View headerView = this.getLayoutInflater().inflate(
				R.layout.zhuanr_detail_header_2, null);

		pageDot1 = (ImageView) headerView.findViewById(R.id.pageDot1);
		pageDot2 = (ImageView) headerView.findViewById(R.id.pageDot2);
		pageDot3 = (ImageView) headerView.findViewById(R.id.pageDot3);
		pageDot4 = (ImageView) headerView.findViewById(R.id.pageDot4);
		pageDot5 = (ImageView) headerView.findViewById(R.id.pageDot5);
		pageDot6 = (ImageView) headerView.findViewById(R.id.pageDot6);

		levelText = (TextView) headerView.findViewById(R.id.levelText);

		loadingView = (View) headerView.findViewById(R.id.loadingView);
		errorView = (View) headerView.findViewById(R.id.errorLayout);
		progressBar = (ProgressBar) headerView.findViewById(R.id.progress_bar);
		progressText = (TextView) headerView.findViewById(R.id.loadingTextView);

		issueTimeText = (TextView) headerView.findViewById(R.id.issueTimeText);
		titleText = (TextView) headerView.findViewById(R.id.zhuanr_title);
		priceText = (TextView) headerView.findViewById(R.id.priceText);

		oriPriceText = (TextView) headerView.findViewById(R.id.oriPriceTxt);

		viewCountText = (TextView) headerView.findViewById(R.id.t_yfbTime);
		descText = (TextView) headerView.findViewById(R.id.t_skName);
		addressText = (TextView) headerView.findViewById(R.id.t_skType);

		photoPager = (ViewPager) headerView.findViewById(R.id.photoPager);
		callButton = (ImageView) headerView.findViewById(R.id.callButton);
		callButton.setOnClickListener(callClickListener);

		// The header is added before any adapter is set, because older ListView versions reject
		// addHeaderView after setAdapter.
		listView.addHeaderView(headerView);
		listView.setAdapter(null);
	}

	@Override
	protected void refreshViews() {

		if (transferDetail != null) {

			DisplayImageOptions option = AppUtils
					.imageOptions(R.drawable.ic_default_user);
			// The icon url is turned into its small-image form and prefixed with the host, and a
			// default user icon stands in until the image loads.
			String avatarIconUrl = StringUtils.toSmallImageUrl(transferDetail
					.getIconUrl());
			ImageLoader.getInstance().displayImage("http://www.shop.example" + avatarIconUrl,
					avatarView, option);
			
			issuerNameText.setText(transferDetail.getIssuerName());
			
			// The call button shows only when isTelVisible is "1" and the phone number is not
			// blank; every other case hides it.
			if ("1".equals(transferDetail.getIsTelVisible())) {
				if (StringUtils.isBlank(transferDetail.getTel())) {
					callButton.setVisibility(View.GONE);
				} else {
					callButton.setVisibility(View.VISIBLE);
				}
			} else {
				callButton.setVisibility(View.GONE);
			}
			
			// 转让详情

			loadingView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);

			if (StringUtils.isBlank(transferDetail.getIssuerName())) {
			}

			priceText.setText(transferDetail.getCurrentPrice() + "元");
			// setFlags replaces every existing paint flag with strike-through plus anti-alias, so
			// the original price is drawn crossed out.
			oriPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			oriPriceText.setText(transferDetail.getOriPrice() + "元");

			issueTimeText.setText("发布时间："
					+ transferDetail.getIssueTime());
			
			titleText.setText(transferDetail.getTitle());

			levelText.setText(this.formatNewLevel());

			// The first dot starts large to match page 0.
			pageDot1.setImageResource(R.drawable.dot_big);

			if (transferDetail.getPhotoUrl() != null
					&& transferDetail.getPhotoUrl().size() != 0) {

				// The same url list is passed as both list arguments of the pager adapter.
				photoAdapter = new ImagePagerAdapter(context,
						transferDetail.getPhotoUrl(),
						transferDetail.getPhotoUrl());

				photoPager.setAdapter(photoAdapter);
				photoPager.setOnPageChangeListener(photoPageChangeListener);

				// Dot visibility follows the photo count: for example, 3 photos show dots 1 to 3
				// and hide 4 to 6. Counts above 6 fall to default and leave the dots as they were,
				// and with no photos the whole block is skipped.
				switch (transferDetail.getPhotoUrl().size()) {
				case 1:
					pageDot1.setVisibility(View.VISIBLE);
					pageDot2.setVisibility(View.GONE);
					pageDot3.setVisibility(View.GONE);
					pageDot4.setVisibility(View.GONE);
					pageDot5.setVisibility(View.GONE);
					pageDot6.setVisibility(View.GONE);
					break;
				case 2:
					pageDot1.setVisibility(View.VISIBLE);
					pageDot2.setVisibility(View.VISIBLE);
					pageDot3.setVisibility(View.GONE);
					pageDot4.setVisibility(View.GONE);
					pageDot5.setVisibility(View.GONE);
					pageDot6.setVisibility(View.GONE);
					break;
				case 3:
					pageDot1.setVisibility(View.VISIBLE);
					pageDot2.setVisibility(View.VISIBLE);
					pageDot3.setVisibility(View.VISIBLE);
					pageDot4.setVisibility(View.GONE);
					pageDot5.setVisibility(View.GONE);
					pageDot6.setVisibility(View.GONE);
					break;
				case 4:
					pageDot1.setVisibility(View.VISIBLE);
					pageDot2.setVisibility(View.VISIBLE);
					pageDot3.setVisibility(View.VISIBLE);
					pageDot4.setVisibility(View.VISIBLE);
					pageDot5.setVisibility(View.GONE);
					pageDot6.setVisibility(View.GONE);
					break;
				case 5:
					pageDot1.setVisibility(View.VISIBLE);
					pageDot2.setVisibility(View.VISIBLE);
					pageDot3.setVisibility(View.VISIBLE);
					pageDot4.setVisibility(View.VISIBLE);
					pageDot5.setVisibility(View.VISIBLE);
					pageDot6.setVisibility(View.GONE);
					break;
				case 6:
					pageDot1.setVisibility(View.VISIBLE);
					pageDot2.setVisibility(View.VISIBLE);
					pageDot3.setVisibility(View.VISIBLE);
					pageDot4.setVisibility(View.VISIBLE);
					pageDot5.setVisibility(View.VISIBLE);
					pageDot6.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}

			viewCountText.setText("浏览次数" + transferDetail.getViewNum());
			// A blank description shows 暂无描述 instead.
			descText.setText(StringUtils.isBlank(transferDetail
					.getDescription()) ? "暂无描述"
					: transferDetail.getDescription());
			
			addressText.setText(transferDetail.getIssueAddress());
		}
	}

	// Ends both pull states and stamps the refresh-time label with 刚刚.
	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh does not reload anything; it only closes the refresh.
		finishRefresh();
	}

	@Override
	public void onLoadMore() {
		
		// Reloads the detail and comment page 0; with a blank id it only ends the pull.
		if (!StringUtils.isBlank(transferId)) {
			loadTransferDetail(transferId);
			loadComments(transferId, 0);
		} else {
			finishRefresh();
		}
	}

	@OnClick({ R.id.backButton, R.id.moreText, R.id.sellerHeaderLayout })
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.backButton:
			
			finish();
			
			break;
			
		case R.id.moreText:
			
			// The menu needs transferDetail to compare the issuer with the current user, so taps
			// before the detail loads are ignored.
			if (transferDetail == null) {
				break;
			}
			// The popup is built on the first tap, and later taps show or dismiss it.
			if (menuPopup == null) {
				initPopupMenu();
			}

			if (menuPopup.isShowing()) {
				menuPopup.dismiss();
			} else {
				menuPopup.showAsDropDown(v);
			}
			
			break;
			
		case R.id.sellerHeaderLayout:
			
			if (transferDetail != null) {
				
				Bundle bundle = new Bundle();
				// The issuer's id is passed to the seller screen under the key currentUserId.
				bundle.putString("currentUserId", transferDetail.getIssuer());
				
				AppUtils.startActivityWithBundle(context, SellerInfoActivity.class, bundle);
			}
			
			break;
			
		default:
			break;
		}

	}

	private ViewPager.OnPageChangeListener photoPageChangeListener = new ImagePageChangeListener(this);

	// Like photoPageChangeListener above, this is a field initializer, so it is set before
	// onCreate reads it in initViews.
	private View.OnClickListener contactClickListener = new ZhuanRanContactClickListener(this);

	// Items come in the order 收藏, 分享, 浏览记录 and then 举报; the last is added only when the current
	// user is not the issuer, so the list has 3 or 4 rows.
	private void initPopupMenu() {

		View popupView = LayoutInflater.from(ZhuanRanDetailActivity.this)
				.inflate(R.layout.address_list_selector, null);
		ListView popupList = (ListView) popupView.findViewById(R.id.list);

		popupList.setOnItemClickListener(popupItemClickListener);

		List<Map<String, Object>> itemData = new ArrayList<Map<String, Object>>();
		
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("content", "收藏");
		item.put("pic", R.drawable.ic_popup_collect);

		Map<String, Object> item2 = new HashMap<String, Object>();
		item2.put("content", "分享");
		item2.put("pic", R.drawable.ic_popup_share);

		Map<String, Object> item3 = new HashMap<String, Object>();
		item3.put("content", "举报");
		item3.put("pic", R.drawable.ic_popup_report);
		
		Map<String, Object> item4 = new HashMap<String, Object>();
		item4.put("content", "浏览记录");
		item4.put("pic", R.drawable.ic_category_normal);
		
		itemData.add(item);
		itemData.add(item2);
		itemData.add(item4);
		
		// app.getCurrentUser() must not be null; onClick has already made sure transferDetail is
		// set.
		if (!app.getCurrentUser().getUserId().equals(transferDetail.getIssuer())) {
			itemData.add(item3);
		}

		SimpleAdapter adapter = new SimpleAdapter(this, itemData,
				R.layout.address_selector_item, new String[] { "content", "pic" },
				new int[] { R.id.txtView, R.id.imgView });

		popupList.setAdapter(adapter);

		// The width is 150 dp converted to pixels and the height wraps the content; focus is
		// switched on below.
		menuPopup = new PopupWindow(popupView, CommonUtils.dpToPx(context, 150.0F), ViewGroup.LayoutParams.WRAP_CONTENT, false);
		// An empty background drawable together with outside touch lets a tap outside the popup
		// dismiss it.
		menuPopup.setBackgroundDrawable(new BitmapDrawable());
		menuPopup.setOutsideTouchable(true);
		menuPopup.setFocusable(true);
	}

	private AdapterView.OnItemClickListener popupItemClickListener = new ZhuanRanDetailItemClickListener(this);
	
	final void showShareDialog() {
		
		ShareSDK.initSDK(this);
		
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize(); 
		
		oks.setTitle(transferDetail.getTitle());
		oks.setTitleUrl("http://" + transferDetail.getUrl());  //标题的超链接
		oks.setText("\"在这\"二手信息分享。\n" + transferDetail.getTitle() + "  现价：" + transferDetail.getCurrentPrice() + "元，"
				+ "原价：" + transferDetail.getOriPrice() + "元。http://" + transferDetail.getUrl());
		if (transferDetail.getPhotoUrl() != null && transferDetail.getPhotoUrl().size() != 0) {
			oks.setImageUrl("http://www.shop.example" + StringUtils.toSmallImageUrl((String) transferDetail.getPhotoUrl().get(0)));
		}
		
		oks.setSite(getString(R.string.app_name));
		oks.setUrl("http://" + transferDetail.getUrl());
		oks.setSiteUrl("http://" + transferDetail.getUrl());
		oks.setSilent(false);
		
		oks.setCallback(this);
		oks.show(this);
	}
	
	// Maps "1" to "9" to the labels 一成新 to 九成新 and "10" to 全新; any other value, null included,
	// comes back unchanged. The checks run in sequence, but no label equals a later digit, so at
	// most one of them applies.
	private String formatNewLevel() {
		String _levelText_ = transferDetail.getNewLevel();

		if ("1".equals(_levelText_)) {
			_levelText_ = "一成新";
		}

		if ("2".equals(_levelText_)) {
			_levelText_ = "二成新";
		}

		if ("3".equals(_levelText_)) {
			_levelText_ = "三成新";
		}

		if ("4".equals(_levelText_)) {
			_levelText_ = "四成新";
		}

		if ("5".equals(_levelText_)) {
			_levelText_ = "五成新";
		}

		if ("6".equals(_levelText_)) {
			_levelText_ = "六成新";
		}

		if ("7".equals(_levelText_)) {
			_levelText_ = "七成新";
		}

		if ("8".equals(_levelText_)) {
			_levelText_ = "八成新";
		}

		if ("9".equals(_levelText_)) {
			_levelText_ = "九成新";
		}

		if ("10".equals(_levelText_)) {
			_levelText_ = "全新";
		}

		return _levelText_;
	}
	
	@Override
	public void onCancel(Platform platform, int action) {
		
		// Each share outcome is posted to shareHandler as a Message: arg1 is 1 for complete, 2 for
		// error and 3 for cancel, arg2 carries the action and obj the platform.
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		shareHandler.sendMessage(msg);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap res) {
		
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		shareHandler.sendMessage(msg);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		
		t.printStackTrace();
		
		// 失败的回调
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = platform;
		shareHandler.sendMessage(msg);
	}
	
	@SuppressLint("HandlerLeak")
	Handler shareHandler = new ZhuanRanDetailHandler(this);
}
