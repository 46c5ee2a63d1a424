/*
 * The SMS twin of email recovery. onCreate takes the mobile number and account name from extras
 * and, if the network is up, sends a code through CodeRequestThread with a FindPwdHandler and
 * starts a one-second countdown. Send-code re-sends only while sendEnabled is true and schedules a
 * task on a new resendTimer. The handlers and timer tasks are each given this activity; this class
 * itself never changes sendEnabled, expectedCode or countdownSeconds. A code that matches
 * expectedCode opens FindPwdActivity with the account name, and onDestroy cancels both timers.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

@ContentView(R.layout.act_findpwd_from_mobile)
public class FindPwdFromMobileActivity extends BaseActivity {

	@ViewInject(R.id.tv_mobile_hint)
	TextView mobileHintText;
	@ViewInject(R.id.btn_send_code)
	Button sendCodeButton;
	@ViewInject(R.id.et_mobile_code)
	EditText codeEdit;

	Timer countdownTimer;
	Timer resendTimer;
	boolean sendEnabled = true; // 获取短信验证码是否可用
	/**
	 * Starts as "", so confirm fails until something outside this class stores the expected code
	 * here.
	 */
	String expectedCode = ""; // 服务器返回的验证码
	String mobile = ""; // 手机号
	String userName = ""; // 会员账号
	int countdownSeconds = 120; // 120秒发送倒计时时间

	@SuppressLint({ "HandlerLeak", "NewApi" })
	Handler countdownHandler = new MobileCountdownHandlerOne(this);
	@SuppressLint({ "HandlerLeak", "NewApi" })
	Handler sendHandler = new MobileCountdownHandlerTwo(this);
	
	/**
	 * 发送短信
	 * @param telNo 手机号码
	 */
	@SuppressLint("HandlerLeak")
	private void sendSmsCode(String telNo) {
		FindPwdHandler handler = new FindPwdHandler(this);
		AppUtils.showToast(context, "正在发送!");
		// The SMS request runs off the UI thread, and its result is passed to the handler created
		// just above.
		new CodeRequestThread(this, telNo, handler).start();
	}
	
	private void startResendCountdown() {
		TimerTask resendCountDownTask = new MobileCountdownTimerTaskOne(this);
		// The first tick is immediate and later ticks come every 1000 ms, matching the 120-second
		// count.
		resendTimer.schedule(resendCountDownTask, 0, 1000);
	}
	
	/**
	 * 启动倒计时
	 */
	private void startCountdown() {
		TimerTask countDownTask = new MobileCountdownTimerTaskTwo(this);
		countdownTimer.schedule(countDownTask, 0, 1000);
	}
	
	@OnClick({ R.id.cancle_button, R.id.btn_send_code, R.id.btn_confirm })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			String code = codeEdit.getText().toString();
			if (StringUtils.isBlank(code)) {
				AppUtils.showToast(context, R.string.input_verify_code);
				return;
			}
			// The comparison is exact and case-sensitive; a mismatch keeps the user on this
			// screen.
			if (!code.equals(expectedCode)) {
				AppUtils.showToast(context, R.string.verify_code_error);
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putString("userName", userName);
			AppUtils.startActivityWithBundle(context, FindPwdActivity.class, bundle);
			finish();
			break;
		case R.id.btn_send_code:
			if(!sendEnabled){
				AppUtils.showToast(this, R.string.send_code_frequently);
				return;
			}
			// The re-send path rejects a blank number; onCreate has no such check and sends to
			// whatever the extra holds.
			if (StringUtils.isBlank(mobile)) {
				AppUtils.showToast(context, R.string.contact_null);
				return;
			}
			if (!CommonUtils.isNetworkAvailable(context)) {
				AppUtils.showToast(this, R.string.network_not_available);
			} else {
				sendSmsCode(mobile);
				// A new Timer is made for each re-send; only the latest one is kept for onDestroy
				// to cancel.
				resendTimer = new Timer();
				startResendCountdown();
			}
			break;
		case R.id.cancle_button:
			finish();
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// Created before any sending so that startCountdown has a timer even when extras are
		// present on the first launch.
		countdownTimer = new Timer();
		// 获取参数
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			mobile = bundle.getString("mobile"); // 手机号
			userName = bundle.getString("userName"); // 会员账号
			mobileHintText.setText("我们已发送验证码到此账号所绑定的手机号：" + mobile);
			if (!CommonUtils.isNetworkAvailable(context)) {
				AppUtils.showToast(this, R.string.network_not_available);
			} else {
				sendSmsCode(mobile);
				startCountdown();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		// resendTimer stays null if send-code was never pressed.
		if (resendTimer != null) {
			resendTimer.cancel();
		}
	}

}
