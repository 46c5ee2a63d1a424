/*
 * Handles the HTTP response for the main screen's item list: toggles a loading dialog when asked,
 * parses the result, groups the articles by first letter into the activity's shared lists and
 * maps, and sets a new ArticleAdapter on the top list. Success and failure both end with
 * stopTopRefresh, so the pull-to-refresh state is cleared either way.
 */
package com.nordafen;

import android.annotation.SuppressLint;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.ArticleAdapter;
import com.nordafen.bean.Article;
import com.nordafen.bean.ArticleList;
import com.nordafen.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 主界面"我的物品"列表加载的回调。物品按首字母分组：articleMap 为 字母->物品列表，goodsList 为排好序的字母，
 * donateList 为每组的起始位置，goodsMap 为 字母->起始位置（供字母侧栏跳转）。
 */
class ArticleListCallback3 extends RequestCallBack<String> {
	private final boolean showDialog;
	final NewMainActivity activity;

	ArticleListCallback3(NewMainActivity activity, boolean showDialog) {
		this.activity = activity;
		this.showDialog = showDialog;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (showDialog) {
			AppUtils.hideLoading(activity.context);
		}
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
		activity.stopTopRefresh();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showDialog) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onSuccess(ResponseInfo<String> info) {
		if (showDialog) {
			AppUtils.hideLoading(activity.context);
		}
		ArticleList list = ArticleList.parse_2(info.result);
		if (list.isResult()) {
			activity.initLists();
			activity.articleList = list.getArticles();
			// 按首字母分组，非字母的归入"#"
			Iterator it = activity.articleList.iterator();
			while (it.hasNext()) {
				Article article = (Article) it.next();
				// A null first letter becomes empty, which fails the one-letter pattern and lands
				// in "#"; a lower-case "b" is upper-cased to "B" first.
				String letter = article.getFirstLetter() == null ? "" : article.getFirstLetter().toUpperCase();
				if (!letter.matches("[A-Z]")) {
					letter = "#";
				}
				// goodsList doubles as the set of seen letters, so each letter gets exactly one
				// list in articleMap.
				if (!activity.goodsList.contains(letter)) {
					activity.goodsList.add(letter);
					activity.articleMap.put(letter, new ArrayList());
				}
				((List) activity.articleMap.get(letter)).add(article);
			}
			// Plain String order puts "#" (code 35) before "A" (code 65), so the groups run #, A,
			// B and so on.
			Collections.sort(activity.goodsList);
			// 记录每个字母组在列表中的起始位置
			int position = 0;
			for (int i = 0; i < activity.goodsList.size(); i++) {
				activity.goodsMap.put(activity.goodsList.get(i), Integer.valueOf(position));
				activity.donateList.add(Integer.valueOf(position));
				// Start positions are running totals: groups # with 2 articles, A with 3 and C
				// with 1 start at 0, 2 and 5, and goodsMap and donateList get the same values.
				position += ((List) activity.articleMap.get(activity.goodsList.get(i))).size();
			}
			activity.articleAdapter = new ArticleAdapter(activity.context, activity.articleList, activity.articleMap,
					activity.goodsList, activity.donateList, activity.topListView);
			activity.topListView.setAdapter(activity.articleAdapter);
		} else {
			AppUtils.showToast(activity.context, list.getMessage());
		}
		activity.stopTopRefresh();
	}
}
