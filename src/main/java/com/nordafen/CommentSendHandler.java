/*
 * Sends a recorded voice comment when message 2 arrives; any other message code is ignored.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.bean.CommentBean;
import com.nordafen.util.StringUtils;

/**
 * Handler for sending voice comments after recording.
 */
class CommentSendHandler extends Handler {
    final ShowDetailActivity activity;

    CommentSendHandler(ShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // A selected position makes the comment a reply to that comment's id, while -1
                // makes it top-level with parent id "0".
                String commentPid = activity.selectedCommentPos != -1 ?
                        ((CommentBean) activity.commentBeans.get(activity.selectedCommentPos)).getId() : "0";
                // The duration is recordEnd minus recordStart, converted with
                // StringUtils.toSecondsCeil and sent together with the recorded voiceFile.
                activity.sendComment(commentPid, StringUtils.toSecondsCeil(
                        activity.recordEnd - activity.recordStart), activity.voiceFile);
                // Clears the recorder reference once the comment has been handed off.
                activity.recorder = null;
                break;
        }
    }
}
