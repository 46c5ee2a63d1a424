/*
 * Jumps the article list to the first entry for the touched index letter, using only its first
 * character. A result of -1 means the letter has no entry, and the list stays where it is. No
 * header offset is added.
 */
package com.nordafen;

import com.nordafen.view.sortlistview.OnLetterChangedListener;

class LetterIndexListener implements OnLetterChangedListener {
	final ChooseArticleActivity activity;
	
	LetterIndexListener(ChooseArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String s) {
		if (activity.articleAdapter != null) {
			int position = activity.articleAdapter.getPositionForSection(s.charAt(0));
			if (position != -1) {
				activity.articleList.setSelection(position);
			}
		}
	}
}
