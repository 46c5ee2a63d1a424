/*
 * Composes a short message, with an emoji panel and a hold-to-record voice button. The emoji
 * panel's state lives in the toggle button's tag: null means hidden and 1 means shown.
 * `toggleEmojiPanel` flips this state, and the show and hide helpers keep the icon, the tag and
 * the visibility in step. The voice button's long-click and touch listeners drive recording
 * through `startRecording` and the animation methods. Sending posts the text with content type "1"
 * to the plain servlet and then clears the input.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
import com.nordafen.adapter.EmojiGridAdapter;
import com.nordafen.util.AppUtils;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.ImageStorage;
import com.nordafen.util.StringUtils;
import com.nordafen.view.ConfirmDialog;

import java.io.File;

/**
 * 此界面实现留言功能
 */
@ContentView(R.layout.view_add_heartwords)
public class AddHeartWordsActivity extends BaseActivity {

	@ViewInject(R.id.record_panel)
	View recordPanel;

	@ViewInject(R.id.voice_btn)
	Button voiceButton;

	@ViewInject(R.id.add_content_edit)
	EditText inputEdit;

	@ViewInject(R.id.emoji_toggle_btn)
	ImageView emojiToggleButton;

	@ViewInject(R.id.emoji_grid)
	GridView emojiGrid;

	/**
	 * Set by `showRecordingAnim`. `hideRecordingAnim` expects it to have been set by that call.
	 */
	AnimationDrawable recordAnim;
	MP3Recorder recorder;
	File audioFile;

	long recordStartTime;
	long recordEndTime;

	boolean recording = false;

	EmojiGridAdapter emojiAdapter;

	private InputMethodManager inputMethodManager;
	private android.view.View.OnLongClickListener voiceLongClickListener = new AddHeartWordsLongClickListener(
			this);
	private android.view.View.OnTouchListener voiceTouchListener = new AddHeartWordsTouchListener(
			this);

	/**
	 * A non-blank `recordPath` selects the voice servlet and uploads `audioFile`, not `recordPath`
	 * itself, so `startRecording` must have set `audioFile` first. A blank path selects the plain
	 * servlet and puts `recordPath` into `voiceUrl`. The reply is handled by
	 * `AddHeartWordsCallback`.
	 */
	final void saveHeartWords(String userId, String mustSay,
			String recordPath, String recordDur, String contentType) {
		RequestParams params = new RequestParams("UTF-8");
		JsonObject json = new JsonObject();
		json.addProperty("userId", userId);
		json.addProperty("textContent", mustSay);
		json.addProperty("voiceLength", recordDur);
		json.addProperty("contentType", contentType);
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "saveHeartword");
		params.addBodyParameter("servletType", "5");
		String url = null;
		if (!StringUtils.isBlank(recordPath)) {
			url = "http://www.server.example/appServer/servlet/phoneVoiceServlet";
			params.addBodyParameter(audioFile.getName(), audioFile);
		} else {
			url = "http://www.server.example/appServer/servlet/phoneServlet";
			json.addProperty("voiceUrl", recordPath);
		}
		params.addBodyParameter("paramStr", json.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, url, params,
				new AddHeartWordsCallback(this));
	}

	private void initEmojiGrid() {
		emojiAdapter = new EmojiGridAdapter(context);
		emojiGrid.setAdapter(emojiAdapter);
		emojiGrid.setOnItemClickListener(new AddHeartWordsEmojiListener(this));
	}

	private void showEmojiGrid() {
		emojiToggleButton.setImageResource(R.drawable.keyboard_slip_icon);
		emojiToggleButton.setTag(1);
		emojiGrid.setVisibility(View.VISIBLE);
	}

	private void hideEmojiGrid() {
		emojiToggleButton.setImageResource(R.drawable.emoji_icon);
		emojiToggleButton.setTag(null);
		emojiGrid.setVisibility(View.GONE);
	}

	private void toggleEmojiPanel() {
		// A null tag means the panel is hidden, so this branch hides the keyboard and shows
		// emojis. Any tag does the reverse.
		Object tag = emojiToggleButton.getTag();
		if (tag == null) {
			inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			showEmojiGrid();
		} else {
			inputMethodManager.showSoftInput(inputEdit, 0);
			hideEmojiGrid();
		}
	}

	private void showKeyboard() {
		// Forcing the tag to 1 makes the toggle always take the keyboard branch. Tapping the input
		// therefore shows the keyboard and hides the emoji panel whatever the state was.
		emojiToggleButton.setTag(1);
		toggleEmojiPanel();
	}

	private void confirmExit() {
		ConfirmDialog dialog = ConfirmDialog.create(context);
		dialog.show(context, "确定要退出吗?");
		dialog.setOnConfirmListener(new AddHeartWordsCloseListener(this));
		dialog.setDialogListener(null);
	}

	@SuppressLint("HandlerLeak")
	final void startRecording() {
		if (!CommonUtils.isSdCardMounted()) {
			AppUtils.showToast(context, R.string.no_sdcard);
		} else {
			audioFile = ImageStorage
					.getFileInNordafenDir(ImageStorage
							.buildTimestampedName(".mp3"));
			recorder = new MP3Recorder(audioFile.getAbsolutePath(), 44100);
			recorder.setHandler(new AddHeartWordsHandler(this));
		}
	}

	public void showRecordingAnim() {
		recordPanel.setVisibility(android.view.View.VISIBLE);
		ImageView imageView = (ImageView) recordPanel
				.findViewById(R.id.soundimg);
		imageView.setImageResource(R.drawable.voice_anim);
		recordAnim = (AnimationDrawable) imageView.getDrawable();
		recordAnim.start();
	}

	public void hideRecordingAnim() {
		recordPanel.setVisibility(android.view.View.GONE);
		recordAnim.stop();
	}

	@OnClick({ R.id.emoji_toggle_btn, R.id.send_btn, R.id.add_content_edit,
			R.id.btn_cancel })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.emoji_toggle_btn:
			toggleEmojiPanel();
			break;
		case R.id.add_content_edit:
			showKeyboard();
			break;
		case R.id.send_btn:
			String content = inputEdit.getText().toString();
			// The empty path and duration select the text-only branch of `saveHeartWords`. The
			// input is cleared at once because the request is asynchronous.
			this.saveHeartWords(app.getCurrentUser().getUserId(), content, "", "", "1");
			inputEdit.setText("");
			break;
		case R.id.btn_cancel:
			confirmExit();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		this.initEmojiGrid();
		voiceButton.setOnLongClickListener(voiceLongClickListener);
		voiceButton.setOnTouchListener(voiceTouchListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// A back press first closes an open emoji panel. Only a press with the panel hidden
			// asks to exit.
			if (emojiGrid.getVisibility() == View.VISIBLE) {
				hideEmojiGrid();
			} else {
				confirmExit();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The emoji panel is always closed when the screen comes back to the foreground.
		if (emojiGrid.getVisibility() == View.VISIBLE) {
			hideEmojiGrid();
		}
	}

}
