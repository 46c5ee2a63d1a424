/*
 * Inserts an emoji into the comment box when a cell of the emoji grid is tapped. The cell's tag
 * text goes into the comment, drawn as the drawable whose resource id the emoji adapter returns as
 * the item id.
 */
package com.nordafen;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.util.CommonUtils;

class EmojiClickListener implements AdapterView.OnItemClickListener {

	final TieDetailActivity activity;

	EmojiClickListener(TieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// The tag's text stays in the editable, so the submitted comment carries that text while
		// the span shows the image over it.
		SpannableString spannableString = new SpannableString(v.getTag()
				.toString());
		Drawable d = activity.getResources().getDrawable(
				(int) activity.emojiAdapter.getItemId(position));
		// ImageSpan needs bounds to size the image; here it is an 18dp square.
		d.setBounds(0, 0, CommonUtils.dpToPx(activity.context, 18.0F),
				CommonUtils.dpToPx(activity.context, 18.0F));
		ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);

		spannableString.setSpan(span, 0, v.getTag().toString().length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The emoji goes in at the cursor (selection start), not at the end of the text.
		activity.commentEdit.getText().insert(
				activity.commentEdit.getSelectionStart(), spannableString);
	}

}
