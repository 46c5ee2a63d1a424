/*
 * Pull-to-refresh listener for the chat list. A refresh reloads the chats for the activity's
 * current transferId, chatterId and chatReceiverId, passing false as the last argument. Load-more
 * does nothing.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class InfoDetailRefreshCallback implements XListViewListener {
    final InfoDetailActivity activity;

    InfoDetailRefreshCallback(InfoDetailActivity infoDetailActivity) {
        activity = infoDetailActivity;
    }

    @Override
    public void onRefresh() {
        activity.loadChats(activity.transferId, activity.chatterId, activity.chatReceiverId, false);
    }

    @Override
    public void onLoadMore() {
    }
}
