package com.nordafen.flow;

import android.view.View;

/**
 * Told when an item of a PLA_AdapterView is clicked. In XListView the pull header takes
 * position 0, so adapter item i comes as position i + 1.
 */
public interface FlowItemClickListener {

	void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
}
