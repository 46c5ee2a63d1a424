/*
 * Scrolls topListView to the row goodsMap records for a picked side-bar letter.
 */
package com.nordafen;

import com.nordafen.view.sortlistview.OnLetterChangedListener;

class LetterSelectListener implements OnLetterChangedListener {
	final NewMainActivity activity;
	LetterSelectListener(NewMainActivity activity) {
						this.activity=activity;
		}
	@Override
	public void onLetterChanged(String letter) {
		if(activity.goodsMap.get(letter) != null){
		  // A stored index of 5 selects row 7; letters missing from goodsMap do nothing.
		  activity.topListView.setSelection((Integer) activity.goodsMap.get(letter)+2);
	    }
	}
}
