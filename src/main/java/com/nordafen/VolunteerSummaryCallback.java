/*
 * Callback for a volunteer request that paints the map. On success it stores the parsed list,
 * shows the total with the number coloured, records the count on the app and drops one marker per
 * volunteer. It then advances listPage and requests the next page with the same keyword, sort type
 * and region code, so pages keep coming while replies succeed. A page under 10 items, or a network
 * failure, sets activity.loading to true.
 */
package com.nordafen;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.VolunList;
import com.nordafen.bean.Volunteer;
import com.nordafen.util.AppUtils;

class VolunteerSummaryCallback extends RequestCallBack {

	final VolunteerActivity activity;
	
	private final boolean showProgress;
	private final String keyword;
	private final String sortType;
	private final String regionCode;
	
	VolunteerSummaryCallback(VolunteerActivity activity, boolean showProgress, String keyword, String sortType, 
			String regionCode) {
		
		this.activity = activity;
		this.showProgress = showProgress;
		this.keyword = keyword;
		this.sortType = sortType;
		this.regionCode = regionCode;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
		}
		
		AppUtils.showToast(activity.context, "网络异常，请稍后重试！");
		activity.loading = true;
	}

	@Override
	public void onStart() {
		super.onStart();
		
		if (showProgress) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@Override
	public void onSuccess(ResponseInfo resultInfo) {
		
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
		}
		
		String jsonResp = (String) resultInfo.result;
		activity.volunList = VolunList.parseVolunList(jsonResp);

		if (activity.volunList.isResult()) {

			String s = String.valueOf(activity.volunList.getSize());
			String totalText = s + "位申请了志愿者";
			
			SpannableStringBuilder style = new SpannableStringBuilder(totalText);
			// The span covers only the digits: for a size of 25 the text is "25位申请了志愿者", and
			// characters 0 to 2 get the title colour.
			style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.title_bg)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			activity.distanceText.setText(style);
			activity.app.setVolunNum(s);
			
			// volunItems is replaced by this page's list, so later marker loops and checks see
			// only the newest page.
			activity.volunItems = activity.volunList.getTeerList();
			
			// Setting loading here does not stop the request made below.
			if (activity.volunItems.size() < 10) {
				activity.loading = true;
			}
			
			for (int i = 0; i < activity.volunItems.size(); i++) {
				
				final Volunteer item = (Volunteer) activity.volunItems.get(i);
				double _messageLatitude = item.getLatitude();
				double _messageLongitude = item.getLongitude();

				LatLng latLng = new LatLng(_messageLatitude, _messageLongitude);

				activity.aMap.addMarker(new MarkerOptions().position(latLng)
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_volunteer)));
			}
			
			// listPage is raised before the call, so a reply for page 2 requests page 3 with the
			// same filters and no progress dialog.
			activity.listPage++;
			activity.loadVolunteers(keyword, sortType, regionCode, false, activity.listPage);
		} else {
			AppUtils.showToast(activity.context, activity.volunList.getMessage());
		}
	}
}
