/*
 * Lists posts by title and, per post, a flag marker and a has-picture marker. Each marker shows
 * only when its value equals "1"; any other value, null included, hides it. Recycled rows reuse
 * the holder stored on their view tag.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordafen.R;
import com.nordafen.bean.TieBean;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TieSummaryAdapter extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	private List<TieBean> items = new ArrayList<TieBean>();
	
	public TieSummaryAdapter(Context context, List<TieBean> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never asked for a position in it.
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
		TieSummaryViewHolder holder;
		if (convertView == null) {
			holder = new TieSummaryViewHolder(this);
			// The first use of a row inflates the summary layout and caches its three text views
			// in a holder on the view tag.
			convertView = inflater.inflate(R.layout.item_tie_summary, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.id_title);
			holder.flagView = (TextView) convertView.findViewById(R.id.id_tie_flag);
			holder.pictureView = (TextView) convertView.findViewById(R.id.id_has_pictrue);
			convertView.setTag(holder);
		} else {
			holder = (TieSummaryViewHolder) convertView.getTag();
		}
		TieBean tb = this.items.get(position);
		String tieFlag = tb.getTieFlag();
		// The literal comes first, so a null flag simply fails the test instead of throwing.
		if("1".equals(tieFlag)){
			holder.flagView.setVisibility(View.VISIBLE);
		} else {
			holder.flagView.setVisibility(View.GONE);
		}
		String hasPicture = tb.getHasPicture();
		if("1".equals(hasPicture)){
			holder.pictureView.setVisibility(View.VISIBLE);
		} else {
			holder.pictureView.setVisibility(View.GONE);
		}
		String title = tb.getTitle();
		// Blank titles, null included, show as empty text.
		if(StringUtils.isBlank(title)){
			title = "";
		}
		holder.titleView.setText(title);
		return convertView;
	}
}
