/*
 * On a delete-icon tap, asks for confirmation and hands the tapped article and its index to
 * DeleteArticleConfirmListener.
 */
package com.nordafen.adapter;

import android.view.View;

import com.nordafen.bean.Article;
import com.nordafen.view.ConfirmDialog;

class DeleteArticleClickListener implements View.OnClickListener {

	final ArticleGridAdapter parent;

	DeleteArticleClickListener(ArticleGridAdapter adapter)
	{
		super();
		this.parent=adapter;
	}

	@Override
	public void onClick(View v) {
		// The icon's tag must be an Integer index into the adapter's items. The article is fetched
		// now, so the confirmation holds it directly.
		int position=(Integer) v.getTag();
		Article article=(Article) parent.items.get(position);
		ConfirmDialog dialog=ConfirmDialog.create(parent.context);
		dialog.show(parent.context, "确定删除这个物品吗?");
		dialog.setOnConfirmListener(new DeleteArticleConfirmListener(this,article,position));
		dialog.setDialogListener(null);
	}

}
