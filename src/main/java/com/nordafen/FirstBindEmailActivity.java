/*
 * Intro screen for binding an email. The bind button opens SecondBindEmailActivity with no extras
 * and finishes this screen, so going back from the next step skips it; the back button simply
 * finishes.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;

@ContentView(R.layout.act_firstbind_email)
public class FirstBindEmailActivity extends BaseActivity {

	@OnClick({ R.id.back, R.id.bind })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.bind:
			AppUtils.startActivityWithBundle(context,
					SecondBindEmailActivity.class, null);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
	}
}
