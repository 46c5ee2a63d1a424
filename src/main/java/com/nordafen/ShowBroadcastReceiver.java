/*
 * Reacts to four broadcast actions for ShowActivity. A zan broadcast marks the matching show in
 * list1 as loved and raises its browse count by one. Add-show and delete-show broadcasts reload
 * the city list at the current page. An image broadcast opens SendShowActivity with the first
 * picked path.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nordafen.bean.Photo;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;

/**
 * Broadcast receiver for show updates and actions.
 */
class ShowBroadcastReceiver extends BroadcastReceiver {
    final ShowActivity activity;

    ShowBroadcastReceiver(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int index = -1;
        if ("www.nordafen.zan.com".equals(intent.getAction())) {
            String showId = intent.getStringExtra("showId");
            // A blank id, or one not found in list1, leaves the list unchanged.
            if (StringUtils.isBlank(showId)) {
                return;
            }
            // Linear search by id; if ids repeat, only the first match is updated.
            for (int i = 0; i < activity.list1.size(); i++) {
                if (((Photo) activity.list1.get(i)).getId().equals(showId)) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                return;
            }
            ((Photo) activity.list1.get(index)).setLovered(true);
            ((Photo) activity.list1.get(index)).setBrowseNum(((Photo) activity.list1.get(index)).getBrowseNum() + 1);
            // Only list1 changes here, and the changed list is handed back to the city adapter;
            // list2 is not touched.
            activity.myShowAdapter.setPhotos(activity.list1);
        } else if ("www.nordafen.addshow".equals(intent.getAction())) {
            // Reloads at pageIndex, the last page loaded, with no dialog. ShowListCallBack
            // replaces the list only when that page is 1 or no adapter exists; otherwise it
            // appends the page.
            activity.loadAllShows(activity.app.getCurrentUser().getUserId(), activity.cityName, activity.pageIndex, false);
        } else if ("www.nordafen.deleteshow".equals(intent.getAction())) {
            activity.loadAllShows(activity.app.getCurrentUser().getUserId(), activity.cityName, activity.pageIndex, false);
        } else if ("www.showimage.cn".equals(intent.getAction())) {
            ArrayList<String> picPathList = intent.getStringArrayListExtra("paths");
            Bundle bundle = new Bundle();
            // Only the first path is forwarded, under the key "file".
            bundle.putString("file", picPathList.get(0));
            AppUtils.startActivityWithBundle(activity.context, SendShowActivity.class, bundle);
        }
    }
}
