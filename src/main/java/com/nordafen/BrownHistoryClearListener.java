/*
 * After confirmation, deletes every stored Schedule row through the activity's dbUtils and reloads
 * the records shown on the history screen.
 */
package com.nordafen;

import com.lidroid.xutils.exception.DbException;
import com.nordafen.bean.Schedule;
import com.nordafen.view.OnConfirmListener;

/**
 * 清除浏览记录
 */
class BrownHistoryClearListener implements OnConfirmListener {
    final BrownHistoryActivity activity;

    BrownHistoryClearListener(BrownHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The delete-all and reload sit inside a loop over records, so an empty records list
        // deletes nothing.
        for (int i = 0; i < activity.records.size(); i++) {
            try {
                activity.dbUtils.deleteAll(Schedule.class);
                activity.loadRecords();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
