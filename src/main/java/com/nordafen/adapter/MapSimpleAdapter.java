/*
 * Read-only list of Map entries, each row showing the values under guanxi, name and hangye, with
 * no per-row actions. Views are cached in a MapSimpleHolder kept as each row's tag so recycled
 * rows skip the lookups.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordafen.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapSimpleAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this initial list with the caller's, which may be null; getCount
	 * then reports no rows.
	 */
	private List items = new ArrayList();

	public MapSimpleAdapter(Context context, List items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MapSimpleHolder holder;
		if (convertView == null) {
			holder = new MapSimpleHolder(this);
			convertView = inflater.inflate(R.layout.item_map_simple, null);
			// The guanxi value is shown in the view with id lost in item_map_simple.
			holder.guanxiView = (TextView) convertView.findViewById(R.id.lost);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.hangyeView = (TextView) convertView.findViewById(R.id.hangye);
			convertView.setTag(holder);
		} else {
			holder = (MapSimpleHolder) convertView.getTag();
		}
		
		// Each entry must be a Map holding CharSequence values under guanxi, name and hangye, or
		// the casts fail.
		Map item = (Map) items.get(position);
		holder.guanxiView.setText((CharSequence) item.get("guanxi"));
		holder.nameView.setText((CharSequence) item.get("name"));
		holder.hangyeView.setText((CharSequence) item.get("hangye"));
		return convertView;
	}
}
