/*
 * Handles one page of donation sites: it appends them to sitesList, sets panel visibility, fills
 * the detail texts from the first site of the page, adds a numbered marker for each site on
 * secondMap and then requests the next page, with pageSizeUnused as the counter. The first site's
 * phone number goes into userCount, which the share dialog later dials.
 */
package com.nordafen;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.DonationSite;
import com.nordafen.bean.DonationSiteList;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.StringUtils;

import java.util.List;

/**
 * 标绘捐助点位置的响应回调
 */
class DonationSiteListCallBack extends RequestCallBack<String> {
	final HeartDonateActivity activity;
	private final boolean showLoading;
	private final String keyword;
	private final String category;

	DonationSiteListCallBack(HeartDonateActivity activity, boolean showLoading, String keyword,
			String category) {
		this.activity = activity;

		this.showLoading = showLoading;
		this.keyword = keyword;
		this.category = category;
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
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		if (showLoading) {
			AppUtils.hideLoading(activity.context);
		}
		DonationSiteList result = DonationSiteList.parse_2(arg0.result);
		if (result.isResult()) {
			// 如果返回的数量少于10条，则不再向下加载
			if(result.getdList().size() < 10){
				activity.loadingSites = true;
			}
			List<DonationSite> nList = result.getdList();
			activity.sitesList.addAll(nList);
			// firstScroll is set by SwipeUpTouchListener after the user swipes up, so the swipe
			// panel stays hidden from then on.
			if(activity.app.isFirstScroll()){
				activity.touchPanel.setVisibility(View.GONE);
			}else{
				activity.touchPanel.setVisibility(View.VISIBLE);
			}
			// sitesList accumulates across pages, so this branch runs only when no page so far has
			// returned any site.
			if(activity.sitesList.size() == 0){
				activity.bottomPanel.setVisibility(View.GONE);
				activity.touchPanel.setVisibility(View.GONE);
				activity.distanceTextOne.setVisibility(View.VISIBLE);
				activity.distanceTextOne.setText("");
			}else{
				activity.bottomPanel.setVisibility(View.VISIBLE);
				activity.distanceTextOne.setVisibility(View.GONE);
			}
			for (int i = 0; i < nList.size(); i++) {
				DonationSite site = nList.get(i);
				double latitude = site.getLatitude();
				double longitude = site.getLongitude();
				DonationSite site0 = nList.get(0);
				// The detail fields always come from the first site of this page, so each pass of
				// the loop sets the same values.
				activity.userCount = site0.getTel();
				if(StringUtils.isBlank(site0.getSiteName())){
					activity.distanceTextTwo.setText("");
				}else{
					activity.distanceTextTwo.setText(""+ site0.getSiteName());
				}
				if(StringUtils.isBlank(site0.getAddress())){
					activity.distanceTextThree.setText("");
				}else{
					activity.distanceTextThree.setText(site0.getAddress());
				}
				// The refresh image is shown only when there is a phone number to call.
				if(StringUtils.isBlank(activity.userCount)){
					activity.refreshImage.setVisibility(View.GONE);
				}else{
					activity.refreshImage.setVisibility(View.VISIBLE);
				}
				String countString = String.valueOf(site0.getDonateNum());
				String fullText = "已受捐物品"+countString+"件";
				SpannableStringBuilder style = new SpannableStringBuilder(fullText);
				// The prefix is five characters long, so the span starts at 5 and ends one past
				// the count to include the trailing unit character; e.g. count "12" gives an
				// eight-character text coloured from 5 to 8.
				style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.dark_seagreen)),
						5, 6+countString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				activity.distanceTextFour.setText(style);
				LatLng latlng = new LatLng(latitude, longitude);
				// Labels restart at 1 on each page; the first site of a page uses the B bitmap and
				// the others the A bitmap with their position, e.g. "4" for the fourth.
				if (i == 0) {
					activity.secondMap.addMarker(new MarkerOptions().position(latlng)
							.icon(BitmapDescriptorFactory.fromBitmap(BitmapHelper.createLargeLabelBitmapB(String.valueOf(i + 1)))));
				} else {
					activity.secondMap.addMarker(new MarkerOptions().position(latlng)
							.icon(BitmapDescriptorFactory.fromBitmap(BitmapHelper.createLargeLabelBitmapA(String.valueOf(i + 1)))));
				}
			}
			// Advances the page counter and asks for the next page without the loading dialog,
			// reading the radius again from the activity.
			activity.pageSizeUnused++;
			activity.loadDonateSites(keyword, category, activity.radiusText, false, activity.pageSizeUnused);
		} else {
			AppUtils.showToast(activity.context, result.getMessage());
		}
	}
}
