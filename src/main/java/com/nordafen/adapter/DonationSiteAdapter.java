/*
 * Binds a list of DonationSite objects to rows showing name, address and a received-items count
 * with the number highlighted. Tapping a row's icon starts the call flow through the single shared
 * DonationCallListener. setSites swaps the whole list and redraws.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordafen.R;
import com.nordafen.bean.DonationSite;
import com.nordafen.util.StringUtils;

import java.util.List;

public class DonationSiteAdapter extends BaseAdapter {
	
	Context context;
	private List sites;
	/**
	 * One listener serves all rows because each icon carries its own site in tag_first, so the
	 * listener keeps no per-row state.
	 */
	private View.OnClickListener callListener = new DonationCallListener(this);

	public DonationSiteAdapter(Context context, List sites) {
		this.context = context;
		this.sites = sites;
	}
	
	public void setSites(List sites) {
		this.sites = sites;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row.
		return sites != null ? sites.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return sites != null ? sites.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DonationSiteHolder holder;
		// With no recycled row, the layout is inflated and its views are cached in a
		// DonationSiteHolder kept as the view's tag. A recycled row reuses that holder.
		if (convertView == null) {
			holder = new DonationSiteHolder(this); 
			
			convertView = LayoutInflater.from(context).inflate(R.layout.item_donation_site, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.site_name);
			holder.addressView = (TextView) convertView.findViewById(R.id.address);
			holder.donateNumView = (TextView) convertView.findViewById(R.id.donateNum);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
		
			convertView.setTag(holder);
		} else {
			holder = (DonationSiteHolder) convertView.getTag();
		}

		DonationSite site = (DonationSite) sites.get(position);
		// Blank values are written as "" rather than skipped, so a recycled row never keeps the
		// previous site's text.
		if(StringUtils.isBlank(site.getSiteName())) {
			holder.nameView.setText("");
		} else {
			holder.nameView.setText(site.getSiteName());
		}
		
		if(StringUtils.isBlank(site.getAddress())) {
			holder.addressView.setText("");
		} else {
			holder.addressView.setText(site.getAddress());
		}
		
		String donateNum = String.valueOf(site.getDonateNum());
		String donateNumStr = "已受捐物品" + donateNum + "件";
		SpannableStringBuilder style = new SpannableStringBuilder(donateNumStr);
		// The prefix is 5 characters long, so the span runs from the number to the final
		// character. For example, a count of 12 gives the 8-character text 已受捐物品12件, and the span
		// 5..8 colours "12件".
		style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange)), 5, 6 + donateNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.donateNumView.setText(style);
		
		// Re-tagged on every bind, because a recycled icon would otherwise still point at the site
		// its row last showed.
		holder.iconView.setTag(R.id.tag_first, site);
		holder.iconView.setOnClickListener(callListener);

		return convertView;
	}
	
}
