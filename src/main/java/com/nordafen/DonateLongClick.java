/*
 * Long-pressing a donation asks for delete confirmation through DonateDeleteConfirm.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.Donate;
import com.nordafen.view.ConfirmDialog;

class DonateLongClick implements AdapterView.OnItemLongClickListener {
	final MyDonateActivity activity;

	DonateLongClick(MyDonateActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Positions run one ahead of donates indexes. Position 0, or any position past the last
		// item, returns false and shows no dialog.
		if (position - 1 < 0 || position - 1 >= activity.donates.size()) {
			return false;
		}
		Donate donate = (Donate) activity.donates.get(position - 1);
		ConfirmDialog dialog = ConfirmDialog.create(activity.context);
		dialog.show(activity.context, "您确定要删除吗?");
		// The raw position is passed on here, because DonateDeleteConfirm subtracts one itself.
		dialog.setOnConfirmListener(new DonateDeleteConfirm(this, donate,
				position));
		dialog.setDialogListener(null);
		return true;
	}
}
