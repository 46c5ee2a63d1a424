/*
 * Returns the tapped article to whoever started ChooseArticleActivity. It reads the Article from
 * the activity's adapter and puts its id, name, status and photo list into a Bundle on the
 * activity's own intent. It then sets result code 4 and finishes the activity.
 */
package com.nordafen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.Article;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseArticleActivity activity;
	
	ArticleItemClickListener(ChooseArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position goes to the adapter unchanged, and no header offset is subtracted.
		Article article = (Article) activity.articleAdapter.getItem(position);
		String name = article.getArticleName();
		String ArticleId = article.getArticleId();
		String status = article.getArticleStatus();
		Intent intent = activity.getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("id", ArticleId);
		bundle.putString("name", name);
		bundle.putString("state", status);
		bundle.putStringArrayList("pics", article.getPhotos());
		intent.putExtras(bundle);
		// The caller gets result code 4 rather than RESULT_OK and reads the keys id, name, state
		// and pics from the extras.
		activity.setResult(4, intent);
		activity.finish();
	}
}
