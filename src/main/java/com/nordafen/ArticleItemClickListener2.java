/*
 * Opens ArticleDetailActivity for a tapped article row, expecting a result under request code 1.
 */
package com.nordafen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ArticleItemClickListener2 implements AdapterView.OnItemClickListener {
	final NewMainActivity activity;
	ArticleItemClickListener2(NewMainActivity activity) {
				this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity.context, ArticleDetailActivity.class);
		Bundle bundle = new Bundle();
		// The lookup uses position minus one and the passed extra uses position minus two; tapping
		// row 3 reads article 2 and sends 1.
		bundle.putString("articleId", activity.articleAdapter.getArticle(position-1).getArticleId());
		bundle.putInt("position", position-2);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 1);
	}
}
