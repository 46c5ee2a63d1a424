/*
 * Confirmation listener that dials the detail screen's tel number once the user confirms the call
 * prompt.
 */
package com.nordafen;

import com.nordafen.util.AppUtils;
import com.nordafen.view.OnConfirmListener;

/**
 * 拨打联系电话时的确认回调
 */
class DetailRefreshCallback implements OnConfirmListener {

    final CommonActivityDetail detail;

    DetailRefreshCallback(CommonActivityDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onConfirm() {
        AppUtils.callPhone(detail.context, detail.tel);
    }
}
