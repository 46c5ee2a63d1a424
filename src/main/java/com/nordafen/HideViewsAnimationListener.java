/*
 * Animation listener that does its work only at the end, setting the NewMainActivity's
 * footerTextTwo and footerIcon to GONE so they vanish once the animation finishes.
 */
package com.nordafen;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画结束后隐藏消息页的评论数字和关闭图标
 */
class HideViewsAnimationListener implements Animation.AnimationListener {
	final NewMainActivity activity;

	HideViewsAnimationListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so both views also give up their layout space.
		activity.footerTextTwo.setVisibility(View.GONE);
		activity.footerIcon.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
