/*
 * Loads one existing article from the server by the "articleId" intent extra, fills the edit form
 * from the returned detail, and lets the user change its name, tag, count, up to three categories,
 * photos and a single voice clip before posting an update. Network replies go to callback objects
 * that hold this activity, while photos arrive from the camera result, a picker dialog and a
 * broadcast receiver, all feeding the shared photoPaths list that refreshPhotoGrid lays out. On
 * save, server photos (paths starting with /img) are left out, local ones are compressed into new
 * files, and these go up as multipart parts together with any recorded voice file. The photo list,
 * the loaded detail and the pending camera file are carried across recreation in the
 * saved-instance bundle.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.kubility.demo.MP3Recorder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.adapter.ImageGridAdapter;
import com.nordafen.bean.ArticleDetail;
import com.nordafen.bean.YuyingBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.ImageStorage;
import com.nordafen.util.StringUtils;
import com.nordafen.view.MyGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//修改文章
@SuppressLint({ "HandlerLeak", "ClickableViewAccessibility" })
public class EditArticleActivity extends BaseActivity implements View.OnClickListener {
	EditText titleEdit;
	EditText tagEdit;
	private ImageView addPhotoButton;
	private RecognizerDialog pttDialog;
	private RecognizerDialog dictationDialog;

	MP3Recorder mp3Recorder;
	private MediaPlayer mediaPlayer;
	TextView firstCategoryText;
	TextView secondCategoryText;
	TextView thirdCategoryText;
	View voicePanel;
	Button recordButton;
	TextView minusButton;
	EditText countEdit;
	TextView plusButton;
	TextView playVoiceButton;
	ImageView deleteVoiceButton;
	TextView addVoiceButton;
	LinearLayout categoryLayout;
	TextView saveButton;
	View loadingOverlay;
	AnimationDrawable loadingAnimation;
	DisplayImageOptions imageOptions;
	MyGridView photoGrid;
	File cameraFile;
	AudioManager audioManager;
	File voiceFile;
	long startTime;
	long endTime;
	ArticleDetail articleDetail;
	ImageGridAdapter photoAdapter;
	String articleId;
	// Holds both server paths (starting with /img) and local file paths; only the local ones are
	// uploaded on save.
	ArrayList photoPaths = new ArrayList<>();
	ArrayList deleteKeys = new ArrayList<>();
	boolean dirty = false;
	String[] pickOptions = { "拍照", "相册选择" };
	// Index of the main photo as a decimal string; refreshPhotoGrid passes it to Integer.parseInt,
	// so it must stay numeric, and a blank value is reset to "0" there.
	String mainPicFlag = "0";
	// Sent to the server only together with an uploaded voice file.
	String voiceLength = "";
	// Mirrors the count field; the minus button never lowers it below 1.
	int photoCount = 1;
	// Server path of the existing clip, set by the delete button and sent only when not blank.
	String deleteVoiceUrl = "";
	boolean keepMainPic = false;
	// Replaced by the loaded detail and by the category chooser result; save refuses to run while
	// it is null or empty.
	private ArrayList<String> categoryIds = new ArrayList();
	private ArrayList<String> categoryNames = new ArrayList();
	private View.OnLongClickListener longClickListener = new ArticleLongClickListener(this);

	private View.OnTouchListener touchListener = new RecordTouchListener(this);

	private RecognizerDialogListener pttListener = new SpeechTextAppendListener(this);

	private RecognizerDialogListener dictationListener = new SecondSpeechTextAppendListener(this);

	BroadcastReceiver imageReceiver = new ImagePathsReceiver(this);

	private AdapterView.OnItemClickListener gridClickListener = new AlbumItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_article_info);
		bindViews();
		photoGrid = (MyGridView) findViewById(R.id.photo_panel);
		photoGrid.setOnItemClickListener(gridClickListener);
		// Runs before the network load, so a recreated screen gets its photos and detail back from
		// the bundle first.
		restoreState(savedInstanceState);
		imageOptions = AppUtils.imageOptions(R.drawable.default_circle_pic);
		registerReceivers();
		articleId = getIntent().getStringExtra("articleId");
		loadArticle(articleId);
		recordButton.setOnLongClickListener(longClickListener);
		recordButton.setOnTouchListener(touchListener);
		// Must be set before initMediaPlayer, which reads the maximum music-stream volume from it.
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		initMediaPlayer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceivers in onCreate.
		unregisterReceiver(imageReceiver);
		// The recorded clip is a file in the app directory, so it is removed when the screen is
		// destroyed.
		if (voiceFile != null) {
			ImageStorage.deleteFile(voiceFile);
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys are read back by restoreState.
		outState.putSerializable("picPaths", photoPaths);
		outState.putSerializable("mArticleDetail", articleDetail);
		outState.putSerializable("cameraFile", cameraFile);
		super.onSaveInstanceState(outState);
	}

	// Compresses each path into a new timestamped .jpg in the app directory, using BitmapHelper
	// with the arguments 500 and 100, and returns the new paths in input order. An image that
	// fails is left out and a toast is shown, while the rest go on. Null or empty input gives an
	// empty list.
	private ArrayList compressPhotos(ArrayList paths) {
		ArrayList retValues = new ArrayList();
		if ((paths == null) || (paths.size() == 0)) {
			return retValues;
		}
		Iterator iter = paths.iterator();
		while (iter.hasNext()) {
			String path = (String) iter.next();
			try {
				File file = ImageStorage
						.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
				BitmapHelper.compressAndSave(context, path, file.getAbsolutePath(), 500, 100);
				retValues.add(file.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
				AppUtils.hideLoading(context);
				AppUtils.showToast(context, "图片处理失败");
			}
		}
		return retValues;
	}

	// The bundle is null on a first launch; each saved value replaces its field only when it is
	// present.
	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			ArrayList localPaths = (ArrayList) savedInstanceState.getSerializable("picPaths");
			ArticleDetail tempArticleDetail = (ArticleDetail) savedInstanceState
					.getSerializable("mArticleDetail");
			cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
			if (localPaths != null) {
				photoPaths = localPaths;
			}
			if (tempArticleDetail != null) {
				articleDetail = tempArticleDetail;
			}
		}
	}

	// Builds the JSON paramStr and chooses the endpoint. For example, with no local photos and no
	// voice file it posts to the plain servlet, while one local photo makes it add a file part
	// named by buildFileName(path) and post to the upload servlet.
	private void updateArticle(String userId, String articleId, String articleName,
			String articleTag, String articleStatus, ArrayList categoryIdList, String deleteKey,
			List paths, String iconFlag, File yuyingfile, String deleteVoiceUrl, String num) {
		RequestParams params = new RequestParams("UTF-8");
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("userId", userId);
		jsonObject.addProperty("articleId", articleId);
		jsonObject.addProperty("articleName", articleName);
		jsonObject.addProperty("articleTag", articleTag);
		jsonObject.addProperty("articleStatus", articleStatus);
		jsonObject.addProperty("num", num);
		jsonObject.addProperty("deleteKey", deleteKey);
		jsonObject.addProperty("iconFlag", iconFlag);
		// The category list is read from the categoryIds field and joined with commas.
		jsonObject.addProperty("categoryIdList", StringUtils.joinWithComma(categoryIds));
		if (!StringUtils.isBlank(deleteVoiceUrl)) {
			jsonObject.addProperty("deleteVoiceUrl", deleteVoiceUrl);
		}
		String url;
		// without new photos or voice the plain servlet is used, otherwise the upload servlet
		if (((paths.size() == 0) && ((yuyingfile == null) || (yuyingfile.length() == 0L)))) {
			url = "http://www.server.example/appServer/servlet/phoneServlet";
		} else {
			if ((paths != null) && (paths.size() != 0)) {
				Iterator iter = paths.iterator();
				while (iter.hasNext()) {
					String path = (String) iter.next();
					System.out.println("----updateArticle----photoUrls------" + paths);
					params.addBodyParameter(ImageStorage.buildFileName(path), new File(path));
				}
			}
			if ((yuyingfile != null) && (yuyingfile.length() > 0L)) {
				params.addBodyParameter(ImageStorage.buildFileName(yuyingfile.getAbsolutePath()), yuyingfile);
				// Voice length travels only when the voice file itself is attached.
				jsonObject.addProperty("voiceLength", voiceLength);
			}
			url = "http://www.server.example/appServer/servlet/phoneImgUploadServlet";
		}
		// These four body fields carry the call's method name and JSON parameters for both
		// endpoints.
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "updateArticle");
		params.addBodyParameter("servletType", "1");
		params.addBodyParameter("paramStr", jsonObject.toString());
		System.out.println("----------------updateArticle-------------------"
				+ jsonObject.toString());
		HttpUtils http = new HttpUtils();
		// Asynchronous; the outcome is handled in ArticleSaveCallback, which holds this activity.
		http.send(HttpRequest.HttpMethod.POST, url, params, new ArticleSaveCallback(this));
	}

	// Posts a findArticle request carrying only the article id; ArticleDetailCallback receives the
	// reply.
	private void loadArticle(String articleId) {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("articleId", articleId);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findArticle");
		params.addBodyParameter("servletType", "1");
		params.addBodyParameter("paramStr", jsonObject.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params,
				new ArticleDetailCallback(this));
	}

	private void bindViews() {
		// 物品名称
		titleEdit = ((EditText) findViewById(R.id.info_name_edit));
		minusButton = ((TextView) findViewById(R.id.minus));
		// 数目
		countEdit = ((EditText) findViewById(R.id.piece_edit));
		findViewById(R.id.show_detail).setOnClickListener(this);
		findViewById(R.id.confirm_fenlei).setOnClickListener(this);
		addPhotoButton = ((ImageView) findViewById(R.id.add_photo_button));
		addPhotoButton.setOnClickListener(this);
		plusButton = ((TextView) findViewById(R.id.plus));
		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);

		// 标签
		tagEdit = ((EditText) findViewById(R.id.tag_edit));
		// 标签分类:标签一，标签二，标签三
		firstCategoryText = ((TextView) findViewById(R.id.first_classify));
		secondCategoryText = ((TextView) findViewById(R.id.second_classify_edit));
		thirdCategoryText = ((TextView) findViewById(R.id.third_classify));
		voicePanel = findViewById(R.id.voice_panel);
		recordButton = ((Button) findViewById(R.id.record_button));
		recordButton.setOnLongClickListener(longClickListener);
		recordButton.setOnTouchListener(touchListener);
		playVoiceButton = ((TextView) findViewById(R.id.play_button));
		deleteVoiceButton = ((ImageView) findViewById(R.id.delete_button));
		addVoiceButton = ((TextView) findViewById(R.id.add_voice_button));
		addVoiceButton.setOnClickListener(this);
		playVoiceButton.setOnClickListener(this);
		deleteVoiceButton.setOnClickListener(this);
		categoryLayout = ((LinearLayout) findViewById(R.id.categorys));
		// The view with id txtMinusNum is relabelled as the save button, and onClick dispatches
		// the save on that id.
		saveButton = ((TextView) findViewById(R.id.txtMinusNum));
		saveButton.setText("保存");
		saveButton.setOnClickListener(this);
		loadingOverlay = findViewById(R.id.loading_overlay);
		findViewById(R.id.voice).setOnClickListener(this);
		findViewById(R.id.pen).setOnClickListener(this);
		findViewById(R.id.iv_pen_clean).setOnClickListener(this);
	}

	// Sets the player's volume from the stream's maximum and attaches a completion listener; any
	// failure is rethrown unchecked, which aborts onCreate.
	private void initMediaPlayer() {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setVolume(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
					audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// Needs a mounted SD card; otherwise it shows a toast and leaves voiceFile unchanged. The new
	// clip goes to a timestamped .mp3 in the app directory, recorded at 44100 Hz.
	final void startRecording() {
		if (!CommonUtils.isSdCardMounted()) {
			AppUtils.showToast(context, R.string.sd_card_notification);
			return;
		}
		voiceFile = ImageStorage
				.getFileInNordafenDir(ImageStorage.buildTimestampedName(".mp3"));
		mp3Recorder = new MP3Recorder(voiceFile.getAbsolutePath(), 44100);
		mp3Recorder.setHandler(new RecordTimerHandler(this));
	}

	private void showPhotoPicker() {
		if (!CommonUtils.isSdCardMounted()) {
			AppUtils.showToast(context, R.string.sd_card_notification);
			return;
		}
		// photoPaths counts both server and local photos, so the limit of 6 covers the whole
		// article.
		if (photoPaths.size() >= 6) {
			AppUtils.showToast(context, "最多只能上传6张图片");
			return;
		}
		new AlertDialog.Builder(context)
				.setItems(pickOptions, new ImagePickDialogListener(this))
				.create().show();
	}

	// Sizes the grid to one 90 dp column per photo with no stretching. For example, 3 photos at
	// density 2.0 give a grid 540 px wide with 180 px columns. The adapter is created once, then
	// reused, and is given the list and the main photo index each time.
	final void refreshPhotoGrid() {
		if (photoPaths != null) {
			int columnCount = photoPaths.size();
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			float density = dm.density;
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
					(int) (90 * columnCount * density), -1);
			photoGrid.setLayoutParams(localLayoutParams);
			photoGrid.setStretchMode(GridView.NO_STRETCH);
			photoGrid.setColumnWidth((int) (90 * density));
			photoGrid.setNumColumns(columnCount);
			if (StringUtils.isBlank(mainPicFlag)) {
				mainPicFlag = "0";
			}
			if (photoAdapter == null) {
				photoAdapter = new ImageGridAdapter(context, photoPaths, 1);
				photoGrid.setAdapter(photoAdapter);
				photoAdapter.setPathsAndSelection(photoPaths, Integer.parseInt(mainPicFlag));
			} else {
				photoAdapter.setPathsAndSelection(photoPaths, Integer.parseInt(mainPicFlag));
			}
		}
	}

	// Resets the shared player and prepares the source synchronously. Any exception shows a toast
	// and stops and rewinds the loading animation if one is held.
	public void playVoice(String url) {
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepare();
			mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this));
		} catch (Exception e) {
			AppUtils.showToast(context, "播放语音异常");
			if (loadingAnimation != null) {
				loadingAnimation.stop();
				loadingAnimation.selectDrawable(0);
				loadingAnimation = null;
			}
		}
	}

	// Copies the loaded detail into the form. Visibility 8 is GONE and 0 is VISIBLE, so the play
	// and delete buttons show only when the article already has a voice clip.
	@Override
	protected void refreshViews() {
		if (articleDetail != null) {
			ArrayList yuyings = articleDetail.getYuyings();
			if ((yuyings == null) || (yuyings.size() == 0)) {
				deleteVoiceButton.setVisibility(8);
				playVoiceButton.setVisibility(8);
				addVoiceButton.setVisibility(0);
			} else {
				deleteVoiceButton.setVisibility(0);
				playVoiceButton.setVisibility(0);
				addVoiceButton.setVisibility(8);
			}
			categoryIds = articleDetail.getCategoryIdList();
			titleEdit.setText(articleDetail.getArticleName());
			tagEdit.setText(StringUtils.isBlank(articleDetail.getArticleTag()) ? ""
					: articleDetail.getArticleTag());
			String num = articleDetail.getNum();
			countEdit.setText(num);
			photoCount = StringUtils.parseIntOrDefault(num, 1);
			mainPicFlag = articleDetail.getMainPicFlag();
			categoryNames = articleDetail.getCategoryNameList();
			// One to three names fill that many slots. With more than three, the layout is shown
			// but no text is changed.
			if (categoryNames.size() != 0) {
				categoryLayout.setVisibility(View.VISIBLE);
				if (categoryNames.size() == 1) {
					firstCategoryText.setText(categoryNames.get(0));
					firstCategoryText.setVisibility(View.VISIBLE);
					secondCategoryText.setVisibility(View.INVISIBLE);
					thirdCategoryText.setVisibility(View.INVISIBLE);
				} else if (categoryNames.size() == 2) {
					firstCategoryText.setText(categoryNames.get(0));
					secondCategoryText.setText(categoryNames.get(1));
					firstCategoryText.setVisibility(View.VISIBLE);
					secondCategoryText.setVisibility(View.VISIBLE);
					thirdCategoryText.setVisibility(View.INVISIBLE);
				} else if (categoryNames.size() == 3) {
					firstCategoryText.setText(categoryNames.get(0));
					secondCategoryText.setText(categoryNames.get(1));
					thirdCategoryText.setText(categoryNames.get(2));
					firstCategoryText.setVisibility(View.VISIBLE);
					secondCategoryText.setVisibility(View.VISIBLE);
					thirdCategoryText.setVisibility(View.VISIBLE);
				}
			}

			if (articleDetail.getPaths() != null && articleDetail.getPaths().size() != 0) {
				// photoPaths now points at the detail's own list, so later additions go into it.
				photoPaths = articleDetail.getPaths();
				refreshPhotoGrid();
			}
		}
	}

	// Keeps the animation in loadingAnimation so hideLoading and the playback error path can stop
	// it; hideLoading relies on this having run first.
	public void showLoading() {
		loadingOverlay.setVisibility(0);
		ImageView loadingGif = (ImageView) loadingOverlay.findViewById(R.id.imageView);
		loadingGif.setImageResource(R.drawable.loading);
		loadingAnimation = ((AnimationDrawable) loadingGif.getDrawable());
		loadingAnimation.start();
	}

	@Override
	protected void registerReceivers() {
		// The same receiver handles both actions.
		IntentFilter filter = new IntentFilter("www.showimage.cn");
		filter.addAction("www.nordafen.deletePic");
		registerReceiver(imageReceiver, filter);
	}

	public void hideLoading() {
		loadingOverlay.setVisibility(8);
		loadingAnimation.stop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			// Result of the category chooser started from the confirm_fenlei click, which returns
			// both names and ids.
			case 0:
				categoryNames = data.getStringArrayListExtra("nameList");
				if (categoryNames.size() != 0) {
					categoryLayout.setVisibility(View.VISIBLE);
					if (categoryNames.size() == 1) {
						firstCategoryText.setText(categoryNames.get(0));
						firstCategoryText.setVisibility(View.VISIBLE);
						secondCategoryText.setVisibility(View.INVISIBLE);
						thirdCategoryText.setVisibility(View.INVISIBLE);
					} else if (categoryNames.size() == 2) {
						firstCategoryText.setText(categoryNames.get(0));
						secondCategoryText.setText(categoryNames.get(1));
						firstCategoryText.setVisibility(View.VISIBLE);
						secondCategoryText.setVisibility(View.VISIBLE);
						thirdCategoryText.setVisibility(View.INVISIBLE);
					} else if (categoryNames.size() == 3) {
						firstCategoryText.setText(categoryNames.get(0));
						secondCategoryText.setText(categoryNames.get(1));
						thirdCategoryText.setText(categoryNames.get(2));
						firstCategoryText.setVisibility(View.VISIBLE);
						secondCategoryText.setVisibility(View.VISIBLE);
						thirdCategoryText.setVisibility(View.VISIBLE);
					}
				}
				/** 标签id */
				categoryIds = data.getStringArrayListExtra("categoryId");
				break;

			// Reads the photo at cameraFile, rotates it by its EXIF angle and saves a copy as a
			// new JPEG at quality 100. If saving fails the list is unchanged, but the grid is
			// still refreshed.
			case 100:
				int degree = BitmapHelper.readExifRotation(cameraFile.getAbsolutePath());
				Bitmap localBitmap = BitmapHelper.rotateBitmap(degree, ImageLoader
						.getInstance().loadImageSync("file://" + cameraFile.getAbsolutePath()));
				File tmpFile = ImageStorage.getFileInNordafenDir(ImageStorage
						.buildTimestampedName(".jpg"));
				try {
					BitmapHelper.saveJpeg(tmpFile.getAbsolutePath(), localBitmap, 100);
					photoPaths.add(tmpFile.getAbsolutePath());
				} catch (IOException e) {
					e.printStackTrace();
				}
				refreshPhotoGrid();
			}

		}
	}

	@Override
	public void onClick(View v) {
		// Taken before the switch so the play and delete branches can prefer the server clip.
		ArrayList yuyings = (articleDetail == null) ? null : articleDetail.getYuyings();
		switch (v.getId()) {
		case R.id.add_photo_button:
			showPhotoPicker();
			break;
		case R.id.minus:
			// Keeps the count at 1 or more; plus has no upper bound.
			if (photoCount > 1) {
				photoCount -= 1;
				countEdit.setText(photoCount + "");
			}
			break;
		case R.id.plus:
			photoCount += 1;
			countEdit.setText(photoCount + "");
			break;
		case R.id.show_detail:
			finish();
			break;
		case R.id.add_voice_button:
			if (voicePanel.getVisibility() == View.GONE) {
				voicePanel.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.play_button:
			// With no server clip, the local recording is played; if there is none either, the
			// voice buttons fall back to the add state.
			if ((yuyings == null) || (yuyings.size() == 0)) {
				if (voiceFile == null) {
					deleteVoiceButton.setVisibility(8);
					playVoiceButton.setVisibility(8);
					addVoiceButton.setVisibility(0);
				} else {
					if (!StringUtils.isBlank(voiceFile.getAbsolutePath())) {
						playVoice(voiceFile.getAbsolutePath());
					}
				}
			} else {
				// The server returns a relative path, so the host is prefixed to it.
				playVoice("http://www.server.example" + ((YuyingBean) yuyings.get(0)).getPath());
			}
			break;
		case R.id.delete_button:
			// Records the server clip for deletion on the next save and removes any local
			// recording; the screen then shows the add button.
			if ((yuyings != null) && (yuyings.size() != 0)) {
				deleteVoiceUrl = ((YuyingBean) yuyings.get(0)).getPath();
			}
			if (voiceFile != null) {
				ImageStorage.deleteFile(voiceFile);
			}
			deleteVoiceButton.setVisibility(8);
			playVoiceButton.setVisibility(8);
			addVoiceButton.setVisibility(0);
			break;
		case R.id.txtMinusNum:
			if (articleDetail == null) {
				return;
			}
			String name = titleEdit.getText().toString();
			String tagNum = tagEdit.getText().toString();
			String countNum = countEdit.getText().toString();
			if (StringUtils.isBlank(name)) {
				AppUtils.showToast(context, "请输入物品名称");
				return;
			}
			if ((categoryIds == null) || (categoryIds.size() == 0)) {
				AppUtils.showToast(context, "请选择标签");
				return;
			}
			// Article status is always sent as "0" from this screen.
			String status = "0";
			if (photoAdapter != null) {
				deleteKeys = photoAdapter.getDeletedPaths();
				// When the adapter reports deleted photos and keepMainPic is false, the main photo
				// index is reset to the first photo.
				if ((!keepMainPic) && (deleteKeys.size() != 0)) {
					mainPicFlag = "0";
				}
			}
			// only local photos are uploaded, server paths start with /img
			ArrayList photoPathsTemp2 = new ArrayList();
			Iterator iter2 = photoPaths.iterator();
			while (iter2.hasNext()) {
				String path2 = (String) iter2.next();
				if (!path2.startsWith("/img")) {
					photoPathsTemp2.add(path2);
				}

			}
			// An empty delete list is sent as an empty string, and otherwise as keys joined with
			// commas.
			updateArticle(app.getCurrentUser().getUserId(), articleDetail.getArticleId(), name, tagNum,
					status, categoryIds, (deleteKeys.size() == 0) ? ""
							: StringUtils.joinWithComma(deleteKeys), compressPhotos(photoPathsTemp2),
					mainPicFlag, voiceFile, deleteVoiceUrl, countNum);
			break;
		case R.id.voice:
			// Each dialog is created once and reused; the listener is set again on every click
			// before it is shown.
			if (pttDialog == null) {
				pttDialog = new RecognizerDialog(context, null);
				pttDialog.setParameter("asr_ptt", "0");
			}
			pttDialog.setListener(dictationListener);
			pttDialog.show();
			break;
		case R.id.pen:
			if (dictationDialog == null) {
				dictationDialog = new RecognizerDialog(context, null);
				dictationDialog.setParameter("asr_ptt", "0");
			}
			dictationDialog.setListener(pttListener);
			dictationDialog.show();
			break;
		case R.id.iv_pen_clean:
			voicePanel.setVisibility(View.GONE);
			break;
		case R.id.confirm_fenlei:
			Intent intent = new Intent(context, ChooseCategoryActivity.class);
			// The current ids and names are handed over, and the chooser's reply returns under
			// request code 0.
			intent.putStringArrayListExtra("categoryId", categoryIds);
			intent.putStringArrayListExtra("categoryName", categoryNames);
			startActivityForResult(intent, 0);
			break;
		}
	}

}
