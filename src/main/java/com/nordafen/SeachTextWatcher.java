/*
 * Keeps the search icon and the voiceStarted flag in step with whether the field holds text.
 * SeachVoiceClickListener reads that flag to choose between dictating and clearing.
 */
package com.nordafen;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.nordafen.util.StringUtils;

// 搜索文本监听
class SeachTextWatcher implements TextWatcher {
  final SeachActivity activity;

  SeachTextWatcher(SeachActivity a) { activity = a; }

  @Override
  public void afterTextChanged(Editable e) {}
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (!StringUtils.isBlank(s.toString())) {
      activity.voiceStarted = true;
      activity.searchIcon.setImageResource(R.drawable.login2_03_06);
    } else {
      // Blank text, including whitespace only, resets the flag and icon and also hides the history
      // list.
      activity.voiceStarted = false;
      activity.searchIcon.setImageResource(R.drawable.tb_03_09);
      activity.historyList.setVisibility(View.GONE);
    }
  }
}
