/*
 * Swaps the submit button and the keyboard toggle as the comment text changes: blank text shows
 * the toggle, and any other text shows submit.
 */
package com.nordafen;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.nordafen.util.StringUtils;

class TieDetailInputWatcher implements TextWatcher {

    final TieDetailActivity activity;
    
    TieDetailInputWatcher(TieDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than just the changed range s, so the buttons follow the
        // full text after every edit.
        if (StringUtils.isBlank(activity.commentEdit.getText().toString())) {
            activity.submitButton.setVisibility(View.GONE);
            activity.keyboardToggle.setVisibility(View.VISIBLE);
        } else {
            activity.submitButton.setVisibility(View.VISIBLE);
            activity.keyboardToggle.setVisibility(View.GONE);
        }
    }

}
