/*
 * Handles a tap on a reply's voice area. It reads the reply and the row's icon from tags, swaps in
 * the voice animation, stops any other row's animation, starts this one and hands the clip address
 * to the adapter's shared player.
 */
package com.nordafen.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nordafen.R;
import com.nordafen.bean.HuiTieBean;

class HuiTieVoiceClickListener implements View.OnClickListener{
	final HuiTieAdapter adapter;
	HuiTieVoiceClickListener(HuiTieAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View view) {
		
		HuiTieBean huiTieveBean = (HuiTieBean) view.getTag(R.id.huitie_tag_first);
		ImageView talk_voice_anim = (ImageView)view.getTag(R.id.huitie_tag_second);
		talk_voice_anim.setImageResource(R.drawable.tx_anim);// 设置语音动画图片
		if (adapter.currentAnimation != null) {
			adapter.currentAnimation.stop();
			adapter.currentAnimation.selectDrawable(0);
			adapter.currentAnimation = null;
		}
		adapter.currentAnimation = (AnimationDrawable) talk_voice_anim.getDrawable();
		adapter.currentAnimation.start();
		String voiceUrl = huiTieveBean.getVoiceUrl();
		// An address beginning with /img is server-relative and gets the fixed host prefixed; any
		// other value is played as given.
		if(voiceUrl.startsWith("/img")){
			adapter.playVoice("http://www.server.example" + huiTieveBean.getVoiceUrl());
		}else{
			adapter.playVoice(huiTieveBean.getVoiceUrl());
		}
		
	}
}
