/*
 * Binds missing-person records to list rows. Each row gets a name title, a one-line summary built
 * from sex, age, year and month of disappearance, place and features, a remote thumbnail, and
 * found and official markers. setItems can replace the list, and a null list is shown as empty.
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
import com.nordafen.bean.LostAgeInfo;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LostInfoAdapter extends BaseAdapter {

	private List items = new ArrayList();
	private LayoutInflater inflater;
	DisplayImageOptions displayOptions;

	public LostInfoAdapter(Context context, List items) {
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
		// A null list counts as zero rows, so no row is bound.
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
		// Rows are recycled through the tagged holder; views are looked up only when a row is
		// first inflated.
		DonationItemHolder holder = null;
		if (convertView == null) {
			holder = new DonationItemHolder(this);
			convertView = inflater.inflate(R.layout.lost_info_list_item, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.photo);
			holder.badgeView = (ImageView) convertView.findViewById(R.id.found);
			holder.titleView = (TextView) convertView.findViewById(2131427391);
			holder.detailView = (TextView) convertView.findViewById(R.id.officialIcon);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.extra);
			convertView.setTag(holder);
		} else {
			holder = (DonationItemHolder) convertView.getTag();
		}
		LostAgeInfo info = (LostAgeInfo)items.get(position);
		// Blank values are replaced by empty strings before they are joined into the title or the
		// summary.
		String name = info.getName();
		if (StringUtils.isBlank(name)) {
			name = "";
		}
		holder.titleView.setText(name);
		String lostTime = info.getLostTime();
		if (StringUtils.isBlank(lostTime)) {
		}
		
		String age = info.getAge();
		if(StringUtils.isBlank(age))
		{
		  age = "";
		}
		
		String sex = info.getSex();
		if(StringUtils.isBlank(sex))
		{
		  sex = "";
		}
		
		String from = "";
		// Expects a "yyyy-MM-dd HH:mm" value: the part before the first space is split on "-", and
		// the first two pieces become the year and the month in the summary.
		lostTime = info.getLostTime();
		if(!StringUtils.isBlank(lostTime))
		{
		  String[] tlist = lostTime.split(" ");
		  String ft = tlist[0];
		  tlist = ft.split("-");
		  from = tlist[0]+"年"+tlist[1]+"月";
		}
		String address = info.getLostAddress();
		if(StringUtils.isBlank(address))
		{
		  address="";
		}
		String feature = info.getLostFeature();
		if(StringUtils.isBlank(feature))
		{
		  feature="";
		}
		// The summary order is sex, age with the years suffix, year and month, place, then
		// features, joined with fixed separators.
		String txt = sex+","+age+"岁,"+from+"在"+address+"失踪。特征："+feature+"。";
		holder.subtitleView.setText(txt);
		// The photo URL is converted to its small-image form and prefixed with the server address
		// before loading.
		ImageLoader.getInstance().displayImage("http://www.lostinfo.example"
				+ StringUtils.toSmallImageUrl(info.getPhotoUrl()), holder.iconView,
				displayOptions);
		// These flags arrive as strings; only "1" shows the found or official marker, and any
		// other value, including null, hides it.
		if ("1".equals(info.getIsFound()))
		{
			holder.badgeView.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.badgeView.setVisibility(View.GONE);
		}
		if ("1".equals(info.getIsOfficial()))
		{
			holder.detailView.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.detailView.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	
}
