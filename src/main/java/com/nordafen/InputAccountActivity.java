/*
 * Starts account recovery: the user enters an account and a captcha, and the code checks them
 * locally before any request. The checks run in order: the account must not be blank, then the
 * captcha must not be blank, then it must match CaptchaManager's current code regardless of case.
 * Only then does findAccountInfo post the account as "id" to the
 * findMobileAndEmailByEmailOrMobileOrId method, and ForgotPwdRequestCallback handles the reply.
 * The captcha image and the code it is compared with both come from the CaptchaManager singleton.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.nordafen.view.CaptchaManager;

/**
 * 
 * 输入账号
 * 
 */
@ContentView(R.layout.input_account)
@SuppressLint("DefaultLocale")
public class InputAccountActivity extends BaseActivity {
	@ViewInject(R.id.captchaImage)
	ImageView captchaImage;

	@ViewInject(R.id.forgot_account)
	EditText accountEdit;
	@ViewInject(R.id.captchaInput)
	EditText captchaInput; // 验证码
	/**
	 * Updated from the input box on every click, the back button included, so it always holds the
	 * latest text.
	 */
	String account;

	private void findAccountInfo(String account) {
		JsonObject map = new JsonObject();
		map.addProperty("id", account);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName",
				"findMobileAndEmailByEmailOrMobileOrId");
		params.addBodyParameter("servletType", "13");
		params.addBodyParameter("paramStr", map.toString());

		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST,
				"http://www.server.example/appServer/servlet/phoneServlet", params,
				new ForgotPwdRequestCallback(InputAccountActivity.this));
	}

	@OnClick({ R.id.flushCaptcha, R.id.next_btn, R.id.backBtn })
	@SuppressLint("DefaultLocale")
	public void onClick(View v) {
		// Both fields are read before the switch, so even a refresh or back click reads them.
		String captcha = captchaInput.getText().toString();
		account = accountEdit.getText().toString();
		switch (v.getId()) {
		case R.id.flushCaptcha:
			captchaImage.setImageBitmap(CaptchaManager.getInstance().getBitmap());
			break;
		case R.id.next_btn:
			if (StringUtils.isBlank(account)) {
				AppUtils.showToast(context, "请输入账号");
			} else if (StringUtils.isBlank(captcha)) {
				AppUtils.showToast(context, R.string.captcha_is_empty);
			} else if (!StringUtils.isBlank(captcha)
					&& !captcha.toLowerCase().equals(
							CaptchaManager.getInstance().getCode()
									.toLowerCase())) {
				AppUtils.showToast(context, R.string.captcha_is_invalid);
			} else {
				findAccountInfo(account);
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
		// The first captcha image is loaded here; the flushCaptcha button replaces it later.
		captchaImage.setImageBitmap(CaptchaManager.getInstance().getBitmap());
	}
}
