/*
 * Click handler for the bottom tabs that reads the clicked view's Integer tag and moves mainPager
 * to that page; for example, a tag of 2 shows page 2.
 */
package com.nordafen;

import android.view.View;

/**
 * 底部标签的点击：标签的 tag 是它的序号，翻到主界面对应的页
 */
class TabClickListener implements View.OnClickListener {
	final NewMainActivity activity;

	TabClickListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mainPager.setCurrentItem(((Integer) v.getTag()).intValue());
	}
}
