/*
 * Lists reminder schedules. Each row shows the reminder title, a repeat label derived from a
 * numeric code, a time, and a round head image loaded from the server. The time is reformatted to
 * a 12-hour clock only when getTypeInt is 0; otherwise the stored text is shown. The list must be
 * non-null, since getCount and getItem use it without a check, and setSchedules swaps it and
 * redraws.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.R;
import com.nordafen.bean.Schedule;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScheduleAdapter extends BaseAdapter {
	/**
	 * Output pattern: the locale's AM/PM marker, then hours 01-12 and minutes, so a parsed 14:05
	 * prints as the PM marker followed by 02:05.
	 */
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat timeFormat = new SimpleDateFormat("a hh:mm");
	/**
	 * Input pattern that remindTime must match when getTypeInt is 0.
	 */
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat fullDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private LayoutInflater inflater;
	private List schedules;

	DisplayImageOptions headOptions;

	public ScheduleAdapter(Context context, List schedules) {
		super();
		inflater = LayoutInflater.from(context);
		this.schedules = schedules;
		headOptions = AppUtils.imageOptions(R.drawable.def_head);
	}

	public void setSchedules(List schedules) {
		this.schedules = schedules;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return schedules.size();
	}

	@Override
	public Object getItem(int position) {

		return schedules.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		ScheduleViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ScheduleViewHolder(this);
			convertView = inflater.inflate(R.layout.item_schedule, null);

			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			viewHolder.repeat = (TextView) convertView.findViewById(R.id.repeat);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.head = (RoundImageView) convertView.findViewById(R.id.head);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ScheduleViewHolder) convertView.getTag();
		}
		Schedule schedule = (Schedule) schedules.get(position);
		viewHolder.title.setText(schedule.getRemindTitle());
		// 重复
		String repeatType = schedule.getRepeatType();
		// Codes 1 to 6 map to once, daily, each workday, weekly, monthly and yearly; any other
		// value is shown unchanged.
		if ("1".equals(repeatType)) {
			repeatType = "一次性";
		} else if ("2".equals(repeatType)) {
			repeatType = "每天";
		} else if ("3".equals(repeatType)) {
			repeatType = "每个工作日";
		} else if ("4".equals(repeatType)) {
			repeatType = "每周";
		} else if ("5".equals(repeatType)) {
			repeatType = "每月";
		} else if ("6".equals(repeatType)) {
			repeatType = "每年";
		}
		viewHolder.repeat.setText(repeatType);
		String remindTime = schedule.getRemindTime();
		// 时间
		if (schedule.getTypeInt() == 0) {
			// If remindTime does not match yyyy-MM-dd HH:mm, the exception is only printed and the
			// time view keeps its current text.
			try {
				Date date = dateFormat.parse(remindTime);
				viewHolder.time.setText(timeFormat.format(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			viewHolder.time.setText(remindTime);
		}
		// The head path goes through toSmallImageUrl and is appended to a fixed server prefix
		// before loading into the round image.
		String iconUrl = StringUtils.toSmallImageUrl(schedule.getHeadUrl());
		ImageLoader.getInstance().displayImage("http://www.server.example" + iconUrl, viewHolder.head,
				headOptions);
		return convertView;
	}
}
