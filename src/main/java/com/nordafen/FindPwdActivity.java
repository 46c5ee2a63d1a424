/*
 * Final step of password recovery. The account name comes from the "userName" extra, as the email
 * and mobile verification screens send it. The activity then checks a new password and its
 * confirmation, and posts an editUserPassword request. FindPwdCallback receives this activity and
 * the new password.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 找回密码：设置新密码
 */
@ContentView(R.layout.act_findpassword)
public class FindPwdActivity extends BaseActivity {
	
	@ViewInject(R.id.et_new_passsword)
	EditText newPasswordEdit;  // 新密码
	@ViewInject(R.id.et_confirm_password)
	EditText confirmPasswordEdit; // 确认新密码
	
	/**
	 * Sent as the "id" of the update, so it has to arrive in the extras; without them it stays "".
	 */
	String userName = ""; // 会员账号
	
	/**
	 * 更新用户密码
	 * @param userId
	 * @param password 新密码
	 */
	private void updatePassword(String userId, String password) {
		JsonObject data = new JsonObject();
		data.addProperty("id", userId);
		data.addProperty("password", password);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "editUserPassword");
		params.addBodyParameter("servletType", "13");
		params.addBodyParameter("paramStr", data.toString());

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", params,
				new FindPwdCallback(this, password));
	}

	@OnClick({ R.id.cancle_button, R.id.btn_commit })
	public void onClick(View v) {
		// Both fields are read on every click, including cancel, before the switch decides what to
		// do.
		String newPwd = newPasswordEdit.getText().toString();
		String confirmPwd = confirmPasswordEdit.getText().toString(); 
		switch (v.getId()) {
		case R.id.btn_commit:
			// The checks run in this order: new password not blank, new password format,
			// confirmation not blank, then the two equal. The first failure toasts and returns.
			if(StringUtils.isBlank(newPwd)){
				AppUtils.showToast(context, R.string.new_password_hint);
				return;
			}
			if (!StringUtils.isBlank(newPwd)) {
				// The password must be 6 to 16 letters or digits. For example, "abc123" passes,
				// while "abc12" (too short) and "abc_123" (underscore) show password_format_error.
				Pattern pattern = Pattern.compile("^[0-9a-zA-Z]{6,16}$");
				Matcher matcher = pattern.matcher(newPwd);
				if (!matcher.matches()) {
					AppUtils.showToast(context, R.string.password_format_error);
					return;
				}
			}
			if(StringUtils.isBlank(confirmPwd)){
				AppUtils.showToast(context, R.string.confirm_password_hint);
				return;
			}
			if(!confirmPwd.equals(newPwd)){
				AppUtils.showToast(context, R.string.two_password_not_same);
				return;
			}
			// The account name is passed as the userId argument, so the server request identifies
			// the user by that name.
			updatePassword(userName, newPwd);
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
		// 获取参数
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){ // 获取参数
			userName = bundle.getString("userName"); // 账号
		}
	}

}
