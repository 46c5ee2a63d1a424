/*
 * After the user confirms saving, starts a PhotoDownloadTask for the detail's photo. The full
 * address is built from a fixed host prefix and the photo's relative URL.
 */
package com.nordafen;

import com.nordafen.bean.Photo;
import com.nordafen.view.OnConfirmListener;

class SaveImageConfirmListener implements OnConfirmListener {
    final SaveImageLongClickListener outer;

    SaveImageConfirmListener(SaveImageLongClickListener saveImageLongClickListener) {
        this.outer = saveImageLongClickListener;
    }

    @Override
    public void onConfirm() {
        // Nothing is downloaded until detail data has loaded.
        if (this.outer.activity.detailBean != null) {
            Photo photo = this.outer.activity.detailBean.getPhoto();
            new PhotoDownloadTask(this.outer.activity)
            .execute("http://www.photoshare.example" + photo.getUrl());
        }
    }
}
