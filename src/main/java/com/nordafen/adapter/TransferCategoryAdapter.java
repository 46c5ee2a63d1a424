/*
 * Lists transfer categories and marks the one whose name equals selectedName with a check drawable
 * on the right. setSelectedName stores the choice and redraws every row, and getView compares each
 * category's name against it.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordafen.R;
import com.nordafen.bean.TransferCategory;

import java.util.List;

public class TransferCategoryAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Raw list. getView casts each element to TransferCategory, so it must hold only those.
	 */
	private List items;
	private String selectedName;

	public TransferCategoryAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Must be called before the list first draws, because getView calls equals on selectedName for
	 * every row.
	 */
	public void setSelectedName(String selectedName) {
		this.selectedName = selectedName;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder2 holder = null;
		if (convertView == null) {
			holder = new CategoryViewHolder2();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.transfer_category_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.txt_category_name);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder2) convertView.getTag();
		}
		TransferCategory category = (TransferCategory) items.get(position);
		String trCategoryName = category.getTrCategoryName();
		holder.nameView.setText(category.getTrCategoryName());
		// setCompoundDrawables needs explicit bounds, hence the setBounds call with the drawable's
		// minimum size. Rows that are not selected clear the drawable, so recycled rows lose the
		// check.
		if (selectedName.equals(trCategoryName)) {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.ic_choose);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.nameView.setCompoundDrawables(null, null, drawable, null);
		} else {
			holder.nameView.setCompoundDrawables(null, null, null, null);
		}
		return convertView;
	}

}
