/*
 * Opens CityNameActivity for result 100, passing the city label's text under "cityName", with a
 * fade transition.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.util.AppUtils;

class CityClickListener implements View.OnClickListener {
	final NewMainActivity activity;
	CityClickListener(NewMainActivity activity) {
				this.activity = activity;
	}
	@Override
	public void onClick(View v) {
				Bundle bundle = new Bundle();
				String cityName = activity.cityText.getText().toString();
				// Only a non-empty label reaches the branch below; an empty one is stored as is
				// under the same key.
				if(!"".equals(cityName)){
		    		if(cityName.lastIndexOf("") != -1 && cityName.lastIndexOf("") != -1 && cityName.lastIndexOf("") != -1){
		    		    bundle.putString("cityName", cityName);
		    		} else{
		    		    bundle.putString("cityName", cityName + "");
		    		}
		    	} else{
			    	bundle.putString("cityName", cityName);
			    }
				AppUtils.startActivityForResult(activity.context, activity, CityNameActivity.class, bundle, 100);
				// Called after the launch so the fade applies to this transition.
				activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
