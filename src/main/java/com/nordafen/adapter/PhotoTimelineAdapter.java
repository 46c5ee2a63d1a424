/*
 * Lists MyShow photo records as a timeline, with a header record prepended by the constructor and
 * date labels shown only on the first row of each photo time. Rows whose record has a blank id are
 * drawn as a header, with a day background and no icon or address; other rows load the record's
 * small image from the server. For each row, getView calls findPositionByTime, a linear scan of
 * the list, to decide whether that row starts a new time group. setItems replaces and sorts the
 * list but prepends no header.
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
import com.nordafen.R;
import com.nordafen.bean.MyShow;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * @ClassName: PhotoTimelineAdapter
 * @Description: 按日期分组显示照片的adapter
 */
public class PhotoTimelineAdapter extends BaseAdapter
{

	// 缓存
	DisplayImageOptions displayOptions;

	private List items = new ArrayList();

	private Context context;

	/**
	 * Inserts the header at index 0 of the caller's own list, so that list must be modifiable and
	 * the caller sees the extra element; the header's time uses the same formatter pattern that
	 * getView compares against.
	 */
	@SuppressLint("SimpleDateFormat")
	public PhotoTimelineAdapter(Context context, List items)
	{
		super();
		this.context = context;
		this.items = items;
		// 在列表头部增加当天日期的数据
		MyShow myShow = new MyShow();
		myShow.setPhotoTime(
				new SimpleDateFormat("").format(new Date()));
		this.items.add(0, myShow);
		displayOptions = AppUtils
				.imageOptions(R.drawable.moren_square);

	}

	// 根据时间在list列表中找到相应位置
	private int findPositionByTime(String time)
	{
		// Returns the index of the first record with an equal photo time, or -1 if there is none;
		// a null time on an earlier record throws. With times A, A, B, the results are 0, 0 and 2,
		// so rows 0 and 2 show labels and row 1 does not.
		int curTime = -1;
		for (int i = 0; i < items.size(); i++)
		{
			if (
					((MyShow) items.get(i)).getPhotoTime()
							.equals(time))
			{
				curTime = i;
				break;
			}
		}
		return curTime;
	}

	// 更换数据
	public void setItems(List items)
	{
		this.items = items;
		// Sorts the caller's list in place, which needs mutually comparable elements; the
		// constructor's header is not added to this new list.
		Collections.sort(this.items);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint(
	{ "SimpleDateFormat", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		PhotoViewHolder3 viewHolder = null;
		if (convertView == null)
		{
			viewHolder = new PhotoViewHolder3(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.row_single_photo_1, null);
			viewHolder.addressText = (TextView) convertView
					.findViewById(R.id.location_text);
			viewHolder.photoImage = (ImageView) convertView
					.findViewById(R.id.photo_image);
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.title_text);
			viewHolder.monthText = (TextView) convertView
					.findViewById(R.id.month_text);
			viewHolder.dayText = (TextView) convertView
					.findViewById(R.id.day_text);
			viewHolder.photoIcon = (ImageView) convertView
					.findViewById(R.id.photo_icon);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (PhotoViewHolder3) convertView.getTag();
		}

		// 获取当前记录
		MyShow item = (MyShow) this.items.get(position);
		String picUrl = StringUtils.toSmallImageUrl(
				item.getShowPhotoUrl());
		// Records with a blank id, such as the constructor's header, get the day background
		// instead of a photo.
		if (StringUtils.isBlank(item.getId()))
		{
			// 头部时间区显示日期背景
			viewHolder.photoImage.setImageResource(R.drawable.icon_day_bg);

			viewHolder.photoIcon.setVisibility(View.GONE);
			viewHolder.addressText.setVisibility(View.GONE);
		}
		else
		{

			ImageLoader.getInstance().displayImage(
					"http://www.photoshare.example" + picUrl,
					viewHolder.photoImage, displayOptions);
			viewHolder.photoIcon.setVisibility(View.VISIBLE);
			viewHolder.addressText.setVisibility(View.VISIBLE);
		}
		if (StringUtils.isBlank(item.getTitle()))
		{
			viewHolder.titleText.setText("");
		}
		else
		{
			viewHolder.titleText.setText(item.getTitle());
		}
		viewHolder.addressText.setText(item.getPhotoAddress());
		// 根据position判断是否要显示日期
		String curTime = item.getPhotoTime();
		int time = findPositionByTime(
				curTime);
		// True only for the first row of a time group.
		if (time == position)
		{
			String t = new SimpleDateFormat("")
					.format(new Date());
			// A group whose time equals the current formatted time shows an empty month label and
			// hides the day label.
			if (t.equals(curTime))
			{
				viewHolder.monthText.setVisibility(View.VISIBLE);
				viewHolder.dayText.setVisibility(View.INVISIBLE);
				viewHolder.monthText.setText("");
				viewHolder.dayText.setText("");
			}
			else
			{
				viewHolder.monthText.setVisibility(View.VISIBLE);
				viewHolder.dayText.setVisibility(View.VISIBLE);
				// The month is characters 4 and 5 of the time string and the day is everything
				// from character 6 on, so a time shorter than six characters throws here.
				viewHolder.monthText.setText(
						curTime.substring(4, 6));
				String day = curTime.substring(6,
						item.getPhotoTime().length());
				if ("01".equals(day))
				{
					day = "";
				}
				if ("02".equals(day))
				{
					day = "";
				}
				if ("03".equals(day))
				{
					day = "";
				}
				if ("04".equals(day))
				{
					day = "";
				}
				if ("05".equals(day))
				{
					day = "";
				}
				if ("06".equals(day))
				{
					day = "";
				}
				if ("07".equals(day))
				{
					day = "";
				}
				if ("08".equals(day))
				{
					day = "";
				}
				if ("09".equals(day))
				{
					day = "";
				}
				if ("10".equals(day))
				{
					day = "";
				}
				if ("11".equals(day))
				{
					day = "";
				}
				if ("12".equals(day))
				{
					day = "";
				}
				viewHolder.dayText.setText(day + "");
			}
		}
		else
		{
			// INVISIBLE keeps the labels' space, so rows inside a group line up with the group's
			// first row.
			viewHolder.monthText.setVisibility(View.INVISIBLE);
			viewHolder.dayText.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

}
