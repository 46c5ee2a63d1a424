package com.nordafen.view;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.nordafen.util.CommonUtils;

/**
 * Turns the src of an emoji img tag (its code, e.g. "e415") into that drawable, one line of text
 * high.
 */
class EmojiImageGetter implements Html.ImageGetter {

	final EmojiTextView textView;

	EmojiImageGetter(EmojiTextView textView) {
		this.textView = textView;
	}

	@Override
	public Drawable getDrawable(String source) {
		int id = CommonUtils.getDrawableId(source);
		if (id == -1) {
			return null;
		}
		Drawable drawable = textView.getResources().getDrawable(id);
		int size = (int) (textView.getTextSize() * 1.2f);
		drawable.setBounds(0, 0, size, size);
		return drawable;
	}
}
