/*
 * Shows the user's articles in a list sorted by PinyinComparator beside a letter side bar, and
 * filters them as the user types or dictates a search term. onCreate wires the side bar, item
 * clicks and the text watcher, then starts an asynchronous fetch whose reply goes to
 * ArticleListCallback2. filterArticles reads the articles list and articleAdapter, which this
 * class never assigns, so both must be set before any filter runs. Voice input uses an iFlytek
 * RecognizerDialog that is created on first use and then reused.
 */
package com.nordafen;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.bean.Article;
import com.nordafen.view.sortlistview.ArticleSortAdapter;
import com.nordafen.view.sortlistview.CharacterParser;
import com.nordafen.view.sortlistview.OnLetterChangedListener;
import com.nordafen.view.sortlistview.PinyinComparator;
import com.nordafen.view.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@ContentView(R.layout.activity_choosearticle)
public class ChooseArticleActivity extends BaseActivity {

	@ViewInject(R.id.voiceButton)
	ImageView voiceButton;
	@ViewInject(R.id.articleList)
	ListView articleList;
	/**
	 * The side bar shows touched letters in this overlay text view, which is linked in onCreate.
	 */
	@ViewInject(R.id.sidrbar)
	private SideBar sideBar;
	@ViewInject(R.id.dialog)
	private TextView letterOverlay;
	ArticleSortAdapter articleAdapter;
	@ViewInject(R.id.searchInput)
	EditText searchInput;
	private CharacterParser characterParser;
	private RecognizerDialog voiceDialog;
	List articles;
	PinyinComparator pinyinComparator;
	/**
	 * Chooses what the voice button does: open the dialog when false, clear the search when true.
	 * This class only reads it.
	 */
	boolean listening;
	/**
	 * All four listeners are built at construction and hold this activity.
	 */
	private RecognizerDialogListener voiceListener = new ChooseArticleSpeechListener(
			this);
	private TextWatcher searchWatcher = new ArticleSearchWatcher(this);
	private AdapterView.OnItemClickListener itemClickListener = new ArticleItemClickListener(this);
	private OnLetterChangedListener letterTouchListener = new LetterIndexListener(this);
	
	
	/**
	 * Only userId goes inside paramStr; the call returns at once and ArticleListCallback2 handles
	 * the reply.
	 */
	private void loadArticles(String userId) {
		JsonObject paramsJson = new JsonObject();
		paramsJson.addProperty("userId", userId);

		RequestParams args = new RequestParams("UTF-8");
		args.addBodyParameter("type", "1");
		args.addBodyParameter("methodName", "findArticleAll");
		args.addBodyParameter("servletType", "1");
		args.addBodyParameter("paramStr", paramsJson.toString());

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://www.app.example/appServer/servlet/phoneServlet", args,
				new ArticleListCallback2(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		// The overlay is linked to the side bar before the letter listener is registered.
		sideBar.setTextView(letterOverlay);
		sideBar.setOnTouchingLetterChangedListener(letterTouchListener);
		articleList.setOnItemClickListener(itemClickListener);
		searchInput.addTextChangedListener(searchWatcher);
        loadArticles(app.getCurrentUser().getUserId());
	}

	@OnClick({ R.id.backButton, R.id.voiceButton })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.voiceButton:
			if (!listening) {
				// The dialog is created once and asr_ptt is set only then; the listener is set
				// again before every show.
				if (voiceDialog == null) {
					voiceDialog = new RecognizerDialog(context, null);
					voiceDialog.setParameter("asr_ptt", "0");
				}
				voiceDialog.setListener(voiceListener);
				voiceDialog.show();
			} else {
				// Clearing the field also triggers the search watcher registered in onCreate.
				searchInput.setText("");
			}
			break;
		case R.id.backButton:
			finish();
			break;
		}
	}

	// 根据输入框中的值来过滤数据并更新ListView
	final void filterArticles(String filterStr) {
		// Filters the loaded articles by the search term, sorts the result with PinyinComparator
		// and hands it to articleAdapter.updateList.
		List filterArticles = new ArrayList();
		// An empty term reuses the articles list itself, so the sort below reorders articles in
		// place.
		if (TextUtils.isEmpty(filterStr)) {
			filterArticles = articles;
		} else {
			filterArticles.clear();
			for (Iterator iter = articles.iterator(); iter.hasNext();) {
				Article sortModel = (Article) iter.next();
				String name = sortModel.getArticleName();
				// An article matches when its name contains the term or its CharacterParser
				// spelling starts with it; for example, the term b matches every name whose
				// spelling begins with b.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSpelling(name).startsWith(
								filterStr.toString())) {
					filterArticles.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterArticles, pinyinComparator);
		articleAdapter.updateList(filterArticles);
	}
}
