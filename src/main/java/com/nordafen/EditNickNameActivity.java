/*
 * Lets the signed-in user change their nickname. onCreate fills the field from the "nickName"
 * intent extra, shows the clear icon only when that text is not blank, and then attaches a
 * NickNameTextWatcher built around this activity. Save posts the field text with the user's id as
 * an editUserNickName request, and EditNickNameCallback receives this activity and the submitted
 * nickname.
 */
package com.nordafen;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.StringUtils;

@ContentView(R.layout.act_edit_nickname)
public class EditNickNameActivity extends BaseActivity {

	@ViewInject(R.id.et_input_nickname)
	EditText nickNameEdit; // 昵称
	@ViewInject(R.id.iv_deleted)
	ImageView clearButton; // 清空按钮
	@ViewInject(R.id.iv_save)
	TextView saveButton; // 保存按钮
	
	/**
	 * Built with the activity at construction time but registered only at the end of onCreate, so
	 * the prefill from the intent extra is done before the watcher is listening.
	 */
	private TextWatcher textWatcher = new NickNameTextWatcher(this); 
 
	private void saveNickName(String userId, String newNickName) {
		JsonObject data = new JsonObject();
		data.addProperty("id", userId);
		data.addProperty("nickName", newNickName);

		// The request carries the fixed type, methodName and servletType values, and the edited
		// fields travel together as one JSON string under paramStr.
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "editUserNickName");
		params.addBodyParameter("servletType", "13");
		params.addBodyParameter("paramStr", data.toString());
	
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", params,
				new EditNickNameCallback(this, newNickName));
	}

	@OnClick({ R.id.cancle_button, R.id.iv_save, R.id.iv_deleted })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancle_button:
			finish();
			break;
		case R.id.iv_save:
			// There is no blank check on this path, so an empty field is sent as an empty
			// nickname.
			saveNickName(app.getCurrentUser().getUserId(), nickNameEdit.getText().toString());
			break;
		case R.id.iv_deleted:
			nickNameEdit.setText("");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		saveButton.setText("保存");
		Bundle bundle =getIntent().getExtras();
		if(bundle!=null){
			String nickName=bundle.getString("nickName");
			nickNameEdit.setText(nickName);
		}
		// Visibility follows the prefilled text. For example, the extra "Tom" shows the icon,
		// while missing extras leave the field empty and the icon gone.
		if(!StringUtils.isBlank(nickNameEdit.getText().toString())){
			clearButton.setVisibility(View.VISIBLE);
		}else{
			clearButton.setVisibility(View.GONE);
		}
		nickNameEdit.addTextChangedListener(textWatcher);
	}
}
