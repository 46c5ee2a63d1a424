/*
 * Offers three ways to add a saved item: text (by opening AddTextStoreActivity), a photo picked
 * through a dialog, or a voice clip recorded while a button is held. A voice recording is stopped
 * by lifting the finger or by the 60-second cap, and whichever comes first posts the file and its
 * length through saveVoiceCollect; a cancelled touch stops without posting. A successful result
 * for request 99 rotates the image at srcImageFile by its EXIF angle, saves it as a JPEG, adds its
 * path to picPaths and starts StoreImageThread with a handler. A broadcast receiver is registered
 * in onCreate and unregistered in onDestroy. srcImageFile, voiceFile and picPaths survive
 * recreation through the saved-state bundle.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.kubility.demo.MP3Recorder;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

@ContentView(R.layout.add_store_choose)
public class SelectAddStoreActivity extends BaseActivity {

	@ViewInject(R.id.voice_panel)
	View menuPanel;
	
	@ViewInject(R.id.record_voice_btn)
	Button recordButton;

	@ViewInject(R.id.recording_panel)
	View recordingPanel;

	AnimationDrawable voiceAnim;
	/**
	 * Wall-clock milliseconds at the start and end of a recording, used to compute the saved
	 * length.
	 */
	long startTime, endTime;

	File srcImageFile;
	File voiceFile;

	MP3Recorder recorder;
	/**
	 * Guards a single save per recording: the finger lift and the 60-second cap both check and
	 * clear it, so only the first of them stops and posts.
	 */
	boolean recording = false;

	/**
	 * Absolute paths of the rotated JPEGs; restored from saved state when present.
	 */
	ArrayList picPaths = new ArrayList();
	private BroadcastReceiver uploadReceiver = new ImageSelectReceiver(this);

	@OnClick({ R.id.close_icon, R.id.take_text_btn, R.id.take_gallery_btn,
			R.id.take_album_btn })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_icon:
			finish();
			break;

		case R.id.take_text_btn:
			AppUtils.startActivityWithBundle(context,  AddTextStoreActivity.class, null);
			break;

		case R.id.take_gallery_btn:
			// This case and the take_album_btn case swap the visibility of the menu panel and the
			// close icon.
			menuPanel.setVisibility(View.GONE);
			findViewById(R.id.close_icon).setVisibility(View.VISIBLE);

			// The SD card is checked before the photo dialog opens, so no choice is offered
			// without storage.
			if (!CommonUtils.isSdCardMounted()) {
				AppUtils.showToast(context, R.string.no_sd_card);
				return;
			}

			String[] items = { "拍照", "相册选择" };
			new AlertDialog.Builder(context)
					.setItems(items, new PhotoPickDialogListener2(this))
					.create().show();
			break;

		case R.id.take_album_btn:
			findViewById(R.id.close_icon).setVisibility(View.GONE);
			menuPanel.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * The keys must match those written in onSaveInstanceState. A missing picPaths entry keeps the
	 * empty list.
	 */
	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			srcImageFile = (File) savedInstanceState.getSerializable("srcOut");
			voiceFile = (File) savedInstanceState.getSerializable("yuyingFile");
			ArrayList tempPaths = (ArrayList) savedInstanceState
					.getSerializable("picPaths");
			if (tempPaths != null) {
				picPaths = tempPaths;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		restoreState(savedInstanceState);

		recordButton.setOnLongClickListener(recordLongClickListener);
		recordButton.setOnTouchListener(recordTouchListener);

		// 绑定IntentFilter，绑定action。
		IntentFilter filter = new IntentFilter();
		filter.addAction("www.showimage.cn");
		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// activity.
		registerReceiver(uploadReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(uploadReceiver);
	}

	/**
	 * Posts collectType 2 with the length, attaching the file from the voiceFile field. It
	 * therefore relies on startRecord having set voiceFile.
	 */
	final void saveVoiceCollect(String userId, String length) {

		JsonObject paramJson = new JsonObject();
		paramJson.addProperty("userId", userId);
		paramJson.addProperty("txtDesc", "");
		paramJson.addProperty("collectType", 2);
		paramJson.addProperty("collectVoiceLength", length);

		RequestParams requestParams = new RequestParams("UTF-8");
		requestParams.addBodyParameter("type", "1");
		requestParams.addBodyParameter("methodName", "saveCollect");
		requestParams.addBodyParameter("servletType", "12");
		requestParams.addBodyParameter("paramStr", paramJson.toString());
		requestParams.addBodyParameter(voiceFile.getName(), voiceFile);

		HttpUtils httpUtils = new HttpUtils();

		httpUtils
				.send(HttpMethod.POST,
						"http://www.lostfinder.example/appServer/servlet/phoneVoiceServlet",
						requestParams, new UpdateStoreCallback(this));
	}

	/**
	 * Posts collectType 3 and attaches each path as a File under the name built by
	 * ImageStorage.buildFileName. An empty list sends only the form fields.
	 */
	final void saveImageCollect(String userId, ArrayList fileNames) {
		JsonObject paramJson = new JsonObject();
		paramJson.addProperty("userId", userId);
		paramJson.addProperty("txtDesc", "");
		paramJson.addProperty("collectType", 3);

		RequestParams requestParams = new RequestParams("UTF-8");
		requestParams.addBodyParameter("type", "1");
		requestParams.addBodyParameter("methodName", "saveCollect");
		requestParams.addBodyParameter("servletType", "12");
		requestParams.addBodyParameter("paramStr", paramJson.toString());

		if (fileNames.size() != 0) {
			Iterator it = fileNames.iterator();
			while (it.hasNext()) {
				String path = (String) it.next();
				requestParams.addBodyParameter(
						ImageStorage.buildFileName(path), new File(path));
			}
		}

		HttpUtils httpUtils = new HttpUtils();

		httpUtils
				.send(HttpMethod.POST,
						"http://www.lostfinder.example/appServer/servlet/phoneImgUploadServlet",
						requestParams, new AddStoreCallback2(this));
	}
	

	private OnLongClickListener recordLongClickListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			startRecord();
			startTime = System.currentTimeMillis();
			if (recorder != null) {
				recorder.start();
				recording = true;
				showRecordingAnim();
			}
			return true;
		}
	};

	private OnTouchListener recordTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			// Both lift and cancel stop the recorder, but only a lift computes the length and
			// posts. For example, a hold of 12800 ms is saved as "12".
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!recording) {
					break;
				}
				recording = false;
				if (recorder != null) {
					recorder.stop();
				}
				hideRecordingAnim();
				// a cancelled touch only stops the recording; lifting the finger saves it
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					break;
				}

				endTime = System.currentTimeMillis();
				int time = (int) ((endTime - startTime)) / 1000;
				saveVoiceCollect(app.getCurrentUser().getUserId(), String.valueOf(time));
				break;

			default:
				break;
			}
			// Returning false leaves the event to the button, so its long-press detection still
			// works.
			return false;
		}
	};

	@SuppressLint("HandlerLeak")
	final void startRecord() {
		if (!CommonUtils.isSdCardMounted()) {
			AppUtils.showToast(context, R.string.no_sd_card);
		} else {
			voiceFile = ImageStorage.getFileInNordafenDir(ImageStorage
					.buildTimestampedName(".mp3"));
			recorder = new MP3Recorder(voiceFile.getAbsolutePath(), 44100);
			recorder.setHandler(new MP3Recorder.RecordHandler() {
				@Override
				public void handleMessage(int time) {
					// The saved length comes from the clock, not from the reported time. Clearing
					// recording first makes the later finger lift skip its own stop and save.
					if (time > 60 && recording) {
						recording = false;
						hideRecordingAnim();
						recorder.stop();
						endTime = System.currentTimeMillis();
						int seconds = (int) ((endTime - startTime)) / 1000;
						AppUtils.showToast(context, "最大录制时间不能超过60s");
						saveVoiceCollect(app.getCurrentUser().getUserId(), String.valueOf(seconds));
					}
				}
			});
		}
	}

	public void showRecordingAnim() {
		recordingPanel.setVisibility(View.VISIBLE);
		ImageView voiceImage = (ImageView) recordingPanel
				.findViewById(R.id.recording_image);
		voiceImage.setImageResource(R.drawable.voice_animation);
		voiceAnim = (AnimationDrawable) voiceImage.getDrawable();
		voiceAnim.start();
	}

	public void hideRecordingAnim() {
		recordingPanel.setVisibility(View.GONE);
		// voiceAnim is dereferenced without a check. Both callers run only while recording is
		// true, which is set together with showRecordingAnim.
		voiceAnim.stop();
	}
	

	
	@SuppressLint("HandlerLeak")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Any result other than RESULT_OK, such as a cancel, is ignored.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		if (requestCode == 99) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			int degree = BitmapHelper.readExifRotation(srcImageFile
					.getAbsolutePath());
			Bitmap bitmap = imageLoader.loadImageSync("file://"
					+ srcImageFile.getAbsolutePath());
			Bitmap rotatedBitmap = BitmapHelper.rotateBitmap(degree, bitmap);
			File destImageFile = ImageStorage.getFileInNordafenDir(ImageStorage
					.buildTimestampedName(".jpg"));
			try {
				BitmapHelper.saveJpeg(destImageFile.getAbsolutePath(),
						rotatedBitmap, 100);
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			picPaths.add(destImageFile.getAbsolutePath());

			// A loading dialog is shown before StoreImageThread starts and is given
			// StoreImageHandler.
			AppUtils.showLoadingDialog(context, "正在压缩上传图片");
			StoreImageHandler handler = new StoreImageHandler(this);
			new StoreImageThread(this, handler).start();
			
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys are the ones restoreState reads back.
		outState.putSerializable("srcOut", srcImageFile);
		outState.putSerializable("yuyingFile", voiceFile);
		outState.putSerializable("picPaths", picPaths);
		super.onSaveInstanceState(outState);
	}

}
