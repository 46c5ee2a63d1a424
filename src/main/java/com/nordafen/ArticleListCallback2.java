/*
 * Handles the HTTP response that lists articles for ChooseArticleActivity. On success the text is
 * parsed into an ArticleList. If its result flag is true, the articles are sorted with the
 * activity's pinyinComparator and bound to articleList through a new ArticleSortAdapter. A network
 * failure or a false flag only shows a toast and leaves the current list and adapter as they were.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.ArticleList;
import com.nordafen.util.AppUtils;
import com.nordafen.view.sortlistview.ArticleSortAdapter;

import java.util.Collections;

class ArticleListCallback2 extends RequestCallBack<String> {
	final ChooseArticleActivity activity;
	
	ArticleListCallback2(ChooseArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.showToast(activity.context, "网络异常，请稍后重试！");
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		ArticleList list = ArticleList.parse_2(info.result);
		if (list.isResult()) {
			activity.articles = list.getArticles();
			//重新规则排序
			Collections.sort(activity.articles, activity.pinyinComparator);
			activity.articleAdapter = new ArticleSortAdapter(activity.context, activity.articles);
			activity.articleList.setAdapter(activity.articleAdapter);
			
		} else {
			//加载列表失败
			AppUtils.showToast(activity.context, list.getMessage());
		}
	}
}
