/*
 * Shows a string array as rows from simple_option and shows the check image only on the row at
 * selectedIndex. setSelectedIndex moves the mark by storing the new index and redrawing the list.
 * The layout inflater is fetched from the stored context each time a new row is built.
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

public class SingleChoiceAdapter extends BaseAdapter {

	private String[] items;
	private Context context;
	/**
	 * The row position that gets the check mark. An index outside the array marks no row.
	 */
	private int selectedIndex;
	
	public SingleChoiceAdapter(Context context,String[] items,int selectedIndex){
		this.items = items;
		this.context = context;
		this.selectedIndex = selectedIndex;
	}
	
	public  void setSelectedIndex(int index){
		this.selectedIndex = index;
		//刷新
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// An empty array gives zero rows either way. The array itself must not be null, because
		// length is read directly.
		return items.length!=0?items.length:0;
	}

	@Override
	public Object getItem(int position) {
		return items.length!=0?items[position]:null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SingleChoiceViewHolder holder = null;
		if(convertView==null)
		{
			holder = new SingleChoiceViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.simple_option, null);
			holder.textView = (TextView) convertView.findViewById(R.id.simple_text_view);
			holder.checkMark = (ImageView) convertView.findViewById(R.id.option_mark_view);
			convertView.setTag(holder);
		}
		else
		{
			holder = (SingleChoiceViewHolder) convertView.getTag();
		}
		
		String text = items[position];
		holder.textView.setText(text);
		
		// The mark is hidden otherwise because a recycled row may still carry it from another
		// position.
		if(position == selectedIndex)
			holder.checkMark.setVisibility(View.VISIBLE);
		else
			holder.checkMark.setVisibility(View.GONE);
		
		return convertView;
	}
}
