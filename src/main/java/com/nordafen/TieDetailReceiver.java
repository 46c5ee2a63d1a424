/*
 * Reacts to three broadcasts on the tie detail screen. Photos picked elsewhere are added to
 * picPaths and the grid is redrawn. A comment-selected broadcast makes the selected comment the
 * reply target. A donate-update broadcast reloads the tie from page 1.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nordafen.bean.TieCommonBean;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;

class TieDetailReceiver extends BroadcastReceiver {

    final TieDetailActivity activity;

    TieDetailReceiver(TieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent pIntent) {
        String action = pIntent.getAction();
        if ("www.showimage.cn".equals(action)) {
            if (pIntent != null) {
            	ArrayList<String> paths = pIntent.getStringArrayListExtra("paths");
            	// Picked paths are appended, so photos already in picPaths stay.
            	activity.picPaths.addAll(paths);
                activity.refreshPicGrid();
            }
        } else if ("www.nordafen.commTie".equals(action)) {
            if (activity.tieCommentAdapter != null) {
                // The target is the bean the comment adapter reports as selected; nothing changes
                // if there is no adapter or no selection.
                TieCommonBean bean = activity.tieCommentAdapter.getSelectedBean();
                if (bean != null) {
                    String name = bean.getIssuerNickname();
                    if (StringUtils.isBlank(name)) {
                        // A blank nickname is shown as the fallback name "佚名".
                        name = "佚名";
                    }
                	String pos = bean.getCommPos();
                	if (StringUtils.isBlank(pos)) {
                	}
                    // The hint is "回复" followed by the comment's position and the name;
                    // replyCommentId then carries this comment's id into the next submission.
                    activity.commentEdit.setHint("回复" + bean.getCommPos() + " " + name);
                    activity.replyCommentId = bean.getId();
                }
            }
        } else if ("www.nordafen.updateDonateTie".equals(action)) {
            // The reload starts at page 1 and shows no loading dialog.
            activity.loadTie(activity.tieId, false, 1);
        }
    }
}
