package com.nordafen;

import android.widget.ArrayAdapter;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.Article;
import com.nordafen.bean.ArticleList;
import com.nordafen.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 物品相册的物品列表
 */
class PicAlbumLoadCallback extends RequestCallBack<String> {

	final PicAlbumActivity activity;

	PicAlbumLoadCallback(PicAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		AppUtils.hideLoading(activity.context);
		ArticleList list = ArticleList.parse_2(info.result);
		if (list.isResult()) {
			activity.articles = list.getArticles();
			List names = new ArrayList();
			for (Object article : activity.articles) {
				names.add(((Article) article).getArticleName());
			}
			activity.albumList.setAdapter(new ArrayAdapter(activity.context, android.R.layout.simple_list_item_1, names));
		} else {
			AppUtils.showToast(activity.context, list.getMessage());
		}
	}
}
