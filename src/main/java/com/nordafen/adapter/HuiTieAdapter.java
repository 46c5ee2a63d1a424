/*
 * Binds HuiTieBean replies to rows that show either emoji text or a voice clip. Each row also
 * shows a line naming the floor and nickname replied to, the quoted text or a hint when nothing is
 * quoted, a type label and a creation time. It owns one MediaPlayer shared by every row:
 * HuiTieVoiceClickListener starts the tapped row's animation and calls playVoice,
 * HuiTiePreparedListener starts playback, and HuiTieCompletionListener resets the animation.
 * getCount and getItem treat a null list as empty, and releasePlayer frees the player, after which
 * it must not be used again.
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

import com.nordafen.R;
import com.nordafen.bean.HuiTieBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.EmojiTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 回帖
 *
 */
public class HuiTieAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List comments=new ArrayList();
	/**
	 * Icon animation of the row now playing, or null. HuiTieVoiceClickListener sets it, and it is
	 * cleared on completion or when playVoice fails.
	 */
	AnimationDrawable currentAnimation;
	AudioManager audioManager;
	
	

	public HuiTieAdapter(Context ctx, List comments) {
		this.comments = comments;
		this.context = ctx;
		this.inflater = LayoutInflater.from(ctx);
		this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		initPlayer();
	}
	
	
	/**
	 * Has no initializer; it is assigned by initPlayer, which the constructor calls.
	 */
	private MediaPlayer player;
	
	//初始化语音播放器
	private void initPlayer() {
		try {
			player = new MediaPlayer();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setVolume(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
					audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			player.setOnCompletionListener(new HuiTieCompletionListener(this));
			player.setOnErrorListener(new VoiceErrorListener(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
	
	/**
	 * Frees the shared player; the replies screen calls it when it replaces this adapter or is destroyed.
	 */
	public void releasePlayer(){
		player.release();
	}

	//播放语音
	public void playVoice(String path) {
		try {
			// Reset lets the same player take a new source whatever state the last clip left it
			// in, so tapping another row replaces the clip in progress.
			player.reset();
			player.setDataSource(path);// 语音信息的存放地址
			player.setOnPreparedListener(new HuiTiePreparedListener(this));
			// This returns at once; playback begins in HuiTiePreparedListener when preparation
			// ends.
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showToast(context, "播放语音异常");
			// Stops and rewinds the animation the tap started, because no sound will follow.
			if (currentAnimation != null) {
				currentAnimation.stop();
				currentAnimation.selectDrawable(0);
				currentAnimation = null;
			}
		}
	}
	
	//响应点击语音事件
	private View.OnClickListener voiceClickListener = new HuiTieVoiceClickListener(this);
		
				

	public void setComments(List comments) {
		this.comments = comments;
		// Unlike HeartWordAdapter.setWords there is no index to rebuild; the notify call alone
		// makes rows rebind.
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return comments != null ? comments.size() : 0;
	}

	public Object getItem(int position) {
		return comments != null ? comments.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		HuiTieViewHolder holder = null;
		
		// A row is inflated only when nothing is recycled; its holder is kept as the view's tag
		// for reuse.
		if(convertView==null){
			holder=new HuiTieViewHolder(this);
			convertView=inflater.inflate(R.layout.huitie, null);
			
			holder.comment=(EmojiTextView)convertView.findViewById(R.id.huitie_comment);
			holder.toComment=(EmojiTextView)convertView.findViewById(R.id.huitie_tocomment);
            holder.voiceLayout=(LinearLayout)convertView.findViewById(R.id.huitie_voice);
            holder.duration=(TextView)convertView.findViewById(R.id.huitie_voice_duration);
			holder.replyFloor=(TextView)convertView.findViewById(R.id.huiti_reply_floor);
			holder.replyHint=(TextView)convertView.findViewById(R.id.huitie_noquote);
			holder.tieType=(TextView)convertView.findViewById(R.id.huitie_type);
			holder.createTime=(TextView)convertView.findViewById(R.id.huitie_creattime);
			holder.voiceIcon=(ImageView)convertView.findViewById(R.id.living_voice_play_icon);
			
			convertView.setTag(holder);
		}else{
			holder=(HuiTieViewHolder)convertView.getTag();
		}
		
		HuiTieBean comment=(HuiTieBean)comments.get(position);
		//根据评论内容的类型，显示出不同的组件
		String commnet=comment.getCommnet();
		String voiceurl=comment.getVoiceUrl();
		
		// Text wins over voice. A reply with both non-blank text and a voice URL shows only the
		// text, and one with neither hides both views.
		if(!StringUtils.isBlank(commnet)){
			holder.comment.setVisibility(View.VISIBLE);
			holder.voiceLayout.setVisibility(View.GONE);
			holder.comment.setEmojiText(commnet);
		}else{
			if(!StringUtils.isBlank(voiceurl)){
				holder.comment.setVisibility(View.GONE);
				holder.voiceLayout.setVisibility(View.VISIBLE);
				
				String voicelength = comment.getVoiceLength();
				// A blank length counts as 0 and shows 0'. Otherwise the value is rounded half up,
				// so 2.5 shows 3'; a non-numeric value throws NumberFormatException.
				double duration =Double.parseDouble(StringUtils.isBlank(voicelength)?"0":voicelength);
				holder.duration.setText(((int)(duration + 0.5)) + "'");
				
				holder.voiceLayout.setOnClickListener(voiceClickListener);
				// The reply and this row's icon travel as tags to HuiTieVoiceClickListener.
				holder.voiceLayout.setTag(R.id.huitie_tag_first, comment);
				holder.voiceLayout.setTag(R.id.huitie_tag_second, holder.voiceIcon);
			}else{
				holder.comment.setVisibility(View.GONE);
				holder.voiceLayout.setVisibility(View.GONE);
			}
		}
		
		String toCommentId=comment.getToCommentId();
		int floor=comment.getFloor();

		String toCommentNickname=comment.getToCommentNickname();
		// A blank nickname falls back to a fixed placeholder name.
		toCommentNickname=StringUtils.isBlank(toCommentNickname)?"佚名":toCommentNickname;
		
		// A non-blank target id means the reply answers another reply, so floor 3 yields a line
		// naming floor 3 and the nickname. Otherwise the row reads as a reply to the post itself.
		if(!StringUtils.isBlank(toCommentId)){
			holder.replyFloor.setText("回复" + floor + "楼"+" "+" "+toCommentNickname);
		}else{
			holder.replyFloor.setText("回复帖子");
		}
		
		//根据要引用回复的信息组件，“楼层” 引用“回复者” "引用内容"
		String toComment=comment.getToComment();
		// Each row shows exactly one of the two: the quoted text or the no-quote hint.
		if(!StringUtils.isBlank(toComment)){
			holder.toComment.setVisibility(View.VISIBLE);
			holder.replyHint.setVisibility(View.GONE);
			holder.toComment.setEmojiText(toComment);
		}else{
			holder.toComment.setVisibility(View.GONE);
			holder.replyHint.setVisibility(View.VISIBLE);
		}
		
		String tieType=comment.getTieType();
		// Blank values become empty text so that a recycled row does not keep the previous reply's
		// label.
		tieType=StringUtils.isBlank(tieType)?"":tieType;
		holder.tieType.setText(tieType);
		
		String createTime=comment.getCreateTime();
		holder.createTime.setText(StringUtils.isBlank(createTime)?"":createTime);
		
		return convertView;
	}
}
