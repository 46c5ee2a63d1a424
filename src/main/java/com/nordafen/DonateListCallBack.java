/*
 * Handles one page of donor results: it appends them to activity.items, puts a numbered marker for
 * each donor on firstMap, updates the summary label and then requests the next page, with
 * zoomLevel as the page counter. A failed request or a non-success result leaves zoomLevel
 * unchanged and requests nothing more; a failed request also sets loadingUsers.
 */
package com.nordafen;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.Donate;
import com.nordafen.bean.DonateList;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.StringUtils;

import java.util.List;

/**
 * 标绘捐赠者位置的响应回调
 */
class DonateListCallBack extends RequestCallBack<String> {
	final HeartDonateActivity activity;

	/**
	 * Only the first request of a chain shows the loading dialog; the follow-up pages requested
	 * below pass false.
	 */
	private final boolean showLoading;
	private final String keyword;
	private final String category;
	private final String distance;

	DonateListCallBack(HeartDonateActivity activity, boolean showLoading,
			String keyword, String category, String distance) {
		this.activity = activity;

		this.showLoading = showLoading;
		this.keyword = keyword;
		this.category = category;
		this.distance = distance;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showLoading) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		if (showLoading) {
			AppUtils.hideLoading(activity.context);
		}
		AppUtils.showToast(activity.context, "");
		activity.loadingUsers = true;
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		if (showLoading) {
			AppUtils.hideLoading(activity.context);
		}
		DonateList result = DonateList.parse_2(arg0.result);
		if (result.isResult()) {
			// 如果返回的数量少于10条，则不再向下加载
			if(result.getdList().size() < 10){
				activity.loadingUsers = true;
			}
			List<Donate> nList = result.getdList();
			activity.items.addAll(nList);
			for (int i = 0; i < nList.size(); i++) {
				Donate user = nList.get(i);
				// Coordinates arrive as strings, with Y as latitude and X as longitude; a
				// non-numeric value makes parseDouble throw.
				double latitude = Double.parseDouble(user.getDonatorCoordY());
				double longitude = Double.parseDouble(user.getDonatorCoordX());
				// The label always reads from the first record of this page, so every pass of the
				// loop writes the same text.
				String cityName = ((Donate) nList.get(0)).getDonatorAddress();
				String countString = ((Donate) nList.get(0)).getDonationNum();
				if(StringUtils.isBlank(cityName)){
					cityName = "";
				}
				if(StringUtils.isBlank(countString)){
					countString = "";
				}
				activity.countTextOne.setText(""+ cityName + "" + countString + "");
				LatLng latlng = new LatLng(latitude, longitude);
				// Numbers restart at 1 on each page, so the first donor of every page gets label
				// "1" in the B style and the others, e.g. the third, get "3" in the A style.
				if (i == 0) {
					activity.markerIcon = BitmapDescriptorFactory
							.fromBitmap(BitmapHelper.createLabelBitmapB(String.valueOf(i + 1)));
				} else {
					activity.markerIcon = BitmapDescriptorFactory
							.fromBitmap(BitmapHelper.createLabelBitmapA(String.valueOf(i + 1)));
				}
				activity.firstMap
						.addMarker(new MarkerOptions().position(latlng)
								.icon(activity.markerIcon));
			}
			// e.g. after page 1 loads, zoomLevel becomes 2 and page 2 is requested without the
			// loading dialog, using the same keyword, category and distance.
			activity.zoomLevel++;
			activity.loadDonatePage(keyword, category, distance, false, activity.zoomLevel);
		} else {
			AppUtils.showToast(activity.context, result.getMessage());
		}
	}
}
