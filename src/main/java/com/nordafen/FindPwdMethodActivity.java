/*
 * Lets the user choose how to recover a password: by email or by text message. onCreate reads
 * mobile, email and userName from the launching extras. onClick then passes the chosen contact
 * plus userName to the matching recovery screen and finishes this one. If the chosen contact is
 * blank, it shows a toast and stays on this screen.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

@ContentView(R.layout.act_find_pwd_method)
public class FindPwdMethodActivity extends BaseActivity {
	/**
	 * These empty defaults remain when the screen starts with no extras. With extras, a missing
	 * key sets the field to null, since Bundle.getString returns null for absent keys.
	 */
	String mobile = "", email = "", userName = "";

	@OnClick({ R.id.back, R.id.find_by_email, R.id.find_by_msg })
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.find_by_email:
			// A blank contact stops the flow here, so the user can still pick the other method.
			// Finishing only happens on the forwarding path below.
			if (StringUtils.isBlank(email)) {
				AppUtils.showToast(context, "你还没有绑定邮箱，请选择另一种方式找回密码");
				return;
			}
			bundle.putString("email", email);
			bundle.putString("userName", userName);
			AppUtils.startActivityWithBundle(context,
					FindPwdFromEmailActivity.class, bundle);
			finish();
			break;
		case R.id.find_by_msg:
			if (StringUtils.isBlank(mobile)) {
				AppUtils.showToast(context, "你还没有绑定手机号，请选择另一种方式找回密码");
				return;
			}
			bundle.putString("mobile", mobile);
			bundle.putString("userName", userName);
			AppUtils.startActivityWithBundle(context,
					FindPwdFromMobileActivity.class, bundle);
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
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mobile = bundle.getString("mobile");
			email = bundle.getString("email");
			userName = bundle.getString("userName");
		}
	}

}
