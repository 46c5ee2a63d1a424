/*
 * Shows a List of TransferCategory objects by name in transfer_category_item rows, reusing each
 * row's TextHolder from the view's tag.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordafen.R;
import com.nordafen.bean.TransferCategory;

import java.util.List;

/**
 * Lists dictionary entries (TransferCategory items from getDictionaryByType) by name.
 */
public class DictionaryAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Raw List: getView casts each element to TransferCategory, so any other element type throws
	 * ClassCastException.
	 */
	private List items;

	public DictionaryAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list is reported as empty, so the list asks for no rows from it.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they do not follow an item when the data change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextHolder holder;
		// Holder pattern: a fresh row is inflated and its name TextView looked up once, while a
		// recycled row gives back its holder from the tag.
		if (convertView == null) {
			holder = new TextHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.transfer_category_item, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.txt_category_name);
			convertView.setTag(holder);
		} else {
			holder = (TextHolder) convertView.getTag();
		}
		TransferCategory category = (TransferCategory) items.get(position);
		holder.textView.setText(category.getTrCategoryName());
		return convertView;
	}
}
