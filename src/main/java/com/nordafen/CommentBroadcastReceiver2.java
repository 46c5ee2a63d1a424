/*
 * Receives the comment broadcast sent when a comment is picked for a reply. It focuses the
 * activity's input and stores the target index, which AddCommentCallback later uses to place the
 * reply.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CommentBroadcastReceiver2 extends BroadcastReceiver {
    final ShowDetailActivity activity;

    CommentBroadcastReceiver2(ShowDetailActivity showDetailActivity) {
        this.activity = showDetailActivity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("www.nordafen.comment".equals(intent.getAction())) {
            activity.onInputFocused();
            // A missing index extra yields -1, which means no reply target.
            activity.selectedCommentPos = intent.getIntExtra("index", -1);
        }
    }
}
