/*
 * Shows a fixed agreement text in a scrollable TextView, with a back button that closes the
 * screen. The view and the click handler are bound by xUtils annotations, so ViewUtils.inject must
 * run in onCreate before agreementText is used.
 */
package com.nordafen;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_volunteer_agreement)
public class VolunteerAgreementActivity extends BaseActivity {

	@ViewInject(R.id.agreementText)
	TextView agreementText;

	@OnClick({ R.id.backButton })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backButton:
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
		// Lets the TextView scroll its own long content without a surrounding ScrollView.
		agreementText.setMovementMethod(new ScrollingMovementMethod());
	}
}
