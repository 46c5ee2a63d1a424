/*
 * Checks a password-recovery code sent by email. onCreate reads the email and account name from
 * extras and, if the network is up, sends the code and starts a one-second task on countdownTimer.
 * Send-code re-sends only while sendEnabled is true, each time on a new resendTimer. Requests run
 * on EmailCodeRequestThread with an EmailCodeRequestHandler. The timer tasks and handlers all
 * receive this activity; this class never changes sendEnabled, expectedCode or countdownSeconds
 * itself. Confirm compares the input with expectedCode and opens FindPwdActivity with the account
 * name.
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

/**
 * 邮箱找回密码
 */
@ContentView(R.layout.act_findpwd_from_email)
public class FindPwdFromEmailActivity extends BaseActivity {

	@ViewInject(R.id.tv_email_hint)
	TextView emailHintText;
	@ViewInject(R.id.btn_send_code)
	Button sendCodeButton;
	@ViewInject(R.id.et_mobile_code)
	EditText codeEdit;

	Timer countdownTimer;
	Timer resendTimer;
	boolean sendEnabled = true; // 发送邮件是否可用
	/**
	 * Starts as ""; confirm needs an exact, case-sensitive match to this value.
	 */
	String expectedCode = ""; // 服务器返回的验证码
	String email = ""; // 邮箱
	String userName = ""; // 会员账号
	/**
	 * A task period of 1000 ms means this value counts seconds, starting at 120.
	 */
	int countdownSeconds = 120; // 120秒发送倒计时时间
	
	@SuppressLint({ "HandlerLeak", "NewApi" })
	Handler countdownHandler = new EmailCodeCountdownHandlerOne(this);
	@SuppressLint({ "HandlerLeak", "NewApi" })
	Handler sendHandler = new EmailCodeCountdownHandlerTwo(this);
	
	
	/**
	 * 发送邮箱找回验证码
	 * @param email 邮箱
	 */
	@SuppressLint("HandlerLeak")
	private void sendEmailCode(String email) {
		EmailCodeRequestHandler emailHandler = new EmailCodeRequestHandler(this);
		AppUtils.showToast(context, "正在发送!");
		// The request runs on its own thread, and its handler is created here on the calling
		// thread.
		new EmailCodeRequestThread(this, email, emailHandler).start();
	}
	
	private void startResendCountdown() {
		TimerTask resendCountDownTask = new EmailCountdownTimerTaskOne(this);
		// Delay 0 and period 1000 ms: the task runs at once and then once a second until the timer
		// is cancelled.
		resendTimer.schedule(resendCountDownTask, 0, 1000);
	}
	
	/**
	 * 启动倒计时
	 */
	private void startCountdown() {
		TimerTask countDownTask = new EmailCountdownTimerTaskTwo(this);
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
			if (!code.equals(expectedCode)) {
				AppUtils.showToast(context, R.string.verify_code_error);
				return;
			}
			Bundle data = new Bundle();
			data.putString("userName", userName);
			AppUtils.startActivityWithBundle(context, FindPwdActivity.class, data);
			finish();
			break;
		case R.id.btn_send_code:
			// Re-sending is allowed only while sendEnabled is true; nothing in this class sets it
			// to false.
			if(!sendEnabled){
				AppUtils.showToast(this, R.string.send_code_frequently);
				return;
			}
			if (StringUtils.isBlank(email)) {
				AppUtils.showToast(context, R.string.contact_null);
				return;
			}
			if (!CommonUtils.isNetworkAvailable(context)) {
				AppUtils.showToast(this, R.string.network_not_available);
			} else {
				sendEmailCode(email);
				// Each send makes a new Timer; onDestroy cancels only the one currently held in
				// resendTimer.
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
		// Created before the extras are read so that startCountdown always has a timer to schedule
		// on.
		countdownTimer = new Timer();
		// 获取参数
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			email = bundle.getString("email"); // 邮箱地址
			userName = bundle.getString("userName"); // 会员账号
			emailHintText.setText("我们已发送验证码到此账号所绑定的邮箱地址" + email +"，请登录邮箱查看");
			// The hint text is set first; with a blank email, no code is sent and no countdown
			// starts.
			if(StringUtils.isBlank(email)){
				AppUtils.showToast(context, R.string.not_bind_email);
				return;
			}
			if (!CommonUtils.isNetworkAvailable(context)) {
				AppUtils.showToast(this, R.string.network_not_available);
			} else {
				sendEmailCode(email);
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
		// Null until the first re-send, hence the check before cancelling.
		if (resendTimer != null) {
			resendTimer.cancel();
		}
	}
}
