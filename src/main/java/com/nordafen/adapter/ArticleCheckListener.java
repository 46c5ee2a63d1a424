/*
 * Keeps the owning ArticleIndexAdapter's three selection collections in step as row check boxes
 * change: selected names, checked ids and icon URLs. Each row's position comes from the Integer
 * stored as the button's tag and indexes owner.items.
 */
package com.nordafen.adapter;

import android.widget.CompoundButton;

import com.nordafen.bean.Article;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

class ArticleCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final ArticleIndexAdapter owner;
	
	ArticleCheckListener(ArticleIndexAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int position = (Integer) buttonView.getTag();
		Article article = (Article) owner.items.get(position);
		String name = article.getArticleName();
		String id = article.getArticleId();
		String url = article.getArticleIconUrl();

		// The cap is 5 minus owner.mode. For example, with mode 1 up to 4 picks are allowed, so
		// checking a fifth shows the toast and resets the check box. Unchecking removes the
		// entries at any size.
		if (owner.selectedList.size() < 5 - owner.mode) {
			if (isChecked) {
				owner.selectedList.add(name);
				owner.checkedList.add(id);
				// A blank URL is stored as "" so that markedList gains one entry per selection,
				// like the other two collections.
				if(!StringUtils.isBlank(url))
					owner.markedList.add(url);
				else owner.markedList.add("");
				
			} else {
				owner.selectedList.remove(name);
				owner.checkedList.remove(id);
				if(!StringUtils.isBlank(url))
					owner.markedList.remove(url);
				else owner.markedList.remove("");
			}
		} else {
			if (isChecked) {
				AppUtils.showToast(owner.context, "最多只能选择" + (5 - owner.mode) + "个物品");
				owner.holder.checkBox.setChecked(false);
			}else {
				owner.selectedList.remove(name);
				owner.checkedList.remove(id);
				if(!StringUtils.isBlank(url))
					owner.markedList.remove(url);
				else owner.markedList.remove("");
			}
		}
	}
	
}
