/*
 * Binds a List of InfoOfTieBean replies to item_info_of_tie rows. getView reuses each row's
 * InfoOfTieViewHolder from the view's tag and fills nickname and time with blank-safe fallbacks.
 * It loads the small version of the replier's avatar through the shared ImageLoader, then picks
 * what to show for the reply text, the reply target and the quoted comment. setInfoList swaps the
 * whole list and redraws.
 */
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
import com.nordafen.bean.InfoOfTieBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.EmojiTextView;

import java.util.List;

/**
 * 我的贴点“消息”：别人对我的帖子或评论的回复，显示回复人、回复内容、被回复的内容、帖子类型和时间。
 */
public class InfoOfTieAdapter extends BaseAdapter {

	/**
	 * Raw List of InfoOfTieBean items. It may be null and is replaced by setInfoList.
	 */
	private List infoList;
	private LayoutInflater inflater;
	/**
	 * Built once in the constructor from err_head_bg and reused for every avatar load.
	 */
	private DisplayImageOptions avatarOptions;

	public InfoOfTieAdapter(List infoList, Context context) {
		this.infoList = infoList;
		this.inflater = LayoutInflater.from(context);
		this.avatarOptions = AppUtils.imageOptions(R.drawable.err_head_bg);
	}

	public void setInfoList(List infoList) {
		this.infoList = infoList;
		// The new list replaces the old one by reference. notifyDataSetChanged makes the list ask
		// getCount and getView again.
		notifyDataSetChanged();
	}

	public int getCount() {
		return infoList != null ? infoList.size() : 0;
	}

	public Object getItem(int position) {
		return infoList != null ? infoList.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		InfoOfTieViewHolder holder;
		if (convertView == null) {
			holder = new InfoOfTieViewHolder(this);
			convertView = inflater.inflate(R.layout.item_info_of_tie, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.info_tie_avatar);
			holder.nickName = (TextView) convertView.findViewById(R.id.info_tie_nickname);
			holder.createTime = (TextView) convertView.findViewById(R.id.info_tie_time);
			holder.comment = (EmojiTextView) convertView.findViewById(R.id.info_tie_comment);
			holder.replyFloor = (TextView) convertView.findViewById(R.id.info_tie_reply_floor);
			holder.toComment = (EmojiTextView) convertView.findViewById(R.id.info_tie_tocomment);
			holder.tieType = (TextView) convertView.findViewById(R.id.info_tie_type);
			convertView.setTag(holder);
		} else {
			holder = (InfoOfTieViewHolder) convertView.getTag();
		}
		InfoOfTieBean info = (InfoOfTieBean) infoList.get(position);
		String nickName = info.getCommentNickName();
		// A blank nickname shows as 佚名 (anonymous).
		holder.nickName.setText(StringUtils.isBlank(nickName) ? "佚名" : nickName);
		holder.createTime.setText(StringUtils.isBlank(info.getCreateTime()) ? "" : info.getCreateTime());
		// The avatar path is turned into its small-image form and appended to the fixed host
		// prefix before ImageLoader loads it into holder.avatar with avatarOptions.
		ImageLoader.getInstance().displayImage("http://www.server.example" + StringUtils.toSmallImageUrl(info.getCommentIconUrl()), holder.avatar, avatarOptions);
		// 文字优先；没有文字的语音回复显示其时长
		if (!StringUtils.isBlank(info.getCommnet())) {
			holder.comment.setEmojiText(info.getCommnet());
		} else if (!StringUtils.isBlank(info.getVoiceUrl())) {
			String length = info.getVoiceLength();
			// A blank length counts as 0, while a non-numeric one throws NumberFormatException.
			double duration = Double.parseDouble(StringUtils.isBlank(length) ? "0" : length);
			// Adding 0.5 before the int cast rounds to the nearest second: "3.6" shows [语音] 4' and
			// "3.4" shows [语音] 3'.
			holder.comment.setText("[语音] " + (int) (duration + 0.5) + "'");
		} else {
			// The text is cleared explicitly so a recycled row does not keep the previous reply.
			holder.comment.setText("");
		}
		// 回复某楼的评论时显示楼层和被回复人，否则是回复帖子
		if (!StringUtils.isBlank(info.getToCommentId())) {
			String toName = info.getToCommentNickname();
			holder.replyFloor.setText("回复" + info.getFloor() + "楼  " + (StringUtils.isBlank(toName) ? "佚名" : toName));
		} else {
			holder.replyFloor.setText("回复帖子");
		}
		if (!StringUtils.isBlank(info.getToComment())) {
			// Visibility is set in both branches because a recycled row may come from one where
			// the quoted comment was shown or hidden.
			holder.toComment.setVisibility(View.VISIBLE);
			holder.toComment.setEmojiText(info.getToComment());
		} else {
			holder.toComment.setVisibility(View.GONE);
		}
		holder.tieType.setText(StringUtils.isBlank(info.getTieType()) ? "" : info.getTieType());
		return convertView;
	}
}
