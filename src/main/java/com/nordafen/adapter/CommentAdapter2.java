/*
 * Binds comment items into list rows that show a nickname line, a time, an avatar, and either
 * emoji text or a tappable voice clip. Every row shares one MediaPlayer that is created in the
 * constructor. VoicePlayClickListener3 starts an icon animation and calls play, and
 * PlayerPreparedListener3 starts playback once the clip is ready. PlaybackCompletionListener3, or
 * a failed play, stops the animation held in playingAnimation.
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
import com.nordafen.bean.CommentBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.EmojiTextView;
import com.nordafen.view.RoundImageView;

import java.util.List;

@SuppressLint("ViewTag") public class CommentAdapter2 extends BaseAdapter {
	/**
	 * Reassigned on every getView call, so it only refers to the holder of the row being bound.
	 */
	CommentHolder holder = null;
	private List comments;
	AppContext appContext;
	DisplayImageOptions avatarOptions;
	Context context;
	public MediaPlayer mediaPlayer;
	AudioManager audioManager;
	/**
	 * Icon animation of the clip now playing, or null; every path that stops it also resets it to
	 * frame 0.
	 */
	AnimationDrawable playingAnimation;
	/**
	 * One listener serves all voice rows; it reads the comment and the icon back from the tags set
	 * in getView.
	 */
	private View.OnClickListener voiceClickListener = new VoicePlayClickListener3(this);

	public CommentAdapter2(Context context, List comments) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.comments = comments;
		appContext = (AppContext) context.getApplicationContext();
		avatarOptions = AppUtils.imageOptions(R.drawable.err_head_bg);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Must run after audioManager is set, since initPlayer reads the stream's maximum volume
		// from it.
		initPlayer();
	}

	private void initPlayer() {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setVolume(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener3(this));
			mediaPlayer.setOnErrorListener(new VoiceErrorListener(context));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * reset comes first so that the shared player accepts a new source after a previous clip.
	 * prepareAsync returns at once, and playback starts in PlayerPreparedListener3. If setup
	 * fails, a toast is shown and the running animation is stopped and cleared.
	 */
	public void play(String url) {
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			mediaPlayer.setOnPreparedListener(new PlayerPreparedListener3(this));
			mediaPlayer.prepareAsync();// 準備
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showToast(context, "播放语音异常");
			if (playingAnimation != null) {
				playingAnimation.stop();
				playingAnimation.selectDrawable(0);
				playingAnimation = null;
			}

		}
	}

	/**
	 * The new list must not be null, since getCount calls size on it.
	 */
	public void setComments(List comments) {
		this.comments = comments;
		notifyDataSetChanged();
	}

	private LayoutInflater inflater;

	public int getCount() {
		return comments.size();
	}

	public Object getItem(int position) {
		return comments.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.message_item, null);
			holder = new CommentHolder();
			holder.nickText = (TextView) convertView.findViewById(R.id.nick_text);
			holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
			holder.contentText = (EmojiTextView) convertView.findViewById(R.id.content_text);
			holder.avatarView = (RoundImageView) convertView.findViewById(R.id.avatar_view);
			holder.voiceLayout = convertView.findViewById(R.id.voice_layout);
			holder.voiceIcon = (ImageView) convertView.findViewById(R.id.voice_icon);
			holder.durationText = (TextView) convertView.findViewById(R.id.duration_text);
			convertView.setTag(holder);
		} else {
			holder = (CommentHolder) convertView.getTag();
		}

		CommentBean comment = (CommentBean) comments.get(position);
		String toId = comment.getToCommentId();
		// A reply target id of exactly "0" shows only the sender's name; any other id shows the
		// sender replying to the receiver.
		if ("0".equals(toId)) {
			String nick = comment.getSendNickName();
			if (StringUtils.isBlank(nick)) {
				holder.nickText.setText("佚名");
			} else {
				holder.nickText.setText(nick);
			}
		} else {
			String acceptNick = comment.getAcceptNickName();
			String sendNick = comment.getSendNickName();
			if (StringUtils.isBlank(acceptNick)) {
				acceptNick = "佚名";
			}
			if (StringUtils.isBlank(sendNick)) {
				sendNick = "佚名";
			}
			String content = sendNick + "回复" + acceptNick;
			SpannableStringBuilder style = new SpannableStringBuilder(content);
			// Colours only the two-character reply word: with sender "Ann" and receiver "Bob" the
			// text is "Ann回复Bob", and the span covers indexes 3 to 5.
			style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)), sendNick.length(), sendNick.length() + 2,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.nickText.setText(style);
		}
		holder.timeText.setText(comment.getTime());
		String commentContent = comment.getContent();
		holder.contentText.setEmojiText(commentContent);

		ImageLoader.getInstance().displayImage("http://www.picshare.example" + StringUtils.toSmallImageUrl(comment.getSendUserHead()), holder.avatarView, avatarOptions);
		// Both branches set both visibilities, so a recycled row never keeps the previous
		// comment's text or voice state.
		if (StringUtils.isBlank(comment.getUrl())) {
			holder.voiceLayout.setVisibility(View.GONE);
			holder.contentText.setVisibility(View.VISIBLE);
		} else {
			holder.voiceLayout.setVisibility(View.VISIBLE);
			holder.contentText.setVisibility(View.GONE);
			// The length must be a numeric string or parseDouble throws; adding 0.5 before
			// truncating rounds it, so 3.6 shows as 4' and 3.4 as 3'.
			double d = Double.parseDouble(comment.getVoliceLength());
			holder.durationText.setText(((int) (d + 0.5)) + "'");
			holder.voiceLayout.setOnClickListener(voiceClickListener);
			// VoicePlayClickListener3 reads these two tags back to get the clip URL and the icon
			// to animate.
			holder.voiceLayout.setTag(R.id.tag_first, comment);
			holder.voiceLayout.setTag(R.id.tag_second, holder.voiceIcon);
		}

		return convertView;
	}

}
