/*
 * Supplies ViewPager pages for a list of ads. Each page is an inflated image view loaded from the
 * site prefix plus the matching entry of imageUrls. Each image is tagged with its position and
 * shares one click listener that opens the ad's post. The page count follows the ads list, and
 * each page's root view serves as its own key object.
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
import com.nordafen.bean.TieScrollAdBean;
import com.nordafen.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AdPagerAdapter extends PagerAdapter {
	
	Context context;
	DisplayImageOptions options;
	List<TieScrollAdBean> ads;
	private ArrayList imageUrls;
	/**
	 * One listener instance serves every page and tells pages apart by the position tag set in
	 * instantiateItem.
	 */
	private View.OnClickListener clickListener = new AdClickListener(this);
	
	public AdPagerAdapter(Context context, List<TieScrollAdBean> ads, ArrayList imageUrls) {
		this.context= context;
		this.options = AppUtils.imageOptions(R.drawable.pic_bg1);
		this.ads = ads;
		this.imageUrls = imageUrls;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}
	@Override
	public int getCount() {
		 return ads.size();
	}
	@SuppressLint("InflateParams")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View rootView = LayoutInflater.from(context).inflate(R.layout.item_pager, null);
		ImageView imageView = (ImageView) rootView.findViewById(R.id.id_image);
		// imageUrls is read at the same position as ads, so it needs at least ads.size() entries.
		ImageLoader.getInstance().displayImage("http://www.site.example" + imageUrls.get(position), imageView, this.options);
		imageView.setOnClickListener(clickListener);
		imageView.setTag(position);
		ViewPager pager = (ViewPager) container;
		pager.addView(rootView);
		return rootView;
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page's root view as the key, so an identity comparison is
		// enough.
		return view == object;
	}
}
