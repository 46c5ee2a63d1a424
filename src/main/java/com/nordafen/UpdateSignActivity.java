/*
 * Lets the user edit their signature. The text is prefilled from the "tag" extra, and the clear
 * icon is shown only when that text is not blank. The signature is posted as editUserSignature,
 * and UpdateSignCallback receives the sent text.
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
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.StringUtils;

@ContentView(R.layout.activity_update_sign)
public class UpdateSignActivity extends BaseActivity {

	@ViewInject(R.id.et_sign)
	EditText etSignature;
	
	@ViewInject(R.id.img_clear)
	ImageView ivClear;
	
	@ViewInject(R.id.tv_confirm)
	TextView tvConfirm;
	
	/**
	 * Attached at the end of onCreate, so prefilling the field does not trigger it.
	 */
	private TextWatcher textWatcher = new SignatureTextWatcher(this);

	/**
	 * Sends the user id and signature as JSON in paramStr; the signature is also passed to the
	 * callback.
	 */
	private void updateSignature(String userId, final String tag) {
		JsonObject j = new JsonObject();
		j.addProperty("id", userId);
		j.addProperty("signature", tag);

		RequestParams p = new RequestParams("UTF-8");
		p.addBodyParameter("type", "1");
		p.addBodyParameter("methodName", "editUserSignature");
		p.addBodyParameter("servletType", "13");
		p.addBodyParameter("paramStr", j.toString());

		HttpUtils h = new HttpUtils();

		h.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", p, new UpdateSignCallback(this,
				tag));
	}

	@OnClick({ R.id.img_clear, R.id.rela_back, R.id.tv_confirm })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_clear:
			etSignature.setText("");
			break;
		case R.id.rela_back:
			finish();
			break;
		case R.id.tv_confirm:
			// The text is sent as is, so an empty field submits an empty signature.
			updateSignature(app.getCurrentUser().getUserId(), etSignature.getText()
					.toString());
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewUtils.inject(this);		
		
		tvConfirm.setText("确定");
		
		Bundle b = this.getIntent().getExtras();
		
		if (b != null)
			etSignature.setText(b.getString("tag"));
		// Sets the clear icon's visibility from the prefilled text; GONE also removes the icon's
		// space.
		if (!StringUtils.isBlank(etSignature.getText().toString()))
			ivClear.setVisibility(View.VISIBLE);
		else
			ivClear.setVisibility(View.GONE);

		etSignature.addTextChangedListener(textWatcher);
	}

}
