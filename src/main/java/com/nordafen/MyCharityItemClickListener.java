/*
 * Opens CommonActivityDetail for a tapped charity activity and passes only its id, under "id".
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.CommonBean;
import com.nordafen.util.AppUtils;

class MyCharityItemClickListener implements AdapterView.OnItemClickListener {

	final MyCharityActivity activity;

	MyCharityItemClickListener(MyCharityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Bundle bundle = new Bundle();
		// position 0 is the list header
		bundle.putString("id", ((CommonBean) activity.activities
				.get(pos - 1)).getId());
		// The detail screen must load everything else itself, because the list item's other fields
		// are not passed.
		AppUtils.startActivityWithBundle(activity.context,
				CommonActivityDetail.class, bundle);
	}

}
