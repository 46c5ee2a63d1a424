/*
 * Shows volunteer-service entries, each row with a thumbnail, a title and a content line taken
 * from a MoreVolunBean. Rows are inflated from item_morevolun once and then recycled through a
 * MoreVolunViewHolder kept as the view's tag. setItems replaces the list and redraws, and a null
 * list gives zero rows.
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
import com.nordafen.bean.MoreVolunBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreVolunAdapter extends BaseAdapter {

	private List items = new ArrayList();
	private LayoutInflater inflater;
	private DisplayImageOptions photoOptions;

	public MoreVolunAdapter(Context context, List items) {
		super();
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		// One options object is built here and shared by every row's photo load.
		this.photoOptions = AppUtils
				.imageOptions(R.drawable.icon_v_server_informat);
	}
	
	/**
	 * Stores the new list reference and calls notifyDataSetChanged so visible rows are rebuilt
	 * from it.
	 */
	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (items != null) {
			return items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (items != null) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoreVolunViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new MoreVolunViewHolder(this);
			convertView = inflater.inflate(R.layout.item_morevolun, null);
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.item_tv_content);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.item_tv_name);
			viewHolder.photo = (ImageView) convertView
					.findViewById(R.id.item_iv_photo);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MoreVolunViewHolder) convertView.getTag();
		}
		MoreVolunBean moreVolunBean = (MoreVolunBean) items.get(position);
		// The bean's photo path goes through toSmallImageUrl and is appended to a fixed server
		// prefix; ImageLoader then loads it into the photo view.
		String url = "http://www.server.example"
				+ StringUtils.toSmallImageUrl(moreVolunBean.getPhotoUrl());
		ImageLoader.getInstance().displayImage(url, viewHolder.photo,
				photoOptions);
		String title = moreVolunBean.getTitle();
		// Blank title and content are written as empty text rather than skipped, so a recycled row
		// never keeps another entry's text.
		if (StringUtils.isBlank(title)) {
			title = "";
		}
		viewHolder.title.setText(title);
		String content = moreVolunBean.getContent();
		if (!StringUtils.isBlank(content)) {
			viewHolder.content.setText(content);
		} else {
			viewHolder.content.setText("");
		}
		return convertView;
	}

}
