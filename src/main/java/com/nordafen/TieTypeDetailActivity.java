/*
 * Shows the details of a post board: its photo, name, title, post count, introduction and rules.
 * onCreate injects the views and prepares image options with a placeholder. If the intent carries
 * extras, it posts findDonateTieTypeById with their "id". TieTypeDetailLoadCallback receives the
 * response together with this activity, and refreshViews fills the views from aboutTie once it is
 * set.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.bean.AboutTieBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.RoundAngleImageView;

@ContentView(R.layout.activity_tieplate)
public class TieTypeDetailActivity extends BaseActivity{
	@ViewInject(R.id.item_pic)
	RoundAngleImageView photoImage;
	@ViewInject(R.id.name)
	TextView nameText;
	@ViewInject(R.id.tie_detail_title)
	TextView titleText;
	@ViewInject(R.id.tieplate_topic_amount)
	TextView tieCountText;//帖子数量
	@ViewInject(R.id.tieplate_introduce)
	TextView introductionText; //简介
	@ViewInject(R.id.tieplate_rules)
	TextView rulesText;
	 	
	 
    
    /**
     * Read only by refreshViews, which changes nothing while this is null.
     */
    AboutTieBean aboutTie;
	private DisplayImageOptions imageOptions;
	private String tieTypeId = "";
	
	/**
	 * Sends only the board id in paramStr; the response goes to TieTypeDetailLoadCallback.
	 */
	private void loadTieType(String typeId) {
		String methodName = "findDonateTieTypeById";
		JsonObject create = new JsonObject();
		create.addProperty("id", typeId);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName",methodName);
		params.addBodyParameter("servletType", "10");
		params.addBodyParameter("paramStr", create.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params,
				new TieTypeDetailLoadCallback(this));
	}
	
	@Override
	protected void refreshViews() {
		super.refreshViews();
		if(aboutTie!=null){
			String url = aboutTie.getPhotoUrl();
			// The photo path is appended to the server host, and imageOptions from onCreate
			// supplies the placeholder.
			ImageLoader.getInstance().displayImage("http://www.server.example"+url, photoImage, imageOptions);
			String name = aboutTie.getName();
			// Blank text fields are shown as empty, while the post count is always shown as a
			// number, including 0.
			if(StringUtils.isBlank(name)) name = "";
			nameText.setText(name);
			String title = aboutTie.getTitle();
			if(StringUtils.isBlank(title)) title = "";
			titleText.setText(title);
			int amount = aboutTie.getTieCount();
			tieCountText.setText(""+amount);
			String introduction = aboutTie.getIntroduction();
			if(StringUtils.isBlank(introduction))introduction = "";
			introductionText.setText(introduction);
			String rules = aboutTie.getRules();
			if(StringUtils.isBlank(rules))rules = "";
			rulesText.setText(rules);
		}
	}

	@OnClick({R.id.title_btn_return} )
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_return:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// Set before the request starts.
		imageOptions = AppUtils.imageOptions(R.drawable.tieplate_temp);
		Bundle bundle = getIntent().getExtras(); 
        if(bundle!=null){  
        	tieTypeId = bundle.getString("id");
        	loadTieType(tieTypeId);
        } 
	}
	
}
