/*
 * Shows paged transfer listings that match a keyword, filtered by city and category and sorted by
 * price. onCreate takes the city from the app's location info and the keyword from the "content"
 * extra. It then loads page 1 with a loading dialog and enables pull-to-refresh and load-more
 * through SearchResultPagingListener. The city, category and price rows open picker screens for a
 * result; each accepted result updates its label and reloads page 1 without the dialog. Every load
 * sends the current sortType, categoryCode, shown city and keyword.
 */
package com.nordafen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.nordafen.adapter.TransferListAdapter;
import com.nordafen.flow.FlowItemClickListener;
import com.nordafen.flow.PagingListener;
import com.nordafen.flow.XListView;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.search_result_activity)
public class SearchResultActivity extends BaseActivity{
	
	@ViewInject(R.id.result_list) XListView resultList;
	@ViewInject(R.id.city) TextView cityView;
	@ViewInject(R.id.category) TextView categoryView;
	@ViewInject(R.id.price) TextView priceView;
	@ViewInject(R.id.keyword) TextView keywordView;
	@ViewInject(R.id.ic) ImageView sortView;
	
	TransferListAdapter resultAdapter;
	
	String[] areaNames;
	
	String sortType="";//按价格排序：1从高到低， 2从低到高
    String categoryCode="206";
	List resultItems=new ArrayList();
	int pageNumber=1;
	/**
	 * Sent as pageSize in every request, so each page asks for 20 items.
	 */
	int pageSize=20;
	
	String keyword="";
	
	private FlowItemClickListener itemClickListener=new SearchResultItemClickListener(this);
	private PagingListener refreshListener=new SearchResultPagingListener(this);
	
	/**
	 * sortType travels as priceRegion. The user id comes from app.getCurrentUser(), so a current
	 * user must exist when this runs. The request is asynchronous; SearchResultLoadCallback is
	 * given the requested page number and whether a loading dialog was asked for.
	 */
	final void loadTransferList(String priceRegion, String transferCategory, String city,int number,boolean showLoadingDialog,String title){
		JsonObject jsonObject=new JsonObject();
		jsonObject.addProperty("priceRegion", priceRegion);
		jsonObject.addProperty("transferCategory", transferCategory);
		jsonObject.addProperty("city", city);
		jsonObject.addProperty("page", number);
		jsonObject.addProperty("title", title);
		jsonObject.addProperty("pageSize", pageSize);
		jsonObject.addProperty("userId", app.getCurrentUser().getUserId());
		
		RequestParams params=new RequestParams("UTF-8");		
        params.addBodyParameter("type","1");
        params.addBodyParameter("methodName", "findTransferInfoByPage");
        params.addBodyParameter("servletType", "8");
        params.addBodyParameter("paramStr", jsonObject.toString());
        System.out.println("----------findTransferInfoByPage------------"+jsonObject.toString());
		new HttpUtils().send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params, new SearchResultLoadCallback(this,showLoadingDialog,number));			
	}
	
	/**
	 * Ends both the pull-refresh and the load-more indicators, whichever was running, and stamps
	 * the refresh time.
	 */
	final void finishRefresh() {
		resultList.stopRefresh();
		resultList.stopLoadMore();
		resultList.setRefreshTime("刚刚");
	}	
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The category picker reports success with result code 1 rather than RESULT_OK.
        if(requestCode==201&&resultCode==1){
			categoryCode=data.getStringExtra("trcgCode");
			categoryView.setText(data.getStringExtra("name"));	
			// A new filter starts again from page 1.
			this.loadTransferList(sortType, categoryCode, cityView.getText().toString(), 1, false, keyword);
        }		
        // Request 100 is the city picker; the name is trimmed the same way for the label and for
        // the request.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
        	String cityName=data.getStringExtra("cityName");
            cityView.setText(StringUtils.trimCitySuffix(cityName));
            this.loadTransferList(sortType, categoryCode, StringUtils.trimCitySuffix(cityName), 1, false, keyword);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 55) {
        	// Only the two known labels change sortType; any other text is shown but keeps the
        	// previous sort.
        	String price=data.getStringExtra("fanwei");
            priceView.setText(price);
            if("从高到低".equals(price))sortType="1";
            else if("从低到高".equals(price))sortType="2";
            this.loadTransferList(sortType, categoryCode, cityView.getText().toString(), 1, false, keyword);
        }
	}	
	
	@OnClick({R.id.back,R.id.city_layout,R.id.category_layout,R.id.price_layout})
	public void onClick(View view){
		Bundle bundle = null;
		switch(view.getId()){		
		case R.id.city_layout:
			bundle = new Bundle();
			// lastIndexOf != -1 matches the character anywhere in the name, so "广州" is sent
			// unchanged while "北京" becomes "北京市". The label holds the trimmed form, so the suffix
			// is restored here.
			String areaName=cityView.getText().toString();
			// names that already end in a prefecture, district or county keep their form, others get "市"
			if("全国".equals(areaName))bundle.putString("cityName",areaName);		
			else if((areaName.lastIndexOf("州")!=-1)||(areaName.lastIndexOf("区")!=-1)||(areaName.lastIndexOf("县")!=-1))bundle.putString("cityName",areaName);
		    else{
		    	areaName+="市";
		    	bundle.putString("cityName",areaName);
		    }
			AppUtils.startActivityForResult(context,this, CityNameActivity.class, bundle,100);
		    overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out ); 
			break;
        case R.id.category_layout:
        	bundle = new Bundle();
        	// The category picker receives the shown category name under the key "code".
        	bundle.putString("code",categoryView.getText().toString());
        	AppUtils.startActivityForResult(context,this,TrCategoryActivity.class,bundle,201);
        	overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out ); 
        	break;
		case R.id.price_layout:
        	bundle = new Bundle();
        	bundle.putString("price", priceView.getText().toString());
        	AppUtils.startActivityForResult(context,this,PriceFanweiActivity.class,bundle,55);
        	overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out ); 
        	break;
		case R.id.back:
			finish();
			break;
		}		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		areaNames = app.getLocationInfo();
		// Relies on the location info having at least four entries, with index 3 holding the city.
		cityView.setText(StringUtils.trimCitySuffix(areaNames[3]));

		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			keyword=bundle.getString("content");
			keywordView.setText(keyword);
		}

		loadTransferList(sortType, categoryCode, cityView.getText().toString(), 1, true, keyword);
		resultList.setPullRefreshEnable(true);
		resultList.setPullLoadEnable(true);
		
		resultList.setXListViewListener(refreshListener);
		resultList.setOnItemClickListener(itemClickListener);	
	}
	
}
