/*
 * Supplies pages for a top image carousel. Each page inflates a layout, loads the small picture
 * for its index from the shop host, and tags the image with that index. The shared click listener
 * uses the tag to open the viewer on that page. ImagePageClickListener also reads both picture
 * lists and passes them on.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.R;
import com.nordafen.util.AppUtils;

import java.util.ArrayList;

/**
 * 顶部轮播图adapter
 * 
 * 
 */
public class ImagePagerAdapter extends PagerAdapter {

	Context context;
	DisplayImageOptions imageOptions;
	ArrayList largePics;
	ArrayList smallPics;
	
	/**
	 * One listener serves every page and tells pages apart by the Integer tag set in
	 * instantiateItem.
	 */
	private View.OnClickListener pageClickListener=new ImagePageClickListener(this);

	public ImagePagerAdapter(Context context,ArrayList largePics,ArrayList smallPics) {
		super();
		this.context = context;
		imageOptions = AppUtils.imageOptions(R.drawable.default_pic);
		this.largePics=largePics;
		this.smallPics=smallPics;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// The page count follows largePics, so smallPics needs at least as many entries for the
		// lookup in instantiateItem to succeed.
		return largePics.size();
	}

	@SuppressLint("InflateParams")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_topview,
				null);
		ImageView topImageView = (ImageView) view
				.findViewById(R.id.topImageView);
		// Each list entry is appended to a fixed host prefix, so entries are used as relative
		// paths.
		ImageLoader.getInstance().displayImage("http://www.shop.example"
				+ smallPics.get(position), topImageView,
				imageOptions);
		topImageView.setOnClickListener(pageClickListener);
		topImageView.setTag(position);
		((ViewPager) container).addView(view);
		// The page view itself is the key object. That is why isViewFromObject compares by
		// identity and destroyItem casts the object back to a View.
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
