/*
 * Collects the details of a new activity (title, content, start and end time, address, phone and
 * up to six pictures) and posts them to the server with the pictures. Pictures come from the
 * camera result in onActivityResult, and each one is appended to picPaths and redrawn by
 * refreshPicGrid. The confirm click checks the inputs in a fixed order, compresses and saves the
 * pictures, then hands everything to uploadActivity. picPaths and photoFile are written to the
 * saved state and read back in onCreate, so a half-filled form survives recreation while the
 * camera is open.
 */
package com.nordafen;

import android.annotation.SuppressLint;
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
import com.lidroid.xutils.http.client.HttpRequest;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 添加活动
 * 
 */
@ContentView(R.layout.activity_add_common)
public class AddCommonActivity extends BaseActivity{
	
	// 初始数据
	@ViewInject(R.id.activity_startTimeText)
	TextView startTimeText; // 开始时间
	@ViewInject(R.id.activity_picGrid)
	MyGridView picGrid;// 照片gird
	@ViewInject(R.id.phoneEdit)
	EditText phoneEdit; // 电话
	@ViewInject(R.id.activity_titleEdit)
	EditText titleEdit; // 名称
	@ViewInject(R.id.activity_endTimeText)
	TextView endTimeText;
	@ViewInject(R.id.addCommon_confirmButton)
	TextView confirmButton;
	@ViewInject(R.id.activity_contentEdit)
	EditText contentEdit;
	@ViewInject(R.id.activity_addressText)
	TextView addressText; // 活动地址
	
	/**
	 * fields
	 */
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Calendar.MONTH counts from zero, so one is added to get a calendar month such as 3 for
	 * March.
	 */
	private int year = calendar.get(Calendar.YEAR);
	private int month = calendar.get(Calendar.MONTH) + 1;
	private int day = calendar.get(Calendar.DAY_OF_MONTH);
	private int hour = calendar.get(Calendar.HOUR_OF_DAY);
	private int minute = calendar.get(Calendar.MINUTE);
	
	private String monthText = "";
	private String dayText = "";
	private String hourText = "";
	private String minuteText = "";
	
	/**
	 * Parsed with Integer.parseInt and passed to the adapter as the selected picture index, so it
	 * must stay a numeric string; "0" selects the first picture.
	 */
	String mainPicFlag = "0";
	
	
	/**
	 * Read when the camera result (request code 100) arrives, so it must be set before that result
	 * is delivered.
	 */
	File photoFile;
	ArrayList<String> picPaths = new ArrayList<String>();
	
	/**
	 * Pattern matches the text that onCreate writes into both time views, so the confirm click can
	 * parse them back.
	 */
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	/**
	 * Filled only by the address picker's result and sent unchanged, so it stays empty if no
	 * address was picked.
	 */
	String city = "";
	
	ImageGridAdapter picAdapter;
	
	private AdapterView.OnItemClickListener itemClickListener = new AddCommonItemClickListener(this);
	
	BroadcastReceiver receiver = new PicUploadReceiver(this);
	
	/**
	 * The keys "picPaths" and "srcOut" must match those written in onSaveInstanceState; a missing
	 * list keeps the empty default instead of becoming null.
	 */
	private void restoreState(Bundle savedInstanceState) {
		if (null != savedInstanceState) {
			ArrayList<String> paths = (ArrayList<String>) savedInstanceState.getSerializable("picPaths");
			if (null != paths) {
				this.picPaths = paths;
			}
			
			photoFile = (File) savedInstanceState.getSerializable("srcOut");
		}
	}

	
	// 上传活动
	private void uploadActivity(String city,String 
			startTime,String endTime,String tel,String address,String content,String title,String mainPicFlag,ArrayList<String> photoPaths) {
		
		// The form fields travel as one JSON string in the paramStr body parameter, beside fixed
		// type, methodName and servletType values.
		JsonObject object = new JsonObject();
		object.addProperty("userId", app.getCurrentUser().getUserId());
		object.addProperty("city", city);
		object.addProperty("startTime", startTime);
		object.addProperty("endTime", endTime);
		object.addProperty("tel", tel);
		object.addProperty("activityAddress", address);
		object.addProperty("content", content);
		object.addProperty("title", title);
		object.addProperty("mainPicFlag", mainPicFlag);
		
		RequestParams params  = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "saveDonateActivity");
		params.addBodyParameter("servletType", "10");
		params.addBodyParameter("paramStr", object.toString());
		
		// Each picture becomes its own multipart part named after its file name, so the part names
		// come from ImageStorage.saveImagesIndexed.
		for (String path : photoPaths) {
			File file = new File(path);
			params.addBodyParameter(file.getName(), file);
		}
		
		System.out.println("--------saveDonateActivity--------" + object.toString());
		HttpUtils upLoad = new HttpUtils();
		// The server reply is handled by AddCommonCallback, which gets this activity.
		upLoad.send(HttpRequest.HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneImgUploadServlet", params, new AddCommonCallback(this));
	}
	
	
	/**
	 * 刷新图片gridview 图片布局
	 */
	final void refreshPicGrid() {
		// The grid is one row wide enough for every picture: with 3 pictures and density 2.0 the
		// grid is 540 px wide with 180 px columns.
		if (null != picPaths) {
			int size = picPaths.size();
			DisplayMetrics dm = new DisplayMetrics();  
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			float density = dm.density;
			int allWidth = (int) (90 * size * density);  
			int itemWidth = (int) (90 * density);  
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.FILL_PARENT);  
			picGrid.setLayoutParams(params);		// 重新设置GridView的宽和高
			picGrid.setStretchMode(GridView.NO_STRETCH);  
			picGrid.setColumnWidth(itemWidth);  		// 重新设置GridView的列宽和列数
			picGrid.setNumColumns(size);    
			
			// The adapter is built once and later calls only hand it the current list and
			// selection, so the grid keeps the same adapter.
			if (null == picAdapter) {
				picAdapter = new ImageGridAdapter(context,picPaths,1);
				picGrid.setAdapter(picAdapter);
				picAdapter.setPathsAndSelection(picPaths,Integer.parseInt(mainPicFlag));
			} else {
				picAdapter.setPathsAndSelection(picPaths,Integer.parseInt(mainPicFlag));
			}
			
		}
	}
	
	/**
	 * 显示照片选择头框
	 */
	private void showPhotoChooser() {
		if (!CommonUtils.isSdCardMounted()) {
			AppUtils.showToast(context, R.string.not_sdcard);
			return;
		}
		
		// At six pictures the chooser is not shown, which caps the list at six.
		if (picPaths.size() >= 6) {
			AppUtils.showToast(context, "最多只能上传6张图片");
			return;
		}

		String[] items = new String[]{"拍照", "相册选择"};
		new AlertDialog.Builder(context)
		.setItems(items, new AddCommonPickDialogListener(this))
		.create().show();
		
	}
	
	@Override
	protected void registerReceivers() {
		// Both actions go to PicUploadReceiver; the registration is paired with unregisterReceiver
		// in onDestroy.
		IntentFilter filter = new IntentFilter("www.showimage.cn");
		filter.addAction("www.nordafen.deletePic");
		registerReceiver(receiver, filter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Handled before the RESULT_OK check because the address picker returns result code 3,
		// which is not RESULT_OK and would otherwise be dropped.
		if (requestCode == 1 && resultCode == 3) {
			String address = data.getStringExtra("address");
			city = data.getStringExtra("city");
			System.out.println("-----city------" + city);
			addressText.setText(address);
		}
		
		if (resultCode != RESULT_OK) {
			return;
		}
		
		switch (requestCode) {
		case 100:
			// The photo is turned upright using its EXIF angle, then saved under a new timestamped
			// name as a JPEG at quality 100.
			int angle = BitmapHelper.readExifRotation(photoFile.getAbsolutePath()); 	// 获取相片角度
			Bitmap exifBitmap = BitmapHelper.rotateBitmap(
					angle, 
					ImageLoader.getInstance().loadImageSync("file://" + photoFile.getAbsolutePath()));
			
			File resizedFile = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg")); 		// 随机分配一个地址
			try {
				BitmapHelper.saveJpeg(resizedFile.getAbsolutePath(), exifBitmap, 100);
			} catch (IOException e) {
				e.printStackTrace();
				AppUtils.showToast(context, "图片保存失败");
				// On a failed save the picture is not added and the grid is left as it was.
				break;
			}
			
			picPaths.add(resizedFile.getAbsolutePath());
			
			refreshPicGrid();
			break;

		default:
			break;
		}
	}
	
	@OnClick ({R.id.addCommon_backImage,R.id.addCommon_confirmButton,R.id.activity_addPicImage,R.id.activity_startTimeLayout,R.id.activity_endTimeLayout,R.id.activity_addressLayout})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addCommon_backImage:
			finish();
			break;
		case R.id.addCommon_confirmButton: {
			String startTime = startTimeText.getText().toString();
			String endTime = endTimeText.getText().toString();
			String phone = phoneEdit.getText().toString();
			String address = addressText.getText().toString();
			String content = contentEdit.getText().toString();
			String title = titleEdit.getText().toString();
			
			// Checks run in this order and the first failure shows its toast and stops: pictures,
			// title, content, times, address, phone.
			if (picPaths.size() == 0) {
				AppUtils.showToast(context, "至少上传一张有关活动的图片");
				return;
			}
			
			if (StringUtils.isBlank(title)) {
				AppUtils.showToast(context, "请输入活动名称");
				return;
			}
			
			if (StringUtils.isBlank(content)) {
				AppUtils.showToast(context, "请输入活动具体信息");
				return;
			}
			
			try {
				Date date1 = dateFormat.parse(startTime);
				Date date2 = dateFormat.parse(endTime);
				// onCreate fills both times with the current minute, which is almost always before
				// now, so the start time must be changed before submitting.
				if (System.currentTimeMillis() > date1.getTime()) {
					AppUtils.showToast(context, "开始时间不能为过去时间");
					return;
				}
				
				if (System.currentTimeMillis() > date2.getTime()) {
					AppUtils.showToast(context, "结束时间不能为过去时间");
					return;
				}
				
				// Equal start and end times pass; only an end before the start is refused.
				if (date1.getTime() > date2.getTime()) {
					AppUtils.showToast(context, "结束时间不能比开始时间早");
					return;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			if (StringUtils.isBlank(address)) {
				AppUtils.showToast(context, "请选择活动地址");
				return;
			}
			
			if (StringUtils.isBlank(phone)) {
				AppUtils.showToast(context, "请输入联系电话");
				return;
			}
			
			// Pictures are compressed and re-saved before uploading, so the upload sends the saved
			// copies rather than the paths in picPaths.
			uploadActivity(city,startTime,endTime,phone,address,content,title,mainPicFlag,
					ImageStorage.saveImagesIndexed(CommonUtils.compressImages(picPaths, context)));
		}
			break;
		case R.id.activity_startTimeLayout: 
			CommonUtils.showDateTimePicker(context, startTimeText);
			break;
		case R.id.activity_endTimeLayout: 
			CommonUtils.showDateTimePicker(context, endTimeText);
			break;
		case R.id.activity_addressLayout: 
			// Request code 1 pairs with the address branch at the top of onActivityResult.
			AppUtils.startActivityForResult(context, this, ChooseAddressActivity.class, null, 1);
			break;
		case R.id.activity_addPicImage: 
			showPhotoChooser();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be injected before any field like confirmButton or picGrid is touched below.
		ViewUtils.inject(this);
		confirmButton.setText("确定");
		// Restored before the listener and receiver are set up, so they see the recovered picture
		// list.
		restoreState(savedInstanceState);
		picGrid.setOnItemClickListener(itemClickListener);
		registerReceivers();
		
		// Each part is zero-padded to two digits, for example minute 5 becomes "05", so the text
		// fits the yyyy-MM-dd HH:mm pattern.
		if (month < 10) {
			monthText = "0" + String.valueOf(month);
		} else {
			monthText = String.valueOf(month);
		}
		
		if (day < 10) {
			dayText = "0" + String.valueOf(day);
		} else {
			dayText = String.valueOf(day);
		}
		
		if (hour < 10) {
			hourText = "0" + String.valueOf(hour);
		} else {
			hourText = String.valueOf(hour);
		}
		
		if (minute < 10) {
			minuteText = "0" + String.valueOf(minute);
		} else {
			minuteText = String.valueOf(minute);
		}
		
		startTimeText.setText(year + "-" + monthText + "-" + dayText + " " + hourText + ":" + minuteText);
		endTimeText.setText(year + "-" + monthText + "-" + dayText + " " + hourText + ":" + minuteText);

		String phone = app.getCurrentUser().getMobile();
		// A blank mobile number from the current user is shown as an empty field.
		if (StringUtils.isBlank(phone)) {
			phone = "";
		}
		
		phoneEdit.setText(phone);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		unregisterReceiver(receiver);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("picPaths", picPaths);
		outState.putSerializable("srcOut", photoFile);
		super.onSaveInstanceState(outState);
	}

}
