/*
 * Broadcast receiver that takes the "paths" string list from an intent with the matching action,
 * appends it to the donate activity's picture list and redraws the photo grid.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

class ImagePathReceiver extends BroadcastReceiver {

	final AddDonateActivity activity;

	ImagePathReceiver(AddDonateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {

			if ("www.showimage.cn".equals(intent.getAction())) {
				ArrayList<String> showImgs = intent
						.getStringArrayListExtra("paths");
				// Paths are appended, not replaced, so each broadcast adds to the pictures already
				// chosen.
				activity.picPaths.addAll(showImgs);
				activity.refreshPhotoGrid();
			}
		}
	}
}
