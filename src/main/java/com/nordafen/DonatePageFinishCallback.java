/*
 * After a map camera move finishes, reloads donation sites for the current coordinates and radius,
 * starting from the page held in pageSizeUnused rather than page 1; a cancelled move does nothing.
 */
package com.nordafen;

import com.amap.api.maps.AMap;

/**
 * 捐助点地图移动结束后回调函数重载
 */
class DonatePageFinishCallback implements AMap.CancelableCallback {
	final HeartDonateActivity activity;

	DonatePageFinishCallback(HeartDonateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.loadDonateSites(activity.coordinates[1], activity.coordinates[0], 
				activity.radiusText, true, activity.pageSizeUnused);
	}

	@Override
	public void onCancel() {

	}

}
