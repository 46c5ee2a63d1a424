/*
 * Supplies the pages of an advert carousel. Each page inflates an image view, loads its picture
 * from a fixed server prefix plus the matching imageUrls entry, and shares one
 * AdvertClickListener. The page count comes from advertList but the pictures come from imageUrls,
 * so the two lists must line up by index and imageUrls must be at least as long.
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
import java.util.List;

public class AdvertPagerAdapter extends PagerAdapter{
	
	Context context;
	List advertList;
	private ArrayList imageUrls;
	/**
	 * One listener serves every page and finds the advert through the position tag set in
	 * instantiateItem.
	 */
	private View.OnClickListener itemClickListener = new AdvertClickListener(this);
	DisplayImageOptions options;
	
	public AdvertPagerAdapter(Context context, List advertList, ArrayList imageUrls){
		this.context = context;
		options = AppUtils.imageOptions(R.drawable.default_icon);
		this.advertList = advertList;
		this.imageUrls = imageUrls;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// instantiateItem returns the page view itself as the key object, so it can be removed
		// directly.
		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		return advertList.size();
	}

	@SuppressLint("InflateParams")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View convertView = LayoutInflater.from(context).inflate(R.layout.list_item_gallery, null);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.img_show);
		ImageLoader.getInstance().displayImage("http://www.server.example"+imageUrls.get(position), imageView, options);
		imageView.setOnClickListener(itemClickListener);
		imageView.setTag(position);
		((ViewPager)container).addView(convertView);
		return convertView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
