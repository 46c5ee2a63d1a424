package com.nordafen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.Article;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;

/**
 * 选中一个物品：已选图片加上该物品的图片（最多6张），与物品名称、id一起交回
 */
class PicAlbumItemClickListener implements AdapterView.OnItemClickListener {

	final PicAlbumActivity activity;

	PicAlbumItemClickListener(PicAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Article article = (Article) activity.articles.get(position);
		ArrayList pics = new ArrayList();
		if (activity.chosenPaths != null) {
			for (String path : activity.chosenPaths) {
				if (!StringUtils.isBlank(path)) {
					pics.add(path);
				}
			}
		}
		for (Object photo : article.getPhotos()) {
			if (!StringUtils.isBlank((String) photo) && !pics.contains(photo) && pics.size() < 6) {
				pics.add(photo);
			}
		}
		Intent data = new Intent();
		data.putExtra("name", article.getArticleName());
		data.putExtra("id", article.getArticleId());
		data.putStringArrayListExtra("pics", pics);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
