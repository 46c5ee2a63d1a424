/*
 * Offers a copy-or-delete choice for one piece of text passed in the extras. onCreate reads the
 * text, its id and its position, and hides the copy button when the text is blank. Copy puts the
 * text on the clipboard and closes the screen. Delete opens a confirm dialog whose confirm
 * listener is a CopyCallback built on this activity.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

@ContentView(R.layout.activity_copy)
@SuppressWarnings("deprecation")
public class CopyActivity extends BaseActivity {
	@ViewInject(R.id.mCopyText) TextView copyButton;
	private String content = "";
	String contentId = "";
	int position = 0;
	
	/**
	 * Posts the id as heartwordId with methodName deleteHeartwordById and hands the response to a
	 * DeleteHeartWordsCallback built on this activity.
	 */
	final void deleteHeartword(final int pos, final String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("heartwordId", id);
        RequestParams requestParams = new RequestParams("UTF-8");
        requestParams.addBodyParameter("type", "1");
        requestParams.addBodyParameter("methodName", "deleteHeartwordById");
        requestParams.addBodyParameter("servletType", "5");
        requestParams.addBodyParameter("paramStr", jsonObject.toString());
        new HttpUtils().send(HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", requestParams, new DeleteHeartWordsCallback(this));
    }
	
	@SuppressLint("NewApi")
	@OnClick({R.id.mCopyText, R.id.mCancelText, R.id.mDeleteTextView})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.mCopyText: {
				// Uses the android.content clipboard, which needs a newer API level and is why the
				// NewApi suppression is there; setText replaces the clipboard's current contents.
				ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(content);
				finish();
				break;
			}
			case R.id.mCancelText: {
				finish();
				break;
			}
			case R.id.mDeleteTextView: {
				final ConfirmDialog dialog = ConfirmDialog.create(context);
				dialog.show(context, "确定删除吗？","取消", "确定");
				dialog.setOnConfirmListener(new CopyCallback(this));
				// Only the confirm listener is kept; the general dialog listener is cleared to
				// null.
				dialog.setDialogListener((DialogListener) null);
				break;
			}
			default:
				break;
		}
	}
	
	@Override
    protected void onCreate(Bundle archive) {
        super.onCreate(archive);
        ViewUtils.inject(this);
        
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			content = bundle.getString("content");
			contentId = bundle.getString("id");
			// A missing pos key yields 0 from getInt, the same as the field's default.
			position = bundle.getInt("pos");
		} 
		System.out.println("---------mContent--------" + content);
		System.out.println("---------id--------" + contentId);
		System.out.println("---------pos--------" + position);
		// With no text to copy, the copy button is removed, leaving cancel and delete.
		if (StringUtils.isBlank(content)) {
			copyButton.setVisibility(View.GONE);
		}
    };
}
