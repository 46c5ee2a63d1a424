/*
 * Receives the album's picked paths and adds them to the report or evidence list of
 * LastAddLostInfoActivity, according to which picking flag is set, then refreshes that grid.
 * Report is checked first, so with both flags set evidence gets nothing. With neither flag set,
 * the paths are dropped.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

class LastAddLostImageReceiver extends BroadcastReceiver {

    LastAddLostImageReceiver(LastAddLostInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            ArrayList<String> picPaths = intent.getStringArrayListExtra("paths");
            if (activity.pickingReport) {
                activity.reportPicPaths.addAll(picPaths);
                activity.refreshReportGrid();
                // Only the report branch marks the record as reported and swaps the report image
                // to the delete icon.
                activity.isReported = true;
                activity.reportImage.setImageResource(R.drawable.last_add_lost_del_img);
            } else if (activity.pickingEvidence) {
                activity.evidencePicPaths.addAll(picPaths);
                activity.refreshEvidenceGrid();

            }
        }
    }

    final LastAddLostInfoActivity activity;
}
