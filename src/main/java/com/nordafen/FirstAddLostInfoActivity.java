/*
 * First step of adding or editing a missing-person record: it collects name, sex, dates, body
 * data, places, a DNA flag and up to six photos, then submits them all in one POST. With no extras
 * it runs in add mode; with an "id" extra it requests that record from the server, and
 * refreshViews copies bean into the form whenever bean is set. Address choices come back through
 * onActivityResult, and the lost address is geocoded asynchronously into latitude and longitude.
 * Photo paths and the camera file survive recreation through onSaveInstanceState and restoreState.
 * The broadcast receiver registered in onCreate is unregistered in onDestroy.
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

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;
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
import com.nordafen.bean.FirstPageBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.ImageStorage;
import com.nordafen.util.StringUtils;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.MyGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

//第一步：失踪人信息填写页面
@ContentView(R.layout.act_first_add_lost_info)
public class FirstAddLostInfoActivity extends BaseActivity implements
		OnGeocodeSearchListener {
	@ViewInject(R.id.next)
	TextView nextButton;
	@ViewInject(R.id.name)
	EditText nameInput;
	@ViewInject(R.id.select_sex)
	TextView sexView;
	@ViewInject(R.id.birth_date)
	TextView birthDateView;
	@ViewInject(R.id.height)
	TextView heightView;
	@ViewInject(R.id.weight)
	TextView weightView;
	@ViewInject(R.id.blood_type)
	TextView bloodTypeView;
	@ViewInject(R.id.lost_time)
	TextView lostTimeView;
	@ViewInject(R.id.lost_address)
	TextView lostAddressView;
	@ViewInject(R.id.select_is_gatherDna)
	TextView isGatherDnaView;
	@ViewInject(R.id.lost_register)
	TextView lostRegisterView;
	@ViewInject(R.id.pic_grid)
	MyGridView picGrid;
	/**
	 * Camera output file. It is read back when the camera result (request code 99) arrives, and it
	 * is saved across recreation under "srcOut".
	 */
	File cameraFile;
	ImageGridAdapter picAdapter;
	/**
	 * Paths of the photos shown in the grid. On submit, entries starting with "/img" are neither
	 * compressed nor attached as files.
	 */
	ArrayList picPaths = new ArrayList();
	private ArrayList deleteUrls = new ArrayList();
	/**
	 * Index of the main photo, held as a decimal string. showPicGrid parses it with
	 * Integer.parseInt, so it must stay numeric.
	 */
	String mainPicFlag = "0";
	String city = "";
	/**
	 * Position supplied by the app. Index 0 is sent as latitude and index 1 as longitude whenever
	 * the lost address has no geocoded coordinates.
	 */
	String[] location;
	private GeocodeSearch geocodeSearch;
	/**
	 * The value -1 means no coordinates yet. onGeocodeSearched or refreshViews replace it with
	 * real values.
	 */
	private double latitude = -1;
	private double longitude = -1;
	FirstPageBean bean;// 修改失踪信息的时候才用
	private String lostId = "";// 如果id为空是添加，不为空是修改

	/**
	 * Receives the two actions added in registerReceivers.
	 */
	BroadcastReceiver picDeleteReceiver = new ImagePathReceiver2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		location = app.getLocationInfo();
		nextButton.setText("下一步");
		Bundle bundle = getIntent().getExtras();
		if (null == bundle) {
			// 添加失踪信息
			ConfirmDialog.create(context).show(context,
					"以下信息请谨慎填写，如有虚假，\"在这\"会追究您的法律责任", "确定");
		} else {
			// 修改失踪信息
			lostId = bundle.getString("id");
			loadLostInfo(lostId);
		}
		picGrid.setOnItemClickListener(itemClickListener);
		// Runs after the grid listener is set, so restored photos are shown in a clickable grid.
		// It reinstates the photos and camera file after the activity is recreated.
		restoreState(savedInstanceState);
		registerReceivers();
		// 初始化失踪事件日期控件
		Calendar ca = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so +1 gives the calendar month; for example, index 2
		// becomes 3 for March.
		int month = ca.get(Calendar.MONTH) + 1;
		int day = ca.get(Calendar.DAY_OF_MONTH);
		int hour = ca.get(Calendar.HOUR_OF_DAY);
		int minute = ca.get(Calendar.MINUTE);
		String yearStr = String.valueOf(year);
		// Each part is left-padded to two digits, so month 3 becomes "03" and minute 7 becomes
		// "07". The year check only changes years below 10.
		if (yearStr.length() < 2)
			yearStr = "0" + yearStr;
		String monthStr = String.valueOf(month);
		if (monthStr.length() < 2)
			monthStr = "0" + monthStr;
		String dayStr = String.valueOf(day);
		if (dayStr.length() < 2)
			dayStr = "0" + dayStr;
		String hourStr = String.valueOf(hour);
		if (hourStr.length() < 2)
			hourStr = "0" + hourStr;
		String minuteStr = String.valueOf(minute);
		if (minuteStr.length() < 2)
			minuteStr = "0" + minuteStr;
		// Both pickers start at today. Birth date uses yyyy-MM-dd and lost time uses yyyy-MM-dd
		// HH:mm. On submit, the birth date is split on "-" and its first part is parsed as the
		// year.
		String birthdayValue = yearStr + "-" + monthStr + "-" + dayStr;
		String lostTimeValue = yearStr + "-" + monthStr + "-" + dayStr + " "
				+ hourStr + ":" + minuteStr;
		birthDateView.setText(birthdayValue);
		lostTimeView.setText(lostTimeValue);

		// geocodeAddress sends its queries through this object, and their results arrive in
		// onGeocodeSearched on this activity.
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with the registerReceivers call in onCreate.
		unregisterReceiver(picDeleteReceiver);
	}

	/**
	 * Asks the server for one record. paramStr is {"id": id}, sent with methodName
	 * findLostPersonInfoByLpiId and servletType 19. FirstPageCallBack handles the reply and is
	 * given this activity.
	 */
	private void loadLostInfo(String id) {
		JsonObject object = new JsonObject();
		object.addProperty("id", id);
		RequestParams param = new RequestParams("UTF-8");
		param.addBodyParameter("type", "1");
		param.addBodyParameter("methodName", "findLostPersonInfoByLpiId");
		param.addBodyParameter("servletType", "19");
		param.addBodyParameter("paramStr", object.toString());
		System.out.println("--------findLostPersonInfoByLpiId--------"
				+ object.toString());
		new HttpUtils().send(HttpMethod.POST,
				"http://www.app.example/appServer/servlet/phoneServlet", param,
				new FirstPageCallBack(this));
	}

	/**
	 * The query is asynchronous and its coordinates arrive in onGeocodeSearched. A submit made
	 * before then sends the fallback location instead.
	 */
	private void geocodeAddress(String address, String city) {
		// 第一个参数表示地址，第二个参数表示查询城市
		GeocodeQuery query = new GeocodeQuery(address, city);
		geocodeSearch.getFromLocationNameAsyn(query);
	}

	private void updateLostInfo(String id, String name, String sex,
			String primaryPic, String birthDate, String height, String weight,
			String bloodType, String lostTime, String lostAddress,
			String lostRegister, String personType, String isGatherDna,
			String lostCity, ArrayList picPaths, String deleteUrls) {
		// An empty id means add and a non-empty id means update. deleteUrls is either a
		// comma-joined list or "".
		JsonObject paramObject = new JsonObject();
		paramObject.addProperty("id", id);
		paramObject.addProperty("deleteUrls", deleteUrls);
		paramObject.addProperty("userId", app.getCurrentUser().getUserId());
		paramObject.addProperty("name", name);
		paramObject.addProperty("sex", sex);
		paramObject.addProperty("mainPicFlag", primaryPic);
		paramObject.addProperty("birthDate", birthDate);
		paramObject.addProperty("height", height);
		paramObject.addProperty("weight", weight);
		paramObject.addProperty("bloodType", bloodType);
		paramObject.addProperty("lostTime", lostTime);
		paramObject.addProperty("lostAddress", lostAddress);
		paramObject.addProperty("lostRegister", lostRegister);
		paramObject.addProperty("personType", personType);
		paramObject.addProperty("isGatherDNA", isGatherDna);
		// 未解析到坐标时使用当前定位
		paramObject.addProperty("longitude",
				(longitude == -1 ? location[1] : "" + longitude));
		paramObject.addProperty("latitude",
				(latitude == -1 ? location[0] : "" + latitude));
		paramObject.addProperty("city", lostCity);
		RequestParams requestParams = new RequestParams("UTF-8");
		requestParams.addBodyParameter("type", "1");
		requestParams.addBodyParameter("methodName",
				"updateLostPersonInfoForAndroid");
		requestParams.addBodyParameter("servletType", "19");
		requestParams.addBodyParameter("paramStr", paramObject.toString());
		// 上传图片文件
		for (int i = 0; i < picPaths.size(); i++) {
			File file = new File((String) picPaths.get(i));
			requestParams.addBodyParameter(file.getName(), file);
		}
		// With no files the request goes to the plain servlet; with at least one file it goes to
		// the image upload servlet.
		String url = (null == picPaths || picPaths.size() == 0 ? "http://www.app.example/appServer/servlet/phoneServlet"
				: "http://www.app.example/appServer/servlet/phoneImgUploadServlet");
		System.out.println("--------updateLostPersonInfoForAndroid--------"
				+ paramObject.toString());
		// LostInfoSubmitCallBack receives lostTime along with this activity.
		new HttpUtils().send(HttpMethod.POST, url, requestParams,
				new LostInfoSubmitCallBack(this, lostTime));
	}

	// 显示图片选择网格
	final void showPicGrid() {
		if (picPaths != null) {
			int size = picPaths.size();
			// 重新设置GridView的布局参数，主要改变长度
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			float density = metrics.density;
			// Grid width grows with the photo count at 90 dp per picture. For example, 3 pictures
			// at density 2.0 give a width of 540 px with 180 px columns, and setting the column
			// count to the size keeps all photos in one row.
			android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
					(int) (90 * size * density),
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
			picGrid.setLayoutParams(params);
			picGrid.setStretchMode(GridView.NO_STRETCH);
			picGrid.setColumnWidth((int) (90 * density));
			picGrid.setNumColumns(size);
			// The adapter is created once. Later calls only hand it the new list and the
			// main-photo index.
			if (null == picAdapter) {
				picAdapter = new ImageGridAdapter(context, picPaths, 1);
				picGrid.setAdapter(picAdapter);
				picAdapter.setPathsAndSelection(picPaths,
						Integer.parseInt(mainPicFlag));
			} else {
				picAdapter.setPathsAndSelection(picPaths,
						Integer.parseInt(mainPicFlag));
			}
		}
	}

	private void showPicSourceDialog() {
		// 点击选择图片按钮
		if (!CommonUtils.isSdCardMounted()) {
			AppUtils.showToast(context, R.string.no_sdcard);
		} else {
			// Caps the total at six photos before offering camera or gallery. The chosen item is
			// handled by PhotoChoiceListener.
			if (picPaths.size() >= 6) {
				AppUtils.showToast(context, "最多只能上传6张图片");
				return;
			}
			String[] items = { "拍照", "相册选择" };
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
			alertDialog.setItems(items, new PhotoChoiceListener(this));
			alertDialog.create().show();
		}
	}

	@Override
	protected void refreshViews() {
		super.refreshViews();
		if (null != bean) {
			// Replaces the local list with the bean's photo paths. The grid is redrawn only when
			// that list is non-empty.
			picPaths = bean.getPicPaths();
			mainPicFlag = bean.getMainPicFlag();
			// A blank main index falls back to "0", so the parseInt in showPicGrid gets a number.
			if (StringUtils.isBlank(mainPicFlag))
				mainPicFlag = "0";
			if (null != picPaths && picPaths.size() != 0) {
				showPicGrid();
			}
			String name = bean.getName();
			// Each bean field is written to its view, and a blank value is written as "".
			if (StringUtils.isBlank(name))
				name = "";
			nameInput.setText(name);
			String sex = bean.getSex();
			if (StringUtils.isBlank(sex))
				sex = "";
			sexView.setText(sex);
			String birthDate = bean.getBirthDate();
			if (StringUtils.isBlank(birthDate))
				birthDate = "";
			birthDateView.setText(birthDate);
			String height = bean.getHeight();
			if (StringUtils.isBlank(height))
				height = "";
			heightView.setText(height);
			String weight = bean.getWeight();
			if (StringUtils.isBlank(weight))
				weight = "";
			weightView.setText(weight);
			String bloodType = bean.getBloodType();
			if (StringUtils.isBlank(bloodType))
				bloodType = "";
			bloodTypeView.setText(bloodType);
			String lostTime = bean.getLostTime();
			if (StringUtils.isBlank(lostTime))
				lostTime = "";
			lostTimeView.setText(lostTime);
			String lostAddress = bean.getLostAddress();
			if (StringUtils.isBlank(lostAddress))
				lostAddress = "";
			lostAddressView.setText(lostAddress);
			String lostRegister = bean.getLostRegister();
			if (StringUtils.isBlank(lostRegister))
				lostRegister = "";
			lostRegisterView.setText(lostRegister);
			String isGatherDNA = bean.getIsGatherDNA();
			if (StringUtils.isBlank(isGatherDNA))
				isGatherDNA = "";
			isGatherDnaView.setText(isGatherDNA);
			// The stored coordinates and city stay in effect unless a new lost address is chosen
			// and geocoded.
			latitude = bean.getLatitude();
			longitude = bean.getLongitude();
			city = bean.getCity();

		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new LostInfoItemClickListener(
			this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 is the lost address and 2 is the household register address.
		// ChooseAddressActivity answers both with result code 3 and an "address" extra; only the
		// lost address also reads "city".
		if (requestCode == 1 && resultCode == 3) {
			// 失踪地点
			String newAddress = data.getStringExtra("address");
			city = data.getStringExtra("city");
			System.out.println("-----city------" + city);
			lostAddressView.setText(newAddress);
			// Splits at "市" to separate the city from the rest, so "A市B区C路" geocodes "B区C路" within
			// "A市". Text without "市" yields one part, no geocoding happens, and the earlier
			// coordinates remain.
			String[] address = newAddress.split("市");
			if (address.length > 1)
				geocodeAddress(address[1], address[0] + "市");

		}
		if (requestCode == 2 && resultCode == 3) {
			// 户籍所在地
			String newAddress = data.getStringExtra("address");
			lostRegisterView.setText(newAddress);
		}
		/** 下面几行代码是处理拍照之后的附加操作，比如生成Bitmap */
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Camera result: the photo is loaded synchronously, turned upright by its EXIF
			// rotation, and saved as a quality-100 JPEG under a timestamped name. Its path is
			// added only when the save succeeds, but the grid is refreshed either way.
			case 99:
				Bitmap orgBitmap1 = ImageLoader.getInstance().loadImageSync(
						"file://" + cameraFile.getAbsolutePath());
				int degree1 = BitmapHelper.readExifRotation(cameraFile
						.getAbsolutePath());
				orgBitmap1 = BitmapHelper.rotateBitmap(degree1, orgBitmap1);

				String timestampedName = ImageStorage
						.buildTimestampedName(".jpg");
				File file = ImageStorage.getFileInNordafenDir(timestampedName);
				try {
					BitmapHelper.saveJpeg(file.getAbsolutePath(), orgBitmap1,
							100);
					picPaths.add(file.getAbsolutePath());
				} catch (IOException e) {
					e.printStackTrace();
				}
				showPicGrid();
				break;

			default:
				break;
			}
		}
	}

	@OnClick({ R.id.back, R.id.next, R.id.sex_layout, R.id.birth_date_layout,
			R.id.lost_time_layout, R.id.lost_address_layout, R.id.select_gridView,
			R.id.lost_register_layout, R.id.is_gatherDna_layout, R.id.height_layout,
			R.id.weight_layout, R.id.blood_type_layout })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.next:
			if (null == picPaths)
				return;
			// At least one photo is required before any text field is checked.
			if (picPaths.size() == 0) {
				AppUtils.showToast(context, "至少上传一张失踪人的照片");
				return;
			}
			String name = nameInput.getText().toString();
			String sex = sexView.getText().toString();
			String birthDate = birthDateView.getText().toString();
			String height = heightView.getText().toString();
			String weight = weightView.getText().toString();
			String bloodType = bloodTypeView.getText().toString();
			String lostTime = lostTimeView.getText().toString();
			String lostAddress = lostAddressView.getText().toString();
			String lostRegister = lostRegisterView.getText().toString();
			String isGatherDna = isGatherDnaView.getText().toString();
			if (StringUtils.isBlank(name)) {
				AppUtils.showToast(context, "请填写失踪人的姓名");
				return;
			}
			if (StringUtils.isBlank(sex)) {
				AppUtils.showToast(context, "请选择失踪人的性别");
				return;
			}
			if (StringUtils.isBlank(birthDate)) {
				AppUtils.showToast(context, "请选择失踪人的出生日期");
				return;
			}
			// Only calendar years are compared: a difference of 18 or more marks an adult (成人),
			// and anything less marks a child (儿童). Someone born 18 calendar years ago therefore
			// counts as an adult even before this year's birthday.
			Calendar c = Calendar.getInstance();
			String[] birth = birthDate.split("-");
			int bYear = Integer.parseInt(birth[0]);
			int cYear = c.get(Calendar.YEAR);
			String personType = "";
			if (cYear - bYear >= 18) {
				personType = "成人";
			} else {
				personType = "儿童";
			}
			// Blood type and the DNA flag are never checked, so they may be blank. The other
			// fields are required.
			if (StringUtils.isBlank(height)) {
				AppUtils.showToast(context, "请输入失踪时的身高");
				return;
			}
			if (StringUtils.isBlank(weight)) {
				AppUtils.showToast(context, "请输入失踪时的体重");
				return;
			}
			if (StringUtils.isBlank(lostTime)) {
				AppUtils.showToast(context, "请选择失踪时间");
				return;
			}
			if (StringUtils.isBlank(lostAddress)) {
				AppUtils.showToast(context, "请选择失踪地点");
				return;
			}
			if (StringUtils.isBlank(lostRegister)) {
				AppUtils.showToast(context, "请选择失踪人籍贯");
				return;
			}
			// Photos removed in the adapter are sent as deleteUrls, joined with commas, or as ""
			// when none were removed.
			deleteUrls = picAdapter.getDeletedPaths();
			ArrayList comp = new ArrayList();
		// Only photos whose paths do not start with "/img" are compressed, stored by index and
		// attached. The main-photo index still refers to positions in the full picPaths list.
		for(Object p : picPaths){
				String path = (String)p;
				if(!path.startsWith("/img"))
					comp.add(path);
		}
			ArrayList compressedImages = CommonUtils.compressImages(
					comp, context);
			ArrayList saved = ImageStorage
					.saveImagesIndexed(compressedImages);
			// A blank lostId is sent as "", which marks the request as an add.
			updateLostInfo((StringUtils.isBlank(lostId) ? "" : lostId), name, sex,
					mainPicFlag, birthDate, height,
					weight, bloodType, lostTime, lostAddress, lostRegister,
					personType, isGatherDna, city, saved,
					(deleteUrls.size() == 0 ? "" : StringUtils
							.joinWithComma(deleteUrls)));
			break;
		case R.id.sex_layout:
			CommonUtils.showGenderDialog(sexView, context);
			break;
		case R.id.lost_time_layout:
			CommonUtils.showDateTimePicker(context, lostTimeView);
			break;
		case R.id.birth_date_layout:
			CommonUtils.showDatePicker(context, birthDateView);
			break;
		case R.id.lost_address_layout:
			// 以输入框效果选择，响应activity回调onActivityResult
			AppUtils.startActivityForResult(context, this,
					ChooseAddressActivity.class, null, 1);
			break;
		case R.id.lost_register_layout:
			// Same chooser as the lost address, but with request code 2 for the household register
			// address.
			AppUtils.startActivityForResult(context, this,
					ChooseAddressActivity.class, null, 2);
			break;
		case R.id.is_gatherDna_layout:
			CommonUtils.showYesNoDialog(isGatherDnaView, context);
			break;
		case R.id.blood_type_layout:
			CommonUtils.showBloodTypeDialog(bloodTypeView, context);
			break;
		case R.id.weight_layout:
			CommonUtils.showWeightDialog(weightView, context);
			break;
		case R.id.height_layout:
			CommonUtils.showHeightDialog(heightView, context);
			break;
		case R.id.select_gridView:
			showPicSourceDialog();
			break;

		default:
			break;
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// Only the first match is used. A null or empty result leaves latitude and longitude
		// unchanged.
		if (result != null && result.getGeocodeAddressList() != null
				&& result.getGeocodeAddressList().size() > 0) {
			GeocodeAddress address = result.getGeocodeAddressList().get(0);
			latitude = address.getLatLonPoint().getLatitude();
			longitude = address.getLatLonPoint().getLongitude();
			System.out.println("-----lat-----" + latitude + "-----lon-----"
					+ longitude);
		}
	}

	/**
	 * Required by the listener interface. Nothing in this class requests a reverse lookup.
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

	}

	/* ******* 记录Activity异常销毁时的状态 ******* */
	private void restoreState(Bundle state) {
		if (state != null) {
			// Both keys match those written in onSaveInstanceState.
			ArrayList savedPics = (ArrayList) state.getSerializable("picPaths");
			if (null != savedPics) {
				picPaths = savedPics;
				if (picPaths.size() != 0)
					showPicGrid();
			}
			// Restored so that a camera result arriving after recreation can still find the photo
			// file.
			File cameraFile = (File) state.getSerializable("srcOut");
			if (cameraFile != null) {
				this.cameraFile = cameraFile;
			}
		}
	}

	@Override
	protected void registerReceivers() {
		// 注册监听删除图片的BroadcastReceiver
		IntentFilter intentFilter = new IntentFilter("www.showimage.cn");
		intentFilter.addAction("www.nordafen.deletePic");
		registerReceiver(picDeleteReceiver, intentFilter);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keys mirror restoreState. The path list and the camera File are stored as Serializable
		// values.
		outState.putSerializable("picPaths", picPaths);
		outState.putSerializable("srcOut", cameraFile);
		super.onSaveInstanceState(outState);
	}
}
