/*
 * Builds a donation page whose list carries a banner pager header above a sorted list of types.
 * onCreate inflates the header, then posts a donateTieIndex request whose callback is given this
 * activity. refreshViews reads pageBean, fills the banner and dot indicators, starts a five-second
 * Timer driving the banner, and installs the type adapter. The Timer is replaced on each refresh
 * and cancelled in onDestroy, so at most one runs per activity.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.AdPagerAdapter;
import com.nordafen.adapter.TieTypeAdapter;
import com.nordafen.bean.FirstTiePageBean;
import com.nordafen.bean.TieScrollAdBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

@ContentView(R.layout.donate_tie_activity)
public class DonateTieActivity extends BaseActivity {
	@ViewInject(R.id.type_list)
	ListView listView;
	ViewPager adPager;
	ImageView dotOne, dotTwo, dotThree, dotFour;
	FirstTiePageBean pageBean = null;
	Handler handler = null;
	int adIndex = 0;
	private Timer timer = null;
	List tieTypes;
	private AdapterView.OnItemClickListener itemClickListener = new TieTypeItemClickListener(
			this);
	private ViewPager.OnPageChangeListener pageChangeListener = new TiePageChangeListener(
			this);

	/**
	 * Collections.sort reorders the given list in place, so the bean's own list ends up sorted and
	 * the same reference is returned.
	 */
	private List sortTypes(List types) {
		Collections.sort(types, new TieTypeSortComparator(this));
		return types;
	}

	private void initHeader() {
		View view = getLayoutInflater().inflate(R.layout.home_sroll_view_pager,
				null);
		adPager = (ViewPager) view.findViewById(R.id.pager);
		dotOne = (ImageView) view.findViewById(R.id.dot_one);
		dotTwo = (ImageView) view.findViewById(R.id.dot_two);
		dotThree = (ImageView) view.findViewById(R.id.dot_three);
		dotFour = (ImageView) view.findViewById(R.id.dot_four);
		// The header goes in before any adapter is set, since older ListView versions reject
		// addHeaderView after setAdapter; the null adapter keeps the list empty until
		// refreshViews.
		listView.addHeaderView(view);
		listView.setAdapter(null);
	}

	@OnClick(R.id.donate_page_general_back_icon)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.donate_page_general_back_icon:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		ViewUtils.inject(this);
		initHeader();
		loadData();
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}

	private void loadData() {
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "donateTieIndex");
		params.addBodyParameter("servletType", "10");
		params.addBodyParameter("paramStr", "{}");
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST,
				"http://www.server.example/appServer/servlet/phoneServlet",
				params, new TiePageCallback(this));
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected void refreshViews() {
		super.refreshViews();
		// Until pageBean is set nothing is drawn and no timer starts.
		if (pageBean == null) {
			return;
		}
		final ArrayList<String> imageUrls = new ArrayList<String>();
		List<TieScrollAdBean> aDBeans = pageBean.getmTieScrollAds();
		if (aDBeans != null) {
			for (int index = 0; index < aDBeans.size(); index++) {
				imageUrls.add(aDBeans.get(index).getPhotoUrl());
			}
		}
		// Banner setup is skipped for an empty ad list, but the handler, timer and type list below
		// still run.
		if (imageUrls != null && imageUrls.size() != 0) {
			AdPagerAdapter adAdapter = new AdPagerAdapter(context, aDBeans,
					imageUrls);
			adPager.setAdapter(adAdapter);
			adPager.setOnPageChangeListener(pageChangeListener);
			dotOne.setImageResource(R.drawable.real_dot_on);
			// One dot per banner image, up to four: two images show the first two dots and hide
			// the rest; five or more match no case and leave the dots as they were.
			switch (imageUrls.size()) {
			case 1:
				dotOne.setVisibility(View.VISIBLE);
				dotTwo.setVisibility(View.GONE);
				dotThree.setVisibility(View.GONE);
				dotFour.setVisibility(View.GONE);
				break;
			case 2:
				dotOne.setVisibility(View.VISIBLE);
				dotTwo.setVisibility(View.VISIBLE);
				dotThree.setVisibility(View.GONE);
				dotFour.setVisibility(View.GONE);
				break;
			case 3:
				dotOne.setVisibility(View.VISIBLE);
				dotTwo.setVisibility(View.VISIBLE);
				dotThree.setVisibility(View.VISIBLE);
				dotFour.setVisibility(View.GONE);
				break;
			case 4:
				dotOne.setVisibility(View.VISIBLE);
				dotTwo.setVisibility(View.VISIBLE);
				dotThree.setVisibility(View.VISIBLE);
				dotFour.setVisibility(View.VISIBLE);
				break;
			}
		}
		handler = new BannerHandler(this, imageUrls);
		// Cancelling the old timer first keeps repeated refreshes from stacking several banner
		// tasks.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// First run at once, then every 5 * 1000 = 5000 ms.
		timer.schedule(new BannerTimerTask(this), 0, 5 * 1000);
		tieTypes = sortTypes(pageBean.getmTieTypes());
		listView.setAdapter(new TieTypeAdapter(context, tieTypes));
		listView.setOnItemClickListener(itemClickListener);
	}

}
