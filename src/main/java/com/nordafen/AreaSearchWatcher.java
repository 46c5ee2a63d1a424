/*
 * Shows ChooseAreaActivity's clear button while the area search box holds non-blank text and hides
 * it otherwise, checking on every text change. Only onTextChanged does any work.
 */
package com.nordafen;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.nordafen.util.StringUtils;

/**
 * ChooseAreaActivity 地区输入框的监听：有内容时显示清空按钮
 */
class AreaSearchWatcher implements TextWatcher {

	final ChooseAreaActivity activity;

	AreaSearchWatcher(ChooseAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 输入框有内容时显示清空按钮，否则隐藏
		if (StringUtils.isBlank(s.toString())) {
			// GONE rather than INVISIBLE also frees the button's space in the layout.
			activity.clearButton.setVisibility(View.GONE);
		} else {
			activity.clearButton.setVisibility(View.VISIBLE);
		}
	}
}
