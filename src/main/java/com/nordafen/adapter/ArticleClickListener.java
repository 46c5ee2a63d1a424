/*
 * Handles taps on article grid cells. A cell whose tag holds no Article opens a two-option add
 * dialog wired to ArticleOptionListener, and a cell tagged with an Article opens its detail
 * screen. It reads the adapter's context and items list, so it must be built with the adapter that
 * tagged the views.
 */
package com.nordafen.adapter;

import android.os.Bundle;
import android.view.View;

import com.nordafen.ArticleDetailActivity;
import com.nordafen.bean.Article;
import com.nordafen.util.AppUtils;
import com.nordafen.view.ConfirmDialog;

class ArticleClickListener implements View.OnClickListener {
    
	final ArticleGridAdapter parent;
	
	ArticleClickListener(ArticleGridAdapter adapter)
	{
		this.parent=adapter;
	}

	@Override
	public void onClick(View v) {
		Article item=(Article) v.getTag();
		// A null tag marks the add cell. Any other tag must be an Article, or the cast above
		// throws.
		if(item==null)
		{
			// The choices are add a new item (index 0) and add an existing item (index 1).
			// ArticleOptionListener switches on those indexes, so this order must match it.
			String[] choice={"添加新物品","添加已有物品"};
			ConfirmDialog dialog=ConfirmDialog.create(parent.context);
			dialog.showItems(parent.context, choice);
			dialog.setOnItemChoiceListener(new ArticleOptionListener(this));
			dialog.setDialogListener(null);
		}
		else
		{
			Bundle b=new Bundle();
			b.putString("articleId", item.getArticleId());
			// The tapped article's index in the adapter's list, where the add entry is index 0.
			b.putInt("position", parent.items.indexOf(item));
            AppUtils.startActivityWithBundle(parent.context, ArticleDetailActivity.class, b);
		}
	}

}
