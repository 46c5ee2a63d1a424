/*
 * After deletion is confirmed, removes the report picture at the captured position and redraws the
 * grid. Paths beginning with /img are also recorded in deletedUrls.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class LastAddLostPathDeleteListener implements OnConfirmListener {

    LastAddLostPathDeleteListener(LastAddLostPathLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // A null or empty list makes the confirmation do nothing.
        if (owner.activity.reportPicPaths != null && owner.activity.reportPicPaths.size() != 0) {
            String url = (String) owner.activity.reportPicPaths.get(position);
            if (url.startsWith("/img")) {
                owner.activity.deletedUrls.add(url);
            }
            owner.activity.reportPicPaths.remove(position);
            owner.activity.refreshReportGrid();
        }
    }

    final LastAddLostPathLongClickListener owner;
    private final int position;
}
