/*
 * Item handler for the login history drop-down. It puts the chosen account into the user-name
 * field and collapses the list, resetting the shown flag and the arrow icon so the next toggle
 * opens it again.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

class LoginHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final LoginActivity activity;

	LoginHistoryItemClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
		String result = (String) activity.accountHistory.get(i);
		activity.userNameEdit.setText(result);
		activity.accountListShown = false;
		activity.accountArrow.setImageResource(R.drawable.ic_user_login_down_arrow);
		activity.accountList.setVisibility(View.GONE);
	}

}
