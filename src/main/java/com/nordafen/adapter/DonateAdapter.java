/*
 * Renders donation records as list rows. Each row inflates item_donate once, keeps its date,
 * title, address and status views in a DonateViewHolder tag, and fills them from the Donate at
 * that position. Dates are rebuilt from a compact digit string, and status codes are turned into
 * labels. The list must not be null, as getCount and getItem use it directly.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordafen.R;
import com.nordafen.bean.Donate;
import com.nordafen.util.StringUtils;

import java.util.List;

public class DonateAdapter extends BaseAdapter {

	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 捐赠数据类
	 */
	private List donates;

	/**
	 * @param context 上下文
	 * @param donates 数据类
	 */
	public DonateAdapter(Context context, List donates) {
		super();
		this.context = context;
		this.donates = donates;
	}

	/**
	 * Swaps in a new list and redraws; pass a non-null list, since getCount reads its size without
	 * a check.
	 */
	public void setDonates(List donates) {
		this.donates = donates;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return donates.size();
	}

	@Override
	public Object getItem(int position) {
		return donates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DonateViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new DonateViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_donate, null);
			viewHolder.date = (TextView) convertView
					.findViewById(R.id.item_tv_date);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.item_tv_donate_title);
			viewHolder.donatorAddress = (TextView) convertView
					.findViewById(R.id.item_tv_address2);
			viewHolder.status = (TextView) convertView
					.findViewById(R.id.item_tv_status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DonateViewHolder) convertView.getTag();
		}
		Donate donate = (Donate) donates.get(position);

		String danateDate = donate.getDanateDate();
		// A non-blank date needs at least eight characters in year, month, day order. Characters
		// 0-3, 4-5 and 6-7 are joined with the year, month and day markers, so YYYYMMDD becomes
		// YYYY年MM月DD日. A blank date hides the view.
		if (!StringUtils.isBlank(danateDate)) {
			viewHolder.date.setVisibility(View.VISIBLE);
			String year = danateDate.substring(0, 4);
			String month = danateDate.substring(4, 6);
			String day = danateDate.substring(6, 8);
			viewHolder.date.setText(year + "年" + month + "月" + day + "日");
		} else {
			viewHolder.date.setVisibility(View.GONE);
		}
		if (StringUtils.isBlank(donate.getTitle())) {
			viewHolder.title.setText("");
		} else {
			viewHolder.title.setText(donate.getTitle());
		}
		// Blank title or address is written as empty text, so a recycled row never keeps an
		// earlier record's text.
		if (StringUtils.isBlank(donate.getDonatorAddress())) {
			viewHolder.donatorAddress.setText("");
		} else {
			viewHolder.donatorAddress.setText(donate.getDonatorAddress());
		}
		String donateStatus = donate.getDonateStatus();
		if (StringUtils.isBlank(donateStatus)) {
			viewHolder.status.setText("");
		}
		// Codes 1, 2, 8 and 9 become the labels for awaiting donation, donated, awaiting review
		// and reviewed. Any other value, blank included, reaches setText unchanged.
		if ("1".equals(donateStatus)) {
			donateStatus = "待捐赠";
		} else if ("2".equals(donateStatus)) {
			donateStatus = "已捐赠";
		} else if ("8".equals(donateStatus)) {
			donateStatus = "待审核";
		} else if ("9".equals(donateStatus)) {
			donateStatus = "已审核";
		}
		viewHolder.status.setText(donateStatus);
		return convertView;
	}

}
