/*
 * Before each draw, sets cursorWidth to the cursor view's width plus 5dp converted to pixels.
 * Returning true lets the draw go ahead.
 */
package com.nordafen;

import android.view.ViewTreeObserver;

import com.nordafen.util.CommonUtils;

/**
 * Pre-draw listener for toolbar cursor width calculation.
 */
class ToolbarPreDrawListener implements
        ViewTreeObserver.OnPreDrawListener {
    final ShowActivity activity;

    ToolbarPreDrawListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.cursorWidth = activity.cursorView.getWidth() + CommonUtils.dpToPx(activity.context, 5.0F);
        return true;
    }
}
