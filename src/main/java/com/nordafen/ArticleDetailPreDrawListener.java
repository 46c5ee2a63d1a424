/*
 * Pre-draw hook that sets itemWidth to the cover image's current width plus 5 dp in pixels. It
 * returns true so the pending draw goes ahead.
 */
package com.nordafen;

import android.view.ViewTreeObserver;

import com.nordafen.util.CommonUtils;

class ArticleDetailPreDrawListener implements
		ViewTreeObserver.OnPreDrawListener {

	final ArticleDetailActivity activity;

	ArticleDetailPreDrawListener(ArticleDetailActivity paramArticleDetailActivity) {
		this.activity = paramArticleDetailActivity;
	}

	public boolean onPreDraw() {
		this.activity.itemWidth = this.activity.coverImage.getWidth()
				+ CommonUtils.dpToPx(this.activity.context, 5.0F);
		return true;
	}
}
