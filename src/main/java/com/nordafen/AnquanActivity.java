/*
 * Account-security screen. On creation it requests the user's security info with
 * findAccountSecurity and registers a broadcast receiver for bind, unbind and cancel actions,
 * which it unregisters in onDestroy. Clicks are routed by the texts on screen. A mobile or email
 * label reading 未绑定 opens the matching first-bind screen. Otherwise the label value and the
 * account status go to the matching already-bound screen. SecurityInfoCallback and AnquanReceiver
 * both receive this activity.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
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
import com.nordafen.util.StringUtils;

@ContentView(R.layout.activity_accountandmessagesafeandadvise)
public class AnquanActivity extends BaseActivity {
	
	@ViewInject(R.id.accountStatusView)
	TextView accountStatusView;
	
	@ViewInject(R.id.mobileStatusView)
	TextView mobileStatusView;
	
	@ViewInject(R.id.emailStatusView)
	TextView emailStatusView;
	
	@OnClick({R.id.backView, R.id.bindMobile, R.id.bindEmail, R.id.menu_safe})
	public void onClick(View v) {
		
		// Read on each click. The already-bound screens open only when this text is non-blank, so
		// until it is filled those taps do nothing.
		String status = accountStatusView.getText().toString();
		String mobile,email;
		Bundle bundle;
		switch (v.getId()) {
			case R.id.backView:
				finish();
				break;
				
			case R.id.bindMobile:
				mobile = mobileStatusView.getText().toString();
				if ("未绑定".equals(mobile))
				{
					AppUtils.startActivityWithBundle(context, BindMobileActivity.class, null);
				}
				else
				{
					bundle = new Bundle();
					if (!StringUtils.isBlank(status))
					{
						bundle.putString("zaizhe", status);
						// The label text itself is passed as the number, so it must hold the full
						// number; AlreadyBindMobileActivity masks it by character position.
						bundle.putString("mobile", mobile);
						AppUtils.startActivityWithBundle(context, AlreadyBindMobileActivity.class, bundle);
					}
				}
				break;
				
			case R.id.bindEmail:
				email = emailStatusView.getText().toString();
				if ("未绑定".equals(email))
				{
					AppUtils.startActivityWithBundle(context, FirstBindEmailActivity.class, null);
				}
				else
				{
					bundle = new Bundle();
					if (!StringUtils.isBlank(status))
					{
						bundle.putString("zaizhe", status);
						// As with mobile, the displayed label text is passed on as the email
						// address.
						bundle.putString("email", email);
						AppUtils.startActivityWithBundle(context, AlreadyBindEmailActivity.class, bundle);
					}
				}
				break;
				
			case R.id.menu_safe:
				AppUtils.startActivityWithBundle(context, SecuryCenterActivity.class, null);
				break;
		}
	}
	
	
	/**
	 * The flag goes straight to SecurityInfoCallback; this class only ever passes true.
	 */
	final void loadSecurity(boolean with)
	{
		JsonObject paramStr = new JsonObject();

		paramStr.addProperty("userId", app.getCurrentUser().getUserId());
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findAccountSecurity");
		params.addBodyParameter("servletType", "13");
		params.addBodyParameter("paramStr", paramStr.toString());
		
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params, new SecurityInfoCallback(this , with));
	}
	

	/**
	 * Created once with the activity, so the same instance can be both registered and
	 * unregistered.
	 */
	BroadcastReceiver statusReceiver = new AnquanReceiver(this);
	
	@Override
	protected void registerReceivers() {
		// Four actions in total: the first is given to the constructor and three more are added.
		IntentFilter intentFilter = new IntentFilter("www.jiechubind.com");
		intentFilter.addAction("www.nordafen.successbindmobile");
		intentFilter.addAction("www.nordafen.bindemailsuccess");
		intentFilter.addAction("www.nordafen.cancel");
		registerReceiver(statusReceiver, intentFilter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		loadSecurity(true);
		// Registered after the load request starts, so a broadcast can only reach the receiver
		// from this point on.
		registerReceivers();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the same instance registered in registerReceivers; this assumes
		// registerReceivers ran during onCreate.
		unregisterReceiver(statusReceiver);
	}

	
	
}
