/*
 * Receives the map-page lost records for LostInfoActivity and stores the parsed list on the
 * activity. An empty list hides the strip and the info panel and shows a title message in their
 * place. Otherwise the strip gets a new adapter and the first record becomes the current one,
 * filling the panel and centring the map just as LostInfoItemClickListener2 does for a tapped
 * item. This callback never calls finishRefresh.
 */
package com.nordafen;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.adapter.LostInfoAdapter3;
import com.nordafen.bean.LostInfoBean;
import com.nordafen.bean.LostInfoMapList;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

class LostInfoListCallBack extends RequestCallBack<String> {

	final LostInfoActivity activity;

	/**
	 * Decides whether onStart and the two outcomes show and hide the network loading indicator;
	 * the failure toast appears either way.
	 */
	private final boolean showProgress;

	LostInfoListCallBack(LostInfoActivity activity, boolean showProgress) {
		this.activity = activity;
		this.showProgress = showProgress;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
		}
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showProgress) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	/**
	 * TargetApi only silences lint for this method and adds no runtime version check.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
		}
		// The parsed list is stored before the result check, so a failed response still replaces
		// the previous lostInfoMapList.
		activity.lostInfoMapList = LostInfoMapList.parseLostInfoMapList(responseInfo.result);
		if (activity.lostInfoMapList.isResult()) {
			// LostInfoItemClickListener2 indexes lostInfoList by position, so it must hold the
			// same list the strip's adapter is built from below.
			activity.lostInfoList = activity.lostInfoMapList.getInfoList();
			if (activity.lostInfoList.size() == 0) {
				activity.horizontalList.setVisibility(View.GONE);
				activity.mapTitleView.setVisibility(View.VISIBLE);
				// The title line takes the place of the hidden strip and panel so the page is not
				// left blank.
				activity.mapTitleView.setText("您所在的区域治安良好，没有走失情况发生");
				activity.mapInfoLayout.setVisibility(View.GONE);
			} else {
				activity.horizontalList.setVisibility(View.VISIBLE);
				activity.mapInfoLayout.setVisibility(View.VISIBLE);
				activity.mapTitleView.setVisibility(View.GONE);
				activity.horizontalList.setAdapter(new LostInfoAdapter3(activity.context, activity.lostInfoList));
				// Item 0 is shown without a tap, so the panel and the camera match the strip's
				// first entry as soon as data arrives.
				activity.lostInfoBean = (LostInfoBean) activity.lostInfoList.get(0);
				// cityName holds the id that LostInfoOpenDetailListener passes to the detail
				// screen.
				activity.cityName = activity.lostInfoBean.getId();
				String name = activity.lostInfoBean.getName();
				if (StringUtils.isBlank(name)) {
					name = "";
				}
				activity.mapAddressView.setText(name);

				String sex = activity.lostInfoBean.getSex();
				if (StringUtils.isBlank(sex)) {
					sex = "";
				}
				String age = activity.lostInfoBean.getAge();
				if (StringUtils.isBlank(age)) {
					age = "";
				}
				String height = activity.lostInfoBean.getHeight();
				if (StringUtils.isBlank(height)) {
					height = "";
				}
				String weight = activity.lostInfoBean.getWeight();
				if (StringUtils.isBlank(weight)) {
					weight = "";
				}
				StringBuilder sb = new StringBuilder();
				// Blank values stay as empty slots, for example "/岁" when both sex and age are
				// missing.
				sb.append(sex).append("/").append(age).append("岁").append("\n失踪时身高：").append(height)
						.append("\n失踪时体重：").append(weight);
				activity.mapTimeView.setText(sb.toString());

				String time = activity.lostInfoBean.getLostTime();
				if (!StringUtils.isBlank(time)) {
					// The date must have three hyphen-separated pieces before any space, or the
					// index reads below fail.
					String[] times = time.split(" ")[0].split("-");
					activity.mapContactView.setText("失踪时间：" + times[0] + "年" + times[1] + "月" + times[2] + "日");
				} else {
					activity.mapContactView.setText("");
				}
				String figure = activity.lostInfoBean.getPhotoUrl();
				// toSmallImageUrl is applied to the stored path before the host prefix is added,
				// exactly as in the item click handler.
				figure = "http://www.lostinfo.example" + StringUtils.toSmallImageUrl(figure);
				ImageLoader.getInstance().displayImage(figure, activity.mapMarkerIcon, activity.imageOptions);

				double lat = activity.lostInfoBean.getLatitude();
				double lon = activity.lostInfoBean.getLongitude();
				String isOfficial = activity.lostInfoBean.getIsOfficial();
				// The distance view is visible only for an isOfficial value of exactly "1".
				if ("1".equals(isOfficial)) {
					activity.mapDistanceView.setVisibility(View.VISIBLE);
				} else {
					activity.mapDistanceView.setVisibility(View.GONE);
				}

				LatLng lostLatLng = new LatLng(lat, lon);
				// This uses the same zoom, 16, as a tapped strip item, so switching items keeps
				// the scale.
				activity.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lostLatLng, 16.0F));
			}
		} else {
			AppUtils.showToast(activity.context, activity.lostInfoMapList.getMessage());
		}
	}

}
