/*
 * Collects a donation form and submits it as a single POST request. The item type and the address
 * come back from other screens through request codes 102 and 1. The address is then geocoded
 * asynchronously to fill in latitude and longitude. The count is set with plus and minus buttons,
 * and up to six photos can be taken or picked and are shown in a one-row grid. On submit the
 * photos are compressed and a JSON `paramStr` is posted. Photo paths and the pending camera file
 * are kept in the instance state, so they survive the activity being recreated during a camera
 * round trip.
 */
package com.nordafen;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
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
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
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
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.MyGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_add_donation)
public class AddDonateActivity extends BaseActivity implements
		OnGeocodeSearchListener {

	@ViewInject(R.id.type_type)
	TextView donateTypeText;

	@ViewInject(R.id.donate_addr_text)
	TextView addressText;

	@ViewInject(R.id.donate_num_edit)
	EditText donationCountEdit;

	@ViewInject(R.id.include_description_layout)
	EditText descriptionEdit;

	/**
	 * Absolute paths of the photos added so far. The same list is handed to the grid adapter, is
	 * capped at six by `showPhotoPicker`, and is saved under "picPaths".
	 */
	@SuppressWarnings("unchecked")
	ArrayList picPaths = new ArrayList();
	ImageGridAdapter photoAdapter;
	MyGridView photoGrid;
	/**
	 * File the camera writes into. It is read when request 99 returns and is persisted as
	 * "photoFile" in the saved state.
	 */
	File photoFile;

	private GeocodeSearch geocodeSearch;
	/**
	 * -1 means no geocode result has arrived yet. In that case `saveDonate` sends the coordinates
	 * from `defaultLocation` instead.
	 */
	private double latitude = -1;
	private double longitude = -1;
	/**
	 * Filled from app.getLocationInfo() in onCreate. Index 0 is used as latitude, 1 as longitude and 2
	 * as the address text.
	 */
	String[] defaultLocation;
	/**
	 * Kept in step with the count edit by the plus and minus buttons, and never taken below 1 by
	 * them.
	 */
	int donationCount = 1;
	private String donateTypeName = "";
	private String donateTypeId = "";
	private RecognizerDialog voiceDialog;

	private RecognizerDialogListener voiceListener = new SpeechRecognizerListener2(
			this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new AddDonateItemLongClickListener(
			this);
	private AdapterView.OnItemClickListener itemClickListener = new AddDonateItemClickListener(
			this);

	@SuppressWarnings("unchecked")
	private void restorePicPaths(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			ArrayList<String> paths = (ArrayList<String>) savedInstanceState
					.getSerializable("picPaths");
			if (paths != null) {
				this.picPaths = paths;
			}
		}
	}

	/**
	 * Fires an asynchronous lookup. The answer arrives later in `onGeocodeSearched`, so a submit
	 * made before then still uses the previous or default coordinates.
	 */
	private void geocodeAddress(String address, String city) {
		GeocodeQuery query = new GeocodeQuery(address, city);
		geocodeSearch.getFromLocationNameAsyn(query);
	}

	/**
	 * `picPaths` here are the compressed paths passed in from `onClick`. X carries longitude and Y
	 * carries latitude, both as strings. The response is handled by `AddDonateCallback`.
	 */
	private void saveDonate(String userId, String address, int count,
			String desc, String status, List<String> picPaths, String title,
			String donateType) {
		RequestParams params = new RequestParams("UTF-8");
		JsonObject json = new JsonObject();
		json.addProperty("userId", userId);
		json.addProperty("donatorAddress", address);
		// For example, if longitude is still -1 the value is `defaultLocation[1]`. After a geocode
		// result of 116.4 it is "116.4".
		json.addProperty("donatorCoordX",
				longitude == -1 ? defaultLocation[1] : longitude + "");
		json.addProperty("donatorCoordY",
				latitude == -1 ? defaultLocation[0] : latitude + "");
		json.addProperty("donationNum", count);
		json.addProperty("donationDesc", desc);
		json.addProperty("donateStatus", status);
		json.addProperty("title", title);
		json.addProperty("donateType", donateType);
		String url;
		// Each photo becomes a multipart file part whose name comes from `buildFileName`. Requests
		// with photos go to the upload servlet, and requests without photos go to the plain one.
		// The other fields are identical in both cases.
		if (picPaths.size() != 0) {
			for (String path : picPaths) {
				params.addBodyParameter(ImageStorage.buildFileName(path),
						new File(path));
			}
			url = "http://www.server.example/appServer/servlet/phoneImgUploadServlet";
		} else {
			url = "http://www.server.example/appServer/servlet/phoneServlet";
		}
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "saveDonate");
		params.addBodyParameter("servletType", "10");
		params.addBodyParameter("paramStr", json.toString());
		System.out.println("-------------saveDonate-------------"
				+ json.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, url, params, new AddDonateCallback(this));
	}

	private void showPhotoPicker() {
		if (!CommonUtils.isSdCardMounted()) {
			AppUtils.showToast(context, R.string.no_sdcard);
		} else {
			// With six paths already present it returns before the camera/album dialog is shown.
			if (picPaths.size() >= 6) {
				AppUtils.showToast(context, "最多只能上传6张图片");
				return;
			}
			String[] items = { "拍照", "相册选择" };
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setItems(items, new AddDonateDialogListener(this)).create()
					.show();
		}
	}

	// 初始化图片浏览显示控件
	private void initPhotoGrid() {
		photoGrid = (MyGridView) findViewById(R.id.editor_photo_grid);
		photoGrid.setOnItemClickListener(itemClickListener);
		photoGrid.setOnItemLongClickListener(itemLongClickListener);
		refreshPhotoGrid();
	}

	@SuppressWarnings("unchecked")
	final void refreshPhotoGrid() {
		if (picPaths != null) {
			int count = picPaths.size();
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			float density = metric.density;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					(int) (count * 90 * density), LinearLayout.LayoutParams.MATCH_PARENT);
			photoGrid.setLayoutParams(layoutParams);
			photoGrid.setStretchMode(GridView.NO_STRETCH);
			photoGrid.setColumnWidth((int) (90 * density));
			photoGrid.setNumColumns(count);

			if (photoAdapter == null) {
				photoAdapter = new ImageGridAdapter(context, picPaths, 0);
				photoGrid.setAdapter(photoAdapter);
			} else {
				photoAdapter.setPaths(picPaths);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选择位置返回
		if (requestCode == 1 && resultCode == 3) {
			String address = data.getStringExtra("address");
			this.addressText.setText(address);
			String[] re = address.split("市");
			if (re.length > 1) {
				this.geocodeAddress(re[1], re[0] + "市");
			}
		}
		if (resultCode == RESULT_OK) {
			// 选择拍照
			if (requestCode == 99) {
				int rotateAngle = BitmapHelper.readExifRotation(photoFile
						.getAbsolutePath());
				String imageUri = "file://" + photoFile.getAbsolutePath();
				Bitmap bitmap = ImageLoader.getInstance().loadImageSync(
						imageUri);
				bitmap = BitmapHelper.rotateBitmap(rotateAngle, bitmap);
				File distFile = ImageStorage
						.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
				try {
					BitmapHelper.saveJpeg(distFile.getAbsolutePath(), bitmap,
							100);
					picPaths.add(distFile.getAbsolutePath());
					refreshPhotoGrid();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// 选择分类返回
			if (requestCode == 102) {
				donateTypeName = data.getStringExtra("type");
				donateTypeId = data.getStringExtra("typeId");
				donateTypeText.setText(donateTypeName);
			}
		}
	}

	@OnClick({ R.id.btn_cancel, 2131428269, R.id.select_type,
			2131427446, R.id.count_add, R.id.count_red,
			R.id.add_picture_icon, R.id.speech_input_btn })
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.speech_input_btn:
			// Created once and then reused. The listener is reattached on every show.
			if (voiceDialog == null) {
				voiceDialog = new RecognizerDialog(context, null);
				voiceDialog.setParameter("asr_ptt", "0");
			}
			voiceDialog.setListener(voiceListener);
			voiceDialog.show();
			break;
		case R.id.add_picture_icon:
			showPhotoPicker();
			break;
		case R.id.select_type:
			AppUtils.startActivityForResult(context, this,
					DonateTypeActivity.class, null, 102);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.count_red:
			if (donationCount == 1) {
				AppUtils.showToast(context, "至少捐赠一件物品！");
				break;
			}
			donationCount--;
			donationCountEdit.setText(donationCount + "");
			break;
		case R.id.count_add:
			donationCount++;
			donationCountEdit.setText(donationCount + "");
			break;
		case R.id.btn_cancel:
			ConfirmDialog dialog = ConfirmDialog.create(context);
			dialog.show(context, "确定要放弃此次编辑吗?");
			dialog.setOnConfirmListener(new FinishDialogListener(this));
			dialog.setDialogListener(null);
			break;
		// Requires a chosen type. The count sent is parsed from the edit text rather than taken
		// from `donationCount`, with 1 as the default. The status is always "1".
		case 2131428269:
			if (StringUtils.isBlank(donateTypeName)) {
				AppUtils.showToast(context, "请选择类目");
				break;
			}
			String address = addressText.getText().toString();
			saveDonate(app.getCurrentUser().getUserId(), address, StringUtils
					.parseIntOrDefault(donationCountEdit.getText().toString(),
							1), descriptionEdit.getText().toString(), "1",
					CommonUtils.compressImages(picPaths, context),
					donateTypeText.getText().toString(), donateTypeId);
			break;
		case 2131427446:
			intent.setClass(context, ChooseAddressActivity.class);
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection must run before any view is touched. Restoring `picPaths` before
		// `initPhotoGrid` lets the grid show photos kept across recreation. The receiver
		// registered here is unregistered in `onDestroy`.
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		defaultLocation = app.getLocationInfo();
		this.addressText.setText(defaultLocation[2]);
		restorePicPaths(savedInstanceState);
		if (savedInstanceState != null
				&& savedInstanceState.getString("photoFile") != null) {
			photoFile = new File(savedInstanceState.getString("photoFile"));
		}
		initPhotoGrid();
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		registerReceiver(receiver, new IntentFilter("www.showimage.cn"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		if (result != null && result.getGeocodeAddressList() != null
				&& result.getGeocodeAddressList().size() > 0) {
			GeocodeAddress address = result.getGeocodeAddressList().get(0);
			latitude = address.getLatLonPoint().getLatitude();
			longitude = address.getLatLonPoint().getLongitude();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back press and asks for confirmation instead of closing directly.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			ConfirmDialog dialog = ConfirmDialog.create(context);
			dialog.show(context, "确定要放弃此次编辑吗?");
			dialog.setOnConfirmListener(new AddDonateCloseListener(this));
			dialog.setDialogListener(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
	}

	/**
	 * Built when the activity is constructed so that `onCreate` and `onDestroy` register and
	 * unregister the same instance.
	 */
	BroadcastReceiver receiver = new ImagePathReceiver(this);

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("picPaths", picPaths);
		if (photoFile != null) {
			outState.putString("photoFile", photoFile.getAbsolutePath());
		}
		super.onSaveInstanceState(outState);
	}
}
