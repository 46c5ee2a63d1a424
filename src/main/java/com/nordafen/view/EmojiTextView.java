package com.nordafen.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nordafen.util.EmojiHtmlEscaper;

/**
 * A TextView that shows the app's emoji chars (\ue415 and the others EmojiHtmlEscaper lists) as
 * the images of the drawables named by their codes (R.drawable.e415 ...).
 */
public class EmojiTextView extends TextView {

	private final Html.ImageGetter imageGetter = new EmojiImageGetter(this);

	public EmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows text with its emoji chars as images; null shows nothing.
	 */
	public void setEmojiText(String text) {
		if (text == null) {
			setText("");
			return;
		}
		setText(Html.fromHtml(EmojiHtmlEscaper.escapeHtml(text), imageGetter, null));
	}
}
