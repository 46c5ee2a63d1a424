/*
 * Shows the current user's paged timeline of posts under a header with a background image, head
 * image and nickname. loadShows, deleteShow and changeBackground each post a JSON paramStr to a
 * server servlet and hand the reply to a callback object built with this activity. XListView
 * pull-to-refresh reloads page 1, and load-more asks for pageNumber + 1. Pictures come back
 * through onActivityResult: request 100 replaces the background, and request 99 opens the send
 * screen. A receiver for two image actions lives from onCreate to onDestroy.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.adapter.PhotoTimelineAdapter;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.ImageStorage;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 说说
 */
@ContentView(R.layout.my_show_screen)
public class MyShowActivity extends BaseActivity implements XListViewListener {
	@ViewInject(R.id.show_list)
	XListView showList;
	
	PhotoTimelineAdapter showAdapter;
	
	/**
	 * Last page requested so far; onLoadMore asks for the page after it, and the load callback is
	 * given the page number it asked for.
	 */
	int pageNumber = 1;
	int pageSize = 20;
	
	/**
	 * Raw list backing the timeline rows.
	 */
	List shows = new ArrayList();
	/**
	 * Labels for the two image sources: camera and album.
	 */
	String photoChoices[] = new String[]{"拍照", "相册选择"};
	
	/**
	 * Targets for picked or captured images; onActivityResult dereferences them, so whoever starts
	 * the picker must set them and use request codes 100 and 99.
	 */
	File albumFile;
	File cameraFile;
	
	ImageView backgroundView, headView;
	TextView nickNameView;
	DisplayImageOptions headOptions, backgroundOptions;
	
	private AdapterView.OnItemLongClickListener itemLongClickListener = new ShowItemLongClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new ShowItemClickListener(this);
	
	private View.OnClickListener headClickListener = new ShowImageSourceClickListener(this);
	private View.OnClickListener backgroundClickListener = new PersonalInfoClickListener(this);
	
	/**
	 * Listens for the two actions added in onCreate.
	 */
	private BroadcastReceiver refreshReceiver = new ShowImageReceiver2(this);
	
	/**
	 * 删除说说
	 */
	final void deleteShow(String showId){
		// The post id is sent under the key "spId".
		JsonObject paramObject = new JsonObject();
		paramObject.addProperty("spId", showId);
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type","1");
		params.addBodyParameter("methodName","deleteShowById");
		params.addBodyParameter("servletType","11");
		params.addBodyParameter("paramStr", paramObject.toString());
		
		new HttpUtils().send(HttpMethod.POST, "http://www.app-server.example/appServer/servlet/phoneServlet",params, new ShowDeleteCallback(this));
	}
	
	/**
	 * 加载说说
	 */
	final void loadShows(String userId, int pageNumber, boolean flag){
		// The flag and page are passed on to the callback, so it can tell the first load (true)
		// from refresh and load-more (false) and know which page arrived.
		JsonObject paramObject = new JsonObject();
		paramObject.addProperty("userId", userId);
		paramObject.addProperty("page", pageNumber);
		paramObject.addProperty("pageSize", pageSize);
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type","1");
		params.addBodyParameter("methodName","findShowByUserId");
		params.addBodyParameter("servletType","11");
		params.addBodyParameter("paramStr", paramObject.toString());
		
		new HttpUtils().send(HttpMethod.POST, "http://www.app-server.example/appServer/servlet/phoneServlet",params, new MyShowLoadCallback(this, flag, pageNumber));
	}
	
	/**
	 * 更换背景图片
	 */
	final void changeBackground(String from, File to){
		// 显示网络进度提示
		AppUtils.showNetworkLoading(context);
		
		// The loading indicator is shown before compression and hidden here only on failure; on
		// success the upload callback is left to handle it.
		try {
			BitmapHelper.compressAndSave(context, from, to.getAbsolutePath(), 500, 100);
		} catch (IOException e) {
			e.printStackTrace();
			AppUtils.hideLoading(context);
			return;
		}
		// 上传服务器	
		JsonObject paramObject = new JsonObject();
		paramObject.addProperty("userId", app.getCurrentUser().getUserId());
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type","1");
		params.addBodyParameter("methodName","changeMyShowBackgroundPhoto");
		params.addBodyParameter("servletType","11");
		params.addBodyParameter("paramStr", paramObject.toString());
		// The file is attached as a multipart part named after its own file name.
		params.addBodyParameter(to.getName(), to);
		
		// Goes to the image upload servlet, not phoneServlet; the callback receives the compressed
		// file.
		new HttpUtils().send(HttpMethod.POST, "http://www.app-server.example/appServer/servlet/phoneImgUploadServlet", params, new ShowImageUploadCallback(this, to));
		
	}
	
	@SuppressLint("InflateParams")
	private void initHeader(){
		// Inflated without a parent view, which the InflateParams suppression covers; the header
		// is attached to the list below instead.
		View headView = LayoutInflater.from(context).inflate(R.layout.my_show_list_header, null);
		backgroundView = (ImageView) headView.findViewById(R.id.my_remind_image);
		nickNameView = (TextView) headView.findViewById(R.id.my_remind_nick);
		this.headView = (ImageView) headView.findViewById(R.id.my_remind_head);
		
		backgroundView.setOnClickListener(backgroundClickListener);
		
		nickNameView.setText(app.getCurrentUser().getNickName());
		
		this.headView.setOnClickListener(headClickListener);
		
		// The image path from the user record is appended to the server host to form a full URL.
		ImageLoader.getInstance().displayImage("http://www.app-server.example"+app.getCurrentUser().getUserHead(), backgroundView, headOptions);
		
		// On older platform versions a header must be added before setAdapter, and the null
		// adapter makes the header show before any data arrives.
		showList.addHeaderView(headView);
		showList.setAdapter(null);
	}
	
	@OnClick(R.id.headleft)
	public void onClick(android.view.View v){
		switch(v.getId()){
			case R.id.headleft:
				finish();
				break;
		}
	}
	
	/**
	 * 下载完成
	 */
	final void onLoadComplete(){
		// Called from the load callbacks to stop both the refresh and load-more spinners.
		showList.stopRefresh();
		showList.stopLoadMore();
		showList.setRefreshTime("刚刚");
	}
	
	@Override
	public void onRefresh() {
		// Refresh always restarts at page 1.
		loadShows(app.getCurrentUser().getUserId(), 1, false);
	}

	@Override
	public void onLoadMore() {
		// Uses the field, not a parameter, so the next page depends on what earlier loads stored
		// in pageNumber.
		loadShows(app.getCurrentUser().getUserId(), pageNumber+1, false);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed picks are ignored for every request code.
		if(resultCode != RESULT_OK){
			return;
		}
		// The picked image is rotated by its EXIF orientation, saved at JPEG quality 100, then
		// compressed again into a second timestamped file that is uploaded.
		if(requestCode == 100){
			// 更换背景图片
			Bitmap bitmap = BitmapHelper.rotateBitmap(BitmapHelper.readExifRotation(albumFile.getAbsolutePath()), ImageLoader.getInstance().loadImageSync("file://"+albumFile.getAbsolutePath()));
			
			// Save failures are logged and the flow stops, so no upload starts.
			File savePath = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
			try {
				BitmapHelper.saveJpeg(savePath.getAbsolutePath(), bitmap, 100);
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			// A separate target file, so the compression in changeBackground does not overwrite
			// the rotated source.
			File finalFile = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
			// 重置背景图
			changeBackground(savePath.getAbsolutePath(), finalFile);
		}else if(requestCode == 99){
			// The captured photo goes through the same rotate and save steps, and the saved path
			// is passed to SendShowActivity instead of being uploaded.
			Bitmap bitmap = BitmapHelper.rotateBitmap(BitmapHelper.readExifRotation(cameraFile.getAbsolutePath()), ImageLoader.getInstance().loadImageSync("file://"+cameraFile.getAbsolutePath()));
			// 显示发送说说组件
			File savePath = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
			try {
				BitmapHelper.saveJpeg(savePath.getAbsolutePath(), bitmap, 100);
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			
			// SendShowActivity receives the saved path under the key "file".
			Bundle paramBundle = new Bundle();
			paramBundle.putString("file", savePath.getAbsolutePath());
			AppUtils.startActivityWithBundle(context, SendShowActivity.class, paramBundle);
			
			// Cleared after use, so a later result with code 99 needs a new cameraFile.
			cameraFile = null;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		showList.setPullRefreshEnable(true);
		showList.setPullLoadEnable(true);
		showList.setXListViewListener(this);
		
		// Both options must exist before initHeader, which uses headOptions.
		headOptions = AppUtils.imageOptions(R.drawable.default_show_head);
		backgroundOptions = AppUtils.imageOptions(R.drawable.my_remind_bg);
		
		showList.setOnItemClickListener(itemClickListener);
		showList.setOnItemLongClickListener(itemLongClickListener);
		
		// One receiver handles both actions.
		IntentFilter filter = new IntentFilter("www.showimage.cn");
		filter.addAction("www.showimage.isBg.com");
		registerReceiver(refreshReceiver, filter);
		
		// The header must be added before the first load so the list shows it.
		initHeader();
		
		// Only the initial load passes true.
		loadShows(app.getCurrentUser().getUserId(), pageNumber, true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate.
		unregisterReceiver(refreshReceiver);
	}
}
