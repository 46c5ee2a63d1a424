/*
 * Toggles the checkbox of one grid photo and records its state in the adapter's position map,
 * refusing the tap once maxSelect photos are already selected.
 */
package com.nordafen.adapter;

import android.view.View;
import android.widget.Toast;

class PhotoCheckClickListener implements View.OnClickListener {
	final PhotoGridAdapter adapter;
	private final PhotoViewHolder holder;
	private final int position;

	PhotoCheckClickListener(PhotoGridAdapter adapter, PhotoViewHolder holder,
			int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	public void onClick(View v) {
		int size = adapter.getSelectedItems().size();
		// With maxSelect 6, a tap when 6 photos are already selected shows the limit toast and
		// stores this position as unchecked.
		if (size > adapter.maxSelect - 1) {
			Toast.makeText(adapter.context,
					"最多只能选择" + adapter.maxSelect + "张", 0).show();
			holder.checkBox.setChecked(false);
			adapter.checkedPositions.put(this.position, false);
		} else if (adapter.checkedPositions.containsKey(position)
				&& (Boolean) adapter.checkedPositions.get(this.position)) {
			// Below the limit, a checked position becomes unchecked and any other becomes checked,
			// each with a short pulse.
			adapter.pulseView(holder.checkBox);
			adapter.checkedPositions.put(this.position, false);
			holder.checkBox.setChecked(false);
		} else {
			adapter.pulseView(holder.checkBox);
			adapter.checkedPositions.put(this.position, true);
			holder.checkBox.setChecked(true);
		}
	}
}
