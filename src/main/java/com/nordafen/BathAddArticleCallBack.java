/*
 * Handles the server reply to a batch add of articles for BathAddArticleActivity and keeps the
 * list of article ids that were sent. A loading indicator is shown in onStart and hidden first in
 * both outcomes. On success the ids go back to the caller with RESULT_OK (-1), a batch-add
 * broadcast is sent, and the activity closes. When the server rejects the request, its message is
 * shown as a toast.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

import java.util.ArrayList;

class BathAddArticleCallBack extends RequestCallBack {

    final BathAddArticleActivity activity;
    /**
     * The ids supplied by the activity; they are handed back under the articleId key as a string
     * array-list extra.
     */
    private final ArrayList articleIds;

    BathAddArticleCallBack(BathAddArticleActivity paramBathAddArticleActivity, ArrayList paramArrayList)
    {
        this.activity = paramBathAddArticleActivity;
        this.articleIds = paramArrayList;
    }

    public void onFailure(HttpException paramHttpException, String paramString)
    {
        AppUtils.hideLoading(this.activity.context);
        AppUtils.showToast(this.activity.context, "网络异常，请稍后重试");
    }

    public void onStart()
    {
        super.onStart();
        AppUtils.showNetworkLoading(this.activity.context);
    }

    @SuppressLint({"DefaultLocale"})
    public void onSuccess(ResponseInfo paramResponseInfo)
    {
        AppUtils.hideLoading(this.activity.context);
        BaseEntity localBaseEntity = BaseEntity.parse((String)paramResponseInfo.result);
        if (localBaseEntity.isResult())
        {
            Intent localIntent = this.activity.getIntent();
            // If there is no launch intent, a successful reply sets no result, sends no broadcast,
            // does not finish the activity and shows no toast.
            if (localIntent != null)
            {
                localIntent.putStringArrayListExtra("articleId", this.articleIds);
                this.activity.setResult(-1, localIntent);
                this.activity.sendBroadcast(new Intent("www.nordafen.bathAddArticle"));
                this.activity.finish();
            }
        }
        else
        {
            AppUtils.showToast(this.activity.context, localBaseEntity.getMessage());
        }
    }
}
