/*
 * Plays a reply's voice clip from the tapped row. It swaps the row's icon to the playing
 * animation, stops any animation from an earlier click, records and starts the new one, then
 * passes the clip URL to playVoice.
 */
package com.nordafen.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nordafen.R;
import com.nordafen.bean.TieCommonBean;

class VoicePlayClickListener4 implements View.OnClickListener {
	final TieAdapter adapter;
	VoicePlayClickListener4(TieAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		TieCommonBean bean = (TieCommonBean) v.getTag(R.id.tag_voice_bean);
		ImageView imgView = (ImageView) v.getTag(R.id.tag_voice_icon);
		// Setting this resource first is what makes getDrawable below return an AnimationDrawable.
		imgView.setImageResource(R.drawable.anim_voice_play);
		if(adapter.playingAnimation != null){
			adapter.playingAnimation.stop();
			adapter.playingAnimation.selectDrawable(0);
			adapter.playingAnimation = null;
		}
		adapter.playingAnimation = (AnimationDrawable) imgView.getDrawable();
		adapter.playingAnimation.start();
		String path = bean.getVoiceUrl();
		// Paths starting with "/img" get the site prefix, so "/img/x" becomes a full site URL;
		// other paths reach playVoice unchanged.
		if(path.startsWith("/img")){
			path = "http://www.site.example" + path;
		}
		adapter.playVoice(path);
	}
}
