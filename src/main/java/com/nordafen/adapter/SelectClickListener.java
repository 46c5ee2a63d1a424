/*
 * Toggles an article's selection when its name is tapped, using the article and name view that
 * getView stores in the tapped view's tags. A right-side tick marks selection. Adding the tick
 * also adds the article id to the adapter's shared selection list, and removing it removes the id.
 */
package com.nordafen.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.nordafen.R;
import com.nordafen.bean.Article;

class SelectClickListener implements View.OnClickListener {
	final SelectableArticleAdapter adapter;

	SelectClickListener(SelectableArticleAdapter adapter1) {
		adapter = adapter1;
	}

	@Override
	public void onClick(View v) {
		Article article = (Article) v.getTag(R.id.tag_article);
		TextView nameView = (TextView) v.getTag(R.id.tag_name_view);
		Drawable drawable = adapter.context.getResources().getDrawable(R.drawable.img_txt_slt);
		// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法, 否则图片不显示。
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// Slot 2 of the compound drawables is the right side, so its presence is read as the
		// current selected state.
		if (nameView.getCompoundDrawables()[2] == null) {
			// 设置右边的图片为已选中，默认是未选中
			nameView.setCompoundDrawables(null, null, drawable, null);
			adapter.selectedArticleIds.add(article.getArticleId());
		} else {
			nameView.setCompoundDrawables(null, null, null, null);
			adapter.selectedArticleIds.remove(article.getArticleId());
		}
		System.out.println("-----------articleIds.size()------------" + adapter.selectedArticleIds.size());
	}

}
