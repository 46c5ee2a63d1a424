/*
 * Handles the response to a comment submission on the tie detail screen. On success it reloads the
 * tie at the page being viewed. It then resets the whole input area to its starting state: text,
 * reply target, voice and photo toggles, picked photos and the recorded voice file. On failure it
 * only toasts the server message.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;
import com.nordafen.util.ImageStorage;

class TieDetailCommentCallBack extends RequestCallBack<String> {

    final TieDetailActivity activity;
    TieDetailCommentCallBack(TieDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(HttpException arg0, String arg1) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请重新尝试");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        AppUtils.hideLoading(activity.context);
        BaseEntity result = BaseEntity.parse(arg0.result);
        if (result.isResult()) {
            // Reloads with no loading dialog and keeps currentPage, so the user stays on the page
            // they were reading.
            activity.loadTie(activity.tieId, false, activity.currentPage);
            // The reply target in replyCommentId is cleared so the next comment goes to the post
            // itself.
            activity.commentEdit.setHint("回复帖子……");
            activity.commentEdit.setText("");
            activity.replyCommentId = "";
            // Text input is shown and the voice button hidden, and both toggles get their default
            // icons with their tags cleared.
            activity.commentInputLayout.setVisibility(View.VISIBLE);
            activity.voiceButton.setVisibility(View.GONE);
            activity.keyboardToggle.setImageResource(R.drawable.voice);
            activity.keyboardToggle.setTag(null);
            activity.photoToggle.setImageResource(R.drawable.photo);
            activity.photoToggle.setTag(null);
            activity.photoLayout.setVisibility(View.GONE);
            if (activity.picPaths != null) {
                // Removing the list from itself empties picPaths while keeping the same list
                // object held by the activity.
                activity.picPaths.removeAll(activity.picPaths);
            }
            // The recording that was just sent is deleted once the comment is accepted.
            if (activity.voiceFile != null) {
                ImageStorage.deleteFile(activity.voiceFile);
            }
            activity.hidePhotoLayout();
            activity.hideEmojiGrid();
        } else {
            AppUtils.showToast(activity.context, result.getMessage());
        }
    }
}
