/*
 * Edits an existing activity record, pre-filled from a CommonDetailBean and an id passed in the
 * intent extras. The user can change the text fields, times, address and up to six photos. Confirm
 * validates the input, then either posts only the text fields or, when photos were added or
 * removed, posts the photo changes and hands the text fields to that request's callback. The photo
 * paths and the camera output file survive recreation through the saved-state bundle, and
 * picPathsRestored stops refreshViews from replacing restored paths with the bean's. A receiver, a
 * dialog listener and a grid item listener each get this activity to act on its state.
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
import com.nordafen.bean.CommonDetailBean;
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
import java.util.Iterator;

@ContentView(R.layout.activity_update_activity)
public class UpdateCommonActivity extends BaseActivity {

	@ViewInject(R.id.pic_grid) MyGridView picGrid;
	@ViewInject(R.id.confirm_btn) TextView confirmButton;
	@ViewInject(R.id.start_time) TextView startTimeView;
	@ViewInject(R.id.end_time) TextView endTimeView;
	@ViewInject(R.id.address_view) TextView addressView;
	@ViewInject(R.id.text_title) EditText contentEdit;    //编辑文字信息
	@ViewInject(R.id.title_edit) EditText titleEdit;
	@ViewInject(R.id.phone_num) EditText telEdit;
	
	ImageGridAdapter picAdapter;
	/**
	 * Camera output file read for request 100 in onActivityResult. It is saved in
	 * onSaveInstanceState because the activity can be recreated while the camera is open.
	 */
	File srcFile;
	/**
	 * Location info from the app; element 3 is the city used on confirm when no city was parsed or
	 * chosen.
	 */
	String[] cityNames;
	private CommonDetailBean detailBean = null;
	private String activityId = ""; //修改动态Id  
	private boolean picPathsRestored = false; //图片路径是否已从缓存恢复
	/**
	 * Holds both server paths, which start with /img, and local file paths; confirm tells them
	 * apart by that prefix.
	 */
	ArrayList picPaths = new ArrayList(); //图片路径集合
	private ArrayList deletePaths = new ArrayList(); //删除图片路径集合
	/**
	 * Index of the main photo, kept as a string. refreshPicGrid parses it with Integer.parseInt,
	 * so it must stay numeric.
	 */
	String mainPicFlag = "0";
	/**
	 * Zero-padded date parts built in onCreate, used as the default start and end time when the
	 * bean has none.
	 */
	private String monthText = "";
	private String dayText = "";
	private String hourText = "";
	private String minuteText = "";
	/**
	 * All five values are read once at construction, so the defaults reflect the moment the screen
	 * was created. Month is shifted by one because Calendar.MONTH counts from 0.
	 */
	private Calendar calendar = Calendar.getInstance();
	private int year = calendar.get(Calendar.YEAR);
	private int month = calendar.get(Calendar.MONTH)+1;
	private int day = calendar.get(Calendar.DAY_OF_MONTH);
	private int hour = calendar.get(Calendar.HOUR_OF_DAY);
	private int minute = calendar.get(Calendar.MINUTE);
	String city = "";
	/**
	 * The pattern matches the default time text built from the padded parts, so a default left
	 * untouched still parses on confirm.
	 */
	@SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	/**
	 * 从缓存中读取图片数据
	 * 
	 * @param savedInstanceState
	 */
	private void restoreState(Bundle savedInstanceState) {
		// A null bundle means a fresh start. Paths are adopted only when present, and the flag
		// then keeps refreshViews from replacing them.
		if (savedInstanceState != null) {
			ArrayList paths = (ArrayList) savedInstanceState.getSerializable("picPaths");
			if (paths != null) {
				picPaths = paths;
				picPathsRestored = true;
			}
			srcFile = (File) savedInstanceState.getSerializable("srcOut");
		}
	}
	
	
	/**
	 * 提交修改后的活动，只是修改其中文本字段，不包括图片
	 */
	final void uploadActivity(final String activityId, final String city, final String startTime,
			final String endTime, final String tel, final String address,
			final String content, final String title, final String mainFlag) {

		// activityId names the record to update, and all fields go as one JSON string in paramStr.
		JsonObject json = new JsonObject();
		json.addProperty("id", activityId);
		json.addProperty("city", city);
		json.addProperty("startTime", startTime);
		json.addProperty("endTime", endTime);
		json.addProperty("tel", tel);
		json.addProperty("activityAddress", address);
		json.addProperty("content", content);
		json.addProperty("title", title);
		json.addProperty("mainPicFlag", mainFlag);
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "updateDonateActivity");
		params.addBodyParameter("servletType", "10");
		params.addBodyParameter("paramStr", json.toString());
		System.out.println("--------updateDonateActivity --------"+json.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet",params,new UpdateCommonSaveCallback(
				UpdateCommonActivity.this));
	}

	/**
	 * 如果修改图片信息，就要提交新的图片
	 * 提交修改后的活动，有无新图片时使用不同的上传地址
	 */
	private void uploadActivityPictures(final String activityId, final String mainFlag, final String deleteUrls,
			final ArrayList photoFiles, final String startTime, final String endTime,
			final String tel,final  String address, final String content,
			final String title) {

		// Only the id, the main-photo flag and the deleted paths go in the JSON; the text fields
		// are handed to the callback instead.
		JsonObject json = new JsonObject();
		json.addProperty("id", activityId);
		json.addProperty("mainPicFlag", mainFlag);
		json.addProperty("deleteUrls", deleteUrls);
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "updateDonateActivityForPicture");
		params.addBodyParameter("servletType", "10");
		params.addBodyParameter("paramStr", json.toString());
		
		// Each file becomes a body part named after its file name, so a path ending in 3.jpg
		// yields a part named 3.jpg.
		for (Iterator iterator = photoFiles.iterator(); iterator.hasNext();) {
			String path = (String) iterator.next();
			System.out.println("-----Path------"+path);
			File file = new File(path);
			System.out.println("------file.exists()------"+file.exists());
			params.addBodyParameter(file.getName(), file);
		}
		
		// With no new files the plain servlet address is used; any file switches the request to
		// the image-upload servlet.
		String url = (photoFiles == null || photoFiles.size() == 0) ? "http://www.server.example/appServer/servlet/phoneServlet" : "http://www.server.example/appServer/servlet/phoneImgUploadServlet";
		System.out.println("--------updateDonateActivityForPicture --------"+json.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url,params,new UpdateCommonImageCallback(
				UpdateCommonActivity.this, activityId, startTime, endTime, tel,address,content,title,mainFlag));	
	}

	/**
	 * 显示添加照片对话框
	 */
	private void showPicChooser() {
		// Storage is checked before the six-photo cap, and either failure stops before the chooser
		// dialog opens.
		if (!CommonUtils.isSdCardMounted()) {
			AppUtils.showToast(context, R.string.tip_jobwanted_sd_unmounted);
			return;
		}
		if (picPaths.size() >= 6) {
			AppUtils.showToast(context, "最多只能上传6张图片");
			return;
		}
		String[] menuItems = new String[] { "拍照", "相册选择" };
		AlertDialog dialog = new AlertDialog.Builder(context).setItems(
				menuItems, new UpdateCommonPhotoDialogListener(UpdateCommonActivity.this)).create();
		dialog.show();
	}
	
	/**
	 * 刷新相片区域
	 */
	final void refreshPicGrid(){
		// The grid is one row whose width grows with the photo count. Each column is 90 dp, so
		// three photos on a density-2 screen give 90*3*2 = 540 px.
		if(picPaths != null){
			int number = picPaths.size();
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			float density = dm.density;
			int mWidth = (int)(90*number*density);
			int mItemwidth = (int)(90 * density);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(mWidth, LinearLayout.LayoutParams.FILL_PARENT);
			picGrid.setLayoutParams(param);
			picGrid.setStretchMode(MyGridView.NO_STRETCH);
			picGrid.setColumnWidth(mItemwidth);
			picGrid.setNumColumns(number);
			// The adapter is created once and afterwards only given new paths, together with the
			// main-photo index taken from mainPicFlag.
			if(picAdapter == null){
				picAdapter = new ImageGridAdapter(context,picPaths, 1);
				picGrid.setAdapter(picAdapter);
				picAdapter.setPathsAndSelection(picPaths, Integer.parseInt(mainPicFlag));
			}else{
				picAdapter.setPathsAndSelection(picPaths, Integer.parseInt(mainPicFlag));
			}
		}
	}

	@Override
	protected void refreshViews() {
		super.refreshViews();
		// Runs only when a bean exists. Blank bean fields fall back to empty text, and blank times
		// fall back to the current time text.
		if(detailBean != null){
			String mainFlag = detailBean.getMainPicFlag();
			mainFlag = StringUtils.isBlank(mainFlag)?"0":mainFlag;
			mainPicFlag = mainFlag;
			System.out.println("-----mainPicFlag------"+mainPicFlag);
			if(!picPathsRestored){
				// The bean's URLs are used only when nothing was restored from saved state.
				picPaths = detailBean.getPhotoUrls();
			}
			if(picPaths != null && picPaths.size() != 0){
				refreshPicGrid();
			}
			String title = detailBean.getTitle();
			title = StringUtils.isBlank(title)?"":title;
			titleEdit.setText(title);
			String content = detailBean.getContent();
			content = StringUtils.isBlank(content)?"":content;
			contentEdit.setText(content);
			String startTime = detailBean.getStartTime();
			// monthText and the other padded parts must already be filled, which onCreate does
			// before it calls refreshViews.
			startTime = StringUtils.isBlank(startTime)?year+"-"+monthText+"-"+dayText+" "+hourText+":"+minuteText:startTime;
			startTimeView.setText(startTime);
			String endTime = detailBean.getEndTime();
			endTime = StringUtils.isBlank(endTime)?year+"-"+monthText+"-"+dayText+" "+hourText+":"+minuteText:endTime;
			endTimeView.setText(endTime);
			String address = detailBean.getActivityAddress();
			address = StringUtils.isBlank(address)?"":address;
			// 从地址中截取城市名
			if(address.contains("省")){
				String[] array1 = address.split("省");
				if(array1.length > 1 && array1[1].contains("市")){
					String[] array2 = array1[1].split("市");
					city = array2[0]+"市";
				}
			}else{
				String[] array1 = address.split("市");
				city = array1[0]+"市";
			}
			address = StringUtils.isBlank(address)?"":address;
			addressView.setText(address);
			String tel = detailBean.getTel();
			tel = StringUtils.isBlank(tel)?"":tel;
			telEdit.setText(tel);
		}
	}

	@Override
	protected void registerReceivers() {
		// imageReceiver is a field, so the instance registered here is the same one unregistered
		// in onDestroy.
		IntentFilter filter = new IntentFilter("www.showimage.cn");
		filter.addAction("www.nordafen.deletePic");
		registerReceiver(imageReceiver, filter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		super.onActivityResult(requestCode, resultCode, result);

		// Request 1 is the address picker started from onClick. Its result code 3 carries the full
		// address and the city, and this city replaces the one parsed from the bean.
		if(requestCode == 1 && resultCode == 3){
			String address = result.getStringExtra("address");
			city = result.getStringExtra("city");
			System.out.println("-----city------"+city);
			addressView.setText(address);
		}
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// The photo is read back from srcFile, rotated by its EXIF angle and saved as a new
			// timestamped JPEG at quality 100.
			case 100: {
				// 调用相机拍照
				Bitmap bitmap = BitmapHelper.rotateBitmap(BitmapHelper.readExifRotation(srcFile.getAbsolutePath()),
						ImageLoader.getInstance().loadImageSync("file://"+ srcFile.getAbsolutePath()));
				File file = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
				try {
					BitmapHelper.saveJpeg(file.getAbsolutePath(),bitmap, 100);
				} catch (IOException e) {
					e.printStackTrace();
					// Leaves the switch, so a failed save adds no path and leaves the grid as it
					// was.
					break;
				}
				picPaths.add(file.getAbsolutePath());
				refreshPicGrid();
			}
				break;
			default:
				break;
			}
		}
	}

	@OnClick({ R.id.back_btn, R.id.add_pic, R.id.confirm_btn ,2131427422,
			2131427425,2131427428})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.add_pic:
			showPicChooser();
			break;
		case 2131427422: // 开始时间
			CommonUtils.showDateTimePicker(context, startTimeView);
			break;
		case 2131427425: // 结束时间
			CommonUtils.showDateTimePicker(context, endTimeView);
			break;
		case 2131427428: // 活动地址
			AppUtils.startActivityForResult(context, UpdateCommonActivity.this, ChooseAddressActivity.class, null, 1);
			break;
		case R.id.confirm_btn:
			String startTime = startTimeView.getText().toString();
			String endTime = endTimeView.getText().toString();
			String tel = telEdit.getText().toString();
			String address = addressView.getText().toString();
			String content = contentEdit.getText().toString();
			String title = titleEdit.getText().toString();
			// Checks run in this order: photos, title, content, time rules, address, phone. The
			// first failure shows a toast and stops.
			if(picPaths.size() == 0){
				AppUtils.showToast(context, "至少上传一张有关活动的图片");
				return;
			}
			if(StringUtils.isBlank(title)){
				AppUtils.showToast(context, "请输入活动名称");
				return ;
			}
			if(StringUtils.isBlank(content)){
				AppUtils.showToast(context, "请输入活动具体信息");
				return;
			}
			try {
				// Both times must lie in the future, and start must not be after end; a start
				// equal to the end passes.
				Date start = dateFormat.parse(startTime);
				Date end = dateFormat.parse(endTime);
				long current = System.currentTimeMillis();
				if(current > start.getTime()){
					AppUtils.showToast(context, "开始时间不能为过去时间");
					return ;
				}
				if(current > end.getTime()){
					AppUtils.showToast(context, "结束时间不能为过去时间");
					return ;
				}
				if(start.getTime() > end.getTime()){
					AppUtils.showToast(context, "结束时间不能比开始时间早");
					return ;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if(StringUtils.isBlank(address)){
				AppUtils.showToast(context, "请选择活动地址");
				return;
			}
			if(StringUtils.isBlank(tel)){
				AppUtils.showToast(context, "请输入联系电话");
				return;
			}
			// Nothing is sent unless an activity id came with the intent.
			if(!StringUtils.isBlank(activityId)){
				
				ArrayList newPicPaths = new ArrayList();
				System.out.println("---picPaths--01------"+picPaths);
				// Deleted paths are taken from the grid adapter, which replaces this activity's
				// own list.
				deletePaths = picAdapter.getDeletedPaths();
				// 只保留本地新增的图片
				for(String src:(ArrayList<String>)picPaths){
					// Paths starting with /img are already on the server, so only local files are
					// compressed and uploaded.
					if(!src.startsWith("/img")){
						newPicPaths.add(src);
					}
				}
				ArrayList newPhotoFiles = CommonUtils.compressImages(newPicPaths, context);
				//更新活动，但不包括图片(但字段要能改)
				if(deletePaths.size() == 0 && newPicPaths.size() == 0 ){
					uploadActivity(activityId, StringUtils.isBlank(city)?cityNames[3]:city, startTime, endTime, tel, address, content, title,mainPicFlag);
				}else{
					//更新活动与图片
					String ids = deletePaths.size() == 0?"":StringUtils.joinWithComma(deletePaths);
					uploadActivityPictures(activityId,mainPicFlag,ids,
							ImageStorage.saveImagesIndexed(newPhotoFiles),
							startTime,endTime,tel,address,content,title);
				}
			} 
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		confirmButton.setText("确定");
		
		// cityNames must be set before confirm can use it as the city fallback.
		cityNames = app.getLocationInfo();
		// Restore runs before refreshViews, so picPathsRestored is already set when the bean is
		// applied.
		restoreState(savedInstanceState);
		picGrid.setOnItemClickListener(itemClickListener);
		registerReceivers();
		// Pads each part to two digits, so month 7 becomes 07 and minute 5 becomes 05, matching
		// the yyyy-MM-dd HH:mm pattern.
		if(month < 10){
			monthText = "0"+String.valueOf(month);
		}else{
			monthText = String.valueOf(month);
		}
		if(day < 10){
			dayText = "0"+String.valueOf(day);
		}else{
			dayText = String.valueOf(day);
		}
		if(hour < 10){
			hourText = "0"+String.valueOf(hour);
		}else{
			hourText = String.valueOf(hour);
		}
		if(minute < 10){
			minuteText = "0"+String.valueOf(minute);
		}else{
			minuteText = String.valueOf(minute);
		}
		// Without extras there is no bean and no id, so the form stays empty and confirm sends
		// nothing.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			detailBean = (CommonDetailBean) bundle.getSerializable("detailBean");
			activityId = bundle.getString("id");
			refreshViews();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(imageReceiver);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Uses the same keys that restoreState reads back.
		outState.putSerializable("picPaths", picPaths);
		outState.putSerializable("srcOut", srcFile);
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Field initialisers run at construction, before onCreate, so this listener and the receiver
	 * exist when onCreate attaches and registers them.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new UpdateCommonItemClickListener(UpdateCommonActivity.this);
	BroadcastReceiver imageReceiver = new UpdateCommonReceiver(UpdateCommonActivity.this);
}
