/*
 * Lets the user change their password. The form is checked locally against the stored password
 * hash, then editUserPassword is posted with the user id and the new password. A stored hash equal
 * to md5Hex("") marks an account with no password: for such an account the old-password field is
 * hidden and not checked.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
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
import com.nordafen.util.StringUtils;

@ContentView(R.layout.activity_update_pwd)
public class UpdatePwdActivity extends BaseActivity {

	@ViewInject(R.id.et_old_pwd)
	EditText etOldPwd;

	@ViewInject(R.id.et_new_pwd)
	EditText etNewPwd;

	@ViewInject(R.id.et_confirm_pwd)
	EditText etConfirmPwd;

	@ViewInject(R.id.tv_confirm)
	TextView tvConfirm;

	/**
	 * UpdatePwdCallback receives newPwd along with the server reply.
	 */
	private void changePassword(String id, final String newPwd) {
		JsonObject j = new JsonObject();
		j.addProperty("id", id);
		j.addProperty("password", newPwd);

		RequestParams p = new RequestParams("UTF-8");
		p.addBodyParameter("type", "1");
		p.addBodyParameter("methodName", "editUserPassword");
		p.addBodyParameter("servletType", "13");
		p.addBodyParameter("paramStr", j.toString());

		HttpUtils h = new HttpUtils();

		h.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", p, new UpdatePwdCallback(this, newPwd));
	}

	@OnClick({ R.id.rela_back, R.id.tv_confirm })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rela_back:
			finish();
			break;
		case R.id.tv_confirm:

			String old = etOldPwd.getText().toString();
			String newPwd = etNewPwd.getText().toString();
			String confirm = etConfirmPwd.getText().toString();

			// The checks run in order, and the first one that fails shows a toast and stops. The
			// old password is compared by hashing the typed text with md5Hex and matching it
			// against the stored value.
			if (!app.getCurrentUser().getPwd().equals(StringUtils.md5Hex("")) && StringUtils.isBlank(old)) {
				AppUtils.showToast(context, "请输入原始密码！");
			} else if (!app.getCurrentUser().getPwd().equals(StringUtils.md5Hex(""))
					&& !app.getCurrentUser().getPwd().equals(StringUtils.md5Hex(old))) {
				AppUtils.showToast(context, "原始密码错误！");
			} else if (StringUtils.isBlank(newPwd)) {
				AppUtils.showToast(context, "请输入新密码！");
			} else if (!StringUtils.isBlank(newPwd)
					&& !newPwd
							.matches("^[0-9a-zA-Z]{6,16}$")) {
				AppUtils.showToast(context, getResources().getString(R.string.pwd_require));
			} else if (StringUtils.isBlank(confirm)) {
				AppUtils.showToast(context, "请确认新密码！");
			} else if (!StringUtils.isBlank(confirm) && !confirm.equals(newPwd)) {
				AppUtils.showToast(context, "密码输入不一致，请重新输入！");
			}else {

				changePassword(app.getCurrentUser().getUserId(), newPwd);
			}

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		tvConfirm.setText("确定");

		// INVISIBLE hides the field but keeps its space, so the layout does not shift.
		if (app.getCurrentUser().getPwd().equals(StringUtils.md5Hex("")))
			etOldPwd.setVisibility(View.INVISIBLE);
		else
			etOldPwd.setVisibility(View.VISIBLE);
	}
}
