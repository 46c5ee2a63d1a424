/*
 * When the index bar's letter changes, this jumps the article list to that letter's group. The
 * target row is the start offset stored in selectedMap by BathAddArticleListCallBack, plus 2. A
 * letter with no group is ignored.
 */
package com.nordafen;

import com.nordafen.view.sortlistview.OnLetterChangedListener;

class BathAddLetterListener implements OnLetterChangedListener {

    final BathAddArticleActivity activity;

    BathAddLetterListener(BathAddArticleActivity paramBathAddArticleActivity)
    {
        this.activity = paramBathAddArticleActivity;
    }

    @Override
    public void onLetterChanged(String paramString)
    {
        if (this.activity.selectedMap.get(paramString) != null)
            this.activity.articleListView.setSelection(2 + ((Integer)this.activity.selectedMap.get(paramString)).intValue());
    }
}
