/*
 * Inserts a tapped emoji at the cursor of the heart-words input. The emoji goes in as its tag
 * text, covered by an image span whose drawable comes from the adapter's item id.
 */
package com.nordafen;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.util.CommonUtils;

class AddHeartWordsEmojiListener implements AdapterView.OnItemClickListener {

	final AddHeartWordsActivity activity;
	
	AddHeartWordsEmojiListener(AddHeartWordsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		SpannableString ss = new SpannableString(v.getTag().toString());
		Drawable d = activity.getResources().getDrawable((int)activity.emojiAdapter.getItemId(position));
		d.setBounds(0, 0, CommonUtils.dpToPx(activity.context, 20), CommonUtils.dpToPx(activity.context, 20));
		ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);  
		// The span covers the whole tag text, so that text shows as the 20dp image, and
		// EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
		ss.setSpan(span, 0, v.getTag().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		activity.inputEdit.getText().insert(activity.inputEdit.getSelectionStart(), ss);
	}

}
