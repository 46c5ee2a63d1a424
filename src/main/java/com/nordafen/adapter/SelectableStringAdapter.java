/*
 * Shows a string array as rows from selectable_item and puts a small check image at the right end
 * of each row whose text equals the selected string. The selection is matched by text, not by
 * position, so equal strings in the array are all marked. setSelected stores the string and
 * redraws the list.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordafen.R;

public class SelectableStringAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] items;
	/**
	 * Compared with equals against each row's text in getView.
	 */
	private String selected;
	private Context context;
	
	public SelectableStringAdapter(Context context,String[] items){
		
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	public void setSelected(String selected) {
		this.selected = selected;
		//刷新
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectableViewHolder holder = null;
		if(convertView==null){
			holder = new SelectableViewHolder(this);
			convertView = inflater.inflate(R.layout.selectable_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.city_name);
			convertView.setTag(holder);
		}
		else
		{
			holder = (SelectableViewHolder) convertView.getTag();
		}
		
		// The drawable is set in both branches so a recycled row drops a check mark left from its
		// earlier text.
		String text = items[position];
		holder.textView.setText(text);
		
		//选中项在右边显示图片
		if(selected.equals(text))
		{
			Resources resources = context.getResources();
			Drawable imgDrawable = resources.getDrawable(R.drawable.checkmark_small);
			// setCompoundDrawables draws only within the bounds already set on the drawable, so
			// the image is sized to its minimum width and height first.
			imgDrawable.setBounds(0,0,imgDrawable.getMinimumWidth(),imgDrawable.getMinimumHeight());
			//设置右边的图片
			holder.textView.setCompoundDrawables(null, null, imgDrawable, null);
		}
		else
		{
			//去除图片
			holder.textView.setCompoundDrawables(null, null, null, null);
		}
		
		return convertView;
	}
}
