/*
 * Fetches the article list for BathAddArticleActivity and rebuilds the selectable, letter-indexed
 * list from it. The loading indicator is used only when showLoading is set. On success the
 * articles are grouped under their upper-cased first letter, or "#" for anything else. The group
 * keys are then sorted, each group's start offset is recorded, and a new SelectableArticleAdapter
 * is installed. refreshListView runs at the end of every outcome.
 */
package com.nordafen;

import android.annotation.SuppressLint;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.SelectableArticleAdapter;
import com.nordafen.bean.Article;
import com.nordafen.bean.ArticleList;
import com.nordafen.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class BathAddArticleListCallBack extends RequestCallBack {

    final BathAddArticleActivity activity;
    /**
     * Fixed per request; when it is false the indicator is neither shown nor hidden, so the two
     * calls always stay paired.
     */
    private final boolean showLoading;

    BathAddArticleListCallBack(BathAddArticleActivity paramBathAddArticleActivity, boolean paramBoolean)
    {
        this.activity = paramBathAddArticleActivity;
        this.showLoading = paramBoolean;
    }

    public void onFailure(HttpException paramHttpException, String paramString)
    {
        if (this.showLoading)
            AppUtils.hideLoading(this.activity.context);
        AppUtils.showToast(this.activity.context, "网络异常，请稍后重试");
        this.activity.refreshListView();
    }

    public void onStart()
    {
        super.onStart();
        if (this.showLoading)
            AppUtils.showNetworkLoading(this.activity.context);
    }

    @SuppressLint({"DefaultLocale"})
    public void onSuccess(ResponseInfo paramResponseInfo)
    {
        if (this.showLoading)
            AppUtils.hideLoading(this.activity.context);
        ArticleList localArticleList = ArticleList.parse_2((String) paramResponseInfo.result);
        if (localArticleList.isResult())
        {
            // initLists runs before the grouping below fills pendingList, pendingMap, selectedMap
            // and selectedList.
            this.activity.initLists();
            this.activity.articles = localArticleList.getArticles();
            // An empty list still counts as success: the server message is shown, and the empty
            // groups still get an adapter.
            if (this.activity.articles.size() == 0)
                AppUtils.showToast(this.activity.context, localArticleList.getMessage());
            // group the articles by their upper-cased first letter
            Iterator localIterator = this.activity.articles.iterator();
            while (localIterator.hasNext())
            {
                Article localArticle = (Article)localIterator.next();
                String str = localArticle.getFirstLetter().toUpperCase();
                ArrayList localArrayList;
                // Only a single character from A to Z gets its own group. Digits, other symbols,
                // empty strings and multi-character strings all go into "#", because matches needs
                // the whole string to fit.
                if (str.matches("[A-Z]"))
                {
                    // pendingList also serves as pendingMap's key set. Finding the key means the
                    // article is appended to that group; not finding it means a new group is
                    // opened with this article as its first member.
                    if (this.activity.pendingList.contains(str))
                    {
                        ((List)this.activity.pendingMap.get(str)).add(localArticle);
                    }
                    else
                    {
                        this.activity.pendingList.add(str);
                        localArrayList = new ArrayList();
                        localArrayList.add(localArticle);
                        this.activity.pendingMap.put(str, localArrayList);
                    }
                }
                else if (this.activity.pendingList.contains("#"))
                {
                    ((List)this.activity.pendingMap.get("#")).add(localArticle);
                }
                else
                {
                    this.activity.pendingList.add("#");
                    localArrayList = new ArrayList();
                    localArrayList.add(localArticle);
                    this.activity.pendingMap.put("#", localArrayList);
                }
            }
            // Sorting puts "#" ahead of the letters, because '#' comes before 'A' in character
            // order.
            Collections.sort(this.activity.pendingList);
            // remember the list position where each letter group starts
            int i = 0;
            // Walks the sorted keys. Each key is recorded at the running start i, and then that
            // group's size is added to i. Example: groups # (1 item), A (1) and B (2) give starts
            // 0, 1 and 2. That yields selectedMap {#:0, A:1, B:2} and selectedList [0, 1, 2].
            for (int j = 0; ; j++)
            {
                // After the last key, the adapter is built from the articles and the grouping
                // structures, set on the list, and the loop ends.
                if (j >= this.activity.pendingList.size())
                {
                    this.activity.selectAdapter = new SelectableArticleAdapter(this.activity.context, this.activity.articles, this.activity.pendingMap, this.activity.pendingList, this.activity.selectedList);
                    this.activity.articleListView.setAdapter(this.activity.selectAdapter);
                    break;
                }
                this.activity.selectedMap.put((String)this.activity.pendingList.get(j), Integer.valueOf(i));
                this.activity.selectedList.add(Integer.valueOf(i));
                i += ((List)this.activity.pendingMap.get(this.activity.pendingList.get(j))).size();
            }
        }
        else
        {
            AppUtils.showToast(this.activity.context, localArticleList.getMessage());
        }
        // Runs after both the success branch and the rejected branch, so the list view is
        // refreshed either way.
        this.activity.refreshListView();
    }
}
