/*
 * Runs the action for a confirmed delete dialog and picks it by the tab status read at confirm
 * time, not at long-press time. Status "1" calls updateActivityFlag and status "2" calls
 * setActivityVisible, both with the item's id and list index. Any other status does nothing.
 */
package com.nordafen;

import com.nordafen.bean.CommonBean;
import com.nordafen.view.OnConfirmListener;

class MyCharityDeleteConfirmListener implements OnConfirmListener {

	final MyCharityItemLongClickListener owner;
	private final CommonBean bean;
	private final int position;

	MyCharityDeleteConfirmListener(MyCharityItemLongClickListener owner,
			CommonBean bean, int position) {
		this.owner = owner;
		this.bean = bean;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		if ("1".equals(owner.activity.statusFlag)) {
			owner.activity.updateActivityFlag(bean.getId(),
					position);
		} else if ("2".equals(owner.activity.statusFlag)) {
			owner.activity.setActivityVisible(bean.getId(),
					position);
		}
	}

}
