/*
 * Opens the order confirmation screen for the tapped row, passing the whole deal data and the
 * row's Info as serializable extras.
 */
package com.nordafen.adapter;

import android.os.Bundle;
import android.view.View;

import com.nordafen.ConformDingdanActivity;
import com.nordafen.R;
import com.nordafen.bean.Info;
import com.nordafen.util.AppUtils;

class OrderDetailClickListener implements View.OnClickListener {
	final ChatAdapter owner;

	OrderDetailClickListener(ChatAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// getView stores this key on the type 3 link and the buy-directly button; a view without
		// the tag yields null here.
		Info info = (Info) v.getTag(R.id.tag_info_object);

		Bundle bundle = new Bundle();
		// putSerializable requires InfoList and Info to stay Serializable.
		bundle.putSerializable("infoList", owner.infoList);
		bundle.putSerializable("info", info);
		AppUtils.startActivityWithBundle(owner.context,
				ConformDingdanActivity.class, bundle);
	}
}
