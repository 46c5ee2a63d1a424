/*
 * Opens DonateDetailActivity for a tapped donation, using request code 1.
 */
package com.nordafen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.Donate;

class DonateItemClick implements AdapterView.OnItemClickListener {
	final MyDonateActivity activity;

	DonateItemClick(MyDonateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity.context, DonateDetailActivity.class);
		// List positions run one ahead of donates indexes, so position 1 maps to element 0. That
		// zero-based index is also sent as the "position" extra.
		intent.putExtra("donateId", ((Donate) activity.donates.get(position - 1)).getId());
		intent.putExtra("position", position - 1);
		activity.startActivityForResult(intent, 1);
	}
}
