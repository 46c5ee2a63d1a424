/*
 * Menu screen whose one annotated click handler opens MyCharityActivity, MyDonateActivity,
 * MyLostInfoActivity or MyTieActivity, or closes the screen. The lost-info entry is shown only
 * when app.isIssuerLost() is true at creation, and a HideLostReceiver stays registered for the
 * delete-lost action from onCreate to onDestroy.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;

@ContentView(R.layout.my_common)
public class MyCommonActivity extends BaseActivity{
	
	@ViewInject(R.id.myCommonLostInfos)
	TextView lostInfoEntry;
	
	BroadcastReceiver deleteLostReceiver = new HideLostReceiver(this);
	
	@OnClick({R.id.action_home_icon, R.id.myCommonDonates,
		R.id.myCommonCharityActivities, R.id.myCommonLostInfos, R.id.myCommonTieculture})
	public void onClick(View v){
		switch(v.getId()){
		case R.id.action_home_icon:
			finish();
			break;
		case R.id.myCommonCharityActivities:
			// Each target is started with a null bundle, so it gets no extras.
			AppUtils.startActivityWithBundle(context, MyCharityActivity.class, null);
			break;
		case R.id.myCommonDonates:
			AppUtils.startActivityWithBundle(context, MyDonateActivity.class, null);
			break;
		case R.id.myCommonLostInfos:
			AppUtils.startActivityWithBundle(context, MyLostInfoActivity.class, null);
			break;
		case R.id.myCommonTieculture:
			AppUtils.startActivityWithBundle(context, MyTieActivity.class, null);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		if(app.isIssuerLost()){
			lostInfoEntry.setVisibility(View.VISIBLE);
		}
		else
			lostInfoEntry.setVisibility(View.GONE);
		
		registerReceivers();
	}
	@Override
	protected void registerReceivers() {
		IntentFilter intentFilter = new IntentFilter("www.nordafen.deleteLost");
		registerReceiver(deleteLostReceiver, intentFilter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the receiver registered in onCreate so it does not outlive the activity.
		unregisterReceiver(deleteLostReceiver);
	}
}
