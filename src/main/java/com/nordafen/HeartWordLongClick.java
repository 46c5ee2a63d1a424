/*
 * Long-pressing a heart word opens CopyActivity, passing the word's content, id and zero-based
 * index in a bundle.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.HeartWord;
import com.nordafen.util.AppUtils;

class HeartWordLongClick implements AdapterView.OnItemLongClickListener {
	final MyHeartWordsActivity activity;

	HeartWordLongClick(MyHeartWordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// 长按复制好心语
		if (arg2 - 1 < 0 || arg2 - 1 >= activity.heartWords.size()) {
			return false;
		}
		HeartWord word = (HeartWord) activity.heartWords.get(arg2 - 1);
		Bundle bundle = new Bundle();
		bundle.putString("content", word.getContent());
		bundle.putString("id", word.getId());
		// "pos" holds the adjusted index, so list position 3 sends 2.
		bundle.putInt("pos", arg2 - 1);
		AppUtils.startActivityWithBundle(activity.context,
				CopyActivity.class, bundle);
		return true;
	}
}
