/*
 * Lets the user file an appeal on an order with a written reason and at least one photo;
 * choosePicture refuses new photos once six are held. Photos are gathered in picPaths, which
 * refreshGrid shows as a single row; picPaths and the camera file survive recreation through the
 * saved-instance bundle. Sending checks the input, compresses the images and posts the appeal with
 * the order and transfer ids from the launching intent. A broadcast receiver is registered in
 * onCreate and removed in onDestroy.
 */
package com.nordafen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.adapter.ImageGridAdapter;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.ImageStorage;
import com.nordafen.util.StringUtils;
import com.nordafen.view.MyGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

@ContentView(R.layout.activity_appeal)
public class AppealActivity extends BaseActivity{
	/**
	 * The title bar's text view serves as the send button: onCreate sets its text to 发送, and a
	 * click on it submits.
	 */
	@ViewInject(R.id.tv_title)TextView sendButton;
	@ViewInject(R.id.reasonInput)EditText reasonInput;
	MyGridView gridView;
	File photoFile;
	/**
	 * Absolute image paths in the order they were added; shown by the grid adapter and saved
	 * across recreation.
	 */
	ArrayList picPaths = new ArrayList();
	ImageGridAdapter imageAdapter;
	/**
	 * Replaced in onCreate from the intent extras, and they become null if the extras lack those
	 * keys.
	 */
	String transferId ="",orderId ="";
	
	private void restorePicPaths(Bundle savedInstanceState)
	{
		// Nothing is restored on a fresh start. A saved list replaces the field only when present,
		// while photoFile is taken as stored, possibly null.
		if (savedInstanceState != null)
		{
			ArrayList temp = (ArrayList) savedInstanceState
					.getSerializable("picPaths");
			if (temp != null)
			{
				picPaths = temp;
			}
			photoFile = (File) savedInstanceState.getSerializable("photoFile");
		}
	}
	final void refreshGrid()
	{
		if (picPaths != null)
		{
			int number = picPaths.size();
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			float density = dm.density;
			// One 90dp column per image in a single row: 3 images at density 2.0 give a 540 px
			// wide grid with 180 px columns.
			int gridWidth = (int) (90 * number * density);
			int itemWidth = (int) (90 * density);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth,
					LinearLayout.LayoutParams.MATCH_PARENT);
			gridView.setLayoutParams(params);
			gridView.setStretchMode(GridView.NO_STRETCH);
			gridView.setColumnWidth(itemWidth);
			gridView.setNumColumns(number);
			if (this.imageAdapter == null)
			{
				imageAdapter = new ImageGridAdapter(this.context, picPaths,0);
				gridView.setAdapter(imageAdapter);
			} else
			{
				this.imageAdapter.setPaths(picPaths);
			}
		}
	}
	@OnClick({ R.id.createOrder_addPic,R.id.tv_back,R.id.tv_title})
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.createOrder_addPic://添加图片
		{
			choosePicture();
			break;
		}
		case R.id.tv_back:
			finish();
			break;
		case R.id.tv_title://发送申诉
			String reason = reasonInput.getText().toString();
			if (StringUtils.isBlank(reason))
			{
				AppUtils.showToast(context, "请填写申诉原因，以便我们及时为您解决问题");
				return;
			}
			if (picPaths.size() == 0)
			{
				AppUtils.showToast(context, "至少上传一张图片，作为凭证");
				return;
			}
			// The compressed copies, not the originals, are what submitAppeal sends.
			submitAppeal(orderId, transferId, reason, CommonUtils.compressImages(picPaths,context));
			
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		sendButton.setText("发送");
		restorePicPaths(savedInstanceState);
		// gridView must be found before refreshGrid runs, and restorePicPaths must run first so
		// the restored list is what gets shown.
		gridView = (MyGridView) findViewById(R.id.createOrder_gridViewPic);
		gridView.setOnItemClickListener(itemClickListener);
		gridView.setOnItemLongClickListener(itemLongClickListener);
		if(savedInstanceState!=null){
			refreshGrid();
		}
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			transferId = bundle.getString("transferId");
			orderId = bundle.getString("orderId");
		}
		IntentFilter filter = new IntentFilter("www.showimage.cn");
		// This call must stay paired with the one in onDestroy, since unregistering a receiver
		// that was never registered throws.
		registerReceiver(imageReceiver, filter);
		
	}
	/**
	 * 提交申诉
	 */
	private void submitAppeal(String orderId,String transferId,String appealDesc,ArrayList picPaths){
		JsonObject obj = new JsonObject();
		//参数
		obj.addProperty("userId", app.getCurrentUser().getUserId());
		obj.addProperty("orderId", orderId);
		obj.addProperty("transferId", transferId);
		obj.addProperty("appealDesc", appealDesc);
		obj.addProperty("picRealUrl", picPaths.size()==0?"":StringUtils.joinWithComma(picPaths));
		
		//方法
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");//固定参数
		params.addBodyParameter("methodName", "saveAppeal");
		params.addBodyParameter("servletType", "17");
		params.addBodyParameter("paramStr", obj.toString());
		
		String url ="";
		// With no images the plain servlet is used. Otherwise the upload servlet is used, and each
		// file becomes its own body part named by ImageStorage.buildFileName.
		if(picPaths.size()==0){
			url = "http://www.server.example/appServer/servlet/phoneServlet";
		}else{
			// 有图片时带文件走上传接口
			url = "http://www.server.example/appServer/servlet/phoneImgUploadServlet";
			for(Object c : picPaths){
				String path = (String) c;
				File file = new File(path);
				params.addBodyParameter(ImageStorage.buildFileName(path), file);
			}
		}
		System.out.println("-------------saveAppeal----------------"+obj.toString());
		
		HttpUtils utils = new HttpUtils();
		utils.send(HttpMethod.POST, url, params, new AppealCallback(this));
	}
	private void choosePicture()
	{
		if (!CommonUtils.isSdCardMounted())
		{
			AppUtils.showToast(context, R.string.sdcard_not_mounted);
			return;
		}
		// The six-image cap is checked before the picker dialog opens.
		if(picPaths.size()>=6){
			AppUtils.showToast(context, "最多只能上传6张图片");
			return;
		}
		String[] items = new String[]{ "拍照", "相册选择" };
		AlertDialog dialog
				= new AlertDialog.Builder(context).setItems(items, new PickImageDialogListener(this)).create();
		dialog.show();

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
			case 99:
			{
				// The camera image is rotated by its EXIF orientation and saved as a quality-100
				// JPEG under a new timestamped name, so the stored copy is upright.
				int orientation = BitmapHelper
						.readExifRotation(photoFile.getAbsolutePath());
				final Bitmap image = BitmapHelper.rotateBitmap(orientation,
						ImageLoader.getInstance().loadImageSync("file://" + photoFile.getAbsolutePath()));
				final File file = ImageStorage
						.getFileInNordafenDir(ImageStorage
								.buildTimestampedName(".jpg"));
				try
				{
					BitmapHelper.saveJpeg(file.getAbsolutePath(), image, 100);

				} catch (IOException e)
				{
					// On a write failure, break skips both adding the path and refreshing the
					// grid.
					e.printStackTrace();
					break;
				}
				picPaths.add(file.getAbsolutePath());
				refreshGrid();
				break;
			}
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(imageReceiver);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Stored under the keys that restorePicPaths reads back.
		outState.putSerializable("picPaths", picPaths);
		outState.putSerializable("photoFile", photoFile);
		super.onSaveInstanceState(outState);
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new ImageItemClickListener(this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new ImageItemLongClickListener(this);
	
	BroadcastReceiver imageReceiver = new ShowImageReceiver(this);
	
}
