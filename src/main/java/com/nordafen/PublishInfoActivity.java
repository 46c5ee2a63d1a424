/*
 * Runs a form for listing a second-hand item for transfer: the user enters a title, description,
 * prices, category, condition, address and phone, attaches pictures, and presses publish. Pictures
 * collect in picPaths from three sources: the detail in the launching intent, articles chosen on
 * another screen, and camera shots. After each change, refreshPicGrid resizes the grid. picPaths
 * and the camera file survive recreation through onSaveInstanceState and restoreState. Publishing
 * validates the fields, then starts an ImageProcessThread with a PublishHandler, and
 * saveTransferInfo posts the JSON payload with any picture files.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.nordafen.util.AppUtils;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.ImageStorage;
import com.nordafen.util.StringUtils;
import com.nordafen.bean.ArticleDetail;
import com.nordafen.view.MyGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

@ContentView(R.layout.publish_transinfo)
public class PublishInfoActivity extends BaseActivity {

	@ViewInject(R.id.publish_category_text)
	TextView categoryText;
	@ViewInject(R.id.publish_level_text)
	TextView levelText;

	@ViewInject(R.id.publish_transfer_title)
	EditText titleEdit;
	@ViewInject(R.id.publish_transfer_description)
	EditText descriptionEdit;

	@ViewInject(R.id.publish_transfer_commission_notice)
	TextView noticeText;

	@ViewInject(R.id.publish_toggle)
	ImageView discussToggle;
	@ViewInject(R.id.publish_address_text)
	TextView addressText;
	@ViewInject(R.id.publish_transfer_current_price)
	EditText currentPriceEdit;
	@ViewInject(R.id.publish_transfer_ori_price)
	EditText oriPriceEdit;
	@ViewInject(R.id.publish_tel)
	EditText telEdit;

	@ViewInject(R.id.head_publish_button)
	TextView publishButton;

	/**
	 * categoryCode comes back from the category screen; articleName comes from the intent detail
	 * and pre-fills the title in refreshViews.
	 */
	String categoryCode, articleName;

	/**
	 * Target of the camera shot read back for request 99; its path is saved with the instance
	 * state so a recreated activity can still find the photo.
	 */
	File cameraFile;
	/**
	 * Set when restoreState recovers a picture list, so initListeners does not add the intent
	 * pictures to it a second time.
	 */
	boolean picsRestored = false;
	private RecognizerDialog speechDialog;

	boolean isDraft = false;
	/**
	 * Empty until set from the intent detail or from the first article chosen under request 4.
	 */
	String articleId = "";
	/**
	 * Every picture shown in the grid, in display order; the limit of six is checked only before
	 * the pick dialog opens.
	 */
	ArrayList<String> picPaths = new ArrayList<String>();

	MyGridView picGrid;
	com.nordafen.adapter.ImageGridAdapter picAdapter;

	/**
	 * Pictures that came from the intent detail or from chosen articles, as opposed to camera
	 * shots.
	 */
	ArrayList<String> localPaths = new ArrayList<String>();

	/**
	 * Labels for the pick dialog; AlertDialog hands the chosen index to PhotoPickDialogListener.
	 */
	String[] pickOptions = { "拍照", "相册选择", "选择物品" };
	/**
	 * Parsed with Integer.parseInt in refreshPicGrid, so it must always hold a whole number.
	 */
	String currentPicIndex = "0";

	/**
	 * Filled from app.getLocationInfo(); onCreate reads index 2, so the array needs at least three
	 * entries.
	 */
	String[] regionNames;
	/**
	 * Stays empty until the address screen returns a city.
	 */
	String city = "";
	boolean discussPrice = false;

	private RecognizerDialogListener speechListener = new SpeechResultListener(this);

	@SuppressWarnings("unchecked")
	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			ArrayList<String> savedPaths = (ArrayList<String>) savedInstanceState.getSerializable("picPaths");
			if (savedPaths != null) {
				picPaths = savedPaths;
				picsRestored = true;
			}
			String cameraPath = savedInstanceState.getString("cameraFile");
			if (cameraPath != null) {
				cameraFile = new File(cameraPath);
			}
		}
	}

	/**
	 * Packs the form values into one JSON object sent as paramStr, with fixed type, methodName and
	 * servletType fields. list holds local files to upload, while itemList is joined into
	 * picRealUrl; an empty itemList gives an empty string.
	 */
	final void saveTransferInfo(String userId, String articleId, String transfer_title, String transfer_description, String transfer_current_price,
			String transfer_ori_price, String transfer_category, String transfer_level, ArrayList<String> list, String transfer_address, String isTelVisible,
			String transfer_status, String fr_tel, String isOff, String city, ArrayList<String> itemList) {
		JsonObject jo = new JsonObject();
		jo.addProperty("userId", userId);
		jo.addProperty("articleId", articleId);
		jo.addProperty("title", transfer_title);
		jo.addProperty("description", transfer_description);
		jo.addProperty("currentPrice", transfer_current_price);
		jo.addProperty("oriPrice", transfer_ori_price);
		jo.addProperty("transferCategory", transfer_category);
		jo.addProperty("newLevel", transfer_level);
		jo.addProperty("tel", fr_tel);
		jo.addProperty("isDiscussPrice", isOff);
		jo.addProperty("issueAddress", transfer_address);
		jo.addProperty("isTelVisible", isTelVisible);
		jo.addProperty("transferStatus", transfer_status);
		jo.addProperty("city", city);

		jo.addProperty("picRealUrl", itemList.size() == 0 ? "" : StringUtils.joinWithComma(itemList));

		RequestParams rp = new RequestParams("UTF-8");
		rp.addBodyParameter("type", "1");
		rp.addBodyParameter("methodName", "saveTransferInfo");
		rp.addBodyParameter("servletType", "8");
		rp.addBodyParameter("paramStr", jo.toString());
		System.out.println("-----------saveTransferInfo--------------" + jo.toString());

		// new pictures go to the upload servlet together with the data
		String url;
		// A null or empty list posts only the form to the plain servlet. Otherwise each file
		// becomes a body part keyed by ImageStorage.buildFileName(path).
		if (null == list || 0 == list.size()) {
			url = "http://www.server.example/appServer/servlet/phoneServlet";
		} else {
			url = "http://www.server.example/appServer/servlet/phoneImgUploadServlet";

			for (String path : list) {
				rp.addBodyParameter(ImageStorage.buildFileName(path), new File(path));
			}
		}

		HttpUtils hu = new HttpUtils();
		// The request runs asynchronously, and PublishCallback receives its outcome.
		hu.send(HttpMethod.POST, url, rp, new PublishCallback(this));
	}

	@OnClick({ R.id.head_publish_button, R.id.head_back_button, R.id.publish_pic, R.id.publish_category_sel, R.id.publish_level_sel,
			R.id.publish_address_sel, R.id.publish_voice_icon, R.id.publish_toggle })
	@SuppressLint("HandlerLeak")
	public void onClick(View view) {
		Intent i = new Intent();
		switch (view.getId()) {
		case R.id.head_back_button:
			finish();
			break;
		case R.id.publish_toggle:
			// Each tap flips discussPrice and swaps the icon to match it.
			if (!discussPrice) {
				discussPrice = true;
				discussToggle.setImageResource(R.drawable.select_conditon_ex);
			} else {
				discussPrice = false;
				discussToggle.setImageResource(R.drawable.select_conditon_n);
			}
			break;

		case R.id.publish_pic:
			showPickDialog();

			break;
		case R.id.head_publish_button:
			// The raw field values are read first; the level label is turned into its number
			// before any check.
			String transfer_title = titleEdit.getText().toString();
			String transfer_description = descriptionEdit.getText().toString();
			String transfer_current_price = currentPriceEdit.getText().toString();
			String transfer_ori_price = oriPriceEdit.getText().toString();
			String transfer_level = getNewLevel();
			String transfer_address = addressText.getText().toString();
			String fr_tel = telEdit.getText().toString();

			// The checks run in this order: pictures, title, sale price, original price, category,
			// condition, phone. The first failure shows a toast and returns. Description and
			// address may stay empty.
			if (picPaths == null || picPaths.size() == 0) {
				AppUtils.showToast(context, "至少上传一张图片");
				return;
			}

			if (StringUtils.isBlank(transfer_title)) {
				AppUtils.showToast(context, "请输入标题");
				return;
			}
			if (StringUtils.isBlank(transfer_current_price)) {
				AppUtils.showToast(context, "请输入售价");
				return;
			}
			if (StringUtils.isBlank(transfer_ori_price)) {
				AppUtils.showToast(context, "请输入原价");
				return;
			}

			if (StringUtils.isBlank(categoryText.getText().toString())) {
				AppUtils.showToast(context, "请选择分类");
				return;
			}
			if (StringUtils.isBlank(levelText.getText().toString())) {
				AppUtils.showToast(context, "请选择新旧程度");
				return;
			}
			if (StringUtils.isBlank(fr_tel)) {
				AppUtils.showToast(context, "请输入手机号码");
				return;
			}

			// The handler takes the values as they are at click time, so edits made during image
			// processing do not change what is sent.
			PublishHandler initHandler = new PublishHandler(this, transfer_title, transfer_description, transfer_current_price, transfer_ori_price, transfer_level,
					transfer_address, fr_tel);
			
			// The loading dialog opens before the thread starts; nothing in this method closes it.
			AppUtils.showLoadingDialog(context, "正在压缩上传图片....");
			new ImageProcessThread(this, initHandler).start();
			break;
		case R.id.publish_category_sel:
			Bundle b = new Bundle();
			// The current category text goes out under "code"; a result with request 0 and result
			// code 1 sets the name and code.
			b.putString("code", categoryText.getText().toString());
			AppUtils.startActivityForResult(context, this, TrCategoryActivity.class, b, 0);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case R.id.publish_level_sel:
			Bundle b1 = new Bundle();
			// The key is spelled "lever", as the condition screen reads it; request 1 expects
			// result code 2.
			b1.putString("lever", levelText.getText().toString());
			AppUtils.startActivityForResult(context, this, NewLeverActivity.class, b1, 1);
			break;

		case R.id.publish_address_sel:
			i.setClass(context, ChooseAddressActivity.class);
			i.putExtra("address", addressText.getText().toString());
			// The address screen answers request 2 with result code 3, which also supplies the
			// city.
			startActivityForResult(i, 2);
			break;
		case R.id.publish_voice_icon:
			// The recognizer dialog is built once on first use and reused; the listener is
			// attached again before each show.
			if (null == speechDialog) {
				speechDialog = new RecognizerDialog(context, null);
				speechDialog.setParameter("asr_ptt", "0");
			}
			speechDialog.setListener(speechListener);
			speechDialog.show();
			break;
		}
	}

	private void showPickDialog() {
		// Without a mounted SD card the dialog never opens.
		if(!CommonUtils.isSdCardMounted()){
			AppUtils.showToast(context, R.string.msg_no_sdcard);
			return;
		}
		// At six or more pictures only a toast appears.
		if (picPaths.size() >= 6) {
			AppUtils.showToast(context, "最多只能上传6张图片");
		} else {
			new AlertDialog.Builder(context).setItems(pickOptions, new PhotoPickDialogListener(this)).create().show();
		}
	}

	/**
	 * Lays the pictures out in a single row by giving each column 90dp. For example, 3 pictures at
	 * density 2.0 make the grid 540 px wide with 180 px columns. The adapter is made once, and
	 * later calls only pass it the new list and selection.
	 */
	final void refreshPicGrid() {
		if (null != picPaths) {
			int count = picPaths.size();
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			float density = dm.density;

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (90 * count * density), LinearLayout.LayoutParams.MATCH_PARENT);
			picGrid.setLayoutParams(params);
			picGrid.setStretchMode(GridView.NO_STRETCH);
			picGrid.setColumnWidth((int) (90 * density));
			picGrid.setNumColumns(count);

			if (picAdapter == null) {
				picAdapter = new com.nordafen.adapter.ImageGridAdapter(context, picPaths, 1);
				picGrid.setAdapter(picAdapter);
				picAdapter.setPathsAndSelection(picPaths, Integer.parseInt(currentPicIndex));
			} else {
				picAdapter.setPathsAndSelection(picPaths, Integer.parseInt(currentPicIndex));
			}
		}
	}

	/**
	 * Maps the condition labels from one-tenth new up to brand new onto "1" through "10". The
	 * checks are separate ifs, but the labels differ, so at most one matches. Any other text,
	 * including an empty string, is returned unchanged.
	 */
	private String getNewLevel() {
		String transfer_level = levelText.getText().toString();
		if (transfer_level.equals("一成新")) {
			transfer_level = "1";
		}
		if (transfer_level.equals("二成新")) {
			transfer_level = "2";
		}
		if (transfer_level.equals("三成新")) {
			transfer_level = "3";
		}
		if (transfer_level.equals("四成新")) {
			transfer_level = "4";
		}
		if (transfer_level.equals("五成新")) {
			transfer_level = "5";
		}
		if (transfer_level.equals("六成新")) {
			transfer_level = "6";
		}
		if (transfer_level.equals("七成新")) {
			transfer_level = "7";
		}
		if (transfer_level.equals("八成新")) {
			transfer_level = "8";
		}
		if (transfer_level.equals("九成新")) {
			transfer_level = "9";
		}
		if (transfer_level.equals("全新")) {
			transfer_level = "10";
		}
		return transfer_level;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views must be injected before use, and restoreState must run before initListeners so
		// picsRestored is already set.
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		restoreState(savedInstanceState);

		publishButton.setText("发布");

		picGrid = (MyGridView) findViewById(R.id.publish_pics);
		picGrid.setOnItemClickListener(itemClickListener);

		initListeners();
		refreshViews();

		regionNames = app.getLocationInfo();
		// The default address is the third entry of the location info; the address screen can
		// replace it.
		addressText.setText(regionNames[2]);

		// The user's mobile number is only a hint, so the field's text stays empty and fails
		// validation until a number is typed.
		telEdit.setHint(app.getCurrentUser().getMobile());
		registerReceivers();

		CommonUtils.addDecimalWatcher(currentPriceEdit);
		CommonUtils.addDecimalWatcher(oriPriceEdit);
		String feeRate = app.getRate();
		// A rate of "0" shows a notice without a fee. Any other value, such as "5", appears as a
		// 5% platform fee.
		if ("0".equals(feeRate)) {
			noticeText.setText("注意：售价包含邮费，请慎重填写。");
		} else {
			String str = "注意：售价已包含邮费，交易成功后我们将收取" + feeRate + "%的平台管理费";
			noticeText.setText(str);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceivers in onCreate, so each activity instance registers and
		// unregisters picReceiver once.
		unregisterReceiver(picReceiver);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the picture list and camera path for restoreState to read after recreation.
		outState.putSerializable("picPaths", picPaths);
		if (cameraFile != null) {
			outState.putString("cameraFile", cameraFile.getAbsolutePath());
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each branch matches a request code from onClick with the result code its screen returns;
		// the fields are read from data without null checks.
		if (requestCode == 0 && resultCode == 1) {
			Bundle b = data.getExtras();
			String name = b.getString("name");
			categoryCode = b.getString("trcgCode");
			categoryText.setText(name);
		}

		if (requestCode == 1 && resultCode == 2) {
			String levelStr = data.getStringExtra("leverName");
			levelText.setText(levelStr);
		}

		if (requestCode == 2 && resultCode == 3) {
			String addressStr = data.getStringExtra("address");
			addressText.setText(addressStr);
			city = data.getStringExtra("city");
		}

		// articles chosen on DonateSearchArticleActivity: their pictures join the listing, which takes the first one's name and id
		if (requestCode == 4 && resultCode == 1) {
			// Blank paths are skipped, and the rest go into both picPaths and localPaths.
			ArrayList<String> ids = data.getStringArrayListExtra("articleId");
			for (String path : data.getStringArrayListExtra("picPaths")) {
				if (!StringUtils.isBlank(path)) {
					picPaths.add(path);
					localPaths.add(path);
				}
			}
			if (ids.size() != 0) {
				articleId = ids.get(0);
				titleEdit.setText(data.getStringArrayListExtra("nameList").get(0));
			}
			refreshPicGrid();
		}

		// photo taken with the camera: fix its rotation and store a copy
		if (resultCode == -1 && requestCode == 99) {
			String realPath = cameraFile.getAbsolutePath();
			int digree = BitmapHelper.readExifRotation(realPath);
			Bitmap b1 = ImageLoader.getInstance().loadImageSync("file://" + realPath);
			Bitmap sbitMap = BitmapHelper.rotateBitmap(digree, b1);
			File thumbFile = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
			try {
				BitmapHelper.saveJpeg(thumbFile.getAbsolutePath(), sbitMap, 100);
				picPaths.add(thumbFile.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			}

			refreshPicGrid();
		}
	}

	/**
	 * Field initializers run before onCreate, so this listener already exists when onCreate
	 * attaches it to the grid.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new PublishPickItemListener(this);

	BroadcastReceiver picReceiver = new PicBroadcastReceiver(this);

	@Override
	protected void refreshViews() {
		if (!StringUtils.isBlank(articleName)) {
			titleEdit.setText(articleName);
		}
		if (null != picPaths && picPaths.size() > 0) {
			refreshPicGrid();
		}
	}

	@Override
	protected void registerReceivers() {
		// One receiver listens for both actions; picReceiver tells them apart.
		IntentFilter intentFilter = new IntentFilter("www.showimage.cn");
		intentFilter.addAction("www.nordafen.deletePic");
		registerReceiver(picReceiver, intentFilter);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initListeners() {
		// Despite its name, this method reads the launching intent. The detail supplies the
		// article id, its picture paths and its name.
		Bundle b = getIntent().getExtras();
		if (null != b) {
			ArticleDetail detail = (ArticleDetail) b.getSerializable("detail");
			if (null != detail) {
				articleId = detail.getArticleId();
				localPaths = detail.getPaths();
				articleName = detail.getArticleName();
			}
			System.out.println("--------getIntentData------localPath------" + localPaths);

			// When a saved list was restored, the intent pictures are skipped, because the
			// restored list already contains them.
			if (!picsRestored && null != localPaths && localPaths.size() > 0) {
				for (int i = 0; i < localPaths.size(); i++) {
					picPaths.add(localPaths.get(i));
					System.out.println("--------getIntentData------picPaths------" + picPaths);
				}
			}
		}
	}
}
