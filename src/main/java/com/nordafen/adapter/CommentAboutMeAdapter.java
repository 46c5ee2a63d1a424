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
import com.nordafen.bean.CommentAboutMe;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.EmojiTextView;

import java.util.List;

public class CommentAboutMeAdapter extends BaseAdapter {
	
	private List commentList;
	private Context context;
	AppContext appContext;
	public MediaPlayer player;  //负责播放声音
	/**
	 * Only one clip animates at a time, and whichever path ends playback sets this back to null.
	 */
	AnimationDrawable animation;  //播放帧动画
	
	DisplayImageOptions senderIconOptions;
	DisplayImageOptions photoOptions;
	
	/**
	 * One listener serves all rows, and each voice layout carries its comment and animation icon
	 * as keyed tags.
	 */
	private View.OnClickListener voicePlayListener = new VoicePlayClickListener(this);
	
	@SuppressLint("ViewTag")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		if(convertView == null){
			holder  = new CommentViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_about_me, null);
			holder.senderIcon = (ImageView)convertView.findViewById(R.id.img_sender_icon);
			holder.contentText = (TextView)convertView.findViewById(R.id.txt_name);
			holder.commentText = (EmojiTextView)convertView.findViewById(R.id.txt_comment);
			holder.photoView = (ImageView)convertView.findViewById(R.id.img_photo_show);
			holder.timeText = (TextView)convertView.findViewById(R.id.txt_time);
			holder.voiceLayout = convertView.findViewById(R.id.layout_voice);
			holder.voiceAnimIcon = (ImageView)convertView.findViewById(R.id.img_anim_icon);
			holder.voiceLengthText = (TextView)convertView.findViewById(R.id.txt_voice_length);
			convertView.setTag(holder);
		}else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		CommentAboutMe comment = (CommentAboutMe) commentList.get(position);
		//先进行判断是如何如何，是评论，还是回复
		if("0".equals(comment.getToCommentId())){   //代表如果是评论
			// getSenderId() and appContext.getCurrentUser() must not be null here, or the comparison
			// throws.
			if(comment.getSenderId().equals(appContext.getCurrentUser().getUserId())){  //如果评论是自己
				// A blank name is replaced with a fixed placeholder so the span below always
				// covers visible text.
				String name = comment.getReceiverName();
				if(StringUtils.isBlank(name)){
					name = "佚名";
				}
				String sender = "我评论了"+name+"的秀";
				SpannableStringBuilder builder = new SpannableStringBuilder(sender);
				ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_light_blue));
				// The prefix before the name is four characters long, so the span starts at 4; a
				// two-character name is colored from offset 4 to 6.
				builder.setSpan(redSpan, 4, 4+name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.contentText.setText(builder);
			}else {  //如果是别人评论自己的
				String name = comment.getSenderName();
				if(StringUtils.isBlank(name)){
					name = "佚名";
				}
				String sender = name+"评论了我的秀";
				SpannableStringBuilder builder = new SpannableStringBuilder(sender);
				ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_light_blue));
				// Here the name leads the text, so the span runs from 0 to the name's length.
				builder.setSpan(redSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.contentText.setText(builder);
			}
		}else {  //如果是回复
			if(comment.getSenderId().equals(appContext.getCurrentUser().getUserId())){   //是我回复
				String name = comment.getReceiverName();
				if(StringUtils.isBlank(name)){
					name = "佚名";
				}
				String sender = "我回复了"+name;
				SpannableStringBuilder builder = new SpannableStringBuilder(sender);
				ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_light_blue));
				// This uses the same four-character prefix as the comment case, so the name is
				// colored from offset 4.
				builder.setSpan(redSpan, 4, 4+name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.contentText.setText(builder);
			}else {  //别人回复我
				String name = comment.getSenderName();
				if(StringUtils.isBlank(name)){
					name = "佚名";
				}
				String sender = name+"回复了我";
				SpannableStringBuilder builder = new SpannableStringBuilder(sender);
				ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_light_blue));
				builder.setSpan(redSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.contentText.setText(builder);
			}
		}
		String senderUrl = comment.getSenderIconUrl();
		senderUrl = StringUtils.toSmallImageUrl(senderUrl);
		// The avatar and the show photo both load their small image variant from the fixed server
		// prefix, each with its own placeholder drawable.
		ImageLoader.getInstance().displayImage("http://www.server.example"+senderUrl, holder.senderIcon, senderIconOptions);
		
		
		holder.commentText.setEmojiText(comment.getComment());
		holder.timeText.setText(comment.getCommentTime());
		
		String cover = comment.getShowPhotoUrl();
		cover = StringUtils.toSmallImageUrl(cover);
		ImageLoader.getInstance().displayImage("http://www.server.example"+cover, holder.photoView, photoOptions);
		
		//先判断是否有语音
		if(StringUtils.isBlank(comment.getVoliceUrl())){   //无语音
			// Rows are recycled, so each branch sets the visibility of both the voice layout and
			// the comment text.
			holder.voiceLayout.setVisibility(View.GONE);
			holder.commentText.setVisibility(View.VISIBLE);
		}else {   //有语音
			holder.voiceLayout.setVisibility(View.VISIBLE);
			holder.commentText.setVisibility(View.GONE);
			holder.voiceLengthText.setText(comment.getVoliceLength()+"'");
			holder.voiceLayout.setOnClickListener(voicePlayListener);
			// The keyed tags carry the comment and its animation icon to VoicePlayClickListener,
			// which receives only the clicked view.
			holder.voiceLayout.setTag(R.id.obj_tag, comment);
			holder.voiceLayout.setTag(R.id.anim_tag, holder.voiceAnimIcon);
		}
		return convertView;
	}
	
	//初始化语音资源
	private void initPlayer(){
		try {
			// The player is created once per adapter, and playVoice resets and reuses it for every
			// clip.
			player = new MediaPlayer();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setOnCompletionListener(new PlayerCompletionListener(this));
			player.setOnErrorListener(new VoiceErrorListener(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//播放语音
	public void playVoice(String demoUrl){
		try {
			// reset() returns the player to its idle state so a new data source can be set even
			// while another clip is loaded.
			player.reset();
			player.setDataSource(demoUrl);
			player.setOnPreparedListener(new PlayerPreparedListener(this));
			// Preparation runs asynchronously and PlayerPreparedListener starts playback, so this
			// method returns before any sound plays.
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showToast(context, "播放语音异常");
			// On failure the shared animation is stopped and rewound to frame 0 so the icon does
			// not keep animating.
			if(animation != null){
				animation.stop();
				animation.selectDrawable(0);
				animation = null;
			}
		}
	}

	public CommentAboutMeAdapter(List commentList,Context context){
		this.commentList = commentList;
		this.context = context;
		appContext = (AppContext)context.getApplicationContext();
		// The player is created during construction, so playVoice can be used as soon as the
		// adapter exists.
		initPlayer();
		senderIconOptions = AppUtils.imageOptions(R.drawable.img_user_icon);
		photoOptions = AppUtils.imageOptions(R.drawable.default_icon);
	}
	
	public void setComments(List commentList){
		this.commentList = commentList;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return commentList.size();
	}

	@Override
	public Object getItem(int position) {
		return commentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
