/*
 * Publishes a photo "show" with a title, description, address and coordinates. The photo path
 * comes in through the "file" extra, which ShowActivity sets, and a preview is shown. Tapping the
 * address opens ChooseAddressActivity (request 11). A result of 3 replaces the address text and
 * starts an asynchronous AMap geocode, and onGeocodeSearched then stores the first match's
 * latitude and longitude. Publishing derives a city name from the address text, compresses the
 * photo into a new file and posts it with JSON metadata to the upload servlet. Both the back key
 * and the left title button ask for confirmation before the edit is dropped.
 */
package com.nordafen;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.ImageStorage;
import com.nordafen.util.StringUtils;
import com.nordafen.view.ConfirmDialog;

import java.io.File;
import java.io.IOException;

public class SendShowActivity extends BaseActivity implements
		OnClickListener, OnGeocodeSearchListener {
	ImageView photoView;
	TextView addressView;
	String filePath;
	EditText descEdit;
	EditText titleEdit;
	/**
	 * Taken from app.getLocationInfo() in onCreate. Index 0 is used as the fallback latitude, 1 as
	 * the fallback longitude and 2 as the initial address text.
	 */
	String[] defaultLocation;
	/**
	 * -1 means no geocode result yet. uploadShow then sends defaultLocation[0] and [1] instead.
	 */
	private double latitude = -1, longitude = -1;
	private GeocodeSearch geocodeSearch;
	

	/**
	 * Shows the loading indicator, then compresses srcPath into a new timestamped .jpg from
	 * ImageStorage. If compression throws, the loading indicator is hidden and nothing is sent.
	 * Otherwise the metadata and the compressed file go out in one multipart POST, and
	 * SendShowCallback handles the reply.
	 */
	private void uploadShow(String srcPath, String title, String cityName) {
		AppUtils.showNetworkLoading(context);
		String photoPath = ImageStorage.buildTimestampedName(".jpg");
		File destFile = ImageStorage.getFileInNordafenDir(photoPath);
		try {
			// 图片压缩
			BitmapHelper.compressAndSave(context, srcPath, destFile.getAbsolutePath(), 500, 100);
		} catch (IOException e) {
			e.printStackTrace();
			AppUtils.hideLoading(context);
			return;
		}
		JsonObject paramObj=new JsonObject();
		paramObj.addProperty("userId",app.getCurrentUser().getUserId());
		paramObj.addProperty("photoAddress", addressView.getText().toString());
		paramObj.addProperty("photoDesc", descEdit.getText().toString());
		// The upload time is sent as epoch milliseconds from the device clock.
		paramObj.addProperty("photoTime", System.currentTimeMillis());
		paramObj.addProperty("cityName", cityName);
		// The coordinates are always sent as strings, either the stored default text or the double
		// with "" appended.
		paramObj.addProperty("longitude", longitude == -1 ? defaultLocation[1]: longitude + "");
		paramObj.addProperty("latitude", latitude == -1 ? defaultLocation[0]: latitude + "");
		paramObj.addProperty("title", title);
		RequestParams params = new RequestParams("UTF-8");		
		params.addBodyParameter("type","1");
		params.addBodyParameter("methodName","addShowPhoto");
		params.addBodyParameter("servletType","11");
		params.addBodyParameter("paramStr", paramObj.toString());
		// The file part is named after the file's own timestamped name.
		params.addBodyParameter(destFile.getName(), destFile);
		HttpUtils http =new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneImgUploadServlet", params, new SendShowCallback(this));
		
	}

	/**
	 * 根据地址发起地理编码
	 */
	public void searchAddress(String address,String cityName) {
		// The call returns at once. The answer comes back through onGeocodeSearched, which the
		// listener set in initViews receives.
		GeocodeQuery query = new GeocodeQuery(address, cityName);
		geocodeSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
	}
    
    @Override
	protected void initViews() {
		super.initViews();
		findViewById(R.id.title_in_right).setOnClickListener(this);
		findViewById(R.id.title_left).setOnClickListener(this);
		findViewById(R.id.current_address_text).setOnClickListener(this);
		descEdit = ((EditText)findViewById(R.id.desc_edit));
		titleEdit = ((EditText)findViewById(R.id.title_edit));
		addressView =  ((TextView)findViewById(R.id.current_address_text));
		photoView = ((ImageView)findViewById(R.id.photo_view));
		// defaultLocation must already be set, which is why onCreate assigns it before it calls
		// initViews().
		addressView.setText(defaultLocation[2]);
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 11 is the request code used when launching ChooseAddressActivity, and 3 is the result
		// code this screen accepts from it.
		if(requestCode == 11 && resultCode == 3){
			String address = data.getStringExtra("address");
			addressView.setText(address);
			// Splits the chosen address at 市, e.g. 杭州市西湖区 gives city 杭州 and query 西湖区. The address
			// must contain 市 followed by more text, or items[1] does not exist and no search is made.
			String [] items = address.split("市");
			if (items.length > 1) {
				searchAddress(items[1],items[0]);
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		
		// Only the key-down of Back is intercepted. Returning true consumes it, so the activity
		// closes only through the confirm dialog's SendShowCancelListener.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			ConfirmDialog dialog = ConfirmDialog.create(context);
			dialog.show(context, "确定要放弃此次编辑吗?");
			dialog.setOnConfirmListener(new SendShowCancelListener(this));
			dialog.setDialogListener(null);
			flag = true;
		} else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}



	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_in_right://发布
			// A blank title stops the upload before any compression or network work is done.
			if(StringUtils.isBlank(titleEdit.getText().toString())){
				AppUtils.showToast(context, "请输入标题后再提交秀！");
				return;
			}
			// The city name is built from the text before the first 市. If that text holds 省, only
			// the part after 省 is kept. For example, 浙江省杭州市西湖区 gives items[0] 浙江省杭州, then 杭州, then
			// 杭州市. 北京市朝阳区 gives 北京市.
			String [] items = addressView.getText().toString().split("市");
			String cityName ="";
			if(items[0].contains("省")){
				String [] provinceItems = items[0].split("省");
				cityName = provinceItems[1]+"市";
			}else{
				cityName = items[0]+"市";
			}
			uploadShow(filePath, titleEdit.getText().toString(), cityName);
			break;
		case R.id.title_left:
			ConfirmDialog dialog0 = ConfirmDialog.create(context);
			dialog0.show(context, "确定要放弃此次编辑吗?");
			dialog0.setOnConfirmListener(new SendShowDialogListener(this));
			dialog0.setDialogListener(null);
			break;	
		case R.id.current_address_text://选择所在地址
			// Request code 11 matches the check in onActivityResult.
			AppUtils.startActivityForResult(context, this,ChooseAddressActivity.class, null, 11);
			break;	
		
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_show);
		// Set before initViews(), which reads defaultLocation[2].
		defaultLocation = app.getLocationInfo();
		filePath = getIntent().getStringExtra("file");
		initViews();
		// R.drawable.active_06 is the image option used when the file cannot be shown.
		DisplayImageOptions options = AppUtils.imageOptions(R.drawable.active_06);
		// Without a path the preview is not loaded, but uploadShow still receives the null or
		// blank filePath.
		if(!StringUtils.isBlank(filePath)){
			ImageLoader.getInstance().displayImage("file://"+filePath, photoView,options);
		}
		
	}

	/**
	 * 根据经纬度解析 用的高德地图
	 */

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		
	}

	/**
	 * 根据地址解析经纬度 用的高德地图
	 */

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// Only the first geocode match is used. A null or empty result leaves latitude and
		// longitude as they were, which is either the -1 fallback marker or an earlier match.
		if (null != result && result.getGeocodeAddressList() != null
				&& result.getGeocodeAddressList().size() > 0) {
			GeocodeAddress geocodeAddress = result.getGeocodeAddressList().get(0);
			latitude = geocodeAddress.getLatLonPoint().getLatitude();
			longitude = geocodeAddress.getLatLonPoint().getLongitude();
		} 
	}
	
	
	
	
	
	
	
}
