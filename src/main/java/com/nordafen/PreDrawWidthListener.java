/*
 * Before each draw, recomputes the detail screen's cursor width as the cursor view's width plus 5
 * dp converted to pixels. Returning true lets the draw go ahead.
 */
package com.nordafen;

import android.view.ViewTreeObserver;

import com.nordafen.util.CommonUtils;

class PreDrawWidthListener implements ViewTreeObserver.OnPreDrawListener {

    final CommonActivityDetail detail;

    PreDrawWidthListener(CommonActivityDetail detail) {
        this.detail = detail;
    }

    @Override
    public boolean onPreDraw() {
        detail.cursorWidth = detail.cursor.getWidth() + CommonUtils.dpToPx(detail.context, 5.0F);
        return true;
    }
}
