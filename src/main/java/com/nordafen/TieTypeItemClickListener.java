/*
 * Opens TieActivity for the tapped tie category, passing its code, name, title and URL in a
 * Bundle.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.TieTypeBean;
import com.nordafen.util.AppUtils;

class TieTypeItemClickListener implements AdapterView.OnItemClickListener {
    final DonateTieActivity activity;

    TieTypeItemClickListener(DonateTieActivity activity) {
        this.activity = activity;
    }

    /**
     * The tapped position is reduced by one before indexing tieTypes, so position 1 selects the
     * first category.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // 跳转到所选分类的页面
        TieTypeBean type = (TieTypeBean) activity.tieTypes.get(position - 1);
        Bundle bundle = new Bundle();
        bundle.putString("code", type.getCode());
        bundle.putString("name", type.getName());
        bundle.putString("title", type.getTitle());
        bundle.putString("url", type.getUrl());
        // 将bundle传入到待跳转的Activity
        AppUtils.startActivityWithBundle(activity.context, TieActivity.class, bundle);
    }
}
