/*
 * Shows reminder rows from a list of Schedule records, each with a thumbnail and a title followed
 * by a unit suffix. The list is set once at construction. getCount and getSchedule treat a null
 * list as empty or absent, and row views are cached in a ScheduleHolder tag for reuse.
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
import com.nordafen.bean.Schedule;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.List;

/**
 * 提醒列表适配器
 * 
 */
public class ScheduleAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;
	private List schedules;
	private DisplayImageOptions displayOptions;

	public ScheduleAdapter2(Context context, List list) {
		this.inflater = LayoutInflater.from(context);
		this.schedules = list;
		// Placeholder image shared by all thumbnail loads.
		this.displayOptions = AppUtils.imageOptions(R.drawable.img_cr_nomal);
	}

	/** 通过位置获取列表item */
	public Schedule getSchedule(int location) {
		if (schedules != null) {
			return (Schedule) schedules.get(location);
		}
		return null;
	}

	@Override
	public int getCount() {
		if (schedules != null) {
			return schedules.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int location) {
		return getSchedule(location);
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScheduleHolder holder = null;
		if (convertView == null) {
			holder = new ScheduleHolder(this);
			convertView = inflater.inflate(R.layout.item_remind_fee, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.fee_title);
			holder.iconView = (ImageView) convertView.findViewById(R.id.fee_image);
			convertView.setTag(holder);
		} else {
			holder = (ScheduleHolder) convertView.getTag();
		}
		Schedule schedule = (Schedule) schedules.get(position);
		String url = schedule.getHeadUrl();
		// The image address is a fixed host prefix followed by the small-image form of headUrl.
		ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl(url), holder.iconView,displayOptions);
		// The unit suffix is appended directly to the title, with no separator.
		holder.titleView.setText(schedule.getRemindTitle() + "元");
		return convertView;
	}

}
