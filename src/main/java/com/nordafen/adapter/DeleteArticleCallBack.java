/*
 * Handles the server reply to an article delete. A loading indicator shows on start and hides on
 * either outcome. A successful result removes the article from the adapter's list, refreshes the
 * grid and broadcasts a delete notice.
 */
package com.nordafen.adapter;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class DeleteArticleCallBack extends RequestCallBack {
   
	final ArticleGridAdapter parent;
	/**
	 * Index into the adapter's items, captured when the delete icon was tapped. On success it is
	 * removed as given.
	 */
	private final int position;
	
	DeleteArticleCallBack(ArticleGridAdapter adapter,int position)
	{
		super();
		this.parent=adapter;
		this.position=position;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(parent.context);
		AppUtils.showToast(parent.context, "网络异常，请重试!");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(parent.context);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		AppUtils.hideLoading(parent.context);
		// The body is read as a String and parsed into BaseEntity. Its result flag, not the
		// request merely finishing, decides success.
		BaseEntity entity=BaseEntity.parse((String)responseInfo.result);
		if(entity.isResult())
		{
			parent.items.remove(position);
			parent.updateItems(parent.items, true);
			parent.context.sendBroadcast(new Intent("www.nordafen.deleteArticle"));
		}
		else
		{
			// A reply whose result is false shows the same network-error toast as a failed
			// request.
			AppUtils.showToast(parent.context, "网络异常，请重试!");
		}
		
	}

}
