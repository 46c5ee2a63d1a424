/*
 * Binds a list of HeartWord entries to list rows showing the day, a month/year label, hour and
 * minute, optional emoji text and an optional voice clip. The constructor and setWords build a
 * month index, and getView uses it to show the month label only on the first row of each month.
 * One MediaPlayer is created per adapter and shared by every row. VoiceClickListener starts a
 * row's icon animation and calls playVoice; the prepared listener starts playback and the
 * completion listener resets the animation through the package-visible currentAnimation field.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordafen.R;
import com.nordafen.bean.HeartWord;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.EmojiTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加心语
 *
 */
@SuppressWarnings({ "UseSparseArrays", "SimpleDateFormat" })
@SuppressLint("ViewTag")
public class HeartWordAdapter extends BaseAdapter {

	// Raw list of HeartWord objects. buildMonthIndex, getCount and getView all read it by index,
	// and getView casts each element.
	private List words;
	private LayoutInflater inflater;
	Context context;
	// Used by both buildMonthIndex and getView to parse getSendTime strings; a string not in this
	// pattern throws ParseException, which both callers catch and print.
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	// The key is year * 100 + month (Calendar.MONTH + 1). The value is the list
	// index of the first word in that month.
	private Map monthFirstIndex;  //key:年月，value：第一次出现的位置 
	// Created once in initPlayer and reused by every playVoice call, whichever row was tapped.
	public MediaPlayer player;
	// Icon animation of the row now playing, or null. VoiceClickListener sets it; completion or a
	// playVoice failure stops it, rewinds it to frame 0 and clears it.
	AnimationDrawable currentAnimation;
	AudioManager audioManager;
	
	public HeartWordAdapter(Context ctx, List words) {
		this.context = ctx;
		this.inflater = LayoutInflater.from(ctx);
		this.words = words;
		audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
		// The index must exist before the first getView call, because getView looks up each row's
		// month in it.
		buildMonthIndex();
		
		initPlayer();
		
	}

	//建立“月”索引
	private void buildMonthIndex() {
		// Rebuilt from scratch so that months from a previous list do not linger.
		monthFirstIndex = new HashMap();
		for (int i = 0; i < words.size(); i++) {
			try {
				Date date = dateFormat.parse(((HeartWord) words.get(i))
						.getSendTime());
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				int month = calendar.get(Calendar.YEAR) * 100 + calendar.get(Calendar.MONTH) + 1;
				// Because later hits are skipped, two entries in the same month at positions 2 and
				// 5 store 2, the first position.
				if (!monthFirstIndex.containsKey(month)) {
					monthFirstIndex.put(month, i);
				}
			} catch (ParseException e) {
				// An entry whose time cannot be parsed is skipped, so its month may have no index
				// entry.
				e.printStackTrace();
			}
		}
	}

	//初始化语音播放器
	private void initPlayer() {
		try {
			player = new MediaPlayer();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setVolume(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
					audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			// The completion and error listeners are set once here; the prepared listener is set
			// again on each playVoice call.
			player.setOnCompletionListener(new PlaybackCompletionListener(this));
			player.setOnErrorListener(new VoiceErrorListener(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
	
	//播放语音
	public void playVoice(String path) {
		try {
			// Reset returns the shared player to idle, so a new data source can be set even while
			// an earlier clip is playing or preparing.
			player.reset();
			player.setDataSource(path);// 语音信息的存放地址
			player.setOnPreparedListener(new PlaybackPreparedListener(this));
			// Preparation runs in the background and PlaybackPreparedListener starts playback, so
			// this returns before any sound plays.
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showToast(context, "播放语音异常");
			// No sound will follow, so the animation the tap started is stopped and shown at its
			// first frame.
			if (currentAnimation != null) {
				currentAnimation.stop();
				currentAnimation.selectDrawable(0);
				currentAnimation = null;
			}
		}
	}
					
	//响应点击语音事件
	private View.OnClickListener voiceClickListener = new VoiceClickListener(this);

	public void setWords(List words) {
		this.words = words;
		// The index is rebuilt before notifying, because the rebinding getView calls depend on it
		// matching the new list.
		buildMonthIndex();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return words.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HeartWordViewHolder holder = null;

		// A row is inflated only when there is no recycled view. The holder stored as its tag lets
		// reused rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.heart_word_item, null);
			holder = new HeartWordViewHolder();

			holder.time = (TextView) convertView
					.findViewById(R.id.heart_word_item_time);
			holder.content = (EmojiTextView) convertView
					.findViewById(R.id.heart_word_item_content);
			holder.duration = (TextView) convertView
					.findViewById(R.id.heart_word_item_volumnelength);
			holder.voiceLayout = convertView
					.findViewById(R.id.heart_word_item_voice);
			holder.voiceIcon = (ImageView) convertView
					.findViewById(R.id.living_voice_play_icon);
			holder.month = (TextView) convertView
					.findViewById(R.id.heart_word_item_month);
			holder.day = (TextView) convertView
					.findViewById(R.id.heart_word_item_day);
			holder.separator = convertView
					.findViewById(R.id.heart_word_item_separator);
			convertView.setTag(holder);

		} else {
			holder = (HeartWordViewHolder) convertView.getTag();
		}

		HeartWord word = (HeartWord) words.get(position);
		// Hour and minute come from splitting the raw string on the space and then on colons, so a
		// time part of 08:05:30 shows 08:05. Month, year and day come from the parsed Date.
		try {
			// 截取心语的日期与时间
			String[] sendTime = word.getSendTime().split(" ");
			// 截取出时、分、秒
			String[] hms = sendTime[1].split(":");

			Date date = dateFormat.parse(word.getSendTime());
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// 时间的显示格式：月/年
			holder.month.setText(calendar.get(Calendar.MONTH) + 1 + "月"+"/"+calendar.get(Calendar.YEAR)+"年");
			holder.day.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
			holder.time.setText(hms[0] + ":" + hms[1]);

			// 只在每个月的第一次出现时显示月份
			if (position == (int) monthFirstIndex.get(calendar.get(Calendar.YEAR) * 100 + calendar
					.get(Calendar.MONTH) + 1)) {
				// Continuing the index example, row 2 shows the month label and row 5 hides it.
				holder.month.setVisibility(View.VISIBLE);
			} else {
				// Visibility is set in both branches because a recycled row may still carry the
				// label state of another position.
				holder.month.setVisibility(View.GONE);
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		String content = word.getContent();
		// A blank content string hides the text view; the else branch makes it visible again on
		// recycled rows.
		if (StringUtils.isBlank(content)) {
			holder.content.setVisibility(View.GONE);
		} else {
			holder.content.setVisibility(View.VISIBLE);
			holder.content.setEmojiText(content);
		}

		// A non-blank getVolumneLength marks the entry as having voice. The entry and this row's
		// icon are stored as tags for VoiceClickListener to read back.
		if(!StringUtils.isBlank(word.getVolumneLength())){
			holder.voiceLayout.setVisibility(View.VISIBLE);
			holder.voiceLayout.setOnClickListener(voiceClickListener);
			holder.voiceLayout.setTag(R.id.huitie_tag_first, word);
			holder.voiceLayout.setTag(R.id.huitie_tag_second, holder.voiceIcon);
			
			double volumnelength=Double.parseDouble(word.getVolumneLength());
			// The length is rounded half up to whole seconds, so 3.4 shows 3' and 3.5 shows 4'. A
			// non-numeric value makes parseDouble throw NumberFormatException.
			holder.duration.setText(((int)(volumnelength+0.5))+ "'");
		}else{
			holder.voiceLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

}
