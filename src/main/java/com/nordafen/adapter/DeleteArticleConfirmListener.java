/*
 * Once the user confirms, runs the adapter's deleteArticle with the current user's id, the
 * adapter's userId, the article id and the article's list index.
 */
package com.nordafen.adapter;

import com.nordafen.bean.Article;
import com.nordafen.view.OnConfirmListener;

class DeleteArticleConfirmListener implements OnConfirmListener {
    
	final DeleteArticleClickListener parent;
	private final Article article;
	/**
	 * Index handed on to deleteArticle alongside the article id.
	 */
	private final int position;
	
	DeleteArticleConfirmListener(DeleteArticleClickListener clickListener,Article article,int position)
	{
		super();
		this.parent=clickListener;
		this.article=article;
		this.position=position;
	}

	@Override
	public void onConfirm() {
		parent.parent.deleteArticle(parent.parent.appContext.getCurrentUser().getUserId(), parent.parent.userId,
                article.getArticleId(), position);
	}

}
