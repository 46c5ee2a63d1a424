/*
 * When a finger lifts in the comment box, closes the emoji grid and closes the photo panel if no
 * photo is picked. It also deletes any recorded voice file and shows the soft keyboard.
 */
package com.nordafen;

import android.view.MotionEvent;
import android.view.View;

import com.nordafen.util.ImageStorage;

class TieDetailInputTouchListener implements View.OnTouchListener {

    final TieDetailActivity activity;
    
    TieDetailInputTouchListener(TieDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.hideEmojiGrid();
            if (activity.picPaths == null || activity.picPaths.size() == 0) {
                activity.hidePhotoLayout();
            }
            if (activity.voiceFile != null) {
                ImageStorage.deleteFile(activity.voiceFile);
            }
            activity.inputMethodManager.showSoftInput(activity.commentEdit, 0);
        }

        // Returning false leaves the touch unconsumed, so the text field still handles it itself.
        return false;
    }
}
