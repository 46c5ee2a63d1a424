/*
 * Shows comments on transfers. Each row's title depends on whether the current user sent the
 * comment and whether it replies to another comment, and each row also shows the sender avatar,
 * text, time, item icon and an optional voice clip. Each adapter has one MediaPlayer for playing
 * clips. A shared click listener reads the comment and icon view stored as tags on the voice
 * container, starts that icon's animation and calls playVoice, which prepares the clip
 * asynchronously. The prepared listener starts playback, and the completion listener resets the
 * animation. playingAnimation is the state these listeners share, and each click stops the
 * previous animation first, so at most one icon animates at a time.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.nordafen.bean.TransferComment;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.EmojiTextView;

import java.util.List;

/**
 * 评论适配器
 * 
 */
@SuppressLint("ViewTag")
public class CommentAdapter3 extends BaseAdapter {

	private List<TransferComment> comments;
	private Context context;
	/**
	 * Display options built from the default avatar and default image drawables, created once in
	 * the constructor.
	 */
	DisplayImageOptions avatarOptions, iconOptions;
	AppContext appContext;

	public CommentAdapter3(List<TransferComment> comments, Context context) {
		this.comments = comments;
		this.context = context;
		// The cast requires the application object to be an AppContext. getView asks it for the
		// current user on every row.
		this.appContext = (AppContext) context.getApplicationContext();
		initMediaPlayer();

		this.avatarOptions = AppUtils.imageOptions(R.drawable.default_avatar);
		this.iconOptions = AppUtils.imageOptions(R.drawable.default_image);
	}

	/**
	 * Created once in initMediaPlayer and reused for every clip through reset in playVoice.
	 */
	public MediaPlayer mediaPlayer;
	// 播放动画的控件
	AnimationDrawable playingAnimation;
	/**
	 * One listener instance is shared by all rows. It finds its comment through view tags rather
	 * than a captured position.
	 */
	private View.OnClickListener voiceClickListener = new VoiceClickListener2(this);

	/**
	 * The completion and error callbacks are registered once here. The prepared callback is set
	 * again on each playVoice call.
	 */
	private void initMediaPlayer() {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(
					this));
			mediaPlayer.setOnErrorListener(new VoiceErrorListener(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void playVoice(String fileUrl) {
		try {
			// reset returns the player to the idle state that setDataSource requires, which also
			// ends any clip still playing.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(fileUrl);
			mediaPlayer
					.setOnPreparedListener(new VoicePreparedListener(this));
			// prepareAsync loads the clip off the UI thread. Playback starts in
			// VoicePreparedListener.onPrepared.
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showToast(context, "播放语音异常");
			// On failure, the animation started by the click is stopped and rewound to frame 0, so
			// the row no longer looks like it is playing.
			if (playingAnimation != null) {
				playingAnimation.stop();
				playingAnimation.selectDrawable(0);
				playingAnimation = null;
			}
		}
	}

	/**
	 * Holds the new list by reference and redraws every row.
	 */
	public void setComments(List<TransferComment> comments) {
		this.comments = comments;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewTag")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder3 holder = null;
		if (convertView == null) {
			holder = new CommentViewHolder3();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.comment_item2, null);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.txt_name);
			holder.contentView = (EmojiTextView) convertView
					.findViewById(R.id.txt_content);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_icon);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.txt_time);
			holder.voiceContainer = convertView.findViewById(R.id.voice_layout);
			holder.voiceIconView = (ImageView) convertView
					.findViewById(R.id.voice_icon);
			holder.voiceLengthView = (TextView) convertView
					.findViewById(R.id.voice_length);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder3) convertView.getTag();
		}
		TransferComment comment = comments.get(position);
		String toCommentId = comment.getToCommentId();
		// A toCommentId of "0" marks a comment on the transfer itself. Any other value marks a
		// reply to another comment.
		if ("0".equals(toCommentId)) {
			// 评论了转让
			String senderId = comment.getSenderId();

			// When the sender id matches the logged-in user's id, the title uses the "I ..."
			// wording with the receiver's name highlighted. Otherwise the sender's name leads the
			// title.
			if (senderId.equals(appContext.getCurrentUser().getUserId())) {
				// "我评论了..."
				String receiverName = comment.getReceiverName();
				// A blank name is replaced by a placeholder before the span length is computed, so
				// the span always covers visible text.
				receiverName = StringUtils.isBlank(receiverName) ? "佚名"
						: receiverName;
				String title = "我评论了" + receiverName + "的转让";
				SpannableStringBuilder style = new SpannableStringBuilder(title);
				// The prefix is four characters, so the span runs from 4 to 4 plus the name
				// length. For receiver "Li", the title 我评论了Li的转让 colours indices 4 to 6.
				style.setSpan(
						new ForegroundColorSpan(context.getResources().getColor(
								R.color.green_63ca6c)), 4,
						4 + receiverName.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.titleView.setText(style);
			} else {
				// "评论了我的..."

				String senderName = comment.getSenderName();
				senderName = StringUtils.isBlank(senderName) ? "佚名"
						: senderName;
				String title = senderName + "评论了我的转让";
				SpannableStringBuilder style = new SpannableStringBuilder(title);
				// Here the name starts the title, so the span covers 0 up to the name's length.
				style.setSpan(
						new ForegroundColorSpan(context.getResources().getColor(
								R.color.green_63ca6c)), 0, senderName.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.titleView.setText(style);
			}
		} else {

			// 回复了评论
			String senderId = comment.getSenderId();
			if (senderId.equals(appContext.getCurrentUser().getUserId())) {
				// "我回复了..."
				String receiverName = comment.getReceiverName();
				receiverName = StringUtils.isBlank(receiverName) ? "佚名"
						: receiverName;
				String title = "我回复了" + receiverName;
				SpannableStringBuilder style = new SpannableStringBuilder(title);
				// The reply title uses the same four-character prefix, so the span again starts at
				// 4.
				style.setSpan(
						new ForegroundColorSpan(context.getResources().getColor(
								R.color.green_63ca6c)), 4,
						4 + receiverName.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.titleView.setText(style);
			} else {
				// "回复了我..."
				String senderName = comment.getSenderName();
				senderName = StringUtils.isBlank(senderName) ? "佚名"
						: senderName;
				String title = senderName + "回复了我";
				SpannableStringBuilder style = new SpannableStringBuilder(title);
				style.setSpan(
						new ForegroundColorSpan(context.getResources().getColor(
								R.color.green_63ca6c)), 0, senderName.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.titleView.setText(style);
			}
		}

		String senderProtrait = comment.getSenderProtrait();
		// The portrait path is converted to its small-image form and prefixed with the fixed
		// server address before loading.
		senderProtrait = StringUtils.toSmallImageUrl(senderProtrait);
		senderProtrait = "http://www.app-server.example" + senderProtrait;
		ImageLoader.getInstance().displayImage(senderProtrait,
				holder.avatarView, avatarOptions);
		// comment related
		holder.contentView.setEmojiText(comment.getComment());
		// comment time
		holder.timeView.setText(comment.getCommentTimeConvert());
		// trade icon
		String icon = comment.getIconUrl();
		icon = StringUtils.toSmallImageUrl(icon);
		icon = "http://www.app-server.example" + icon;
		ImageLoader.getInstance().displayImage(icon, holder.iconView,
				iconOptions);

		String voiceUrl = comment.getVoiceUrl();
		// 语音留言
		if (StringUtils.isBlank(voiceUrl)) {
			// Voice comments hide the text and show the voice container, and text comments do the
			// reverse. Both visibilities are set on every call, so recycled rows never keep the
			// wrong one.
			holder.voiceContainer.setVisibility(View.GONE);
			holder.contentView.setVisibility(View.VISIBLE);
		} else {
			holder.voiceContainer.setVisibility(View.VISIBLE);
			holder.contentView.setVisibility(View.GONE);
			// The length is shown with an apostrophe, so 5 becomes 5'.
			holder.voiceLengthView.setText(comment.getVoiceLength() + "'");
			
			holder.voiceContainer.setOnClickListener(voiceClickListener);
			// The comment and this row's icon view are stored under keyed tags on the container,
			// separate from the holder tag on convertView. This is how the shared listener knows
			// what to play and what to animate.
			holder.voiceContainer.setTag(R.id.voiceView, comment);
			holder.voiceContainer.setTag(R.id.voiceIconView, holder.voiceIconView);
		}
		return convertView;
	}

}
