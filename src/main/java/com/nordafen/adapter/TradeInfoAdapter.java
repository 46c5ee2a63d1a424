/*
 * Renders trade chat summaries. Each row shows an avatar loaded from a fixed server prefix, a
 * nickname, a content line, a time, and a count badge that is hidden when the count is zero. Rows
 * are recycled through TradeViewHolder tags. Every field is set on each call, so reused rows never
 * show stale values.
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
import com.nordafen.bean.TradeInfo;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class TradeInfoAdapter extends BaseAdapter {

	private List<TradeInfo> trades = new ArrayList<TradeInfo>();
	private LayoutInflater inflater;
	/**
	 * Display options built once from the default avatar drawable.
	 */
	private DisplayImageOptions imageOptions = null;
	
	public TradeInfoAdapter(Context context, List<TradeInfo> trades) {
		this.inflater = LayoutInflater.from(context);
		this.trades = trades;
		this.imageOptions=AppUtils.imageOptions(R.drawable.default_avatar);
	}

	/**
	 * Returns null when no list is set. Otherwise List.get bounds apply.
	 */
	public TradeInfo getTrade(int position) {
		if (trades != null)
			return trades.get(position);
		return null;
	}

	@Override
	public int getCount() {
		return trades != null ? trades.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getTrade(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TradeViewHolder holder = null;
		if (convertView == null) {
			holder = new TradeViewHolder();
			convertView = inflater.inflate(R.layout.trade_item, null);
			holder.avatarView = (RoundImageView) convertView
					.findViewById(R.id.riv_avatar);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.txt_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.txt_time);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.txt_content);
			holder.countView = (TextView) convertView
					.findViewById(R.id.txt_count);
			convertView.setTag(holder);
		} else {
			holder = (TradeViewHolder) convertView.getTag();
		}
		TradeInfo trade = trades.get(position);
		// 渲染用户头像
		String imagePath = StringUtils.toSmallImageUrl(trade.getIconUrl());
		String iconUrl = "http://www.app-server.example" + imagePath;
		ImageLoader.getInstance().displayImage(iconUrl, holder.avatarView,
				imageOptions);
		// 渲染 名称
		String nickName = trade.getNickName();
		if (StringUtils.isBlank(nickName)) {
			holder.nameView.setText("");
		} else {
			holder.nameView.setText(nickName);
		}

		/**
		 * 渲染 内容
		 */

		String chatContent = trade.getChatContent();
		// The four branches cover every mix of blank nickname and blank content. Nickname "Ann"
		// with content "hi" gives "Ann hi". If only one is present, it is shown alone. If neither
		// is present, the text is empty.
		if (StringUtils.isBlank(chatContent) && StringUtils.isBlank(nickName)) {
			holder.contentView.setText("");
		} else if (StringUtils.isBlank(chatContent)
				&& !StringUtils.isBlank(nickName)) {
			holder.contentView.setText(nickName);
		} else if (!StringUtils.isBlank(chatContent)
				&& StringUtils.isBlank(nickName)) {
			holder.contentView.setText(chatContent);
		} else if (!StringUtils.isBlank(chatContent)
				&& !StringUtils.isBlank(nickName)) {
			holder.contentView.setText(nickName + " " + chatContent);
		}
		/**
		 * 
		 * 渲染 时间
		 */
		String chatTimeCovert = trade.getChatTimeCovert();
		if (StringUtils.isBlank(chatTimeCovert)) {
			holder.timeView.setText("");
		} else {
			holder.timeView.setText(chatTimeCovert);
		}
		int count = trade.getCount();
		// Zero hides the badge. Any other count, such as 3, shows as the text "3".
		if (count == 0) {
			holder.countView.setVisibility(View.GONE);
		} else {
			holder.countView.setVisibility(View.VISIBLE);
			holder.countView.setText(count + "");
		}
		return convertView;
	}

}
