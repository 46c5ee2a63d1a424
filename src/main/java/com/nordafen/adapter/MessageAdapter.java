package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.R;
import com.nordafen.bean.Message;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists messages, drawing type "2" as transaction messages and type "1" as user chats.
 */
public class MessageAdapter extends BaseAdapter {
	private List messages = new ArrayList();
	private LayoutInflater inflater;
	private DisplayImageOptions userIconOptions = null;
	private DisplayImageOptions systemIconOptions = null;

	public MessageAdapter(Context context, List messages) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.messages = messages;
		// 消息列表排序
		Collections.sort(this.messages);
		this.userIconOptions = AppUtils.imageOptions(R.drawable.ic_head);
		this.systemIconOptions = AppUtils.imageOptions(R.drawable.icon_sys_msg);
	}

	public Message getMessage(int position) {
		if (messages != null) {
			return (Message) messages.get(position);
		}
		return null;
	}

	@Override
	public int getCount() {
		if (messages != null) {
			return messages.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new MessageViewHolder(this);
			convertView = inflater.inflate(R.layout.item_message, null);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.item_iv_icon);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.item_tv_title);
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.item_tv_time);
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.item_tv_content);
			viewHolder.countBadge = (TextView) convertView
					.findViewById(R.id.item_tv_count_badge);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MessageViewHolder) convertView.getTag();
		}
		Message message = (Message) messages.get(position);
		String iconUrl = StringUtils.toSmallImageUrl(message.getIconUrl());
		String chatContent = message.getChatContent();
		String type = message.getType();
		// Type "2" uses the system icon and a fixed title.
		if ("2".equals(type)) {
			String url = "http://www.server.example"
					+ iconUrl;
			ImageLoader.getInstance().displayImage(url,
					viewHolder.icon, systemIconOptions);
			// 标题
			viewHolder.title.setText("交易消息");
			String nickName = message.getNickName();

			// 内容
			if (StringUtils.isBlank(nickName) && StringUtils.isBlank(chatContent)) {
				viewHolder.content.setText("");
			} else if (StringUtils.isBlank(nickName) && !StringUtils.isBlank(chatContent)) {
				viewHolder.content.setText(chatContent);
			} else if (!StringUtils.isBlank(nickName) && StringUtils.isBlank(chatContent)) {
				viewHolder.content.setText(nickName);
			} else if (!StringUtils.isBlank(nickName) && !StringUtils.isBlank(chatContent)) {
				viewHolder.content.setText(nickName + "    " + chatContent);
			}
		} else if ("1".equals(type)) {
			String url = "http://www.server.example"
					+ iconUrl;
			ImageLoader.getInstance().displayImage(url,
					viewHolder.icon, userIconOptions);
			// 标题
			String nickName = message.getNickName();
			if (StringUtils.isBlank(nickName)) {
				viewHolder.title.setText("");
			} else {
				viewHolder.title.setText(nickName);
			}
			// 内容
			String chatorType = message.getChatorType();
			if (!StringUtils.isBlank(chatorType)) {
				// Chator types 4 to 7 show only the chat text, without a price.
				if ("4".equals(chatorType)) {
					viewHolder.content.setText(chatContent);
				} else if ("5".equals(chatorType)) {
					viewHolder.content.setText(chatContent);
				} else if ("6".equals(chatorType)) {
					viewHolder.content.setText(chatContent);
				} else if ("7".equals(chatorType)) {
					viewHolder.content.setText(chatContent);
				} else {
					// Any other chator type puts the price in front with "元", e.g. price "20" and
					// content "hi" give "20元    hi".
					String price = message.getPrice();
					if (StringUtils.isBlank(price) && StringUtils.isBlank(chatContent)) {
						viewHolder.content.setText("");
					} else if (StringUtils.isBlank(price)
							&& !StringUtils.isBlank(chatContent)) {
						viewHolder.content.setText(chatContent);
					} else if (!StringUtils.isBlank(price)
							&& StringUtils.isBlank(chatContent)) {
						viewHolder.content.setText(price + "元");
					} else if (!StringUtils.isBlank(price)
							&& !StringUtils.isBlank(chatContent)) {
						viewHolder.content.setText(price + "元" + "    "
								+ chatContent);
					}
				}
			}
		}
		int count = message.getCount();
		// A zero count hides the badge.
		if (count == 0) {
			viewHolder.countBadge.setVisibility(View.GONE);
		} else {
			viewHolder.countBadge.setVisibility(View.VISIBLE);
			// Converted to a String because setText(int) would treat the number as a resource id.
			viewHolder.countBadge.setText(count + "");
		}
		// 时间
		String time = message.getChatTimeCovert();
		if (StringUtils.isBlank(time)) {
			viewHolder.time.setText("");
		} else {
			viewHolder.time.setText(time);
		}
		return convertView;
	}
}
