package com.nordafen;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.BaseEntity;

class BuyUploadCallback extends RequestCallBack<Object> {
    final BuyActivity activity;

    BuyUploadCallback(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.priceLayout.setVisibility(View.GONE);
        activity.noteLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        // current is cast to int and passed straight to setProgress; total is not used to scale
        // it.
        activity.progressBar.setProgress((int) current);
    }

    @Override
    public void onSuccess(ResponseInfo<Object> arg0) {
        BaseEntity response = BaseEntity.parse((String) arg0.result);
        if (response.isResult()) {
            // Progress is set to 100 before the broadcast and finish().
            activity.progressBar.setProgress(100);
            activity.sendBroadcast(new Intent("www.nordafen.editzhuanr"));
            activity.finish();
        } else {
            activity.arrowImage.setImageResource(R.drawable.gezi2);
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        activity.arrowImage.setImageResource(R.drawable.gezi2);
        activity.progressBar.setVisibility(View.GONE);
    }
}
