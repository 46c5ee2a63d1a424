/*
 * Item handler over lostInfoList that makes the tapped record the activity's current one and fills
 * the map info panel from it. Blank fields become empty strings and the lost date is reformatted.
 * The photo is loaded from a fixed host prefix plus the small-image path, and the map camera moves
 * to the record at zoom 16. LostInfoListCallBack fills the same panel for item 0 with identical
 * steps, so both must change together.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.bean.LostInfoBean;
import com.nordafen.util.StringUtils;

class LostInfoItemClickListener2 implements AdapterView.OnItemClickListener {

	final LostInfoActivity activity;

	LostInfoItemClickListener2(LostInfoActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
		activity.lostInfoBean = (LostInfoBean) activity.lostInfoList.get(i);
		// cityName receives the record id, and LostInfoOpenDetailListener sends it to the detail
		// screen as "id".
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
		// With sex "M", age "5" and blank height and weight, this gives "M/5岁" followed by the
		// height and weight labels, each on its own line with nothing after it.
		sb.append(sex).append("/").append(age).append("岁").append("\n失踪时身高：").append(height).append("\n失踪时体重：").append(weight);
		activity.mapTimeView.setText(sb.toString());

		String time = activity.lostInfoBean.getLostTime();
		if (!StringUtils.isBlank(time)) {
			// Only the part before the first space is used, and it must have at least three
			// hyphen-separated pieces: "yyyy-MM-dd HH:mm" is shown as yyyy年MM月dd日.
			String[] times = time.split(" ")[0].split("-");
			activity.mapContactView.setText("失踪时间：" + times[0] + "年" + times[1] + "月" + times[2] + "日");
		} else {
			activity.mapContactView.setText("");
		}
		String figure = activity.lostInfoBean.getPhotoUrl();
		figure = "http://www.lostinfo.example" + StringUtils.toSmallImageUrl(figure);
		ImageLoader.getInstance().displayImage(figure, activity.mapMarkerIcon, activity.imageOptions);

		double lat = activity.lostInfoBean.getLatitude();
		double lon = activity.lostInfoBean.getLongitude();
		String isOfficial = activity.lostInfoBean.getIsOfficial();
		// The distance view appears only when isOfficial is exactly "1"; null or any other value
		// hides it.
		if ("1".equals(isOfficial)) {
			activity.mapDistanceView.setVisibility(View.VISIBLE);
		} else {
			activity.mapDistanceView.setVisibility(View.GONE);
		}

		LatLng lostLatLng = new LatLng(lat, lon);
		activity.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lostLatLng, 16.0F));
	}
}
