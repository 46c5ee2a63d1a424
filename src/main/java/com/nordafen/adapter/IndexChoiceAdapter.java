/*
 * Shows a string array as rows built from index_choice_layout and puts a visible check image on
 * the one row whose position equals selectedIndex. setSelectedIndex stores a new index and asks
 * the list to redraw, so getView runs again and moves the mark. A null array gives zero rows.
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

//索引选择
public class IndexChoiceAdapter extends BaseAdapter {

	private String[] items;
	/**
	 * The position of the checked row. A value outside 0 to length-1, such as -1, leaves every row
	 * unchecked.
	 */
	private int selectedIndex;
	private LayoutInflater inflater;
	
	public IndexChoiceAdapter(Context context,String[] items,int selectedIndex){
		this.items = items;
		this.selectedIndex = selectedIndex;
		inflater = LayoutInflater.from(context);
	}
	
	public void setSelectedIndex(int selectedIndex){
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();//该方法用以通知视图改变adapter中的数据，然后刷新视图显示。
	}
	
	@Override
	public int getCount() {
		return items!=null?items.length:0;
	}

	@Override
	public Object getItem(int position) {
		return items!=null?items[position]:null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndexChoiceViewHolder holder = null;
		if(convertView==null)
		{
			holder = new IndexChoiceViewHolder(this);
			convertView = inflater.inflate(R.layout.index_choice_layout,null);
			holder.textView = (TextView) convertView.findViewById(R.id.index_name);
			holder.checkMark = (ImageView) convertView.findViewById(R.id.option_mark_view);
			// Storing the holder on the row lets later calls that get this row back reuse its
			// looked-up views.
			convertView.setTag(holder);
		}
		else{
			holder = (IndexChoiceViewHolder) convertView.getTag();
		}
		
		String title = items[position];
		holder.textView.setText(title);
		
		// Both branches are needed because a recycled row may still show the mark from the
		// position it held before.
		if(selectedIndex == position)
			holder.checkMark.setVisibility(View.VISIBLE);
		else
			holder.checkMark.setVisibility(View.GONE);
		
		return convertView;
	}
	
	
}
