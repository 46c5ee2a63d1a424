/*
 * Handles taps on images shown by AdvertPagerAdapter and opens the advert detail screen with that
 * advert's title, photo URL and content in a Bundle.
 */
package com.nordafen.adapter;

import android.os.Bundle;
import android.view.View;

import com.nordafen.DonateAdvertDetailActivity;
import com.nordafen.bean.DonateAdvert;
import com.nordafen.util.AppUtils;

class AdvertClickListener implements  View.OnClickListener {
	final AdvertPagerAdapter adapter;

	AdvertClickListener(AdvertPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag is the Integer page position that instantiateItem stores on the image, so it
		// indexes advertList directly.
		int index = (Integer)v.getTag();
		DonateAdvert advert = (DonateAdvert) adapter.advertList.get(index);
		Bundle data = new Bundle();
		data.putString("title", advert.getTitle());
		data.putString("url", advert.getPhotoUrl());
		data.putString("content", advert.getContent());
		AppUtils.startActivityWithBundle(adapter.context, DonateAdvertDetailActivity.class, data);
	}
}
