/*
 * Composes a comment or a reply on a transfer and posts it to the server. onCreate reads the
 * extras to decide whether this is a new comment on a transfer ("detail") or a reply to a comment
 * ("comm"), which sets transferId and receiverId. The save button in the title bar then calls
 * sendComment with the typed text. The tags on the voice and emoji toggles hold panel state: null
 * means text mode or a hidden grid, and 1 means voice mode or a shown grid.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.nordafen.bean.CommentBean;
import com.nordafen.bean.TransferDetail;

import java.io.File;

@ContentView(R.layout.activity_liuyan)
public class LiuyanActivity extends BaseActivity {
	
	@ViewInject(R.id.title_right)
	TextView sendText;
	@ViewInject(R.id.liuyan_voice_toggle)
	ImageView voiceToggle;
	@ViewInject(R.id.liuyan_voice_button)
	Button voiceButton;
	@ViewInject(R.id.liuyan_emoji_toggle)
	ImageView emojiToggle;
	@ViewInject(R.id.liuyan_emoji_grid)
	GridView emojiGrid;
	@ViewInject(R.id.liuyan_voice_panel)
	LinearLayout voicePanel;
	@ViewInject(R.id.voice_record_iamge3)
	ImageView recordAnimImage;
	@ViewInject(R.id.liuyan_input)
	EditText inputEdit;

	File voiceFile;
	long startTime;
	long endTime;
	AnimationDrawable recordAnimation;
	MP3Recorder recorder;
	EmojiGridAdapter emojiAdapter;
	private InputMethodManager inputMethodManager;
	boolean voiceMode = false;

	String transferId = "";
	String receiverId = "";

	TransferDetail transferDetail = null;
	CommentBean comment = null;

	private View.OnTouchListener voiceTouchListener;
	private View.OnLongClickListener voiceLongClickListener;

	/**
	 * Builds a JSON object of ids and text and POSTs it as the form field paramStr, next to the
	 * fixed fields type, methodName and servletType. LiuyanCommentCallback, built with this
	 * activity, handles the reply.
	 */
	final void sendComment(String transferId, String userId, String receiveId,
			String senderId, String comment, String toCommentId,
			String voiceLength, File voice) {
		String url = "http://www.service.example/appServer/servlet/phoneServlet";

		JsonObject obj = new JsonObject();
		obj.addProperty("userId", userId);
		obj.addProperty("transferId", transferId);
		obj.addProperty("senderId", senderId);
		obj.addProperty("receiveId", receiveId);
		obj.addProperty("comment", comment);
		obj.addProperty("toCommentId", toCommentId);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "saveTransferComment");
		params.addBodyParameter("servletType", "8");

		// Only a non-empty file switches to the voice servlet, adds voiceLength to the JSON and
		// attaches the file as a part named after the file itself.
		if (voice != null && voice.length() > 0) {
			url = "http://www.service.example/appServer/servlet/phoneVoiceServlet";

			obj.addProperty("voiceLength", voiceLength);
			params.addBodyParameter(voice.getName(), voice);
		}
		// Serialized only after the voice branch, so that voiceLength is part of paramStr whenever
		// it is set.
		params.addBodyParameter("paramStr", obj.toString());
		System.out.println("--------sendComment---------"+obj.toString());

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, url, params,
				new LiuyanCommentCallback(this));
	}

	/**
	 * Entering voice mode hides the keyboard, the emoji toggle and the emoji grid. Returning to
	 * text mode brings back the emoji toggle and asks for the keyboard.
	 */
	private void toggleVoiceMode() {
		if (voiceToggle.getTag() == null) {
			voiceButton.setVisibility(View.VISIBLE);
			emojiToggle.setVisibility(View.GONE);
			inputMethodManager.hideSoftInputFromWindow(
					inputEdit.getWindowToken(), 0);
			voiceToggle.setImageResource(R.drawable.voice_to_text_selektor);
			voiceToggle.setTag(1);
			hideEmojiGrid();
		} else {
			inputMethodManager.showSoftInput(inputEdit, 0);
			voiceButton.setVisibility(View.GONE);
			emojiToggle.setVisibility(View.VISIBLE);
			voiceToggle.setImageResource(R.drawable.liuyan_voice_toggle_selektor);
			voiceToggle.setTag(null);
		}
	}

	@SuppressLint("HandlerLeak")
	final void startRecording() {
		// Without a mounted SD card, no file or recorder is created, and voiceFile and recorder
		// keep their previous values.
		if (!CommonUtils.isSdCardMounted()) {
			AppUtils.showToast(context, R.string.sd_is_unmount);
			return;
		}

		// Each recording gets a new timestamped .mp3 file in the directory supplied by
		// ImageStorage.
		voiceFile = ImageStorage.getFileInNordafenDir(
				ImageStorage.buildTimestampedName(".mp3"));

		recorder = new MP3Recorder(voiceFile.getAbsolutePath(), 44100);
		recorder.setHandler(new LiuyanSendHandler(this));
	}

	private void setupEmojiGrid() {
		emojiAdapter = new EmojiGridAdapter(context);
		emojiGrid.setAdapter(emojiAdapter);

		emojiGrid.setOnItemClickListener(new LiuyanEmojiClickListener(this));
	}

	/**
	 * Setting tag 1 before toggling makes toggleEmojiGrid always take its second branch. The
	 * keyboard comes up and the grid hides, whatever state the panel was in.
	 */
	private void onInputClick() {
		emojiToggle.setTag(1);
		toggleEmojiGrid();
	}

	private void showEmojiGrid() {
		emojiToggle.setTag(1);
		emojiGrid.setVisibility(View.VISIBLE);
	}

	private void hideEmojiGrid() {
		emojiToggle.setTag(null);
		emojiGrid.setVisibility(View.GONE);
	}

	private void toggleEmojiGrid() {
		if (emojiToggle.getTag() == null) {
			inputMethodManager.hideSoftInputFromWindow(
					inputEdit.getWindowToken(), 0);
			showEmojiGrid();
		} else {
			inputMethodManager.showSoftInput(inputEdit, 0);
			hideEmojiGrid();
		}
	}

	public void showVoicePanel() {
		voicePanel.setVisibility(View.VISIBLE);
		recordAnimImage.setImageResource(R.drawable.voice_animation3);
		recordAnimation = (AnimationDrawable) recordAnimImage.getDrawable();
		recordAnimation.start();
	}

	/**
	 * Relies on showVoicePanel having run first, because recordAnimation is only assigned there.
	 */
	public void hideVoicePanel() {
		voicePanel.setVisibility(View.GONE);
		recordAnimation.stop();
	}

	@OnClick({ R.id.liuyan_emoji_toggle, R.id.liuyan_voice_toggle,
			R.id.liuyan_input, R.id.title_right, R.id.back_btn })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			break;
		case R.id.liuyan_voice_toggle:
			toggleVoiceMode();
			break;
		case R.id.liuyan_emoji_toggle:
			toggleEmojiGrid();
			break;
		case R.id.liuyan_input:
			onInputClick();
			break;
		// A new comment sends toCommentId "0", and a reply sends the replied comment's id. The
		// current user is both userId and senderId, and voiceLength is "0" with no file. With
		// neither extra, nothing is sent.
		case R.id.title_right:
			if(transferDetail != null) {
				sendComment(transferId, app.getCurrentUser().getUserId(), receiverId,
						app.getCurrentUser().getUserId(), inputEdit.getText()
				.toString(), "0", "0", null);
			} else if(comment != null) {
				sendComment(transferId, app.getCurrentUser().getUserId(), receiverId,
						app.getCurrentUser().getUserId(), inputEdit.getText()
						.toString(), comment.getId(), "0", null);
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

		sendText.setText("保存");
		
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null) {
			transferDetail = (TransferDetail) bundle.getSerializable("detail");
			comment = (CommentBean) bundle.getSerializable("comm");
			// A transfer extra takes precedence, and the comment extra is used only when no
			// transfer arrived.
			if(transferDetail != null) {
				transferId = transferDetail.getId();
				receiverId = transferDetail.getIssuer();
			}
			else if(comment != null) {
				inputEdit.setHint("回复：" + comment.getSendNickName());
				// For a reply, the transfer id comes from a separate string extra and the receiver
				// is the comment's sender. The hint prefixes that sender's nickname.
				transferId = bundle.getString("transferId");
				receiverId = comment.getSendUserId();
			}
		}
		// Must be set before any toggle runs, since every branch of both toggles calls it.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		setupEmojiGrid();

		voiceLongClickListener = new LiuyanLongClickListener(this);
		voiceButton.setOnLongClickListener(voiceLongClickListener);

		// The voice button carries both a long-click and a touch listener, each holding this
		// activity.
		voiceTouchListener = new LiuyanTouchListener(this);
		voiceButton.setOnTouchListener(voiceTouchListener);		
	}
}
