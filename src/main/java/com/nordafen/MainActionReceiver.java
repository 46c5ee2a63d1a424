/*
 * Maps each known broadcast action to a reload on NewMainActivity. The article and category
 * actions reload category page 1. The store, addVolun and cancelBillList actions call loadAboutMe
 * for the current user. delzhuanr, addzhuanr and conform reload transfer page 1, and readInfo
 * reloads the discover page. Unknown actions are ignored.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainActionReceiver extends BroadcastReceiver {
	final NewMainActivity activity;
	MainActionReceiver(NewMainActivity activity) {
				this.activity=activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("www.nordafen.updategoods".equals(action)) {
			// updategoods only sets versionChecked; addArticle sets it and also reloads
			// categories.
			activity.versionChecked = true;
		} else if ("www.nordafen.bathAddArticle".equals(action)) {
			activity.loadCategories(1,false);
		} else if ("www.nordafen.addArticle".equals(action)) {
			activity.versionChecked = true;
			activity.loadCategories(1, false);
		} else if ("www.nordafen.deleteArticle".equals(action)) {
			activity.loadCategories(1,false);
		} else if ("www.nordafen.updateCategory".equals(action)) {
			activity.loadCategories(1,false);
		} else if ("www.nordafen.deleteStore".equals(action)) {
			activity.loadAboutMe(activity.app.getCurrentUser().getUserId());
		} else if ("www.nordafen.delzhuanr".equals(action)) {
			// The transfer reload reuses the activity's current price region, category and city
			// label, so it keeps whatever filters are set.
			activity.loadTransferList(activity.priceRegion, activity.transferCategory,activity.cityText.getText().toString(),1, false,"");
		} else if ("www.nordafen.addStore".equals(action)) {
			activity.loadAboutMe(activity.app.getCurrentUser().getUserId());
		} else  if ("www.nordafen.addzhuanr".equals(action)) {
			activity.loadTransferList(activity.priceRegion, activity.transferCategory,activity.cityText.getText().toString(),1, false,"");
		} else if ("www.nordafen.readInfo".equals(action)) {
			activity.loadDiscover();
		}else if ("www.nordafen.conform".equals(action)) {
			activity.loadTransferList(activity.priceRegion, activity.transferCategory,activity.cityText.getText().toString(),1, false,"");
		} else if ("www.nordafen.addVolun".equals(action)) {
			activity.loadAboutMe(activity.app.getCurrentUser().getUserId());
		} else if("www.cancelBillList".equals(action)) {
			activity.loadAboutMe(activity.app.getCurrentUser().getUserId());
		}
	}
}
