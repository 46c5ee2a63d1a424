/*
 * Handles taps on a seller row's collect icon by reading the tagged SellerInfo and asking the
 * adapter to save a collect for its title and id, with type "4".
 */
package com.nordafen.adapter;

import android.view.View;

import com.nordafen.R;
import com.nordafen.bean.SellerInfo;

class SellerCollectClickListener implements View.OnClickListener {

	final SellerInfoAdapter adapter;

	SellerCollectClickListener(SellerInfoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		final SellerInfo seller = (SellerInfo) v.getTag(R.id.adapter_data_tag);
		// A view with no seller tag is ignored.
		if (seller != null) {
			adapter.saveCollect(seller.getTitle(), "4", seller.getId());
		}
	}
}
