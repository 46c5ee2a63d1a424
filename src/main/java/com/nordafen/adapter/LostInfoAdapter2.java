/*
 * Shows a List of LostInfo reports in my_lost_item rows. Each row has the name, a sentence built
 * from sex, age, lost time and address, and the report's first photo loaded through ImageLoader.
 * Rows are reused but keep no view holder, so each call looks up its three child views again.
 * setItems replaces the list and redraws.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.R;
import com.nordafen.bean.LostInfo;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's own lost-person reports (LostInfo items): first photo, name and a summary
 * sentence.
 */
public class LostInfoAdapter2 extends BaseAdapter {

	/**
	 * Starts as an empty list, but the constructor and setItems overwrite it with whatever is
	 * passed. That includes null, which getCount treats as empty.
	 */
	private List items = new ArrayList();
	private LayoutInflater inflater;
	DisplayImageOptions displayOptions;

	public LostInfoAdapter2(Context context, List items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		displayOptions = AppUtils.imageOptions(R.drawable.head_default);
	}

	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (items == null ? 0 : items.size());
	}

	@Override
	public Object getItem(int position) {
		return (items == null ? null : items.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_lost_item, null);
		}
		// These lookups run on every call, for a new row or a recycled one.
		ImageView photoView = (ImageView) convertView.findViewById(R.id.photo);
		TextView nameView = (TextView) convertView.findViewById(R.id.name);
		TextView summaryView = (TextView) convertView.findViewById(R.id.extra);
		LostInfo info = (LostInfo) items.get(position);
		String name = info.getLostName();
		nameView.setText(StringUtils.isBlank(name) ? "" : name);
		String sex = StringUtils.isBlank(info.getSex()) ? "" : info.getSex();
		String age = StringUtils.isBlank(info.getAge()) ? "" : info.getAge();
		String lostTime = StringUtils.isBlank(info.getLostTime()) ? "" : info.getLostTime();
		String address = StringUtils.isBlank(info.getLostAddress()) ? "" : info.getLostAddress();
		// Blank parts become empty strings while the fixed words stay: sex 男, age 30 and a blank
		// time and address give 男,30岁,在失踪。
		summaryView.setText(sex + "," + age + "岁," + lostTime + "在" + address + "失踪。");
		// urls holds the photos comma-separated; the first one is shown.
		String photo = "";
		if (!StringUtils.isBlank(info.getUrls())) {
			// split(",")[0] is the whole string when it has no comma.
			photo = info.getUrls().split(",")[0];
		}
		// With no urls, the request is the host prefix alone.
		ImageLoader.getInstance().displayImage("http://www.lostinfo.example" + photo, photoView,
				displayOptions);
		return convertView;
	}
}
