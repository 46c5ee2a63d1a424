/*
 * Binds TieBean items into list rows showing title, time, author, view count and reply count. A
 * top tag and a picture tag are shown or hidden by "1" flags. Views are cached in a PostHolder
 * kept in each row's tag. Blank fields get defaults, so recycled rows never keep old text.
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
import com.nordafen.bean.TieBean;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	/**
	 * The constructor overwrites this empty list with the one passed in, which may be null.
	 */
	private List posts = new ArrayList();

	public PostAdapter(Context context, List posts) {
		inflater = LayoutInflater.from(context);
		this.posts = posts;
	}

	public void setPosts(List posts) {
		this.posts = posts;
		notifyDataSetChanged();
	}

	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return posts != null ? posts.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return posts != null ? posts.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostHolder holder = null;
		if (convertView == null) {
			holder = new PostHolder(this);
			convertView = (View) inflater.inflate(R.layout.post_list_item, null);

			holder.topTag = (TextView) convertView.findViewById(R.id.top_tag);
			holder.imageTag = (TextView) convertView.findViewById(R.id.image_tag);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
			holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
			holder.nickText = (TextView) convertView.findViewById(R.id.nick_text);
			holder.viewCountText = (TextView) convertView.findViewById(R.id.view_count_text);
			holder.replyCountText = (TextView) convertView.findViewById(R.id.reply_count_text);
			convertView.setTag(holder);
		} else {
			holder = (PostHolder) convertView.getTag();
		}
		TieBean tie = (TieBean) posts.get(position);
		String tieFlag = tie.getTieFlag();
		String hasPicture = tie.getHasPicture();

		// Only the exact string "1" shows the tag; null or any other value hides it, which also
		// resets recycled rows.
		if ("1".equals(tieFlag)) {
			holder.topTag.setVisibility(View.VISIBLE);
		} else {
			holder.topTag.setVisibility(View.GONE);
		}
		// The picture tag follows the same "1" rule.
		if ("1".equals(hasPicture)) {
			holder.imageTag.setVisibility(View.VISIBLE);
		} else {
			holder.imageTag.setVisibility(View.GONE);
		}
		String title = tie.getTitle();
		if (StringUtils.isBlank(title)) {
			title = "";
		}
		holder.titleText.setText(title);
		String createTime = tie.getCreateTime();
		if (StringUtils.isBlank(createTime)) {
			createTime = "";
		}
		holder.timeText.setText(createTime);
		String nick = tie.getNickName();
		if (StringUtils.isBlank(nick)) {
			// A blank author falls back to the anonymous label.
			nick = "佚名";
		}
		holder.nickText.setText(nick);
		String viewCount = tie.getViewNum();
		if (StringUtils.isBlank(viewCount)) {
			// A missing view count is shown as "0".
			viewCount = "0";
		}
		holder.viewCountText.setText(viewCount);
		int commnetCount = tie.getCommnetCount();
		// The int is turned into text first; setText with a bare int would be read as a resource
		// id.
		holder.replyCountText.setText(commnetCount+"");
		return convertView;
	}
}
