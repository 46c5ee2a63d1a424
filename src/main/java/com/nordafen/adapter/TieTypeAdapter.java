/*
 * Lists post categories. Each row shows the category's title, its name, today's count after the
 * label "今日：", and an image loaded from the site prefix plus the category's URL with a
 * placeholder. A row's first use inflates its layout and caches four views in a holder on its tag;
 * later bindings reuse them.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.R;
import com.nordafen.bean.TieTypeBean;
import com.nordafen.util.AppUtils;
import com.nordafen.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class TieTypeAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private List<TieTypeBean> types = new ArrayList<TieTypeBean>();
	private DisplayImageOptions options;

	public TieTypeAdapter(Context context, List<TieTypeBean> types) {
		inflater = LayoutInflater.from(context);
		this.types = types;
		this.options = AppUtils.imageOptions(R.drawable.pic_bg1);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView never reads it.
		return types != null ? types.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return types != null ? types.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TieTypeViewHolder holder;
		if (convertView == null) {
			holder = new TieTypeViewHolder(this);
			convertView = inflater.inflate(R.layout.item_tie_type, null);
			holder.imageView = (RoundAngleImageView) convertView.findViewById(R.id.id_type_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.id_name);
			holder.countView = (TextView) convertView.findViewById(R.id.id_count);
			// The title goes into the view whose id is id_content.
			holder.titleView = (TextView) convertView.findViewById(R.id.id_content);
			convertView.setTag(holder);
		} else {
			holder = (TieTypeViewHolder) convertView.getTag();
		}
		TieTypeBean tt = this.types.get(position);
		holder.titleView.setText(tt.getTitle());
		holder.nameView.setText(tt.getName());
		// The count is appended after the label as given, so a num of 5 shows "今日：5".
		holder.countView.setText("今日：" + tt.getNum());
		ImageLoader.getInstance().displayImage("http://www.site.example" + tt.getUrl(), holder.imageView, this.options);
		return convertView;
	}
}
