/*
 * Screen for a user whose email is already bound. It shows the address and a status text passed in
 * the Intent, and lets the user unbind or change the email. Unbinding goes through a ConfirmDialog
 * whose confirm handler is AlreadyBindEmailConfirmListener. Changing opens ChangeEmailActivity
 * with the current address and closes this screen. updateEmail posts editEmail for the current
 * user with the given address, and UnbindEmailCallback handles the reply.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

@ContentView(R.layout.activity_email_yibangding)
public class AlreadyBindEmailActivity extends BaseActivity {

	@ViewInject(R.id.statusView)
	TextView statusView;
	@ViewInject(R.id.bindValueView)
	TextView emailView;
	/**
	 * Stays empty unless onCreate copies the "email" extra; this is the value handed to the change
	 * screen.
	 */
	String email = "";

	@OnClick({ R.id.backView, R.id.unbindView, R.id.changeEmail })
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.backView:
			finish();
			break;
		case R.id.unbindView:
			ConfirmDialog dialog = ConfirmDialog.create(context);
			dialog.show(context, "确定要解除邮箱绑定吗" + "\n" + "解除后您将不能通过邮箱找回密码", "取消", "确定");
			dialog.setOnConfirmListener(new AlreadyBindEmailConfirmListener(this));
			dialog.setDialogListener((DialogListener) null);

			break;
		case R.id.changeEmail:
			bundle = new Bundle();
			bundle.putString("email", email);
			AppUtils.startActivityWithBundle(context,
					ChangeEmailActivity.class, bundle);
			// Finishing after the start call means returning from the change screen skips past
			// this one.
			finish();
			break;
		}
	}

	/**
	 * Package-private and not called inside this class, so the confirm listener or other classes
	 * in the package that hold this activity can use it.
	 */
	final void updateEmail(String em) {

		JsonObject paramStr = new JsonObject();

		paramStr.addProperty("userId", app.getCurrentUser().getUserId());
		paramStr.addProperty("email", em);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "editEmail");

		params.addBodyParameter("servletType", "13");
		params.addBodyParameter("paramStr", paramStr.toString());

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params,
				new UnbindEmailCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			email = extras.getString("email");

			// "zaizhe" carries the account status text supplied by the security screen.
			statusView.setText(extras.getString("zaizhe"));

			emailView.setText("已绑定" + email);
		}

	}

}
