/*
 * Finishes a voice recording on the edit screen when a what-2 message arrives. It turns startTime
 * and endTime into a voice length, swaps the record panel for the play and delete buttons when the
 * file has content, and then clears the recorder and both timestamps.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

/**
 * EditArticleActivity 录音结束后设置语音的录制时长
 */
class RecordTimerHandler extends Handler {

    final EditArticleActivity activity;

    RecordTimerHandler(EditArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:// 停止录音
                // Equal start and end times mean no recording time passed. The break also skips
                // the reset below, so the recorder and the timestamps are left as they are.
                if ((activity.endTime - activity.startTime) == 0) {
                    AppUtils.showToast(activity.context, "录音时间太短！");
                    break;
                }
                // The buttons are switched only when the file exists and is non-empty. If it is
                // empty, the panel stays as it is, but the state below is still cleared.
                if (activity.voiceFile != null && activity.voiceFile.length() > 0) {
                    activity.voiceLength = StringUtils.toSecondsCeil(activity.endTime - activity.startTime);
                    activity.voicePanel.setVisibility(View.GONE);
                    activity.deleteVoiceButton.setVisibility(View.VISIBLE);
                    activity.playVoiceButton.setVisibility(View.VISIBLE);
                    activity.addVoiceButton.setVisibility(View.GONE);
                }

                // Setting mp3Recorder to null makes the touch listener call startRecording on the
                // next press to get a new recorder.
                activity.mp3Recorder = null;
                activity.endTime = 0;
                activity.startTime = 0;

                break;
        }
    }
}
