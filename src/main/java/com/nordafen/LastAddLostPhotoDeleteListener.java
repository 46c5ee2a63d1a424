/*
 * After deletion is confirmed, removes the evidence picture at the captured position and redraws
 * the evidence grid. Paths beginning with /img are recorded in deletedUrls. The position is not
 * checked again here, so it must still lie within evidencePicPaths.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class LastAddLostPhotoDeleteListener implements OnConfirmListener {

    LastAddLostPhotoDeleteListener(LastAddLostPhotoLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        String url = (String) owner.activity.evidencePicPaths.get(position);
        if (url.startsWith("/img")) {
            owner.activity.deletedUrls.add(url);
        }
        owner.activity.evidencePicPaths.remove(position);
        owner.activity.refreshEvidenceGrid();
    }

    final LastAddLostPhotoLongClickListener owner;
    private final int position;
}
