/*
 * Binds each reply of a post into a row: avatar, nickname, author tag, floor label, time, then
 * text or else a voice clip, up to three photos, comment and report buttons, and a quoted earlier
 * reply. One MediaPlayer is shared by all rows. A voice click starts an AnimationDrawable on the
 * row's icon, stores it in playingAnimation and calls playVoice; the prepared and completion
 * listeners then start playback and stop the animation. Rows share single listener instances,
 * which read the row's bean from view tags set at every binding.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nordafen.R;
import com.nordafen.bean.ReturnCommTieBean;
import com.nordafen.bean.TieCommonBean;
import com.nordafen.bean.TiePhoto;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.EmojiTextView;
import com.nordafen.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class TieAdapter extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	/**
	 * Replaced by the constructor and by setItems; a null list counts as empty in getCount.
	 */
	private List<TieCommonBean> items = new ArrayList<TieCommonBean>();
	
	private DisplayImageOptions avatarOptions;
	private DisplayImageOptions photoOptions;
	
	private ImageLoadingListener imageLoadingListener = new ScreenWidthImageListener(this);
	/**
	 * Compared with each reply's issuer id to decide whether the author tag shows.
	 */
	private String userId;
	Context context;
	/**
	 * Post id, passed on to the report screen.
	 */
	String tieId;
	
	private View.OnClickListener commentClickListener = new CommentSelectListener(this);
	private View.OnClickListener reportClickListener = new ReportClickListener(this);
	/**
	 * Each listener is created once and shared by all rows, so per-row data must travel through
	 * view tags.
	 */
	private View.OnClickListener voiceClickListener = new VoicePlayClickListener4(this);
	
	private MediaPlayer mediaPlayer;				//播放器
	AudioManager audioManager;						//音量管理器
	/**
	 * Only one animation is held at a time. It is replaced on a new voice click and cleared on
	 * completion or on a failed start.
	 */
	AnimationDrawable playingAnimation;				//播放动画
	/**
	 * Set by the comment button just before its broadcast, and read through getSelectedBean.
	 */
	TieCommonBean selectedBean;						//选定的回复
	
	public TieAdapter(Context context, List<TieCommonBean> items, String userId, String tieId) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.userId = userId;
		this.context = context;
		this.tieId = tieId;
		avatarOptions = AppUtils.imageOptions(R.drawable.default_avatar);
		photoOptions = AppUtils.imageOptions(R.drawable.pic_bg1);
		// 获取系统音量管理器
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The player is built once here and reused for every clip; playVoice resets it before each
		// new source.
		initPlayer();
	}
	/**
	 * 初始化播放器
	 */
	private void initPlayer(){
		// Any exception while building the player is printed, and construction continues.
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			int volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// The music stream's maximum volume is applied to both left and right channels.
			mediaPlayer.setVolume(volume, volume);
			mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener4(this));
			mediaPlayer.setOnErrorListener(new VoiceErrorListener(context));
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	public TieCommonBean getSelectedBean() {
		return selectedBean;
	}

	/**
	 * Returns null only when the list is null; an out-of-range index still throws.
	 */
	public TieCommonBean getBean(int position){
		if(items != null){
			return items.get(position);
		}
		return null;
	}
	
	/**
	 * Frees the shared player; the post screen calls it when it replaces this adapter or is destroyed.
	 */
	public void releasePlayer(){
		mediaPlayer.release();
	}

	public void playVoice(String path){
		try {
			// reset returns the player to the idle state that setDataSource requires, whether the
			// last clip ended, is still playing or failed.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(path);
			mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener2(this));
			// Preparation runs in the background and PlaybackPreparedListener2 starts playback
			// when it finishes, so this method returns before any sound plays.
			mediaPlayer.prepareAsync();
		} catch (final Exception e) {
			// On failure the user sees a toast, and the current row's animation is stopped and
			// rewound so its icon stops playing.
			e.printStackTrace();
			AppUtils.showToast(context, "播放语音异常");
			if(playingAnimation != null){
				playingAnimation.stop();
				playingAnimation.selectDrawable(0);
				playingAnimation = null;
			}
		}
	}
	
	public void setItems(List<TieCommonBean> items){
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getBean(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TieViewHolder holder;
		if (convertView == null) {
			holder = new TieViewHolder(this);
			convertView = inflater.inflate(R.layout.item_tie, null);
			holder.avatar = (RoundImageView) convertView.findViewById(R.id.id_avatar);
			holder.nicknameView = (TextView) convertView.findViewById(R.id.id_nick_name);
			holder.authorTag = (TextView) convertView.findViewById(R.id.id_author_tag);
			holder.timeView = (TextView) convertView.findViewById(R.id.id_time);
			holder.floorView = (TextView) convertView.findViewById(R.id.id_floor);
			holder.voiceDurationView = (TextView) convertView.findViewById(R.id.id_voice_length);
			holder.replyVoiceLabel = (TextView) convertView.findViewById(R.id.id_reply_voice_label);
			holder.replyTextView = (TextView) convertView.findViewById(R.id.id_reply_info);
			holder.commentButton = (TextView) convertView.findViewById(R.id.id_comment);
			holder.reportButton = (TextView) convertView.findViewById(R.id.id_report);
			holder.replyContentView = (EmojiTextView) convertView.findViewById(R.id.id_reply_content);
			holder.contentView = (EmojiTextView) convertView.findViewById(R.id.id_content);
			holder.voiceLayout = (LinearLayout) convertView.findViewById(R.id.id_voice);
			holder.photoLayout = (LinearLayout) convertView.findViewById(R.id.id_photo);
			holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.id_reply);
			holder.voiceIcon = (ImageView) convertView.findViewById(R.id.id_voice_icon);
			holder.photoView1 = (ImageView) convertView.findViewById(R.id.id_photo1);
			holder.photoView2 = (ImageView) convertView.findViewById(R.id.id_photo2);
			holder.photoView3 = (ImageView) convertView.findViewById(R.id.id_photo3);
			convertView.setTag(holder);
		} else {
			holder = (TieViewHolder) convertView.getTag();
		}
		// Every view is set or hidden on each binding, because a recycled row still shows the
		// previous reply's state.
		TieCommonBean bean = items.get(position);
		String url = bean.getIssuerIconUrl();
		// The avatar uses the small-image form of the issuer's icon URL, with the default avatar
		// as placeholder.
		ImageLoader.getInstance().displayImage("http://www.site.example" + StringUtils.toSmallImageUrl(url), holder.avatar, avatarOptions);
		String nickname = bean.getIssuerNickname();
		if(StringUtils.isBlank(nickname)){
			nickname = "佚名";
		}
		holder.nicknameView.setText(nickname);
		if(bean.getIssuerId().equals(this.userId)){
			holder.authorTag.setVisibility(View.VISIBLE);
		} else {
			holder.authorTag.setVisibility(View.GONE);
		}
		// The floor number is position plus two, so the first row reads "2楼". The same label is
		// written back to the bean through setCommPos.
		holder.floorView.setText(new StringBuilder((position+2)+"").append("楼").toString());
		bean.setCommPos(new StringBuilder((position+2)+"").append("楼").toString());
		String createTime = bean.getCreateTime();
		if(StringUtils.isBlank(createTime)){
			createTime = "";
		}
		holder.timeView.setText(createTime);
		String content = bean.getContent();
		// Text wins: the voice block shows only when the text is blank and a voice URL exists.
		if(!StringUtils.isBlank(content)){
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setEmojiText(content);
			holder.voiceLayout.setVisibility(View.GONE);
		} else {
			holder.contentView.setVisibility(View.GONE);
			String voiceUrl = bean.getVoiceUrl();
			if(!StringUtils.isBlank(voiceUrl)){
				holder.voiceLayout.setVisibility(View.VISIBLE);
				String duration = bean.getVoiceLength();
				if(StringUtils.isBlank(duration)){
					duration = "0";
				}
				// Seconds are rounded half up: "3.4" shows 3' and "3.6" shows 4'. A blank length
				// shows 0'.
				double len = Double.parseDouble(duration);
				int lenI = (int)(len+0.5);
				holder.voiceDurationView.setText(new StringBuilder(lenI+"").append("'").toString());
				holder.voiceLayout.setOnClickListener(voiceClickListener);
				// The bean and the row's icon both go on the voice layout, so the shared listener
				// knows which clip to play and which icon to animate.
				holder.voiceLayout.setTag(R.id.tag_voice_bean, bean);
				holder.voiceLayout.setTag(R.id.tag_voice_icon, holder.voiceIcon);
			} else {
				holder.voiceLayout.setVisibility(View.GONE);
			}
		}
		List<TiePhoto> photos = bean.getCommPhotos();
		if(photos == null || photos.size() == 0){
			holder.photoLayout.setVisibility(View.GONE);
		} else {
			holder.photoLayout.setVisibility(View.VISIBLE);
			int size = photos.size();
			// Cases 1 to 3 show one photo view per photo and load them through the screen-width
			// listener, which stretches each view to the screen width.
			switch (size) {
			case 1:
				holder.photoView1.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage("http://www.site.example" + photos.get(0).getUrl(), holder.photoView1, this.photoOptions, imageLoadingListener);
				holder.photoView2.setVisibility(View.GONE);
				holder.photoView3.setVisibility(View.GONE);
				break;
			case 2:
				holder.photoView1.setVisibility(View.VISIBLE);
				holder.photoView2.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage("http://www.site.example" + photos.get(0).getUrl(), holder.photoView1, this.photoOptions, imageLoadingListener);
				ImageLoader.getInstance().displayImage("http://www.site.example" + photos.get(1).getUrl(), holder.photoView2, this.photoOptions, imageLoadingListener);
				holder.photoView3.setVisibility(View.GONE);
				break;
			case 3:
				holder.photoView1.setVisibility(View.VISIBLE);
				holder.photoView2.setVisibility(View.VISIBLE);
				holder.photoView3.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage("http://www.site.example" + photos.get(0).getUrl(), holder.photoView1, this.photoOptions, imageLoadingListener);
				ImageLoader.getInstance().displayImage("http://www.site.example" + photos.get(1).getUrl(), holder.photoView2, this.photoOptions, imageLoadingListener);
				ImageLoader.getInstance().displayImage("http://www.site.example" + photos.get(2).getUrl(), holder.photoView3, this.photoOptions, imageLoadingListener);
				break;
			}
		}
		// Tags are reset at each binding so the shared listeners act on this row's bean, not the
		// bean the recycled view last held.
		holder.commentButton.setOnClickListener(commentClickListener);
		holder.commentButton.setTag(R.id.tag_comm_bean, bean);
		holder.reportButton.setOnClickListener(reportClickListener);
		holder.reportButton.setTag(R.id.tag_report_bean, bean);
		ReturnCommTieBean rBean = bean.getrComm();
		if(rBean != null){
			holder.replyLayout.setVisibility(View.VISIBLE);
			String voiceUrl = rBean.getVoiceUrl();
			String floor = rBean.getFloor();
			if(StringUtils.isBlank(floor)){
				floor = "0";
			}
			String issuerNickname = rBean.getIssuerNickname();
			if(StringUtils.isBlank(issuerNickname)){
				issuerNickname = "佚名";
			}
			// A null voice URL shows the stored floor as is. Any other value, even blank, shows
			// floor plus one, so floor "3" becomes "回复4楼"; that branch needs floor to be an
			// integer string.
			if(voiceUrl == null){
				holder.replyTextView.setText(new StringBuilder().append("回复").append(floor).append("楼").append(" ").append(issuerNickname).toString());
			} else {
				int commPos = Integer.parseInt(floor) + 1;
				holder.replyTextView.setText(new StringBuilder().append("回复").append(commPos).append("楼").append(" ").append(issuerNickname).toString());
			}
			String replyContent = rBean.getContent();
			// Quoted text shows when present, otherwise a voice label if the quoted reply has a
			// voice URL. With neither, the whole reply block is hidden.
			if(!StringUtils.isBlank(replyContent)){
				holder.replyContentView.setVisibility(View.VISIBLE);
				holder.replyContentView.setEmojiText(replyContent);
				holder.replyVoiceLabel.setVisibility(View.GONE);
			} else if(!StringUtils.isBlank(voiceUrl)){
				holder.replyContentView.setVisibility(View.GONE);
				holder.replyVoiceLabel.setVisibility(View.VISIBLE);
			} else {
				holder.replyLayout.setVisibility(View.GONE);
			}
		} else {
			holder.replyLayout.setVisibility(View.GONE);
		}
		return convertView;
	}
}
