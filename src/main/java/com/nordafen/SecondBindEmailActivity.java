/*
 * Lets the user enter an email address to bind. A blank or badly formatted address is rejected
 * with a toast; otherwise a confirmation dialog naming the address is shown, and its confirm
 * action is handed to BindEmailDialogCallback together with that address.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.ConfirmDialog;

@ContentView(R.layout.second_bind_email)
public class SecondBindEmailActivity extends BaseActivity {

	@ViewInject(R.id.email_edit)
	EditText emailEdit;

	
	@OnClick({R.id.back_icon, R.id.save_bind})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_icon:
			finish();
			break;
			
		case R.id.save_bind:
			final String address = emailEdit.getText().toString();
			if(StringUtils.isBlank(address)) {
				AppUtils.showToast(context, "请输入您的邮箱地址");
				return;
			}
			if(!StringUtils.isEmail(address)) {
				AppUtils.showToast(context, "邮箱格式错误，请修改");
				return;
			}
			
			final ConfirmDialog dialog =  ConfirmDialog
					.create(context);
			
			String titleStr = "确认发送邮件至" + address;
			
			dialog.show(context, titleStr, "取消", "好", "确认邮箱地址");
			
			// The address read at tap time is passed in, so later edits to the field do not change
			// what the callback receives.
			dialog.setOnConfirmListener(new BindEmailDialogCallback(this, address));
			dialog.setDialogListener(null);
			break;
			
		}
	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
	}
}
