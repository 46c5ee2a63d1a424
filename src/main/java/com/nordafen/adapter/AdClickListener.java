/*
 * Opens the post detail screen for a tapped ad page. The page's position tag picks the ad from the
 * adapter's list, and the ad's id goes into the bundle under "id".
 */
package com.nordafen.adapter;

import android.os.Bundle;
import android.view.View;

import com.nordafen.TieDetailActivity;
import com.nordafen.bean.TieScrollAdBean;
import com.nordafen.util.AppUtils;

class AdClickListener implements View.OnClickListener {
	final AdPagerAdapter adapter;
	AdClickListener(AdPagerAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		// The tag is the page position that instantiateItem stored, boxed as an Integer.
		int position = (Integer) v.getTag();
		TieScrollAdBean bean = adapter.ads.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("id", bean.getId());
		AppUtils.startActivityWithBundle(adapter.context, TieDetailActivity.class, bundle);
	}
}
