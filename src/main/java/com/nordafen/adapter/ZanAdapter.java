/*
 * Lists ZanBean entries, each row showing a user name, a time and an avatar. Rows are inflated
 * once and reused through a ZanHolder kept in the view's tag. Avatars load through the shared
 * ImageLoader, with err_head_bg as fallback.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.AppContext;
import com.nordafen.R;
import com.nordafen.bean.ZanBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.List;

public class ZanAdapter extends BaseAdapter {
	/**
	 * Reassigned in each getView call, so it only refers to the row being bound.
	 */
	ZanHolder holder = null;
	private List zans;
	AppContext appContext;
	DisplayImageOptions avatarOptions;
	Context context;

	public ZanAdapter(Context context, List zans) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.zans = zans;
		appContext = (AppContext) context.getApplicationContext();
		avatarOptions = AppUtils.imageOptions(R.drawable.err_head_bg);
	}

	/**
	 * The new list must not be null, since getCount calls size on it.
	 */
	public void setZans(List zans) {
		this.zans = zans;
		notifyDataSetChanged();
	}

	private LayoutInflater inflater;

	public int getCount() {
		return zans.size();
	}

	public Object getItem(int position) {
		return zans.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.post_zan_item, null);
			holder = new ZanHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.nick_text);
			holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar_view);
			convertView.setTag(holder);
		} else {
			holder = (ZanHolder) convertView.getTag();
		}

		ZanBean zanBean = (ZanBean) zans.get(position);
		holder.nameText.setText(zanBean.getUserName());
		holder.timeText.setText(zanBean.getTime());
		
		// The avatar path is converted to its small-image form and prefixed with the fixed host.
		ImageLoader.getInstance().displayImage("http://www.picshare.example" + StringUtils.toSmallImageUrl(zanBean.getUserHead()), holder.avatarView, avatarOptions);
		return convertView;
	}

}
