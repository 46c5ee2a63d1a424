/*
 * Confirms a phone number for the logged-in user by SMS code, then saves it. With extras, onCreate
 * masks the number for display, sends a code and starts the resendTimer countdown. The send button
 * sends again only when canSend is true, the phone is not blank and the network is up, and it then
 * starts a fresh sendTimer countdown. The next button compares the typed code with expectedCode
 * and, on a match, posts editMobile with the user id, number and area code. Sending runs on
 * CheckCodeRequestThread and reports through CheckCodeResultHandler; the two timer tasks drive the
 * countdowns; both timers are cancelled in onDestroy.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.nordafen.util.CommonUtils;
import com.nordafen.util.StringUtils;

import java.util.Timer;

/**
 * 
 * 输入验证码
 * 
 */
@ContentView(R.layout.input_checkcode)
@SuppressLint("NewApi")
public class InputCheckCodeActivity extends BaseActivity {
	@ViewInject(R.id.checkcode_hint)
	TextView phoneHintText;
	@ViewInject(R.id.sendCodeButton)
	Button sendCodeButton;
	@ViewInject(R.id.smsInput)
	EditText codeInput;

	Timer resendTimer;
	Timer sendTimer;
	/**
	 * Checked before each manual resend. While it is false, the button only shows the "already
	 * sent" toast.
	 */
	boolean canSend = true;
	String expectedCode = "";
	String phone = "";
	String areaNo = "";
	/**
	 * Starting value, in seconds, of the countdown shown to the user.
	 */
	int countdownSeconds = 120; // 显示秒数

	@SuppressLint({ "HandlerLeak", "NewApi" })
	Handler countdownHandler = new CheckCodeCountdownHandler(this);

	@SuppressLint({ "HandlerLeak", "NewApi" })
	Handler sendHandler = new CheckCodeCountdownFallbackHandler(this);

	/**
	 * Sends the number passed in along with the areaNo field, so areaNo must already hold the
	 * value read in onCreate.
	 */
	private void updateMobile(String mobile) {
		JsonObject map = new JsonObject();
		map.addProperty("userId", app.getCurrentUser().getUserId());
		map.addProperty("mobile", mobile);
		map.addProperty("mobileAreaNo", areaNo);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "editMobile");
		params.addBodyParameter("servletType", "13");
		params.addBodyParameter("paramStr", map.toString());

		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST,
				"http://www.server.example/appServer/servlet/phoneServlet", params,
				new BindMobileRequestCallback(InputCheckCodeActivity.this));
	}

	@SuppressLint("HandlerLeak")
	private void sendVerifyCode(String mobile) {
		// A new result handler is made for each send, and the request runs on its own thread so
		// the UI thread does not block.
		CheckCodeResultHandler handler = new CheckCodeResultHandler(this);
		AppUtils.showToast(context, "正在发送!");
		new CheckCodeRequestThread(this, mobile, handler).start();
	}

	/** 更新短信发送倒计时 */
	private void startSendCountdown() {
		// Runs at once and then every second. sendTimer must be created before this call, as the
		// send-button branch does.
		sendTimer.schedule(new CheckCodeTimerTask(this), 0, 1000);
	}

	/** 更新短信发送倒计时 */
	private void startCountdown() {
		// Same one-second schedule as startSendCountdown, on resendTimer, which onCreate creates
		// before calling this.
		resendTimer.schedule(new SecondCheckCodeTimerTask(this), 0, 1000);
	}

	@OnClick({ R.id.next_btn, R.id.sendCodeButton, R.id.backBtn })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_btn:
			String input = codeInput.getText().toString();
			if (StringUtils.isBlank(input)) {
				AppUtils.showToast(context, R.string.captcha_is_empty);
			} else if (!input.equals(expectedCode)) {
				AppUtils.showToast(context, R.string.captcha_is_invalid);
			} else {
				updateMobile(phone);
			}
			break;
		case R.id.sendCodeButton:
			if (!canSend) {
				AppUtils.showToast(this, R.string.check_code_is_sent);
			} else if (StringUtils.isBlank(phone)) {
				AppUtils.showToast(context, R.string.phone_invalid);
			} else if (!CommonUtils.isNetworkAvailable(context)) {
				AppUtils.showToast(this, R.string.exception_for_server_error);
			} else {
				sendVerifyCode(phone);
				// A new Timer is made for each allowed resend, and only the latest one is kept for
				// cancelling in onDestroy.
				sendTimer = new Timer();
				startSendCountdown();
			}
			break;
		case R.id.backBtn:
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
		resendTimer = new Timer();

		Bundle b = getIntent().getExtras();
		if (b != null) {
			phone = b.getString("mobile");
			// The area code falls back to an empty string when the extra is missing; mobile has no
			// fallback.
			areaNo = b.getString("mobileAreaNo", "");
			// 隐藏中间四位
			String result = phone.substring(0, 3) + "****"
					+ phone.substring(7);
			phoneHintText.setText("您的手机" + result + "\n会收到我们发送的验证码短信");
			// With no network, no code is sent and neither countdown starts. The user can still
			// try again with the send button.
			if (!CommonUtils.isNetworkAvailable(context)) {
				AppUtils.showToast(this, R.string.exception_for_server_error);
			} else {
				sendVerifyCode(phone);
				startCountdown();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Either timer may never have been created; sendTimer stays null until the send button
		// first passes its checks.
		if (resendTimer != null) {
			resendTimer.cancel();
		}
		if (sendTimer != null) {
			sendTimer.cancel();
		}
	}
}
