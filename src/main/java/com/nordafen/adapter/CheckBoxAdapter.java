/*
 * Shows a fixed array of labels, each with a checkbox whose state comes from a parallel boolean
 * array at the same index. Rows are recycled through a CheckBoxViewHolder tag. setChecked swaps in
 * a new state array and redraws, while the labels stay fixed.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nordafen.R;

public class CheckBoxAdapter extends BaseAdapter {

	public CheckBoxAdapter(Context context, String[] items, boolean[] checked) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.checked = checked;
	}

	@Override
	public int getCount() {

		// items must be non-null, and checked must be at least as long, since getView indexes both
		// by the same position.
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private String[] items;
	private boolean[] checked;

	public void setChecked(boolean[] checked) {
		this.checked = checked;
		this.notifyDataSetChanged();
	}

	private LayoutInflater inflater;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_checkbox, null);
			holder = new CheckBoxViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.item_tv);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_cb);
			convertView.setTag(holder);
		} else {
			holder = (CheckBoxViewHolder) convertView.getTag();
		}

		holder.label.setText(items[position]);
		holder.checkBox.setChecked(checked[position]);
		return convertView;
	}

	CheckBoxViewHolder holder;
}
