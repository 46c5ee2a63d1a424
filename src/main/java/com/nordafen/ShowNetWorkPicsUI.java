/*
 * Shows a swipeable pager of network photos with a row of up to six dot indicators under it.
 * onCreate injects the views and reads the start page and the large and small picture URL lists
 * from the launching Intent. It then whitens the dot for the start page, and only if large
 * pictures exist it shows one dot per picture and binds a PhotoPagerAdapter to the pager. Swipes
 * after that go to the page-change listener, which is built with this activity.
 */
package com.nordafen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nordafen.adapter.PhotoPagerAdapter;

import java.util.ArrayList;

/**
 * 查看网络照片
 */
@ContentView(R.layout.show_work_pics1)
public class ShowNetWorkPicsUI extends BaseActivity {
	@ViewInject(R.id.show_work_pics1_viewpager)
	ViewPager picPager;

	@ViewInject(R.id.show_pics1_indicator1)
	ImageView indicator1;

	@ViewInject(R.id.show_pics1_indicator2)
	ImageView indicator2;

	@ViewInject(R.id.show_pics1_indicator3)
	ImageView indicator3;

	@ViewInject(R.id.show_pics1_indicator4)
	ImageView indicator4;

	@ViewInject(R.id.show_pics1_indicator5)
	ImageView indicator5;

	@ViewInject(R.id.show_pics1_indicator6)
	ImageView indicator6;

	/**
	 * False on each new instance, so the start-page dot pattern in onCreate is applied once per
	 * activity instance.
	 */
	private boolean imagesInitialized;

	/**
	 * Zero-based page to open, taken from the currentPage extra; it is 0 when the extra is absent.
	 */
	int currentIndex;

	ArrayList<String> smallPics;

	ArrayList<String>  largePics;

	PhotoPagerAdapter adapter;

	/**
	 * Created by the field initializer before onCreate runs, and attached only after the first
	 * setCurrentItem call, so that initial jump is not reported to it.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ShowNetWorkPicsPageChangeListener(this);

	/**
	 * Shows exactly as many dots as there are large pictures and hides the rest; for example, 4
	 * pictures make dots 1 to 4 visible and dots 5 and 6 GONE. Sizes above six match no case and
	 * leave every dot as laid out.
	 */
	@Override
	protected void initViews() {
		if(largePics != null && largePics.size() != 0){
			switch (largePics.size()) {
			case 1:
				indicator1.setVisibility(View.VISIBLE);
				indicator2.setVisibility(View.GONE);
				indicator3.setVisibility(View.GONE);
				indicator4.setVisibility(View.GONE);
				indicator5.setVisibility(View.GONE);
				indicator6.setVisibility(View.GONE);
				break;
			case 2:
				indicator1.setVisibility(View.VISIBLE);
				indicator2.setVisibility(View.VISIBLE);
				indicator3.setVisibility(View.GONE);
				indicator4.setVisibility(View.GONE);
				indicator5.setVisibility(View.GONE);
				indicator6.setVisibility(View.GONE);
				break;
			case 3:
				indicator1.setVisibility(View.VISIBLE);
				indicator2.setVisibility(View.VISIBLE);
				indicator3.setVisibility(View.VISIBLE);
				indicator4.setVisibility(View.GONE);
				indicator5.setVisibility(View.GONE);
				indicator6.setVisibility(View.GONE);
				break;
			case 4:
				indicator1.setVisibility(View.VISIBLE);
				indicator2.setVisibility(View.VISIBLE);
				indicator3.setVisibility(View.VISIBLE);
				indicator4.setVisibility(View.VISIBLE);
				indicator5.setVisibility(View.GONE);
				indicator6.setVisibility(View.GONE);
				break;
			case 5:
				indicator1.setVisibility(View.VISIBLE);
				indicator2.setVisibility(View.VISIBLE);
				indicator3.setVisibility(View.VISIBLE);
				indicator4.setVisibility(View.VISIBLE);
				indicator5.setVisibility(View.VISIBLE);
				indicator6.setVisibility(View.GONE);
				break;
			case 6:
				indicator1.setVisibility(View.VISIBLE);
				indicator2.setVisibility(View.VISIBLE);
				indicator3.setVisibility(View.VISIBLE);
				indicator4.setVisibility(View.VISIBLE);
				indicator5.setVisibility(View.VISIBLE);
				indicator6.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}


	/**
	 * Reads the launch extras into fields and must run before any code that uses currentIndex or
	 * the picture lists. The lists are cast to ArrayList<String> unchecked, and a missing extra
	 * leaves the list null.
	 */
	@Override
	protected void initListeners() {

		Intent intent = getIntent();
		currentIndex = intent.getIntExtra("currentPage", 0);
		largePics = (ArrayList<String>) intent.getSerializableExtra("largePics");
		smallPics = (ArrayList<String>) intent.getSerializableExtra("smallPics");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @ViewInject fields; the pager and every indicator stay null until this runs,
		// so it has to come before the switch below.
		ViewUtils.inject(this);
		// Loads currentIndex and the picture lists first, because both the dot switch and the
		// adapter setup depend on them.
		initListeners();
		if (!imagesInitialized) {
			imagesInitialized = true;
			// Turns the dot at currentIndex white and the other five black; for example,
			// currentPage 2 whitens indicator3. An index outside 0 to 5 matches no case, so every
			// dot image stays as laid out.
			switch (currentIndex) {
			case 0:
				indicator1.setImageResource(R.drawable.point_white);
				indicator2.setImageResource(R.drawable.point_black);
				indicator3.setImageResource(R.drawable.point_black);
				indicator4.setImageResource(R.drawable.point_black);
				indicator5.setImageResource(R.drawable.point_black);
				indicator6.setImageResource(R.drawable.point_black);
				break;
			case 1:
				indicator1.setImageResource(R.drawable.point_black);
				indicator2.setImageResource(R.drawable.point_white);
				indicator3.setImageResource(R.drawable.point_black);
				indicator4.setImageResource(R.drawable.point_black);
				indicator5.setImageResource(R.drawable.point_black);
				indicator6.setImageResource(R.drawable.point_black);
				break;
			case 2:
				indicator1.setImageResource(R.drawable.point_black);
				indicator2.setImageResource(R.drawable.point_black);
				indicator3.setImageResource(R.drawable.point_white);
				indicator4.setImageResource(R.drawable.point_black);
				indicator5.setImageResource(R.drawable.point_black);
				indicator6.setImageResource(R.drawable.point_black);
				break;
			case 3:
				indicator1.setImageResource(R.drawable.point_black);
				indicator2.setImageResource(R.drawable.point_black);
				indicator3.setImageResource(R.drawable.point_black);
				indicator4.setImageResource(R.drawable.point_white);
				indicator5.setImageResource(R.drawable.point_black);
				indicator6.setImageResource(R.drawable.point_black);
				break;
			case 4:
				indicator1.setImageResource(R.drawable.point_black);
				indicator2.setImageResource(R.drawable.point_black);
				indicator3.setImageResource(R.drawable.point_black);
				indicator4.setImageResource(R.drawable.point_black);
				indicator5.setImageResource(R.drawable.point_white);
				indicator6.setImageResource(R.drawable.point_black);
				break;
			case 5:
				indicator1.setImageResource(R.drawable.point_black);
				indicator2.setImageResource(R.drawable.point_black);
				indicator3.setImageResource(R.drawable.point_black);
				indicator4.setImageResource(R.drawable.point_black);
				indicator5.setImageResource(R.drawable.point_black);
				indicator6.setImageResource(R.drawable.point_white);
				break;
			default:
				break;
			}
		}
		// Without large pictures the pager gets no adapter, and the dots keep the visibility set
		// in the layout.
		if(largePics != null && largePics.size() != 0){
			initViews();
			// smallPics is passed on even when the caller supplied no smallPics extra, in which
			// case it is null.
			adapter = new PhotoPagerAdapter(context, largePics, smallPics);
			picPager.setAdapter(adapter);
			picPager.setCurrentItem(currentIndex, true);
			picPager.setOnPageChangeListener(pageChangeListener);
		}
	}

}
