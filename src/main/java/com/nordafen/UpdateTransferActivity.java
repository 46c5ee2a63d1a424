/*
 * Edits an existing second-hand listing. The listing arrives in the launching intent under "info",
 * or comes back from saved state, and fills the form. Sub-screens opened for a result supply the
 * category, condition, address and a set of pictures, and the camera can add more pictures. The
 * picture list picPaths is shared by the grid, the delete broadcast, the pickers and the submit
 * step, and it is saved across recreation along with the listing and the pending camera file. On
 * submit, the fields are checked in order and sent as one JSON string, to the upload servlet when
 * local pictures exist and to the plain servlet otherwise.
 */
package com.nordafen;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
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
import com.nordafen.bean.Transfer;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.ImageStorage;
import com.nordafen.util.SpeechResultParser;
import com.nordafen.util.StringUtils;
import com.nordafen.view.MyGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 修改二手界面
 *
 */
@ContentView(R.layout.activity_update_transfer)
public class UpdateTransferActivity extends BaseActivity {

	@ViewInject(R.id.baseTitle)
	TextView titleText;

	/**
	 * Shows the condition as a label such as 七成新; levelCode turns it back into the numeric code
	 * that is sent to the server.
	 */
	@ViewInject(R.id.transferNewLevle)
	TextView levelText;

	@ViewInject(R.id.transferAddr)
	TextView addressText;

	@ViewInject(R.id.transferTel)
	EditText telEdit;

	@ViewInject(R.id.transferTitle)
	EditText titleEdit;

	@ViewInject(R.id.transferDescription)
	EditText descriptionEdit;

	@ViewInject(R.id.transferCTP)
	EditText currentPriceEdit;

	@ViewInject(R.id.transferOTP)
	EditText oriPriceEdit;

	@ViewInject(R.id.optionTabTxt)
	TextView categoryText;

	@ViewInject(R.id.taLeftBtn)
	TextView publishButton;

	MyGridView picGrid;
	ImageGridAdapter picAdapter;

	@ViewInject(R.id.tel_visible_icon)
	ImageView telVisibleIcon;
	/**
	 * Category code sent as transferCategory; it comes from the listing in refreshViews and is
	 * replaced by the trcgCode returned from the category screen.
	 */
	String categoryId;

	boolean pending = false;

	/**
	 * Id handed to ChooseArticleActivity and overwritten with the id it returns under request code
	 * 3.
	 */
	String picId = "";

	/**
	 * Holds both server paths, which start with /img, and absolute local file paths from the
	 * camera or picker; showPicSourceDialog allows at most six, and submit needs at least one.
	 */
	ArrayList picPaths = new ArrayList();
	String[] picSourceOptions = { "拍照", "相册选择" };

	/**
	 * Sent as isDiscussPrice and also parsed as an int for the grid adapter's selection, so it
	 * must stay a numeric string; with "0" the selection argument is 0.
	 */
	String discussPrice = "0";
	
	@ViewInject(R.id.ur_hint_txt)
	TextView noticeText;
	
	/**
	 * Location info from the application; index 3 is the city submitted when no city came back
	 * from the address screen.
	 */
	String[] cityOptions;

	/**
	 * Target file for the camera capture; it is kept in saved state so request 99 can still read
	 * it if the activity is recreated while the camera is open.
	 */
	File cameraFile;
	
	/**
	 * Set only from the address screen result; while it is blank, submit falls back to
	 * cityOptions[3].
	 */
	String cityName = "";

	/**
	 * The listing being edited; submit sends nothing while it is null.
	 */
	Transfer transfer = null;

	/**
	 * Sent as isTelVisible, "1" when true and "0" when false; the icon toggles it and refreshViews
	 * initialises it from the listing.
	 */
	private boolean telVisible = false;

	private RecognizerDialog recognizerDialog;

	/**
	 * Appends each trimmed recognised fragment to the title, so several results in one session run
	 * together; errors are ignored.
	 */
	private RecognizerDialogListener recognizerListener = new RecognizerDialogListener() {

		public void onResult(RecognizerResult results, boolean isLast) {
			String text = SpeechResultParser.extractWords(results.getResultString());
			titleEdit.append(text.trim());
		}

		public void onError(SpeechError error) {
		}

	};

	@OnClick({ R.id.baseBackImg, R.id.taLeftBtn, R.id.optionLayout,
			R.id.newLevelLayout, R.id.transferAddrLayout,
			R.id.transferPickLayout, R.id.transferIatButton,
			R.id.tel_visible_icon })
	public void onClick(View v) {

		Intent intent = new Intent();

		switch (v.getId()) {
		case R.id.baseBackImg:
			finish();
			break;
		case R.id.transferIatButton:
			// The dialog is built once and then reused; the listener is set again before every
			// show.
			if (recognizerDialog == null) {
				recognizerDialog = new RecognizerDialog(context, null);
				recognizerDialog.setParameter("asr_ptt", "0");
			}
			recognizerDialog.setListener(recognizerListener);
			recognizerDialog.show();
			break;

		case R.id.transferPickLayout:
			showPicSourceDialog();
			break;
		case R.id.tel_visible_icon:
			if (!telVisible) {
				telVisible = true;
				telVisibleIcon.setImageResource(R.drawable.icon_tel_visible);
			} else {
				telVisible = false;
				telVisibleIcon.setImageResource(R.drawable.icon_tel_gone);
			}
			break;

		case R.id.optionLayout:

			// Each picker receives the current text so it can show the present choice; the request
			// code tells onActivityResult how to read the reply: 0 for category, 1 for condition,
			// 2 for address.
			intent.setClass(context,
					TrCategoryActivity.class);
			intent.putExtra("code", categoryText.getText().toString());
			startActivityForResult(intent, 0);
			break;

		case R.id.newLevelLayout:

			intent.setClass(context,
					NewLeverActivity.class);
			intent.putExtra("lever", levelText.getText().toString());
			startActivityForResult(intent, 1);
			break;
		case R.id.transferAddrLayout:

			intent.setClass(context,
					ChooseAddressActivity.class);
			intent.putExtra("address", addressText.getText()
					.toString());
			startActivityForResult(intent, 2);
			break;

		case R.id.taLeftBtn:

			String title = titleEdit.getText().toString();
			String description = descriptionEdit.getText().toString();
			String currentPrice = currentPriceEdit.getText().toString();
			String oriPrice = oriPriceEdit.getText().toString();
			String address = addressText.getText().toString();
			String tel = telEdit.getText().toString();

			// The checks run in this order, and the first one that fails shows its toast and stops
			// the submit; description, address and phone are not checked.
			if (StringUtils.isBlank(title)) {
				AppUtils.showToast(context, "请输入标题！");
				return;
			}

			if (picPaths == null || picPaths.size() == 0) {
				AppUtils.showToast(context, "至少上传一张图片！");
				return;
			}

			if (StringUtils.isBlank(currentPrice)) {
				AppUtils.showToast(context, "请输入转让价！");
				return;
			}

			if (StringUtils.isBlank(oriPrice)) {
				AppUtils.showToast(context, "请输入原价！");
				return;
			}

			if (StringUtils.isBlank(categoryText.getText().toString())) {
				AppUtils.showToast(context, "请选择分类！");
				return;
			}

			if (StringUtils.isBlank(levelText.getText().toString())) {
				AppUtils.showToast(context, "请选择新旧程度！");
				return;
			}

			if (transfer != null) {

				// 本地图片需要上传，已在服务器上的图片只提交地址
				ArrayList pfs = new ArrayList();
				ArrayList urls = new ArrayList();
				for (String path : (ArrayList<String>) picPaths) {
					// Server paths are only re-sent as addresses while other paths are uploaded;
					// for example [/img/a.jpg, /sdcard/x.jpg] gives pfs [/sdcard/x.jpg] and urls
					// [/img/a.jpg], which are joined by StringUtils.joinWithComma into
					// articleUrls.
					if (!path.startsWith("/img")) {
						pfs.add(path);
					} else {
						urls.add(path);
					}
				}

				// The condition goes out as its numeric code and the phone flag as "1" or "0"; the
				// city chosen on the address screen takes precedence over the fallback.
				publishTransfer(transfer.getId(), title, description,
						currentPrice, oriPrice, categoryId, levelCode(), pfs,
						(telVisible ? "1" : "0"), address, StringUtils.joinWithComma(urls), tel, StringUtils.isBlank(cityName) ? cityOptions[3] : cityName);
			}
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewUtils.inject(this);
		cityOptions = app.getLocationInfo();
		
		titleText.setText("更新二手");
		publishButton.setText("发布");

		// Restoring runs before the intent is read, so a restored listing takes precedence over
		// the intent extra.
		restoreState(savedInstanceState);

		picGrid = (MyGridView) findViewById(R.id.transferPicGrid);

		picGrid.setOnItemClickListener(picItemClickListener);

		Bundle data = getIntent().getExtras();
		if (data != null && transfer == null) {
			transfer = (Transfer) data.getSerializable("info");
		}

		// refreshViews replaces picPaths with the listing's photo URLs, so the restored list,
		// which may include pictures added or removed before recreation, is set aside here and put
		// back afterwards.
		ArrayList restoredPaths = picPaths;
		refreshViews();
		if (savedInstanceState != null) {
			picPaths = restoredPaths;
			refreshPicGrid();
		}
		registerReceivers();

		// A rate of "0" shows the postage-only notice; any other value is shown as the fee
		// percentage, e.g. "5" gives a notice ending in 5%的平台管理费.
		String fee = app.getRate();

		if ("0".equals(fee)) {
			noticeText.setText("注意：售价包含邮费，请慎重填写。");
		} else {
			noticeText.setText("注意：售价已包含邮费，交易成功后我们将收取" + fee + "%的平台管理费");
		}

	}

	/**
	 * 恢复上次打开的内容 .
	 * 
	 * @param savedInstanceState
	 *            the saved instance state
	 */
	private void restoreState(Bundle savedInstanceState) {
		// Each value is taken only when present, so a missing key leaves that field at its
		// default.
		if (savedInstanceState != null) {
			ArrayList pPaths = (ArrayList) savedInstanceState
					.getSerializable("picPaths");
			Transfer detail = (Transfer) savedInstanceState
					.getSerializable("detail");
			if (pPaths != null) {
				picPaths = pPaths;
			}
			if (detail != null) {
				transfer = detail;
			}
			File cf = (File) savedInstanceState.getSerializable("cameraFile");
			if (cf != null) {
				cameraFile = cf;
			}
		}
	}

	/**
	 * 发布二手物品
	 * 
	 */
	private void publishTransfer(String id, String title, String description,
			String currentPrice, String oriPrice, String category,
			String newLevle, ArrayList pp, String tv, String ia,
			String urls, String tel, String city) {

		// The loading indicator is shown before the request; the response is handed to
		// TransferCallback.
		AppUtils.showNetworkLoading(context);
		JsonObject json = new JsonObject();
		json.addProperty("transferId", id);
		json.addProperty("userId", app.getCurrentUser().getUserId());
		json.addProperty("title", title);
		json.addProperty("description", description);
		json.addProperty("currentPrice", currentPrice);
		json.addProperty("oriPrice", oriPrice);
		json.addProperty("transferCategory", category);
		json.addProperty("newLevel", newLevle);
		json.addProperty("isTelVisible", tv);
		json.addProperty("issueAddress", ia);
		json.addProperty("articleUrls", urls);
		json.addProperty("tel", tel);
		json.addProperty("isDiscussPrice", discussPrice);
		json.addProperty("city", city);

		// Every form field travels inside paramStr as one JSON string, while type, methodName and
		// servletType select the server operation.
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "updateTransferInfo");
		params.addBodyParameter("servletType", "8");
		params.addBodyParameter("paramStr", json.toString());
		System.out.println("---------updateTransferInfo---------"
				+ json.toString());

		String url = "http://www.server.example/server/servlet/phoneServlet";

		// When there are local pictures, the request goes to the upload servlet instead, with each
		// compressed file attached as a body part named by ImageStorage.buildFileName; server
		// pictures appear only in articleUrls.
		if (pp != null && pp.size() != 0) {
			url = "http://www.server.example/server/servlet/phoneImgUploadServlet";
			ArrayList activityBitpaths = CommonUtils.compressImages(pp, context);
			for (String path : (ArrayList<String>) activityBitpaths) {
				File file = new File(path);
				params.addBodyParameter(ImageStorage.buildFileName(path), file);
			}
		}

		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, url, params, new TransferCallback(this));
	}

	/**
	 * Description:在每次添加删除图片后更新图片网格
	 */
	final void refreshPicGrid() {

		// The grid is sized to show every picture in a single row of 90 dp columns; for example, 3
		// pictures at density 2.0 give a 540 px wide grid with three 180 px columns.
		if (picPaths != null) {

			int fileCount = picPaths.size();

			// Used to get Device metrics
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			float density = displayMetrics.density;

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					(int) (90 * fileCount * density), LinearLayout.LayoutParams.MATCH_PARENT);
			picGrid.setLayoutParams(layoutParams);
			picGrid.setStretchMode(GridView.NO_STRETCH);
			picGrid.setColumnWidth((int) (90 * density));
			picGrid.setNumColumns(fileCount);

			// The adapter is created on the first call and is given the current list on each later
			// call, because picPaths is often replaced by a new list object.
			if (picAdapter == null) {
				picAdapter = new ImageGridAdapter(context, picPaths, 1);
				picGrid.setAdapter(picAdapter);
				picAdapter.setPathsAndSelection(picPaths,
						Integer.parseInt(discussPrice));
			} else {

				picAdapter.setPathsAndSelection(picPaths,
						Integer.parseInt(discussPrice));

			}

		}
	}

	/**
	 * 显示图片来源选项，包括拍照与从专辑选择
	 */
	private void showPicSourceDialog() {

		// A mounted SD card and fewer than six pictures are required; otherwise a toast explains
		// the problem and no dialog opens.
		if (!CommonUtils.isSdCardMounted()) {
			AppUtils.showToast(context, R.string.str_sdcard_unmoutned);
			return;
		}

		if (picPaths.size() >= 6) {
			AppUtils.showToast(context, "最多只能上传6张图片");
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setItems(picSourceOptions,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						// Option 0 starts the camera writing into a new timestamped JPEG that is
						// read back under request code 99; if creating the file or starting the
						// camera fails, a toast is shown.
						if (which == 0) {

							try {
								cameraFile = ImageStorage.getFileInNordafenDir(ImageStorage
										.buildTimestampedName(".jpg"));

								Intent cameraIntent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								cameraIntent
										.putExtra(
												MediaStore.EXTRA_OUTPUT,
												Uri.fromFile(cameraFile));
								startActivityForResult(cameraIntent, 99);
							} catch (Exception e) {
								e.printStackTrace();
								AppUtils.showToast(context, "无法启动相机！");
							}
						} else if (which == 1) {

							// Option 1 hands the picker a nine-slot array with each current path
							// at its list index and unused slots null, together with the current
							// picId; the reply comes back under request code 3.
							String pp[] = new String[9];
							for (String p : (ArrayList<String>) picPaths) {
								pp[picPaths.indexOf(p)] = p;
							}
							Intent intent = new Intent(context,
									ChooseArticleActivity.class);

							intent.putExtra("picId", picId);

							Bundle extras = new Bundle();
							extras.putStringArray("fpps", pp);

							intent.putExtras(extras);

							startActivityForResult(intent, 3);
						}
					}
				});

		builder.create().show();

	}

	// 新旧程度文字转换为代码
	private String levelCode() {

		// Maps a condition label to its code, 一成新 to "1" through 九成新 to "9" and 全新 to "10"; text
		// that matches no label is returned unchanged, so an empty label gives an empty code.
		String level = levelText.getText().toString();

		if (level.equals("一成新")) {
			level = "1";
		}
		if (level.equals("二成新")) {
			level = "2";
		}
		if (level.equals("三成新")) {
			level = "3";
		}
		if (level.equals("四成新")) {
			level = "4";
		}
		if (level.equals("五成新")) {
			level = "5";
		}
		if (level.equals("六成新")) {
			level = "6";
		}
		if (level.equals("七成新")) {
			level = "7";
		}
		if (level.equals("八成新")) {
			level = "8";
		}
		if (level.equals("九成新")) {
			level = "9";
		}
		if (level.equals("全新")) {
			level = "10";
		}

		return level;
	}

	// 新旧程度代码转换为文字
	private String levelLabel(String level) {

		// Inverse of levelCode, e.g. "7" gives 七成新; any code other than 1 to 10 is shown as it is.
		if (level.equals("1")) {
			level = "一成新";
		}
		if (level.equals("2")) {
			level = "二成新";
		}
		if (level.equals("3")) {
			level = "三成新";
		}
		if (level.equals("4")) {
			level = "四成新";
		}
		if (level.equals("5")) {
			level = "五成新";
		}
		if (level.equals("6")) {
			level = "六成新";
		}
		if (level.equals("7")) {
			level = "七成新";
		}
		if (level.equals("8")) {
			level = "八成新";
		}
		if (level.equals("9")) {
			level = "九成新";
		}
		if (level.equals("10")) {
			level = "全新";
		}

		return level;
	}

	@Override
	protected void refreshViews() {

		// Copies the listing into the form and the picture grid; with no listing, the form is left
		// untouched.
		if (transfer != null) {
			categoryId = transfer.getTransferCategory();
			titleEdit.setText(transfer.getTitle());
			telEdit.setText(transfer.getTel());
			currentPriceEdit.setText(transfer.getCurrentPrice());
			oriPriceEdit.setText(transfer.getOriPrice());
			CommonUtils.addDecimalWatcher(currentPriceEdit);
			CommonUtils.addDecimalWatcher(oriPriceEdit);
			descriptionEdit.setText(transfer.getDescription());
			categoryText.setText(transfer.getTransferCategoryName());
			levelText.setText(levelLabel(transfer.getNewLevel()));
			addressText.setText(transfer.getAddress());

			// Only "0" hides the phone; any other value, null included, counts as visible.
			if ("0".equals(transfer.getIsTelVisible())) {
				telVisibleIcon.setImageResource(R.drawable.icon_tel_gone);
				telVisible = false;
			} else {
				telVisibleIcon.setImageResource(R.drawable.icon_tel_visible);
				telVisible = true;
			}

			// The listing's photo URLs replace the picture list; when there are no URLs, the
			// current list stays.
			if (transfer.getPhotoUrls() != null) {
				picPaths = (ArrayList) transfer.getPhotoUrls();
				refreshPicGrid();
			}
		}

	}

	private AdapterView.OnItemClickListener picItemClickListener = new TransferItemClickListener(this);

	BroadcastReceiver picSelectReceiver = new PicSelectReceiver(this);

	BroadcastReceiver imageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			Bundle bundle = intent.getExtras();
			int which = 0;
			// Removes the picture at index whichImage and redraws the grid; missing extras or an
			// out-of-range index are ignored, and other actions in the shared filter do nothing
			// here.
			if (action.equals("www.nordafen.deletePic")) {
				if (bundle != null) {
					which = bundle.getInt("whichImage");
					if (picPaths == null || which < 0 || which >= picPaths.size()) {
						return;
					}
					picPaths.remove(which);
					refreshPicGrid();
					AppUtils.showToast(context, "删除成功！");
				}
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 0 is Activity.RESULT_CANCELED, so every other result is processed, and the
		// request code selects which screen replied.
		if (resultCode != 0) {
			switch (requestCode) {

			case 0: {
				Bundle mExtra;

				mExtra = data.getExtras();

				categoryText.setText(mExtra.getString("name"));
				categoryId = mExtra.getString("trcgCode");

				break;
			}

			case 1: {
				Bundle extras = data.getExtras();
				levelText.setText(extras.getString("leverName"));

				break;
			}

			case 2: {
				Bundle extras = data.getExtras();
				String address = extras.getString("address");
				// The city arrives as a separate extra and is later submitted as the listing's
				// city.
				cityName = data.getStringExtra(
						"city");
				addressText.setText(address);

				break;
			}

			// An article choice replaces the title, picId and the whole picture list; a missing
			// list clears the pictures.
			case 3: {
				Bundle extras = data.getExtras();

				String picName = extras.getString("name");

				titleEdit.setText(picName);
				picId = extras.getString("id");

				ArrayList pphs = extras.getStringArrayList("pics");
				if (pphs == null) {
					pphs = new ArrayList();
				}
				picPaths = pphs;

				refreshPicGrid();

				break;
			}

			case 99:

				// The captured file is reloaded, turned upright by its EXIF rotation and saved at
				// quality 100 as a new timestamped JPEG whose path joins the list; if saving
				// fails, the list is unchanged but the grid is still redrawn.
				Bitmap image = null;
				// Calculate picture exif rotation angle
				int angle = BitmapHelper.readExifRotation(cameraFile
						.getAbsolutePath());
				image = ImageLoader.getInstance().loadImageSync(
						"file://"
								+ cameraFile.getAbsolutePath());
				image = BitmapHelper.rotateBitmap(angle, image);
				File tmpFile = ImageStorage
						.getFileInNordafenDir(ImageStorage
								.buildTimestampedName(".jpg"));
				try {
					BitmapHelper.saveJpeg(tmpFile.getAbsolutePath(), image, 100);
					picPaths.add(tmpFile.getAbsolutePath());
				} catch (IOException e) {
					e.printStackTrace();
					AppUtils.showToast(context, "图片保存失败！");
				}

				refreshPicGrid();
				break;

			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Both receivers were registered by registerReceivers during onCreate.
		unregisterReceiver(imageReceiver);
		unregisterReceiver(picSelectReceiver);

	}

	/**
	 * 保存当前已经打开的界面
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// These keys match the ones read in restoreState.
		outState.putSerializable("picPaths", picPaths);
		outState.putSerializable("detail", transfer);
		outState.putSerializable("cameraFile", cameraFile);

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void registerReceivers() {

		// Both receivers listen for the same two actions.
		IntentFilter intentFilter = new IntentFilter("www.showimage.cn");
		intentFilter.addAction("www.nordafen.deletePic");
		registerReceiver(imageReceiver, intentFilter);
		registerReceiver(picSelectReceiver, intentFilter);
	}

}
