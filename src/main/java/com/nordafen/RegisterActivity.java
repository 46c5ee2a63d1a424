/*
 * Registration screen: the user enters a phone number, password, password confirmation and
 * verification code. The send-code button starts CodeRequestThread2, which reports back through a
 * RegisterHandler. The next button runs a chain of checks and, only if all pass, posts the account
 * to the server with RegisterCallback handling the reply. onCreate must run before register,
 * because register reads the region array that onCreate loads. setPushAlias and gotResult register
 * a JPush alias and report a failed attempt.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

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
import com.nordafen.util.CommonUtils2;
import com.nordafen.util.StringUtils;

import java.util.Set;
import java.util.regex.Pattern;

/**
 * 注册界面
 */

@ContentView(R.layout.register)
public class RegisterActivity extends BaseActivity implements TagAliasCallback{

	@ViewInject(R.id.agreement_text) TextView agreementView;
	@ViewInject(R.id.phone_number_input) EditText phoneInput;
	@ViewInject(R.id.password_input) EditText passwordInput;
	@ViewInject(R.id.confirm_password_input) EditText confirmPasswordInput;
	@ViewInject(R.id.verify_code_input) EditText verifyCodeInput;
	/**
	 * Loaded from app.getLocationInfo in onCreate; register reads index 3 as city and index 2 as
	 * registration address, so the array needs at least four entries.
	 */
	String[] regionInfo;
	/**
	 * Expected code that the user's input must equal; in onClick a local of the same name holds
	 * the input, so this field is reached through this.verifyCode.
	 */
	String verifyCode = "";
	/**
	 * While false, the send-code button only shows a please-wait toast instead of requesting
	 * another code.
	 */
	boolean canSendCode = true;

	/**
	 * 发送验证码
	 * 
	 * @param phone
	 */
	@SuppressLint("HandlerLeak")
	private void sendCode(String phone) {
		// The request runs on its own thread, and its results return to this activity through the
		// handler.
		RegisterHandler handler = new RegisterHandler(RegisterActivity.this);
		AppUtils.showToast(context, "正在发送!");
		CodeRequestThread2 thread = new CodeRequestThread2(RegisterActivity.this, phone, handler);
		thread.start();
	}

	
	private void register(final String phone, final String password) {
		// The account fields are sent as one JSON string in the paramStr body parameter, next to
		// the fixed type, methodName and servletType routing fields.
		JsonObject paramObj = new JsonObject();
		paramObj.addProperty("userName", phone);
		paramObj.addProperty("passWord", password);
		paramObj.addProperty("city", regionInfo[3]);
		paramObj.addProperty("registeAddr", regionInfo[2]);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "register");
		params.addBodyParameter("servletType", "0");
		params.addBodyParameter("paramStr", paramObj.toString());
		// The POST is asynchronous; note that RegisterCallback takes password before phone, the
		// reverse of this method's parameter order.
		new HttpUtils().send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params,
				new RegisterCallback(RegisterActivity.this, password, phone));
	}

	// 注册别名
	final  void setPushAlias(String loginName){
		// Names rejected by CommonUtils2.isValidName are skipped silently; tags are passed as null
		// and this activity receives the result.
		if(CommonUtils2.isValidName(loginName)){
			JPushInterface.setAliasAndTags(getApplicationContext(), loginName, null, this);
		}
	}
	
	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		// JPush result code 0 is success and is ignored; any other code shows a failure toast.
		switch (code) {
		case 0:
			break;
		default:
			CommonUtils2.showToast("Jpush注册别名失败！", getApplicationContext());
			break;
		}
		
	}
	
	@OnClick({
			R.id.back_image, R.id.send_code_button, R.id.next_button,
			R.id.agreement_text })
	public void onClick(View v) {
		// The phone field is read on every click, including back and agreement clicks that don't
		// use it.
		String phone = phoneInput.getText().toString();
		String password;
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.send_code_button:
			if (StringUtils.isBlank(phone)) {
				AppUtils.showToast(context, R.string.login_hint02_toast);
			} else {
				if (canSendCode) {
					if (CommonUtils.isNetworkAvailable(context)) // 判断有无网络
						sendCode(phone);
					else
						AppUtils.showToast(RegisterActivity.this, R.string.hint_no_internet);
				} else {
					AppUtils.showToast(RegisterActivity.this, R.string.already_send_code_and_wait);
				}
			}
			break;
		case R.id.next_button:
			password = passwordInput.getText().toString();
			String confirmPassword = confirmPasswordInput.getText()
					.toString();
			String verifyCode = verifyCodeInput.getText().toString();
			// Checks run in order and the first failure shows its toast and stops; the password
			// must be 6 to 16 ASCII letters or digits, so "abc12" (five characters) and "abc_123"
			// (underscore) both fail.
			if (StringUtils.isBlank(phone)) {
				// 提示输入手机号
				AppUtils.showToast(context, R.string.login_hint02_toast);
			} else if (StringUtils.isBlank(password)) {
				// 提示输入密码
				AppUtils.showToast(context, R.string.hint_please_input_password);
			} else if (!StringUtils.isBlank(password)
					&& !Pattern.compile("^[0-9a-zA-Z]{6,16}$").matcher(password)
							.matches()) {
				// 提示输入密码必须6-16位
				AppUtils.showToast(context, R.string.waring_password);
			} else if (StringUtils.isBlank(confirmPassword)) {
				// 提示请输入确认密码
				AppUtils.showToast(context, R.string.hint_input_repassword);
			} else if (!confirmPassword.equals(password)) {
				// 提示两次输入的密码不一致，请重新输入
				AppUtils.showToast(context, R.string.hint_different_password);
			} else if (StringUtils.isBlank(verifyCode)) {
				// 提示输入验证码
				AppUtils.showToast(context, R.string.hint_input_verify_code);
			} else if (!StringUtils.isBlank(verifyCode)
					&& !verifyCode.equals(this.verifyCode)) {
				// 提示验证码不一致
				AppUtils.showToast(context, R.string.hint_verify_code_different);
			} else {
				// Reached only after every check above has passed, including a match with the
				// stored code.
				register(phone, password);
			}
			break;
		case R.id.agreement_text:
			// Opens the agreement screen with no extras.
			AppUtils.startActivityWithBundle(context, XieXiActivity.class, null);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this); // 注入view和事件
		// Must precede any register call, which indexes this array.
		regionInfo = app.getLocationInfo();
		
		// Keeps the soft keyboard closed when the screen first appears.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		SpannableStringBuilder sb = new SpannableStringBuilder("点击“注册”的同时，表示您同意了我们的使用条款");
		ForegroundColorSpan cs = new ForegroundColorSpan(context
				.getResources().getColor(R.color.blue_general));
		// The sentence has 23 characters; the span from 19 up to 23 (end exclusive) colours the
		// last four, the terms-of-use phrase, and text typed at either edge is not coloured.
		sb.setSpan(cs, 19, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		agreementView.setText(sb);
	}
}
