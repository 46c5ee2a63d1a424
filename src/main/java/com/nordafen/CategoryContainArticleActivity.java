/*
 * Shows the articles in one category, identified by the "cgId", "categoryName" and "num" extras,
 * and lets the user rename or delete the category. Each server action posts a JSON paramStr to
 * phoneServlet and leaves the reply to its own callback class built with this activity. The edit
 * button's label doubles as the mode flag, switching the name field and the adapter between view
 * and edit states. The list reloads when request 0 returns RESULT_OK, and a receiver listens for
 * three article broadcasts.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.ArticleGridAdapter;
import com.nordafen.view.ConfirmDialog;
import com.util.dingyc.resource.XListView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_categoryarticle)
public class CategoryContainArticleActivity extends BaseActivity {
	
	//视图UI
	@ViewInject(R.id.deleteBtn) TextView deleteButton;
	@ViewInject(R.id.categoryName) EditText nameInput;
	@ViewInject(R.id.count) TextView countView;
	@ViewInject(R.id.edit) Button editButton;
	@ViewInject(R.id.save) Button saveButton;
	@ViewInject(R.id.category_article_list) XListView articleList;
	Bundle extras;
	ArticleGridAdapter articleAdapter;
	/**
	 * Created in onCreate rather than here; the edit toggle passes it to the adapter.
	 */
	List articles;
	
	//传递数据
	String categoryName = "";
	String categoryId = "";
	int articleCount = 0;
	
	//公共成员
	boolean loaded = false;
	/**
	 * Set when an activity started with request code 0 returns RESULT_OK; selectedArticleIds then
	 * holds that result's "articleId" list.
	 */
	boolean articlesChanged = false;
	ArrayList selectedArticleIds = new ArrayList();
	
	//广播接收器
	BroadcastReceiver updateReceiver = new CategoryArticleReceiver(this);
	
	/*-----------------------Other-------------------*/
	//加载草料
	final void loadArticles(String userId,String categoryId,final String categoryName,final boolean flag)
	{
		// Only userId and categoryId are sent to the server. flag, categoryName and categoryId go
		// to ArticleListCallback with the reply; onCreate passes true and onActivityResult passes
		// false.
		JsonObject paramObj = new JsonObject();
		paramObj.addProperty("userId",userId);
		paramObj.addProperty("categoryId", categoryId);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findArticleByCategoryId");
		params.addBodyParameter("servletType", "1");
		params.addBodyParameter("paramStr", paramObj.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.tradeapp.example/appServer/servlet/phoneServlet", 
				params,new ArticleListCallback(this,flag,categoryName,categoryId));
	}
	
	//修改分类名称
	private void updateCategoryName(String userId,String categoryId,final String categoryName)
	{
		// The new name is sent exactly as typed and is also handed to CategorySaveCallback; this
		// method does not leave edit mode.
		JsonObject paramObj = new JsonObject();
		paramObj.addProperty("userId", userId);
		paramObj.addProperty("categoryId", categoryId);
		paramObj.addProperty("categoryName", categoryName);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "updateCategory");
		params.addBodyParameter("servletType", "2");
		params.addBodyParameter("paramStr", paramObj.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.tradeapp.example/appServer/servlet/phoneServlet", 
				params,new CategorySaveCallback(this,categoryName));
	}
	
	//批量删除分类
	final void deleteCategories(String categoryIds,String userId)
	{
		JsonObject paramObj = new JsonObject();
		// All ids travel as one string under categoryIdArray, not as a JSON array.
		paramObj.addProperty("categoryIdArray", categoryIds);
		paramObj.addProperty("userId", userId);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "deleteCategoryBatch");
		params.addBodyParameter("servletType", "2");
		params.addBodyParameter("paramStr", paramObj.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.tradeapp.example/appServer/servlet/phoneServlet", 
				params,new CategoryUpdateCallback(this));
	}
	
	//Activity返回回调函数
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, and request codes other than 0, are ignored.
		if(resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
			case 0:
				articlesChanged = true;
				// data is read without a null check, so the returning activity must set a result
				// Intent. The reload uses the name currently in the input, which may be an unsaved
				// edit.
				selectedArticleIds = data.getStringArrayListExtra("articleId");
				//刷新该分类
				loadArticles(app.getCurrentUser().getUserId(),categoryId,nameInput.getText().toString(),false);
				break;
			default:
				break;
			}
		}
	}
	
	/*---------------------Click--------------------*/
	@OnClick({R.id.deleteBtn,R.id.back,R.id.edit,R.id.save})
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.deleteBtn:
			// Uses the two-argument show form; deletion happens only in
			// CategoryArticleConfirmListener once the user confirms.
			ConfirmDialog dialog = ConfirmDialog.create(context);
			dialog.show(context, "确定删除这个分类吗?");
			dialog.setOnConfirmListener(new CategoryArticleConfirmListener(this));
			dialog.setDialogListener(null);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.edit:
			String mode = editButton.getText().toString();
			// The label is the state. "编辑" (edit) enables the input, tints it, shows Save and puts
			// the adapter in edit mode; "取消" (cancel) reverses each step; any other label changes
			// nothing.
			if("编辑".equals(mode))
			{
				nameInput.setEnabled(true);
				nameInput.setBackgroundColor(getResources().getColor(R.color.category_name_backgound));
				saveButton.setVisibility(View.VISIBLE);
				editButton.setText("取消");
				// The adapter may still be null if no load has built it yet.
				if(articleAdapter != null)
				{
					articleAdapter.updateItems(articles,true);
				}
			}
			else if("取消".equals(mode))
			{
				nameInput.setEnabled(false);
				nameInput.setBackgroundColor(getResources().getColor(R.color.transparent));
				saveButton.setVisibility(View.GONE);
				editButton.setText("编辑");
				if(articleAdapter != null)
				{
					articleAdapter.updateItems(articles,false);
				}
			}
			break;
		case R.id.save:
			updateCategoryName(app.getCurrentUser().getUserId(),categoryId,nameInput.getText().toString());
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		articles = new ArrayList();
		deleteButton.setText("删除");
		// Both pull gestures are switched off for this list.
		articleList.setPullLoadEnable(false);
		articleList.setPullRefreshEnable(false);
		// The extras are used without a null check, so the starting Intent must carry them. A
		// missing "num" reads as 0, Bundle.getInt's default.
		extras = getIntent().getExtras();
		categoryId = extras.getString("cgId");
		categoryName = extras.getString("categoryName");
		articleCount = extras.getInt("num");
		//取出该分类下的所有草料
		loadArticles(app.getCurrentUser().getUserId(),categoryId,categoryName,true);
		
		// One filter covers all three actions; onDestroy unregisters the receiver, so registration
		// and removal stay paired.
		IntentFilter filter = new IntentFilter("www.nordafen.updategoods");
		filter.addAction("www.nordafen.addArticle");
		filter.addAction("www.nordafen.deleteArticle");
		registerReceiver(updateReceiver, filter);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(updateReceiver);
	}
	
	
}
