/*
 * After a map camera move finishes, reloads the first donor page for the current coordinates and
 * distance with the loading dialog; a cancelled move triggers nothing.
 */
package com.nordafen;

import com.amap.api.maps.AMap;

/**
 * 地图移动结束后回调函数重载
 */
class DonateMapFinishCallback implements AMap.CancelableCallback {
	final HeartDonateActivity activity;

	DonateMapFinishCallback(HeartDonateActivity activity) {
  		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.loadDonatePage(activity.coordinates[1], activity.coordinates[0], 
				activity.pageCountText, true, 1);
	}

	@Override
	public void onCancel() {

	}

}
