/*
 * Keeps an EditText to a plain decimal with at most two fractional digits. onTextChanged rewrites
 * the text through setText, which fires the watcher again, and each rewrite leaves text that the
 * next pass no longer changes, so the recursion stops.
 */
package com.nordafen.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入小数点2位
 */
class DecimalInputWatcher implements TextWatcher {

	private final EditText editText;

	DecimalInputWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * 只能输入两个小数
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		if (s.toString().contains(".")) {
			// Counts the characters after the first '.': "1.234" has length 5 with '.' at index 1,
			// so 5 − 1 − 1 = 3 > 2, and the text is cut to "1.23".
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 3);
				editText.setText(s);
				editText.setSelection(s.length());
			}
		}

		// A lone "." becomes "0." with the cursor after the dot.
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			editText.setText(s);
			editText.setSelection(2);
		}

		// A leading zero not followed by '.' is cut back to "0", so "05" becomes "0" while "0.5"
		// stays.
		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				editText.setText(s.subSequence(0, 1));
				editText.setSelection(1);
			}
		}
		

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
