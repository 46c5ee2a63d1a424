/*
 * Receives the image list posted from the worker thread and finishes the publish flow on the
 * handler's thread by hiding the spinner and passing every form value to saveTransferInfo. The
 * text fields are captured when the handler is built. The article id, category code, negotiable
 * flag, city and local paths are read from the activity when the message arrives.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;

class PublishHandler extends Handler {

	final PublishInfoActivity activity;

	private final String title;
	private final String content;
	private final String category;
	private final String price;
	private final String address;
	private final String contact;
	private final String type;

	PublishHandler(PublishInfoActivity activity, String title, String content, String category, String price,
					String address, String contact, String type) {
		super();
		this.activity = activity;
		this.title = title;
		this.content = content;
		this.category = category;
		this.price = price;
		this.address = address;
		this.contact = contact;
		this.type = type;
	}

	@Override
	public void handleMessage(Message msg) {
		AppUtils.hideLoading(activity.context);

		// msg.obj is cast without a check, so a posted object that is not a list makes the cast
		// fail.
		@SuppressWarnings("unchecked")
		ArrayList<String> imgs = (ArrayList<String>) msg.obj;
		// A blank article id is sent as an empty string and the negotiable flag as "1" or "0". A
		// blank city falls back to the fourth region name, regionNames[3].
		activity.saveTransferInfo(activity.app.getCurrentUser().getUserId(), StringUtils.isBlank(activity.articleId) ? ""
				: activity.articleId, title, content, category, price, activity.categoryCode, address, imgs, contact,
				"1", "", type, activity.discussPrice ? "1" : "0",
				StringUtils.isBlank(activity.city) ? activity.regionNames[3] : activity.city, activity.localPaths);

	}
}
