/*
 * Handles the HTTP callbacks for deleting one comment from ShowDetailActivity, with a loading
 * dialog shown during the request. On success it lowers the displayed comment count, removes the
 * comment at the stored index, refreshes the adapter and broadcasts a delete action. Otherwise it
 * shows the server's message, or a network error toast if the request failed.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class DeleteCommentCallback2 extends RequestCallBack<String>{
    /**
     * Index into the activity's commentBeans, taken from the tapped row when the delete was
     * confirmed. The list must keep the same order until the reply arrives, because removal is by
     * this index.
     */
    private final int position;
    final ShowDetailActivity activity;
    DeleteCommentCallback2(ShowDetailActivity showDetailActivity, int position) {
        this.activity = showDetailActivity;
        this.position = position;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请稍后重试！");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showLoadingDialog(activity.context,
                "正在删除...");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        AppUtils.hideLoading(activity.context);
        BaseEntity entity = BaseEntity.parse(responseInfo.result);
        if (entity.isResult()) {
            activity.loadedCount--;
            activity.commentCountText.setText("评论  " + activity.loadedCount);
            // remove(int) removes by index, not by object, since position is an int.
            activity.commentBeans.remove(position);
            activity.commentAdapter.setComments(activity.commentBeans);
            Intent intent  = new Intent("www.nordafen.deteleComment");
            activity.sendBroadcast(intent);
        } else {
            AppUtils.showToast(activity.context, entity.getMessage());
        }
    }
}
