/*
 * Shows the current user's articles in a list with a letter side bar and returns the chosen ones
 * to the caller. onCreate wires the side bar, reads maxSize from the launch extras and posts a
 * findArticleAll request whose callback is given this activity. The adapter and articleList fields
 * are not assigned here, so the complete button has nothing to read until they are set. A
 * broadcast receiver is registered only between onResume and onPause. Choosing complete sends back
 * names, ids and picture paths as three lists under result code 1.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.ArticleIndexAdapter;
import com.nordafen.bean.ArticleList;
import com.nordafen.util.AppUtils;
import com.nordafen.view.sortlistview.OnLetterChangedListener;
import com.nordafen.view.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.donate_search_layout)
public class DonateSearchArticleActivity extends BaseActivity {
	@ViewInject(R.id.listView)
	ListView listView;
	/**
	 * Read from the launch extras; Bundle.getInt yields 0 when the key is absent, and 0 is the
	 * value that makes an empty selection block completion.
	 */
	int maxSize = 0;
	ArticleIndexAdapter adapter;
	@ViewInject(R.id.sidrbar)
	private SideBar sideBar;
	@ViewInject(R.id.dialog)
	private TextView overlayText;
	ArticleList articleList;
	List list;
	private OnLetterChangedListener touchListener = new SectionSelectListener(
			this);
	BroadcastReceiver receiver = new GoodsUpdateReceiver(this);

	@OnClick({ R.id.donate_page_general_back_icon, R.id.add_donate_btn,
			R.id.complete_donate_input })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.donate_page_general_back_icon:
			finish();
			break;
		case R.id.add_donate_btn:
			AppUtils.startActivityWithBundle(context, AddArticlesActivity.class,
					null);
			break;
		case R.id.complete_donate_input:

			// With no adapter yet the list has not been built; the server's message is shown when
			// a response object exists, otherwise the click does nothing.
			if (adapter == null) {
				if (articleList != null) {
					AppUtils.showToast(context, articleList.getMessage());
				}
				return;
			}
			ArrayList<String> selectedArticles = adapter.getSelectedList();
			ArrayList<String> selectedArticleIds = adapter.getCheckedList();
			ArrayList<String> selectedPics = adapter.getMarkedList();

			// Only an empty selection combined with maxSize 0 is refused; with maxSize 3 and
			// nothing chosen, three empty lists are still returned.
			if (selectedArticles.size() == 0 && maxSize == 0) {
				AppUtils.showToast(context, "您还没有选择物品");
				return;
			} else {
				// The launching intent is reused, so its original extras travel back alongside the
				// three lists.
				Intent intent = getIntent();
				intent.putStringArrayListExtra("nameList", selectedArticles);
				intent.putStringArrayListExtra("articleId", selectedArticleIds);
				intent.putStringArrayListExtra("picPaths", selectedPics);
				setResult(1, intent);
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		ViewUtils.inject(this);
		list = new ArrayList();
		sideBar.setTextView(overlayText);
		sideBar.setOnTouchingLetterChangedListener(touchListener);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			this.maxSize = bundle.getInt("maxSize");
		}
		loadArticles(app.getCurrentUser().getUserId());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the registration in onResume, so each unregister matches exactly one
		// register.
		unregisterReceiver(receiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(receiver, new IntentFilter("www.nordafen.updategoods"));
	}

	final void loadArticles(String userId) {
		JsonObject param = new JsonObject();
		// Gives a paramStr such as {"userId":"42"}; the response is handled by
		// ArticleSearchCallback, which is given this activity.
		param.addProperty("userId", userId);
		final RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findArticleAll");
		params.addBodyParameter("servletType", "1");
		params.addBodyParameter("paramStr", param.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST,
				"http://www.server.example/appServer/servlet/phoneServlet",
				params, new ArticleSearchCallback(this));
	}
}
