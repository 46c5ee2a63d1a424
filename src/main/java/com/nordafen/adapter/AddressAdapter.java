/*
 * Backs a list of delivery addresses. Each row inflates item_address once, keeps its four text
 * views in an AddressViewHolder stored as the row's tag, and fills them from the MyDeliveryAddress
 * at that position. setAddresses swaps the list and redraws, and a null list gives zero rows.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordafen.R;
import com.nordafen.bean.MyDeliveryAddress;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 地址数据类
	 */
	private List addresses;

	/**
	 * @param context 上下文
	 * @param addresses 数据类
	 */
	public AddressAdapter(Context context, List addresses) {
		super();
		this.context = context;
		this.addresses = addresses;
	}

	/**
	 * Keeps the given list reference as is and calls notifyDataSetChanged so the attached list
	 * rebuilds its rows.
	 */
	public void setAddresses(List addresses) {
		this.addresses = addresses;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (addresses != null) {
			return addresses.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (addresses != null) {
			return addresses.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder viewHolder = null;
		// With no recycled row a new one is inflated and its views are looked up once; recycled
		// rows reuse the holder from their tag.
		if (convertView == null) {
			viewHolder = new AddressViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_address, null);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.item_tv_name);
			viewHolder.phone = (TextView) convertView
					.findViewById(R.id.item_tv_phone);
			viewHolder.address = (TextView) convertView
					.findViewById(R.id.item_tv_address);
			viewHolder.defaultTag = (TextView) convertView
					.findViewById(R.id.item_tv_default);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AddressViewHolder) convertView.getTag();
		}
		MyDeliveryAddress address = (MyDeliveryAddress) addresses.get(position);
		viewHolder.name.setText(address.getDeliveryName());
		viewHolder.phone.setText(address.getTel());

		// When the city equals either literal it is dropped, giving province + getCountry + space
		// + detail; otherwise the city sits between province and getCountry.
		if ("市辖区".equals(address.getCity())
				|| "县".equals(address.getCity())) {
			viewHolder.address.setText(address.getProvince()
					+ address.getCountry() + " " + address.getDetailAddr());
		} else {
			viewHolder.address.setText(address.getProvince() + address.getCity()
					+ address.getCountry() + " " + address.getDetailAddr());

		}
		// Only "1" shows the tag; any other value, null included, hides it, which also resets
		// recycled rows.
		if ("1".equals(address.getIsDefault())) {
			viewHolder.defaultTag.setVisibility(View.VISIBLE);
		} else {
			viewHolder.defaultTag.setVisibility(View.GONE);
		}
		return convertView;
	}

}
