/*
 * Sends the comment when a what 2 message arrives, pairing the typed text with the voice file and
 * a length computed from startTime and endTime. With a post detail set, the comment goes to the
 * post with an empty parent id. Otherwise, if a comment is set, it goes as a reply carrying that
 * comment's id.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.util.StringUtils;

class LiuyanSendHandler extends Handler {

    LiuyanSendHandler(LiuyanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                if (activity.transferDetail != null) {
                    // send the comment to the post
                    activity.sendComment(activity.transferId, activity.app.getCurrentUser().getUserId(), activity.receiverId, activity.app.getCurrentUser().getUserId(), activity.inputEdit.getText().toString(), "",
                            StringUtils.toSecondsCeil(activity.endTime - activity.startTime), activity.voiceFile);
                } else if (activity.comment != null) {
                    // send the comment to other's comment
                    activity.sendComment(activity.transferId, activity.app.getCurrentUser().getUserId(), activity.receiverId, activity.app.getCurrentUser().getUserId(), activity.inputEdit.getText().toString(), activity.comment.getId(),
                            StringUtils.toSecondsCeil(activity.endTime - activity.startTime), activity.voiceFile);
                }

                // Cleared even when neither target is set, so the next press builds a fresh
                // recorder.
                activity.recorder = null;
                break;
        }
    }

    final LiuyanActivity activity;
}
