/*
 * Shows a bind prompt whose confirm button moves on to InputMobileToBindActivity and whose back
 * button closes the screen.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;

@ContentView(R.layout.activity_nordafen_bind)
public class BindMobileActivity extends BaseActivity {
	
	/*-------------Click------------*/
	@OnClick({R.id.back,R.id.btnSuccess})
	public void onClick(View view)
	{
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btnSuccess:
			// No extras are passed, and finish removes this screen so that going back from the
			// next one skips it.
			AppUtils.startActivityWithBundle(context,InputMobileToBindActivity.class,null);
			finish();
			break;
		default:
			break;
		}
	}
	
	/*-----------------onCreate------------------*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
	}
}
