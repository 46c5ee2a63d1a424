/*
 * Lists Map entries, each row showing the values under lost, name and hangye, with a remove icon.
 * One shared ItemRemoveListener handles every icon: it deletes from items by the position tagged
 * on the icon and calls setItems, which triggers a redraw.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordafen.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Package-visible so ItemRemoveListener can remove entries in place. The constructor replaces
	 * this initial list with the caller's.
	 */
	List items = new ArrayList();
	private View.OnClickListener removeListener = new ItemRemoveListener(this);

	public MapListAdapter(Context context, List items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView never runs against it.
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
		MapItemHolder holder;
		if (convertView == null) {
			holder = new MapItemHolder(this);
			convertView = inflater.inflate(R.layout.item_map, null);
			holder.lostView = (TextView) convertView.findViewById(R.id.lost);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.hangyeView = (TextView) convertView.findViewById(R.id.hangye);
			holder.removeView = (ImageView) convertView.findViewById(R.id.remove);
			convertView.setTag(holder);
		} else {
			holder = (MapItemHolder) convertView.getTag();
		}
		
		// Each entry must be a Map whose values under these keys are CharSequences; any other
		// value type fails the cast.
		Map item = (Map) items.get(position);
		holder.lostView.setText((CharSequence) item.get("lost"));
		holder.nameView.setText((CharSequence) item.get("name"));
		holder.hangyeView.setText((CharSequence) item.get("hangye"));
		
		holder.removeView.setOnClickListener(removeListener);
		// Re-tagged on every bind, because recycled rows change position and removal depends on
		// this tag matching the row.
		holder.removeView.setTag(position);
		return convertView;
	}
}
