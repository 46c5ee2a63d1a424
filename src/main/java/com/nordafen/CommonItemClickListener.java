/*
 * Opens CommonActivityDetail for a tapped list item and passes the item's id under "id".
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.CommonBean;
import com.nordafen.util.AppUtils;

class CommonItemClickListener implements AdapterView.OnItemClickListener {
	final CommonActivity activity;
	
	CommonItemClickListener(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		System.out.println("-------position--------" + position);
		// position is reduced by one before items is indexed, so position 1 reads item 0. The
		// print above logs the raw position.
		CommonBean commonBean = (CommonBean) activity.items.get(position - 1);
		Bundle b = new Bundle();
		b.putString("id", commonBean.getId());
		AppUtils.startActivityWithBundle(activity.context, CommonActivityDetail.class, b);
	}
}
