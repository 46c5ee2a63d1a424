/*
 * Lets the user edit an existing donation record and send the changes to the server. The record
 * comes from the intent's "donate" extra, or from saved state after the activity is recreated, and
 * refreshViews copies it into the views. The user can then change the address, category, count and
 * photos through result screens and buttons. The shared fields picPaths, donateNum,
 * donateType/donateTypeId and latitude/longitude collect these edits. A new address is geocoded
 * asynchronously into latitude/longitude. On confirm, uploadDonate posts everything in one
 * request.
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
import com.nordafen.bean.Donate;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.ImageStorage;
import com.nordafen.util.StringUtils;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;
import com.nordafen.view.MyGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

@ContentView(R.layout.activity_update_donate)
public class UpdateDonateActivity extends BaseActivity implements
		OnGeocodeSearchListener {

	@ViewInject(R.id.tv_title)
	TextView tvTitle;
	/**
	 * Shows the donation count as text. The plus and minus buttons keep it equal to donateNum, but
	 * on confirm the count is parsed again from this text, with 1 as the fallback.
	 */
	@ViewInject(R.id.tv_add)
	EditText etNum;
	@ViewInject(R.id.tv_address)
	TextView tvAddress;
	@ViewInject(R.id.et_desc)
	EditText etDesc;

	@ViewInject(R.id.tv_confirm)
	TextView tvConfirm;

	MyGridView gridView;

	/**
	 * Read by the request-99 branch of onActivityResult as the camera's output file. It is saved
	 * in onSaveInstanceState and read back in restoreState.
	 */
	File photoFile;

	/**
	 * Holds both local file paths and server paths that start with "/img". Only local paths are
	 * uploaded, and showPhotoChooser stops adding photos once there are 6.
	 */
	ArrayList<String> picPaths = new ArrayList<>();
	/**
	 * Joined with commas into articleUrls on confirm; an empty list is sent as "".
	 */
	ArrayList<String> tags = new ArrayList<>();

	private GeocodeSearch geocodeSearch;

	/**
	 * -1 means no geocode result yet. In that case uploadDonate sends the app's location from
	 * coords instead.
	 */
	private double latitude = -1, longitude = -1;

	private RecognizerDialog voiceDialog;

	/**
	 * Starts at 1, and the minus button will not take it lower.
	 */
	int donateNum = 1;
	String donateType = "";
	String donateTypeId = "";

	Donate donate = null;

	boolean active = true;
	
	/**
	 * Set from app.getLocationInfo in onCreate; uploadDonate uses index 0 as latitude and index 1
	 * as longitude.
	 */
	String []coords;
	
	ImageGridAdapter adapter;

	private RecognizerDialogListener voiceListener = new UpdateDonateSpeechListener(
			this);

	private AdapterView.OnItemClickListener gridItemClickListener = new UpdateDonateItemClickListener(this);


	private AdapterView.OnItemLongClickListener gridItemLongClickListener = new UpdateDonateItemLongClickListener(
			this);

	/**
	 * Registered at the end of onCreate and unregistered in onDestroy.
	 */
	BroadcastReceiver imageReceiver = new UpdateDonateReceiver(this);

	/**
	 * Reads back the three keys written by onSaveInstanceState. A field is replaced only when its
	 * saved value is non-null, except photoFile, which is always assigned.
	 */
	private void restoreState(Bundle savedInstanceState) {
		final String PA = "picPaths";
		final String PE = "donate";
		if (savedInstanceState != null) {
			ArrayList<String> p = (ArrayList<String>) savedInstanceState
					.getSerializable(PA);
			Donate d = (Donate) savedInstanceState.getSerializable(PE);
			if (p != null)
				picPaths = p;

			if (d != null)
				donate = d;
			photoFile = (File) savedInstanceState.getSerializable("photoFile");
		}
	}


	/**
	 * Runs asynchronously, and the answer arrives in onGeocodeSearched. If the user confirms
	 * before that answer arrives, the earlier coordinates, or the -1 fallback, are sent.
	 */
	private void geocode(String district, String city) {
		GeocodeQuery query = new GeocodeQuery(district, city);
		geocodeSearch.getFromLocationNameAsyn(query);
	}

	/**
	 * Builds the record as a JSON string in paramStr. If there are any images, each one is added
	 * as a file body part named by ImageStorage.buildFileName and sent to the image-upload
	 * servlet; otherwise the plain servlet is used. UpdateDonateSaveCallback handles the reply.
	 */
	private void uploadDonate(String id, String donateAddr, int donateNum, String descp,
			ArrayList<String> paths, String status, String type,
			String tag, String donateType) {
		RequestParams p = new RequestParams("UTF-8");

		JsonObject user = new JsonObject();
		user.addProperty("drId", id);
		user.addProperty("donatorAddress", donateAddr);
		// For example, longitude -1 sends coords[1], while 113.25 sends "113.25".
		user.addProperty("donatorCoordX", longitude == -1 ? coords[1] : ""+longitude);
		user.addProperty("donatorCoordY", latitude == -1 ? coords[0] : ""+latitude);
		user.addProperty("donationNum", donateNum);
		user.addProperty("donationDesc", descp);
		user.addProperty("donateStatus", status);
		user.addProperty("title", type);
		user.addProperty("articleUrls", tag);
		user.addProperty("donateType", donateType);
		user.addProperty("userId", app.getCurrentUser().getUserId());
		
		String url;
		if (paths != null && paths.size() != 0) {
			for (String path : paths) {
				p.addBodyParameter(ImageStorage.buildFileName(path), new File(
						path));
			}
			url = "http://www.server.example/appServer/servlet/phoneImgUploadServlet";
		} else
			url = "http://www.server.example/appServer/servlet/phoneServlet";
		p.addBodyParameter("type", "1");
		p.addBodyParameter("methodName", "updateDonateRecordById");
		p.addBodyParameter("servletType", "10");
		p.addBodyParameter("paramStr", user.toString());

		System.out.println("----------updateDonateRecordById----------"
				+ user.toString());

		HttpUtils h = new HttpUtils();

		h.send(HttpMethod.POST, url, p, new UpdateDonateSaveCallback(this));
	}


	private void showPhotoChooser() {
		if (!CommonUtils.isSdCardMounted()) {
			AppUtils.showToast(context, R.string.no_sd_card_tip);
			return;
		}

		// The check is >= 6, so with six photos already added no chooser is shown.
		if (picPaths.size() >= 6) {
			AppUtils.showToast(context, "最多只能上传6张图片");
			return;
		}

		String[] items = { "拍照", "相册选择" };
		AlertDialog dg = new AlertDialog.Builder(context).setItems(items,
				new UpdateDonatePhotoDialogListener(this)).create();
		
		dg.show();
	}

	/**
	 * Lays out every picture in a single row of fixed 90dp columns. For example, 3 photos at
	 * density 2.0 give a grid 540px wide with 180px columns and 3 columns. The adapter is created
	 * once and is later only given the new list.
	 */
	final void updateGrid() {
		if (this.picPaths != null) {

			int totalCount = picPaths.size();
			int columnWidth = 90;

			DisplayMetrics dm = new DisplayMetrics();
			UpdateDonateActivity.this.getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			float density = dm.density;

			int gridWidth = (int) (totalCount * columnWidth * density);

			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(gridWidth,
					LinearLayout.LayoutParams.MATCH_PARENT);
			gridView.setLayoutParams(p);
			gridView.setStretchMode(GridView.NO_STRETCH);
			gridView.setColumnWidth((int) (columnWidth * density));
			gridView.setNumColumns(totalCount);
			if (adapter == null) {
				adapter = new ImageGridAdapter(context,
						picPaths,0);

				gridView.setAdapter(adapter);
			} else
				adapter.setPaths(picPaths);
		}
	}

	/**
	 * findViewById only works after the view injection in onCreate. This method runs before
	 * refreshViews, so gridView already exists when refreshViews calls updateGrid.
	 */
	private void initGrid() {
		gridView = (MyGridView) findViewById(R.id.grid);
	
		gridView.setOnItemClickListener(gridItemClickListener);
		gridView.setOnItemLongClickListener(gridItemLongClickListener);
		updateGrid();
	}

	/**
	 * Requires donate to be non-null. getDonationNum must parse as an int, or parseInt throws.
	 */
	@Override
	protected void refreshViews() {
		super.refreshViews();

		tvAddress.setText(donate.getDonatorAddress());

		tvTitle.setText(donate.getTitle());

		etDesc.setText(donate.getDonationDesc());

		donateType = donate.getDonateType();
		// donateTypeId is filled from getDonateType as well, so until a category is picked, both
		// fields hold the same value.
		donateTypeId = donate.getDonateType();

		// picPaths is replaced only when the record has photos, so an empty server list keeps the
		// current paths.
		if (donate.getPhotoUrls() != null && donate.getPhotoUrls().size() != 0) {
			picPaths = donate.getPhotoUrls();
			updateGrid();
		}

		etNum.setText(donate.getDonationNum());
		donateNum = Integer.parseInt(donate.getDonationNum());

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The address result is handled before the cancel check. The text is split at the city
		// character: for "A市B区", arr is ["A", "B区"], which runs geocode("B区", "A市"). If nothing
		// follows that character, no geocode runs and the coordinates stay as they were.
		if (requestCode == 1 && resultCode == 3) {
			String address = data.getStringExtra("address");
			tvAddress.setText(address);

			String[] arr = address.split("市");
			if (arr.length > 1)
				geocode(arr[1], arr[0] + "市");
		}

		// A cancelled camera or category result leaves the state unchanged.
		if (resultCode == Activity.RESULT_CANCELED)
			return;

		switch (requestCode) {
		case 99:

			// Turns the camera image upright using its EXIF rotation, then saves it again as a
			// quality-100 JPEG with a timestamped name. If saving fails, the path is not added.
			Bitmap bitmap = BitmapHelper.rotateBitmap(
					BitmapHelper.readExifRotation(photoFile.getAbsolutePath()),
					ImageLoader.getInstance().loadImageSync(
							"file://" + photoFile.getAbsolutePath()));

			File file = ImageStorage.getFileInNordafenDir(ImageStorage
					.buildTimestampedName(".jpg"));

			try {
				BitmapHelper.saveJpeg(file.getAbsolutePath(), bitmap, 100);
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}

			picPaths.add(file.getAbsolutePath());

			updateGrid();

			break;
		case 102:
			// The category screen returns both a display name and an id; only the name is shown,
			// but the id is what gets sent.
			donateType = data.getStringExtra("type");
			donateTypeId = data.getStringExtra("typeId");
			tvTitle.setText(donateType);
			break;
		default:
			break;
		}
	}

	@OnClick({ R.id.rela_address, R.id.tv_confirm, R.id.img_add,
			R.id.img_minus, R.id.rela_back, R.id.rela_photo, R.id.rela_type,R.id.img_voice })
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.img_voice:
			// Created once and reused on later taps.
			if (voiceDialog == null) {
				voiceDialog = new RecognizerDialog(context, null);
				voiceDialog.setParameter("asr_ptt", "0");
			}
			voiceDialog.setListener(voiceListener);
			voiceDialog.show();
			break;
		case R.id.rela_photo:
			showPhotoChooser();
			break;
		case R.id.rela_type:
			AppUtils.startActivityForResult(context, this,
					DonateTypeActivity.class, null, 102);
			UpdateDonateActivity.this.overridePendingTransition(
					android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case R.id.img_minus:

			if (donateNum == 1) {
				AppUtils.showToast(context, "至少捐赠一件物品！");
			} else {
				donateNum--;
				etNum.setText("" + donateNum);
			}

			break;
		case R.id.img_add:
			donateNum++;
			etNum.setText(donateNum + "");
			break;
		case R.id.rela_address:
			i.setClass(context, ChooseAddressActivity.class);
			startActivityForResult(i, 1);
			break;
		case R.id.rela_back:
			ConfirmDialog d = ConfirmDialog.create(context);
			d.show(context, "确定要退出编辑页面吗?");
			d.setOnConfirmListener(new UpdateDonateBackListener(this));
			d.setDialogListener((DialogListener) null);
			break;
		// The category is required. Picked images that are already on the server ("/img") are left
		// out of the upload, and local images are compressed before sending. The count comes from
		// the text field, so typed text overrides donateNum.
		case R.id.tv_confirm:

			if (StringUtils.isBlank(donateType)) {
				AppUtils.showToast(context, "请选择类目");
				return;
			}

			// only local files are uploaded; "/img" paths are already on the server
			ArrayList<String> temp = new ArrayList<String>();
			for (String p : picPaths) {
				if (!p.startsWith("/img"))
					temp.add(p);
			}

			uploadDonate(donate.getId(),
					tvAddress.getText().toString(),
					StringUtils.parseIntOrDefault(etNum.getText().toString(), 1), etDesc
							.getText().toString(), CommonUtils.compressImages(
							temp, context), "1", tvTitle.getText()
							.toString(),
					tags.size() == 0 ? "" : StringUtils.joinWithComma(tags), donateTypeId);
			break;
		}
	}

	/**
	 * The order matters: inject views, restore state, read the location, build the grid, then fill
	 * the views from the record, and only then create the geocoder and register the receiver.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewUtils.inject(this);

		tvConfirm.setText("确定");

		restoreState(savedInstanceState);

		adjustInputMode();

		coords = app.getLocationInfo();
		
		initGrid();

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// refreshViews may replace picPaths with the server's list. On recreation, the
			// restored list, which includes photos added during the session, is put back
			// afterward.
			ArrayList<String> restoredPaths = picPaths;
			// A record restored from saved state takes precedence over the one in the intent.
			if (donate == null)
				donate = (Donate) bundle.getSerializable("donate");
			refreshViews();
			if (savedInstanceState != null) {
				picPaths = restoredPaths;
				updateGrid();
			}
		}
		
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);

		registerReceiver(imageReceiver, new IntentFilter("www.showimage.cn"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(imageReceiver);
	}

	/**
	 * Uses only the first match. When there is no match, the previous latitude and longitude stay.
	 */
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
	public void onRegeocodeSearched(RegeocodeResult arg0, int arg1) {

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("picPaths", picPaths);
		outState.putSerializable("donate", donate);
		outState.putSerializable("photoFile", photoFile);
		super.onSaveInstanceState(outState);
	}

	/**
	 * The back key is consumed and shows a confirm dialog; unlike the on-screen back button, it
	 * uses UpdateDonateCancelListener.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			ConfirmDialog d = ConfirmDialog.create(context);
			d.show(context, "确定要退出编辑页面吗?");
			d.setOnConfirmListener(new UpdateDonateCancelListener(this));
			d.setDialogListener((DialogListener) null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
