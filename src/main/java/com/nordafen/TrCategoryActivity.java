/*
 * Shows a list of transfer categories to pick from: onCreate injects the views, sends one
 * asynchronous POST asking the server for all transfer categories, gives the back button an arrow
 * icon, sets the title and passes list taps to TrCategoryItemClickListener. The reply goes to
 * TrCategoryLoadCallback. categories and adapter start as null, and both helpers get this activity
 * as their handle.
 */
package com.nordafen;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.TransferCategoryAdapter;

import java.util.List;

@ContentView(R.layout.activity_transfer_category)
public class TrCategoryActivity extends BaseActivity {

	@ViewInject(R.id.cate_list) ListView categoryList;
	@ViewInject(R.id.title) TextView titleView;
	@ViewInject(R.id.back_btn) TextView backButton;

	List categories;
	TransferCategoryAdapter adapter = null;

	/**
	 * 加载分类列表
	 */
	private void loadCategories() {

		// The body fields name the server method and servlet group. The call returns at once, so
		// the list stays empty until the callback runs.
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findAllTransferCategory");
		params.addBodyParameter("servletType", "8");
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet",params,new TrCategoryLoadCallback(TrCategoryActivity.this));
	}

	@OnClick({R.id.back_btn})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, since the annotated views are null until injection runs.
		ViewUtils.inject(this);
		
		loadCategories();
		
		backButton.setText("");
		Drawable arrowDrawable = getResources().getDrawable(R.drawable.com_back);
		// setCompoundDrawables draws with the drawable's own bounds, which are empty until they
		// are set here.
		arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
		backButton.setCompoundDrawables(arrowDrawable,null,null,null);
		titleView.setText("选择分类");

		categoryList.setOnItemClickListener(new TrCategoryItemClickListener(TrCategoryActivity.this));
	}


}
