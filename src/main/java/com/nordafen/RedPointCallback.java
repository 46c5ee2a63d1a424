/*
 * Request callback for the message page's unread counts. On a true result it copies three counts
 * into NewMainActivity, shows the comment count as a number, marks the other two entries with a
 * red dot, and picks the icon for tabs[3]. A failure or a false result changes no field and no
 * view.
 */
package com.nordafen;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.RedPointBean;

/**
 * 发现（消息页）红点的回调：未读评论数、未读赞、未读出价分别记在 filterOne、filterTwo、filterThree，
 * 显示在消息页的三个入口上，有任何一个时消息标签换成带红点的图标
 */
class RedPointCallback extends RequestCallBack<String> {
	final NewMainActivity activity;

	RedPointCallback(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		RedPointBean red = RedPointBean.parse_2(info.result);
		// Returning here, before any count is written, keeps the previous counts and views.
		if (!red.isResult()) {
			return;
		}
		activity.filterOne = red.getCommentSize();
		activity.filterTwo = red.getIsHasShowLoveUnread();
		activity.filterThree = red.getHasBidPriceUnread();

		// Only the comment count is shown as a number; for example, 5 sets the text to "5" and
		// makes both views visible.
		if (activity.filterOne > 0) {
			activity.footerTextTwo.setText(String.valueOf(activity.filterOne));
			activity.footerTextTwo.setVisibility(View.VISIBLE);
			activity.footerIcon.setVisibility(View.VISIBLE);
		} else {
			activity.footerTextTwo.setVisibility(View.GONE);
			activity.footerIcon.setVisibility(View.GONE);
		}
		Drawable dot = activity.getResources().getDrawable(R.drawable.dot_red);
		// setCompoundDrawables draws nothing sensible without bounds, so the dot is sized to its
		// minimum width and height first.
		dot.setBounds(0, 0, dot.getMinimumWidth(), dot.getMinimumHeight());
		activity.footerTextThree.setCompoundDrawables(null, null, activity.filterTwo > 0 ? dot : null, null);
		activity.footerTextFour.setCompoundDrawables(null, null, activity.filterThree > 0 ? dot : null, null);

		// none is true only when all three counts are zero; for example, counts 0, 1, 0 make it
		// false and select the dotted icon.
		boolean none = activity.filterOne == 0 && activity.filterTwo == 0 && activity.filterThree == 0;
		// When page 3 is showing, the tab takes the Eight/Ten pair; on any other page it takes
		// Seven/Nine.
		if (activity.mainPager.getCurrentItem() == 3) {
			activity.tabs[3].setCompoundDrawables(null, none ? activity.iconDrawableEight : activity.iconDrawableTen, null, null);
		} else {
			activity.tabs[3].setCompoundDrawables(null, none ? activity.iconDrawableSeven : activity.iconDrawableNine, null, null);
		}
	}
}
