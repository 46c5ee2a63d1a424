/*
 * Shows a list of search-history strings as rows from search_history_layout, each with a delete
 * image. All rows share one HistoryDeleteListener. Each delete image carries its row's text under
 * the clickId tag. The listener reads that tag, removes the matching entry from items and calls
 * setItems so the list redraws.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordafen.AppContext;
import com.nordafen.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter{

	@SuppressWarnings("rawtypes")
	List items = new ArrayList();
	AppContext appContext;
	private LayoutInflater inflater;
	/**
	 * One listener serves every row, and it tells rows apart only by the tag that getView sets.
	 */
	private View.OnClickListener deleteListener = new HistoryDeleteListener(this);
	
	@SuppressWarnings("rawtypes")
	public SearchHistoryAdapter(Context context,List items){
		inflater = LayoutInflater.from(context);
		this.items = items;
		appContext = (AppContext) context.getApplicationContext();
	}
	
	@SuppressWarnings("rawtypes")
	public void setItems(List items) {
		// The reference itself is stored, not a copy, so later changes to the caller's list show
		// up on the next redraw.
		this.items = items;
        this.notifyDataSetChanged();//该方法用以通知视图改变adapter中的数据，然后刷新视图显示。
    }
	
	@Override
	public int getCount() {
		return items!=null?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return items!=null?items.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder = null;
		if(convertView == null)
		{
			holder = new HistoryViewHolder(this);
			convertView = inflater.inflate(R.layout.search_history_layout,null);
			//找到id
			holder.titleView = (TextView) convertView.findViewById(R.id.search_history_text);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.history_delete);
			convertView.setTag(holder);
		}
		else{
			holder = (HistoryViewHolder) convertView.getTag();
		}
		
		String title = (String) items.get(position);
		holder.titleView.setText(title);
		//设置点击事件，点击之后应该删除本条记录
		holder.deleteButton.setOnClickListener(deleteListener);
		// The tag is set again on each call because a recycled row's image would otherwise keep
		// the text of the row it showed before, and a tap would delete the wrong entry.
		holder.deleteButton.setTag(R.id.clickId, title);
		
		return convertView;
	}

	
}
