/*
 * Lets the user set a login account name. Save first rejects a blank field, then checks that the
 * name has 1 to 20 letters, digits or underscores. It then posts the name with the current user's
 * id as an editUserUserName request, and EditUserNameCallback receives this activity and the name.
 * No intent extra prefills the field, so the clear icon's starting state depends only on any text
 * the layout already provides.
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
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ContentView(R.layout.act_edit_username)
public class EditUserNameActivity extends BaseActivity {

	@ViewInject(R.id.et_input_username)
	EditText userNameEdit; // 登陆账号
	@ViewInject(R.id.iv_deleted)
	ImageView clearButton; // 清空按钮
	@ViewInject(R.id.iv_save)
	TextView saveButton; // 保存按钮
	
	/**
	 * The watcher is attached in onCreate, after the clear icon's first visibility has been set
	 * from the current text.
	 */
	private TextWatcher textWatcher = new UserNameTextWatcher(this); 
 
	private void saveUserName(String userId, String userName) {
		JsonObject data = new JsonObject();
		data.addProperty("id", userId);
		data.addProperty("userName", userName);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "editUserUserName");
		params.addBodyParameter("servletType", "13");
		params.addBodyParameter("paramStr", data.toString());
	
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", params,
				new EditUserNameCallback(this, userName));
	}

	@OnClick({ R.id.cancle_button, R.id.iv_save, R.id.iv_deleted })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancle_button:
			finish();
			break;
		case R.id.iv_save:
			String userName= userNameEdit.getText().toString();
			// The blank check comes first, so an empty field shows the "input username" message
			// rather than the format error.
			if(StringUtils.isBlank(userName)){
				AppUtils.showToast(context, R.string.input_username);
				return;
			}
			// For example, "tom_01" passes. "tom-01" (hyphen) fails, and so does any 21-character
			// name; both show username_format_error and send nothing.
			Pattern pattern = Pattern.compile("^[0-9a-zA-Z_]{1,20}$");
			Matcher matcher = pattern.matcher(userName);
			if(!matcher.matches()){
				AppUtils.showToast(context, R.string.username_format_error);
				return;
			}
			// This reads the field again instead of reusing userName; the text is the same,
			// because nothing changes between the checks and this call.
			saveUserName(app.getCurrentUser().getUserId(), userNameEdit.getText().toString());
			break;
		case R.id.iv_deleted:
			userNameEdit.setText("");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		saveButton.setText("保存");
		if(!StringUtils.isBlank(userNameEdit.getText().toString())){
			clearButton.setVisibility(View.VISIBLE);
		}else{
			clearButton.setVisibility(View.GONE);
		}
		userNameEdit.addTextChangedListener(textWatcher);
	}
}
