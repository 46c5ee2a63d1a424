/*
 * Shows the current user's categories in a list, with a text search, a letter side bar and a
 * voice-input button, and fetches them with a POST request. Separate listener classes are built
 * with this activity and call back into its package-private fields and methods, such as
 * filterCategories, deleteCategory, loadCategories, categories and hasSearchText. filterCategories
 * rebuilds the adapter from the full categories list each time it runs. The update broadcast
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.CategoryAdapter3;
import com.nordafen.bean.Category;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.sortlistview.CharacterParser;
import com.nordafen.view.sortlistview.OnLetterChangedListener;
import com.nordafen.view.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@ContentView(R.layout.activity_article_category)
public class ArticleCategoryActivity extends BaseActivity {

	@ViewInject(R.id.search_image)
	ImageView voiceButton;

	@ViewInject(R.id.button_right)
	TextView addButton;

	@ViewInject(R.id.item_list_view)
	ListView categoryList;

	@ViewInject(R.id.content_search_view)
	EditText searchEdit;

	@ViewInject(R.id.item_sidebar)
	private SideBar sideBar;

	@ViewInject(R.id.item_dialog)
	private TextView letterHint;

	CategoryAdapter3 categoryAdapter;
	/**
	 * Full, unfiltered list that filterCategories searches. It must be set before a non-blank
	 * filter runs, because the loop iterates it directly.
	 */
	List categories;

	private CharacterParser characterParser;
	private RecognizerDialog recognizerDialog;
	/**
	 * Decides what search_image does: when false it opens voice input, and when true it clears the
	 * search text.
	 */
	boolean hasSearchText;

	/**
	 * Each listener is constructed with this activity so it can reach the fields and methods
	 * above.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener(this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new CategoryItemLongClickListener(this);
	private OnLetterChangedListener sideBarListener = new CategorySideBarListener(this);
	private TextWatcher searchWatcher = new CategorySearchWatcher(this);
	private BroadcastReceiver updateReceiver = new CategoryUpdateReceiver(this);
	private RecognizerDialogListener recognizerListener = new SpeechRecognizerListener(this);

	/**
	 * <p>
	 * 根据输入框中的值来过滤数据并更新ListView
	 * </p>
	 */
	final void filterCategories(String filterStr) {
		// A fresh list is built on each call, so an earlier filter result is never reused.
		List filterDateList = new ArrayList<Category>();

		if (!StringUtils.isBlank(filterStr)) {
			filterDateList.clear();
			for (Iterator iterator = categories.iterator(); iterator.hasNext();) {
				Category sortModel = (Category) iterator.next();
				String name = sortModel.getCategoryName();
				// A category matches if its name contains the filter anywhere, or if its spelling
				// from CharacterParser starts with the filter. Both checks are case-sensitive. For
				// example, the filter "ab" keeps a name containing "ab" and also keeps a name
				// whose spelling begins with "ab".
				if (name.indexOf(filterStr) != -1 || characterParser.getSpelling(name).startsWith(filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		} else {
			// A blank filter shows the same list object as categories, not a copy.
			filterDateList = categories;
		}

		// The adapter is replaced rather than updated, so the list view always shows the latest
		// filter result.
		categoryAdapter = new CategoryAdapter3(context, filterDateList);
		categoryList.setAdapter(categoryAdapter);
	}

	/**
	 * Sends only the category id to the server. The row position goes to DeleteCategoryCallback so
	 * the response can be tied to that row.
	 */
	final void deleteCategory(String categoryId, final int position) {
		JsonObject json = new JsonObject();
		json.addProperty("categoryId", categoryId);

		RequestParams params = new RequestParams("UTF-8"); // 设置字符集
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "deleteCategory");
		// Both requests in this class use servletType "2", while the article requests in the other
		// activities use "1".
		params.addBodyParameter("servletType", "2");
		params.addBodyParameter("paramStr", json.toString());

		HttpUtils http = new HttpUtils(); // 通过XUtils向服务器提交请求

		String uri = "http://www.storeapp.example/storeappServer/servlet/phoneServlet";

		http.send(HttpMethod.POST, uri, params, new DeleteCategoryCallback(this, position));
	}

	final void loadCategories(String userId, boolean showDialog) {
		JsonObject json = new JsonObject();
		json.addProperty("userId", userId);

		RequestParams params = new RequestParams("UTF-8"); // 设置字符集
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findCategoryAll");
		params.addBodyParameter("servletType", "2");
		params.addBodyParameter("paramStr", json.toString());

		HttpUtils http = new HttpUtils(); // 通过XUtils向服务器提交请求

		String uri = "http://www.storeapp.example/storeappServer/servlet/phoneServlet";

		// showDialog is forwarded to CategoryListCallback unchanged.
		http.send(HttpMethod.POST, uri, params, new CategoryListCallback(this, showDialog));
	}

	@OnClick({ R.id.button_left, R.id.button_right, R.id.search_image })
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.button_left:
			finish();
			break;

		case R.id.button_right:
			AppUtils.startActivityWithBundle(context, AddCategoryActivity.class, null);
			break;

		case R.id.search_image:
			if (!hasSearchText) {
				// The recognizer dialog is created on first use and then reused. Its listener is
				// set again before every show.
				if (recognizerDialog == null) {
					recognizerDialog = new RecognizerDialog(context, null);
					recognizerDialog.setParameter("asr_ptt", "0");
				}
				recognizerDialog.setListener(recognizerListener);
				recognizerDialog.show();
			} else {
				// Clearing the text fires searchWatcher just as typing does.
				searchEdit.setText("");
			}
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		Drawable titleDrawable = getResources().getDrawable(R.drawable.ic_add_label);
		// setCompoundDrawables draws a drawable using its bounds, so the bounds must be set first
		// or the icon has no size.
		titleDrawable.setBounds(0, 0, titleDrawable.getMinimumWidth(), titleDrawable.getMinimumHeight());
		addButton.setCompoundDrawables(titleDrawable, null, null, null);
		addButton.setText("");

		characterParser = CharacterParser.getInstance();
		// Depends on app, which BaseActivity.onCreate sets, so super.onCreate must run before this
		// line.
		loadCategories(app.getCurrentUser().getUserId(), true);

		searchEdit.addTextChangedListener(searchWatcher);
		categoryList.setOnItemLongClickListener(itemLongClickListener);
		categoryList.setOnItemClickListener(itemClickListener);
		sideBar.setTextView(letterHint);
		sideBar.setOnTouchingLetterChangedListener(sideBarListener);

		IntentFilter filter = new IntentFilter("www.nordafen.update_category");
		// Either of the two action strings triggers updateReceiver.
		filter.addAction("www.nordafen.updateCategory");
		registerReceiver(updateReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(updateReceiver);
	}
}
