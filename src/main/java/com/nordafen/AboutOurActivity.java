/*
 * Shows a static about page: back closes it, the phone row opens a confirmation dialog and the
 * email row does nothing. Clicks reach onClick through the xUtils @OnClick binding.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

/**
 * 关于我们界面 
 */
@ContentView(R.layout.about_our)
public class AboutOurActivity extends BaseActivity {
	
	@OnClick({R.id.back,R.id.telLayout,R.id.emailLayout})
	public void onClick(View view){
		switch(view.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.telLayout:
			ConfirmDialog confirm = ConfirmDialog.create(this.context);
			confirm.show(this.context, "确定拨打电话吗？", "取消", "确定");
			// The call itself is left to AboutOurCallListener, which runs only when the user
			// confirms.
			confirm.setOnConfirmListener(new AboutOurCallListener(this));
			confirm.setDialogListener((DialogListener)null);
			break;
		case R.id.emailLayout:
			break;
		}	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Performs the xUtils injection that connects the @OnClick method to the back, phone and
		// email views.
		ViewUtils.inject(this);
	}
	
}
