/*
 * Loads the transfer categories for DonateTypeActivity and shows them in its type list: loading
 * appears on start and is hidden on either outcome, and a successful parse replaces the activity's
 * types and adapter.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.DictionaryAdapter;
import com.nordafen.bean.TransferCategoryList;
import com.nordafen.util.AppUtils;
import com.nordafen.util.CommonUtils;

/**
 * 获取公益归属分类的回调处理
 */
class TransferCategoryCallback extends RequestCallBack {
    final DonateTypeActivity activity;

    TransferCategoryCallback(DonateTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请重试");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo arg0) {
        AppUtils.hideLoading(activity.context);
        TransferCategoryList tmp = TransferCategoryList.parse_2((String) arg0.result);
        if (tmp.isResult()) {
            // types is replaced only on success; TransferTypeItemClickListener indexes this same
            // list when an entry is tapped, so list and adapter stay in step.
            activity.types = tmp.getTransferCategories();
            activity.typeAdapter = new DictionaryAdapter(activity.context, activity.types);
            activity.typeListView.setAdapter(activity.typeAdapter);
            // Called after setAdapter so the height fit sees the new entries.
            CommonUtils.fitListViewHeight(activity.typeListView);
        } else {
            AppUtils.showToast(activity.context, tmp.getMessage());
        }
    }
}
