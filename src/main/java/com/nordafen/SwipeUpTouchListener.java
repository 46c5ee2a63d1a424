/*
 * Turns an upward swipe on a panel into navigation to DonationUnitActivity, passing the current
 * radius as "distance" and playing a bottom slide animation.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.nordafen.util.AppUtils;

/**
 * 上拉事件，跳转到捐助单位页面
 */
class SwipeUpTouchListener implements View.OnTouchListener{

	final HeartDonateActivity activity;

	// 按下时的纵坐标，抬起时用于判断上拉距离
	private float yDown;
	
	SwipeUpTouchListener(HeartDonateActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
    	if (event.getAction() == MotionEvent.ACTION_DOWN) {
    		yDown = event.getY();
    	}
    	// Screen y grows downward, so an upward swipe leaves yDown larger than the release y; e.g.
    	// down at 400 and up at 320 is 80 pixels, over the limit of 50.
    	if (event.getAction() == MotionEvent.ACTION_UP && yDown - event.getY() > 50){
    		Bundle bundle = new Bundle();
    		bundle.putString("distance", activity.radiusText);
    		AppUtils.startActivityWithBundle(activity.context, DonationUnitActivity.class, bundle);
	    	activity.overridePendingTransition(R.anim.push_bottom_in,R.anim.push_bottom_out);
	    	// Setting firstScroll makes later site pages hide the swipe panel.
	    	activity.app.setFirstScroll(true);
    	}
    	// Returning true for every event, ACTION_DOWN included, keeps the gesture coming to this
    	// listener so that ACTION_UP arrives.
    	return true;
	}

}
