/*
 * Lists missing-person entries. For each LostInfoBean it loads a thumbnail, shows the name and the
 * distance from the location held by the application's AppContext, and shows the whole hours
 * elapsed since the reported lost time. That location is read again on every getView, so distances
 * follow whatever AppContext currently stores. Rows are recycled through LostInfoViewHolder tags,
 * and a null list gives zero rows.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.AppContext;
import com.nordafen.R;
import com.nordafen.bean.LostInfoBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LostInfoAdapter3 extends BaseAdapter {

	private LayoutInflater inflater;
	private List lostInfos = new ArrayList();
	private DisplayImageOptions imageOptions;
	private AppContext appContext;

	/**
	 * @param lostInfos
	 *            走失人口数据类
	 */
	public LostInfoAdapter3(Context context, List lostInfos) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.lostInfos = lostInfos;
		imageOptions = AppUtils.imageOptions(R.drawable.ic_head);
		// The application object must be an AppContext for this cast; getView reads the current
		// location from it.
		appContext = (AppContext) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		if (lostInfos != null) {
			return lostInfos.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (lostInfos != null) {
			return lostInfos.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 数字首位补零
	 */
	private String padZero(long num) {
		String numStr = "";
		// Pads only single-digit values: 7 becomes "07", while 12 or 125 stay as they are.
		if (num < 10) {
			numStr = "0" + num;
		} else {
			numStr = num + "";
		}
		return numStr;
	}

	@Override
	@SuppressLint("SimpleDateFormat")
	public View getView(int position, View convertView, ViewGroup parent) {
		LostInfoViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new LostInfoViewHolder(this);
			convertView = inflater.inflate(R.layout.item_lostinfo, null);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.item_tv_name);
			viewHolder.distance = (TextView) convertView
					.findViewById(R.id.item_tv_distance);
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.item_tv_time);
			viewHolder.photo = (ImageView) convertView
					.findViewById(R.id.item_iv_photo);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LostInfoViewHolder) convertView.getTag();
		}
		LostInfoBean lostInfo = (LostInfoBean) lostInfos.get(position);
		// The photo path is passed through toSmallImageUrl and appended to a fixed server prefix
		// before ImageLoader fetches it into the row's ImageView.
		String photoUrl = "http://www.server.example"
				+ StringUtils.toSmallImageUrl(lostInfo.getPhotoUrl());
		ImageLoader.getInstance().displayImage(photoUrl,
				viewHolder.photo, imageOptions);
		// 姓名
		String name = lostInfo.getName();
		if (StringUtils.isBlank(name)) {
			name = "";
		}
		viewHolder.name.setText(name);
		// 距离
		double startLng = lostInfo.getLongitude();
		double startLat = lostInfo.getLatitude();
		// Index 0 is read as latitude and index 1 as longitude. A blank entry becomes "0" so
		// parseDouble does not throw on it.
		String[] locInfo = appContext.getLocationInfo();
		String sLat = locInfo[0];
		String sLng = locInfo[1];
		if (StringUtils.isBlank(sLat)) {
			sLat = "0";
		}
		if (StringUtils.isBlank(sLng)) {
			sLng = "0";
		}
		double endLng = Double.parseDouble(sLng);
		double endLat = Double.parseDouble(sLat);
		double distanceMeters = AppUtils.distanceMeters(startLng, startLat,
				endLng, endLat);
		// 保留两位小数
		double distanceKm = distanceMeters / 1000;
		BigDecimal b = new BigDecimal(distanceKm);
		double result = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		viewHolder.distance.setText("距您" + result + "km");
		// 时间
		String timeStr = lostInfo.getLostTime();
		// A blank time becomes the empty string, which sdf.parse rejects, so such rows end in the
		// catch branch with the time view hidden.
		if (StringUtils.isBlank(timeStr)) {
			timeStr = "";
			viewHolder.time.setVisibility(View.GONE);
		} else {
			viewHolder.time.setVisibility(View.VISIBLE);
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Calendar timeCal = Calendar.getInstance();
			Date lostTime = sdf.parse(timeStr);
			timeCal.setTime(lostTime);
			Date now = new Date();
			Calendar nowCal = Calendar.getInstance();
			nowCal.setTime(now);
			long sub = nowCal.getTimeInMillis() - timeCal.getTimeInMillis();
			// Elapsed milliseconds are divided by 3,600,000 with integer division, so 90 minutes
			// gives 1 and shows as 01 hours.
			long hour = sub / (60 * 60 * 1000);
			viewHolder.time.setText("已走失：" + padZero(hour) + "小时");
		} catch (ParseException e) {
			e.printStackTrace();
			viewHolder.time.setText("");
			viewHolder.time.setVisibility(View.GONE);
		}
		return convertView;
	}
}
