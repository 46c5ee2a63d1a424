/*
 * Reacts to each edit of the category search box. It records whether non-blank text is present and
 * swaps the voice button's icon between a close icon and the voice icon. It then filters the list
 * by the full current text.
 */
package com.nordafen;

import android.text.Editable;
import android.text.TextWatcher;

import com.nordafen.util.StringUtils;

class CategorySearchWatcher implements TextWatcher {

    CategorySearchWatcher(ArticleCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                              int arg3) {
        if (!StringUtils.isBlank(arg0.toString())) {
            activity.hasSearchText = true;
            activity.voiceButton.setImageResource(R.drawable.close_new);
        } else {
            activity.hasSearchText = false;
            activity.voiceButton.setImageResource(R.drawable.category_voice);
        }

        // Filtering runs on every change, including when the text becomes blank.
        activity.filterCategories(arg0.toString());

    }

    final ArticleCategoryActivity activity;
}
