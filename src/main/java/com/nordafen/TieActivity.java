/*
 * Shows a two-page pager of posts for one tie code. Page 0 lists posts under a profile header and
 * a summary list, and page 1 holds a second post list. onCreate injects the views, builds both
 * pages, fills the header from the launch bundle and loads page 1 with flag 0 through loadTies. A
 * receiver for two broadcast actions is registered in onCreate and unregistered in onDestroy, and
 * the title button opens AddTieActivity with the current tie code.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.adapter.PostAdapter;
import com.nordafen.adapter.TieSummaryAdapter;
import com.nordafen.adapter.ViewListPagerAdapter;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.MyListView;
import com.nordafen.view.RoundAngleImageView;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.tie_pager)
public class TieActivity extends BaseActivity {
	@ViewInject(R.id.tie_pager)
	ViewPager pager;

	@ViewInject(R.id.tie_tab_one)
	TextView tabOne;

	@ViewInject(R.id.tie_tab_two)
	TextView tabTwo;

	@ViewInject(R.id.tie_subtitle)
	TextView subtitleText;

	@ViewInject(R.id.title_right_btn)
	TextView publishButton;

	@ViewInject(R.id.f_user_name)
	TextView nameText;

	private RoundAngleImageView avatar;

	private TextView headerName;

	TextView headerText;

	private DisplayImageOptions displayOptions;

	XListView replyListView;

	XListView tieListView;
	/**
	 * Empty until onCreate reads code from the launch bundle; it stays empty when there is no
	 * bundle.
	 */
	String tieCode = "";

	int page = 1;

	int pageSize = 15;

	/**
	 * The flag value sent by the first loadTies call in onCreate.
	 */
	String flag = "0";

	int reserved;

	List tieItems = new ArrayList();

	List replyItems = new ArrayList();

	List otherItems = new ArrayList();

	MyListView myListView;

	TieSummaryAdapter mineAdapter = null;

	PostAdapter tieAdapter = null;

	PostAdapter replyAdapter = null;

	int selectedTab = 0;

	BroadcastReceiver refreshReceiver = new TieActivityReceiver(this);

	private AdapterView.OnItemClickListener mineItemListener = new TopTieItemClickListener(this);

	private AdapterView.OnItemClickListener tieItemListener = new TieItemClickListener(this);

	private AdapterView.OnItemClickListener replyItemListener = new TieListItemClickListener(this);

	private ViewPager.OnPageChangeListener pageListener = new TiePageChangeListener2(this);

	private View.OnClickListener clickListener = new TieTypeClickListener(this);

	/**
	 * A single listener instance serves the pull actions of both lists.
	 */
	private XListViewListener pullListener = new TieRefreshListener(this);

	/**
	 * The flag, tieCode and pageSize parameters shadow the fields of the same names, so a caller
	 * can request values other than the fields hold. The request posts findDonateTieByFlag with
	 * servletType 10, and TieListCallBack2 gets show, pageId, flag and pageSize.
	 */
	final void loadTies(final String flag, String tieCode, int pageId, int pageSize, final boolean show) {
		JsonObject paramsObj = new JsonObject();
        paramsObj.addProperty("flag", flag);
        paramsObj.addProperty("tieCode", tieCode);
        paramsObj.addProperty("page", pageId);
        paramsObj.addProperty("pageSize", pageSize);
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("methodName", "findDonateTieByFlag");
        params.addBodyParameter("servletType", "10");
        params.addBodyParameter("paramStr", paramsObj.toString());
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(
        		HttpRequest.HttpMethod.POST,
        		"http://www.server.example/appServer/servlet/phoneServlet",
        		params,
        		new TieListCallBack2(this, show, pageId, flag, pageSize));
	}


	/** 初始化View */
	private void initViews5() {
		// Pages are added in order, so v1 becomes item 0 and v2 becomes item 1, matching onClick,
		// where tab one selects 0 and tab two selects 1.
		List tieViews = new ArrayList();

		View top = getLayoutInflater().inflate(R.layout.my_tie, null);
		avatar = (RoundAngleImageView) top.findViewById(R.id.post_header_avatar);
		headerName = (TextView) top.findViewById(R.id.post_header_name);

		headerText = (TextView) top.findViewById(R.id.header_text);
		LinearLayout whLayout = (LinearLayout) top.findViewById(R.id.wh_layout);
		whLayout.setOnClickListener(clickListener);

		View mineView = getLayoutInflater().inflate(R.layout.tie_summary_layout, null);
		myListView = (MyListView) mineView.findViewById(R.id.my_tie_list);
		myListView.setAdapter(null);
		myListView.setOnItemClickListener(mineItemListener);

		View v1 = getLayoutInflater().inflate(R.layout.tie_list, null);
		tieListView = (XListView) v1.findViewById(R.id.publish_list);
		// Both headers are added before setAdapter, because older Android ListView versions reject
		// addHeaderView once an adapter is set; the profile header sits above the summary list.
		tieListView.addHeaderView(top);
		tieListView.addHeaderView(mineView);
		tieListView.setAdapter(null);
		tieListView.setPullLoadEnable(true);
		tieListView.setPullRefreshEnable(true);
		tieListView.setXListViewListener(pullListener);
		tieListView.setOnItemClickListener(tieItemListener);

		View v2 = getLayoutInflater().inflate(R.layout.tie_other_list, null);
		replyListView = (XListView) v2.findViewById(R.id.reply_list);
		replyListView.setPullLoadEnable(true);
		replyListView.setPullRefreshEnable(true);
		replyListView.setXListViewListener(pullListener);
		replyListView.setOnItemClickListener(replyItemListener);


		tieViews.add(v1);
		tieViews.add(v2);
		pager.setAdapter(new ViewListPagerAdapter(context, tieViews));
		pager.setOnPageChangeListener(pageListener);
	}

	/** 结束第一页列表的刷新、加载 */
	final void finishTieRefresh() {
		tieListView.stopRefresh();
		tieListView.stopLoadMore();
		tieListView.setRefreshTime("刚刚");
	}

	/** 结束第二页列表的刷新、加载 */
	final void finishReplyRefresh() {
		replyListView.stopRefresh();
		replyListView.stopLoadMore();
		replyListView.setRefreshTime("刚刚");
	}

	/**
	 * Registers for the two actions below; the same receiver object is unregistered in onDestroy.
	 */
	@Override
	protected void registerReceivers() {
		IntentFilter filter = new IntentFilter(
				"www.nordafen.addtie");
		filter.addAction("www.nordafen.updateDonateTie");
		registerReceiver(refreshReceiver, filter);
	}

	@OnClick({
		R.id.title_back, R.id.tie_tab_one, R.id.tie_tab_two, R.id.title_right_btn
		})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tie_tab_one:
			pager.setCurrentItem(0);
			break;
		case R.id.tie_tab_two:
			pager.setCurrentItem(1);
			break;
		case R.id.title_back:
			finish();
			break;
		case R.id.title_right_btn:
			Bundle bundle = new Bundle();
			bundle.putString("code", tieCode);
			AppUtils.startActivityWithBundle(context, AddTieActivity.class, bundle);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		ViewUtils.inject(this);
		publishButton.setText("发帖");
		// Must run before the bundle block, which writes into avatar, headerName and headerText,
		// and this method is what assigns them.
		initViews5();
		displayOptions = AppUtils.imageOptions(R.drawable.icon_user_default);
		Bundle bundle1 = getIntent().getExtras();
		String url;
		// Without extras nothing is loaded and the header keeps its layout text, but the receiver
		// is still registered below.
		if (bundle1 != null) {
			tieCode = bundle1.getString("code");
			url = bundle1.getString("url");
			// url is appended to the host as given; StringBuilder writes a null url as the text
			// null.
			ImageLoader
			.getInstance()
			.displayImage(
					(new StringBuilder(
							"http://www.server.example")).append(
									url).toString(), avatar, displayOptions);
			String userName = bundle1.getString("name");
			// Blank names are replaced with an empty string before being shown in both name views.
			if (StringUtils.isBlank(userName)) {
				userName = "";
			}
			headerName.setText(userName);
			nameText.setText(userName);

			String headerText2 = bundle1.getString("title");
			if (StringUtils.isBlank(headerText2)) {
				headerText2 = "";
			}
			headerText.setText(headerText2);

			// The first load uses the field values: flag 0, page 1, 15 per page, with show true.
			loadTies(flag, tieCode, page, pageSize, true);

		}

		registerReceivers();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registration made at the end of onCreate.
		unregisterReceiver(refreshReceiver);
	}
}
