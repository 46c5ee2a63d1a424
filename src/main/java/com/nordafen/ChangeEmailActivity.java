/*
 * Shows the user's currently bound email, read from the launching intent, and checks a new address
 * typed in. A valid address is not sent directly: it goes into a ConfirmDialog, whose confirm
 * action is handed to ChangeEmailConfirmListener together with the address.
 */
package com.nordafen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

@ContentView(R.layout.activity_email)
public class ChangeEmailActivity extends BaseActivity{

	@ViewInject(R.id.currentEmailView)
	TextView currentEmailView;
	
	@ViewInject(R.id.emailInput)
	TextView emailInput;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras the label keeps the text from its layout.
		if(bundle != null){
			String currentEmail = bundle.getString("email");
			currentEmailView.setText("您原来绑定的邮箱地址：" + currentEmail);
		}
	}
	
	@OnClick({R.id.backButton,R.id.submitButton})
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.backButton:
				finish();
				break;
				
			case R.id.submitButton:
				String email = emailInput.getText().toString();
				// The blank check runs first, so an empty field gets its own toast and never
				// reaches the format check.
				if(StringUtils.isBlank(email)){
					AppUtils.showToast(context, "请输入您的邮箱地址");
					return;
				}
				if(!StringUtils.isEmail(email)){
					AppUtils.showToast(context, "邮箱格式错误，请修改");
					return;
				}
				ConfirmDialog dialog = ConfirmDialog.create(context);
				dialog.show(context, "确认发送邮件至" + email, "取消",
						"好","确认邮箱地址");
				dialog.setOnConfirmListener(new ChangeEmailConfirmListener(this, email));
				// Only the confirm listener is attached; the dialog's general listener is cleared
				// explicitly.
				dialog.setDialogListener((DialogListener) null);
				break;
		}
	}

}
