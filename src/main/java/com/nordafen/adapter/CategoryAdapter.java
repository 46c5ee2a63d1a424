/*
 * Lists categories for selection and highlights those whose names appear in a selected-name list
 * that can be swapped out. getView recomputes each category's flag from that list on every bind,
 * so the highlight follows the current selection.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordafen.R;
import com.nordafen.bean.Category;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "DefaultLocale", "InflateParams" })
public class CategoryAdapter extends BaseAdapter {
	private List categories = null;
	// These names are compared against each category name; setSelectedNames replaces the whole
	// list.
	private ArrayList selectedNames = new ArrayList();
	private LayoutInflater inflater;
	private Context context;

	public CategoryAdapter(Context context, List categories,
			ArrayList selectedNames) {
		inflater = LayoutInflater.from(context);
		this.categories = categories;
		this.selectedNames = selectedNames;
		this.context = context;
	}

	// Swaps in a new selection and calls notifyDataSetChanged so the visible rows rerun the flag
	// check.
	public void setSelectedNames(ArrayList selectedNames) {
		this.selectedNames = selectedNames;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// categories must be non-null; the constructor keeps the caller's list reference, so
		// changes to that list show up here.
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a holder is created and tagged only when a new view is inflated;
		// otherwise the tagged holder is reused.
		CategoryViewHolder holder = null;
		if (convertView == null) {
			holder = new CategoryViewHolder(this);
			convertView = inflater.inflate(R.layout.category_item, null);
			holder.nameView = (TextView) convertView.findViewById(2131428167);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		// contains() uses equals, so matching is exact and case-sensitive: "Food" does not select
		// "food".
		Category category = (Category) categories.get(position);
		holder.nameView.setText(category.getCategoryName());
		// The flag is set when the name matches and cleared otherwise, so it follows
		// selectedNames.
		if (selectedNames.contains(category.getCategoryName())) {
			category.setFlag(true);
		} else {
			category.setFlag(false);
		}
		// Highlight depends on the flag, which mirrors selectedNames.
		if (category.isFlag()) {
			holder.nameView
					.setBackgroundResource(R.drawable.ic_category_selected);
			holder.nameView
					.setTextColor(context.getResources().getColor(R.color.blue));
		} else {
			holder.nameView
					.setBackgroundResource(R.drawable.ic_category_normal);
			holder.nameView
					.setTextColor(context.getResources().getColor(2131361794));
		}
		return convertView;
	}
}
