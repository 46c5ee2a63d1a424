/*
 * Lets the user pick articles from their list and add them all to one category, given by intent
 * extras, in a single request. The articles are fetched with showMyArticle and shown in an
 * XListView that supports pull-to-refresh through BathAddRefreshListener; a letter side bar is
 * wired to BathAddLetterListener. The confirm button takes the selected ids from
 * SelectableArticleAdapter and posts them with batchAddArticlesForLabel. refreshListView ends the
 * list's refresh state, and initLists resets every collection.
 */
package com.nordafen;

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
import com.nordafen.adapter.SelectableArticleAdapter;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.sortlistview.OnLetterChangedListener;
import com.nordafen.view.sortlistview.SideBar;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 批量添加物品到分类
 * </p>
 * 
 */
@ContentView(R.layout.activity_bath_add)
public class BathAddArticleActivity extends BaseActivity {

	@ViewInject(R.id.content_listview)
	XListView articleListView;

	@ViewInject(R.id.sidebar)
	SideBar sideBar;

	@ViewInject(R.id.item_dialog)
	TextView letterHint;

	@ViewInject(R.id.button_right)
	TextView confirmButton;

	List articles;
	/**
	 * Selection collections that initLists creates. onCreate does not create them.
	 */
	List selectedList, pendingList;
	Map selectedMap, pendingMap;
	Bundle extras = null;
	/**
	 * Stays "" when there are no extras. If extras exist but lack a key, getString returns null
	 * instead.
	 */
	String categoryId = "", categoryName = "";
	/**
	 * Read from the "isAddcg" extra.
	 */
	boolean isAddCategory = false;
	SelectableArticleAdapter selectAdapter;

	private OnLetterChangedListener sideBarListener = new BathAddLetterListener(this);
	private XListViewListener xListViewListener = new BathAddRefreshListener(this);

	private void batchAddArticles(String userId, String categoryId, ArrayList articleIds) {
		JsonObject json = new JsonObject();
		json.addProperty("userId", userId);
		json.addProperty("categoryId", categoryId);
		// The article ids are sent as one string built by StringUtils.joinWithComma.
		json.addProperty("articleIds", StringUtils.joinWithComma((List) articleIds));

		RequestParams params = new RequestParams("UTF-8"); // 设置字符集
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "batchAddArticlesForLabel");
		params.addBodyParameter("servletType", "1");
		params.addBodyParameter("paramStr", json.toString());

		HttpUtils http = new HttpUtils(); // 通过XUtils向服务器提交请求

		String uri = "http://www.storeapp.example/storeappServer/servlet/phoneServlet";

		// The same ids are passed to the callback so it can use them when the server replies.
		http.send(HttpMethod.POST, uri, params, new BathAddArticleCallBack(this, articleIds));
	}

	/**
	 * <p>
	 * 加载物品列表
	 * </p>
	 */
	final void loadArticles(String userId, boolean showDialog) {
		JsonObject json = new JsonObject();
		json.addProperty("userId", userId);

		RequestParams params = new RequestParams("UTF-8"); // 设置字符集
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "showMyArticle");
		params.addBodyParameter("servletType", "1");
		params.addBodyParameter("paramStr", json.toString());

		HttpUtils http = new HttpUtils(); // 通过XUtils向服务器提交请求

		String uri = "http://www.storeapp.example/storeappServer/servlet/phoneServlet";

		// showDialog is forwarded to BathAddArticleListCallBack unchanged.
		http.send(HttpMethod.POST, uri, params, new BathAddArticleListCallBack(this, showDialog));
	}

	/**
	 * Ends both the refresh and load-more indicators and sets the refresh time label to "刚刚".
	 */
	final void refreshListView() {
		articleListView.stopRefresh();
		articleListView.stopLoadMore();
		articleListView.setRefreshTime("刚刚");
	}

	/**
	 * Replaces all five collections with empty ones, which discards any earlier list and
	 * selection.
	 */
	final void initLists() {
		articles = new ArrayList();

		pendingList = new ArrayList();
		pendingMap = new HashMap();

		selectedList = new ArrayList();
		selectedMap = new HashMap();

	}

	@OnClick({ R.id.button_right, R.id.button_left })
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.button_right:
			ArrayList selectedIds = selectAdapter.getSelectedIds();
			// A null id list does nothing, and an empty one only shows a toast. The request is
			// sent only when at least one article is selected.
			if (selectedIds != null) {
				if (selectedIds.size() == 0) {
					AppUtils.showToast(context, "请选择物品");
				} else {
					// Uses categoryId from the extras, which is "" when the intent carried none.
					batchAddArticles(app.getCurrentUser().getUserId(), categoryId, selectedIds);
				}
			}
			break;

		case R.id.button_left:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		articles = new ArrayList();
		confirmButton.setText("确定");

		sideBar.setTextView(letterHint);

		extras = getIntent().getExtras();
		if (extras != null) {
			categoryId = extras.getString("categoryId");
			categoryName = extras.getString("categoryName");
			isAddCategory = extras.getBoolean("isAddcg");
		}

		// Only pull-to-refresh is enabled; loading more at the bottom is turned off.
		articleListView.setPullLoadEnable(false);
		articleListView.setPullRefreshEnable(true);
		articleListView.setXListViewListener(xListViewListener);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(sideBarListener);

		// The first load is requested with showDialog set to true.
		loadArticles(app.getCurrentUser().getUserId(), true);
	}

}
