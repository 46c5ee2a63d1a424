/*
 * Confirm-dialog listener: when the user confirms, it asks ArticleDetailActivity to delete the
 * article named by that activity's articleId field.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class ArticleDetailConfirmListener implements OnConfirmListener {

	final ArticleDetailActivity activity;

	ArticleDetailConfirmListener(ArticleDetailActivity paramArticleDetailActivity) {
		this.activity = paramArticleDetailActivity;
	}

	@Override
	public void onConfirm() {
		this.activity.deleteArticle(this.activity.articleId);
	}
}
