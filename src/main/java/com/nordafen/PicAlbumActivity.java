package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 物品相册：列出我的物品，选中一个物品后把它的名称、id和图片（接在已选图片之后）交回
 * UpdateTransferActivity（结果键 name、id、pics）
 */
@ContentView(R.layout.activity_pic_album)
public class PicAlbumActivity extends BaseActivity {

	@ViewInject(R.id.pic_album_list)
	ListView albumList;

	/** 打开前已选的图片（fpps，空位为null） */
	String[] chosenPaths;
	List articles = new ArrayList();

	final void loadArticles() {
		JsonObject json = new JsonObject();
		json.addProperty("userId", app.getCurrentUser().getUserId());

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "showMyArticle");
		params.addBodyParameter("servletType", "1");
		params.addBodyParameter("paramStr", json.toString());

		new HttpUtils().send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params,
				new PicAlbumLoadCallback(this));
	}

	@OnClick({ R.id.pic_album_back })
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			chosenPaths = extras.getStringArray("fpps");
		}
		albumList.setOnItemClickListener(new PicAlbumItemClickListener(this));
		loadArticles();
	}
}
