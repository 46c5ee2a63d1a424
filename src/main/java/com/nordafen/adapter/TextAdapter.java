/*
 * Shows each item as one line of text in a text_item row. Inflated rows are reused through a
 * TextItemHolder kept in the view's tag.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordafen.R;

import java.util.List;

public class TextAdapter extends BaseAdapter {

	private Context context;
	private List items;

	public TextAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		TextItemHolder holder;
		if (view == null) {
			holder = new TextItemHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.text_item, null);
			holder.textView = (TextView) view.findViewById(R.id.text_view);
			view.setTag(holder); // 状态复用
		} else {
			holder = (TextItemHolder) view.getTag();
		}

		// Every item must be a CharSequence such as a String; any other type fails this cast.
		holder.textView.setText((CharSequence) items.get(position));
		return view;
	}

}
