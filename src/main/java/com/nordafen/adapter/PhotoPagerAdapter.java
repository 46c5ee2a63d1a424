/*
 * Pages through full-size photos, inflating one layout per page. Each page loads the thumbnail and
 * the full image at the same index of two parallel lists. PageImageLoadingListener reveals the
 * image when loading ends, and tapping the image finishes the activity. The page view is its own
 * key, which isViewFromObject compares and destroyItem removes.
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
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.R;
import com.nordafen.util.AppUtils;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
	Context context;
	DisplayImageOptions imageOptions;
	/**
	 * Needs at least as many entries as imageUrls, since getCount uses imageUrls and each position
	 * indexes both lists.
	 */
	private ArrayList thumbUrls;
	private ArrayList imageUrls;
	private View.OnClickListener finishClickListener = new FinishClickListener(this);

	public PhotoPagerAdapter(Context context, ArrayList imageUrls, ArrayList thumbUrls) {
		this.context = context;
		imageOptions = AppUtils.imageOptions(R.drawable.user_head_bg);
		this.imageUrls = imageUrls;
		this.thumbUrls = thumbUrls;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	// 验证instantiateItem() 方法所返回的键
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@SuppressLint("InflateParams") @Override
	public Object instantiateItem(ViewGroup container, int position) {

		View imageLayout = LayoutInflater.from(context).inflate(R.layout.simple_image, null);
		final View placeholder = imageLayout.findViewById(R.id.placeholder);
		final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.progress);
		final ImageView thumb = (ImageView) imageLayout.findViewById(R.id.thumb);
		final ImageView image = (ImageView) imageLayout.findViewById(R.id.image);
		image.setOnClickListener(finishClickListener);

		// The thumbnail gives the page something to show while the full image downloads.
		ImageLoader.getInstance().displayImage("http://www.picshare.example" + thumbUrls.get(position), thumb, imageOptions);
		ImageLoader.getInstance().displayImage("http://www.picshare.example" + imageUrls.get(position), image, imageOptions,
				new PageImageLoadingListener(this, placeholder, image, progressBar));
		((ViewPager) container).addView(imageLayout);

		// Returning the inflated view makes it the key that isViewFromObject and destroyItem
		// receive.
		return imageLayout;
	}
}
