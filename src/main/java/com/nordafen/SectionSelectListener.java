/*
 * Jumps the article list to the first entry of the chosen index letter, using the current
 * adapter's section lookup; with no adapter yet nothing happens.
 */
package com.nordafen;

import com.nordafen.view.sortlistview.OnLetterChangedListener;

/**
 * 索引条监听器
 */
class SectionSelectListener implements OnLetterChangedListener {
    final DonateSearchArticleActivity activity;

    SectionSelectListener(DonateSearchArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String s) {
        if (activity.adapter != null) {
            int position = activity.adapter.getPositionForSection(s.charAt(0));
            // -1 means no entry starts with that letter, so the list stays put.
            if (position != -1) {
                activity.listView.setSelection(position);
            }
        }
    }
}
