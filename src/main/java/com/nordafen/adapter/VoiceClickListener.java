/*
 * Handles a tap on a heart word's voice area. With no network it only shows a toast. Otherwise it
 * reads the entry and icon from the tags HeartWordAdapter.getView set, stops any other row's
 * animation, starts this one and plays the clip from the fixed host plus the entry's path.
 */
package com.nordafen.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nordafen.R;
import com.nordafen.bean.HeartWord;
import com.nordafen.util.AppUtils;
import com.nordafen.util.CommonUtils;

class VoiceClickListener implements View.OnClickListener {
	final HeartWordAdapter adapter;
	VoiceClickListener(HeartWordAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View view) {
		// The check comes first so nothing animates when the clip cannot be fetched.
		if(!CommonUtils.isNetworkAvailable(adapter.context)){
			AppUtils.showToast(adapter.context, "亲没有网络哟！");
			return;
		}
		
		HeartWord heartWord = (HeartWord) view.getTag(R.id.huitie_tag_first);
		ImageView talk_voice_anim = (ImageView)view.getTag(R.id.huitie_tag_second);
		talk_voice_anim.setImageResource(R.drawable.tx_anim);// 设置语音动画图片
		// Only one animation runs at a time: the previous row's animation is stopped and rewound
		// before this row's drawable becomes current.
		if (adapter.currentAnimation != null) {
			adapter.currentAnimation.stop();
			adapter.currentAnimation.selectDrawable(0);
			adapter.currentAnimation = null;
		}
		adapter.currentAnimation = (AnimationDrawable) talk_voice_anim
				.getDrawable();
		adapter.currentAnimation.start();
		
		String voiceurl = "http://www.server.example"+heartWord.getVolumneUrl();
		adapter.playVoice(voiceurl);
		
	}
}
