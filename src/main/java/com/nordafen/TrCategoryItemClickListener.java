/*
 * Returns the tapped transfer category to the caller. It marks the category selected in the
 * adapter, puts its code and name into the activity's own launch intent, and finishes with
 * RESULT_FIRST_USER.
 */
package com.nordafen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.TransferCategory;

/** 列表点击事件 */
class TrCategoryItemClickListener implements AdapterView.OnItemClickListener {

	final TrCategoryActivity activity;

	TrCategoryItemClickListener(TrCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The starting intent is reused as the result, so any extras it already carried go back
		// along with trcgCode and name.
		Intent i = activity.getIntent();
		String trCategoryName = ((TransferCategory) activity.categories.get(position)).getTrCategoryName();
		String trCategoryCode = ((TransferCategory) activity.categories.get(position)).getTrCategoryCode();
		activity.adapter.setSelectedName(trCategoryName);
		Bundle b = new Bundle();
		b.putString("trcgCode", trCategoryCode);
		b.putString("name", trCategoryName);
		i.putExtras(b);
		// The caller must check for RESULT_FIRST_USER rather than RESULT_OK to receive the choice.
		activity.setResult(Activity.RESULT_FIRST_USER, i);
		activity.finish();
	}
}
