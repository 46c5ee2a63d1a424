/*
 * Acts on the add dialog's choice by launching one of two screens. It reads the ids, context and
 * activity from the adapter, two links up through ArticleClickListener.
 */
package com.nordafen.adapter;

import android.os.Bundle;

import com.nordafen.AddArticlesActivity;
import com.nordafen.BathAddArticleActivity;
import com.nordafen.util.AppUtils;
import com.nordafen.view.OnItemChoiceListener;

class ArticleOptionListener implements OnItemChoiceListener {
    
	final ArticleClickListener parent;
	
	ArticleOptionListener(ArticleClickListener clickListener)
	{
		super();
		this.parent=clickListener;
	}

	@Override
	public void onItemChoice(int index) {
		Bundle b=new Bundle();
		switch (index) {
		case 0://添加新物品
			// The adapter's userId goes under the key categoryId, and its categoryId goes under
			// categoryName.
			b.putString("categoryId", parent.parent.userId);
			b.putString("categoryName", parent.parent.categoryId);
			AppUtils.startActivityWithBundle(parent.parent.context, AddArticlesActivity.class, b);
			break;
		case 1://添加已有物品
			b.putString("categoryId", parent.parent.userId);
			// Started for a result with request code 0 through the adapter's activity, so that
			// activity receives the outcome. The new-item path above starts with no result.
			AppUtils.startActivityForResult(parent.parent.context, parent.parent.activity, BathAddArticleActivity.class, b, 0);
			break;

		// Any other index does nothing.
		default:
			break;
		}
	}

}
