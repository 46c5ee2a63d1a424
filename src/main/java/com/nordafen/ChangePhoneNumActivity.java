/*
 * Lets the user type a new phone number, pick a region from a fixed list of four, and confirm the
 * number in a dialog before ChangePhoneConfirmListener takes over. The dialog shows the area code
 * text followed by the typed digits, while the listener receives only the digits. The current
 * number shown at the top comes from the mobile extra of the launching intent.
 */
package com.nordafen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

@ContentView(R.layout.activity_phone)
public class ChangePhoneNumActivity extends BaseActivity{

	@ViewInject(R.id.currentPhoneView)
	TextView currentPhoneView;
	@ViewInject(R.id.areaCodeView)
	TextView areaCodeView;
	@ViewInject(R.id.regionView)
	TextView regionView;
	@ViewInject(R.id.newPhoneInput)
	EditText phoneInput;
	
	
	@OnClick({R.id.backButton,R.id.submitButton,R.id.regionSelector})
	public void onClick(View v){
		String code;
		ConfirmDialog dialog = null;
		switch (v.getId()) {
			case R.id.backButton:
				finish();
				break;
			case R.id.regionSelector:
				showRegionPicker();
				break;
				
			case R.id.submitButton:
				// The joined string is only for display: an area code view showing A and the input
				// 123 make the dialog show A123, while 123 alone goes to the listener.
				code = areaCodeView.getText().toString() + phoneInput.getText().toString();
				String phone = phoneInput.getText().toString();
				// Only blankness is checked here, and it is checked after the joined code is
				// built.
				if(StringUtils.isBlank(phone)){
					AppUtils.showToast(context, "请输入您的手机号");
					return;
				}
				dialog = ConfirmDialog.create(context);
				dialog.show(context, "我们将发送验证码短信到这个号码：\n" + code, "取消",
						"好","确认手机号码");
				dialog.setOnConfirmListener(new ChangePhoneConfirmListener(this,phone));
				dialog.setDialogListener((DialogListener) null);
				break;
		}
	}
	
	/**
	 * The same label array goes to both the dialog and CountryCodeSelectedListener, so a chosen
	 * position refers to the same entry in each.
	 */
	private void showRegionPicker() {
		String[] data = new String[]{"大陆地区","香港","澳门","台湾"};
		ConfirmDialog dialog = ConfirmDialog.create(context);
		dialog.showItems(context, data);
		dialog.setOnItemChoiceListener(new CountryCodeSelectedListener(this,data));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if(bundle != null){
			String currentPhone = bundle.getString("mobile");
			currentPhoneView.setText(currentPhone);
		}
	}
}
