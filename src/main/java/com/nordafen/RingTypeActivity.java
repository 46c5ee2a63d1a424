/*
 * Lets the user pick one of four ring tones from a single-choice list and hands the choice back to
 * the caller. The current choice arrives as the "song" extra, defaults to the first name when
 * blank, and sets the preselected row. playRing previews a tone by position and owns the single
 * MediaPlayer, which onDestroy releases. Saving returns the launching intent with a "ringType"
 * extra and RESULT_OK.
 */
package com.nordafen;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.SingleChoiceAdapter;
import com.nordafen.util.StringUtils;

@ContentView(R.layout.ring_type_activity)
public class RingTypeActivity extends BaseActivity{
		
	@ViewInject(R.id.listView) ListView ringList;
	@ViewInject(R.id.title_save) TextView saveView;
	
	SingleChoiceAdapter ringAdapter;
	String ringType;
	String[] ringNames = new String[] {"卡农","钢琴曲","快乐精灵","静音"};
	private MediaPlayer mediaPlayer;
	
	private AdapterView.OnItemClickListener itemClickListener=new RingTypeItemClickListener(this);
	
	/**
	 * Positions 0 to 2 release any previous player before creating one for the matching raw
	 * resource, so only one tone plays. The new player is stopped and prepared again before it
	 * starts, and any failure is only printed. Position 3 is the silent choice: it stops the
	 * player but keeps it for a later release. Any other position does nothing.
	 */
	final void playRing(int position){
		switch(position){
			case 0:
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}
				try{
					mediaPlayer = MediaPlayer.create(context,R.raw.ring_kanon);
					if (mediaPlayer != null) {
						mediaPlayer.stop();
						mediaPlayer.prepare();
						mediaPlayer.start();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			case 1:
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}
				try{
					mediaPlayer = MediaPlayer.create(context,R.raw.ring_qinqu);
					if (mediaPlayer != null) {
						mediaPlayer.stop();
						mediaPlayer.prepare();
						mediaPlayer.start();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			case 2:
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}
				try{
					mediaPlayer = MediaPlayer.create(context,R.raw.ring_jingling);
					if (mediaPlayer != null) {
						mediaPlayer.stop();
						mediaPlayer.prepare();
						mediaPlayer.start();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			case 3:
				if (mediaPlayer != null) {
					mediaPlayer.stop();
				}
			    break;
		}
	}
	
	/**
	 * A name matching none of the four gives index 0; "静音" gives 3.
	 */
	private int indexOfRingType(){
		int idx=0;
		if(ringNames[0].equals(ringType))idx=0; 
		if(ringNames[1].equals(ringType))idx=1; 
		if(ringNames[2].equals(ringType))idx=2; 
		if(ringNames[3].equals(ringType))idx=3; 
		
		return idx;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// Needs the launching intent to carry extras; without them getExtras() returns null and
		// this call throws.
		ringType=getIntent().getExtras().getString("song");
	    if(StringUtils.isBlank(ringType))ringType="卡农";
	}

	@OnClick({R.id.back,R.id.title_save})
	public void onClick(View view){
		switch(view.getId()){
		case R.id.title_save:
			// The launching intent is reused as the result, so it still carries the incoming
			// extras beside ringType.
			Intent intent = getIntent();
			intent.putExtra("ringType", ringType);
			setResult(Activity.RESULT_OK, intent);
			this.finish();
			break;
		case R.id.back:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		saveView.setText("保存");
		initListeners();
		
		ringAdapter = new SingleChoiceAdapter(context, ringNames,indexOfRingType());
		ringList.setAdapter(ringAdapter);
		ringList.setOnItemClickListener(itemClickListener);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mediaPlayer!=null){mediaPlayer.stop();mediaPlayer.release();mediaPlayer=null;}
	}
	
}
