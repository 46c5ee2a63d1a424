/*
 * Edits a new reminder. The title and content can be typed or dictated, the time comes from a
 * date-time picker, and the repeat and ring choices come back from other screens as display text.
 * On save the title and time are validated and the time must be at least five minutes ahead. The
 * repeat and ring text is then mapped to codes and posted to the schedule servlet. The callback
 * receives the same values that were sent.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.nordafen.util.AppUtils;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

@ContentView(R.layout.view_remind_edit)
@SuppressLint("SimpleDateFormat")
public class AddRemindActivity extends BaseActivity {

	@ViewInject(R.id.biaoti_edit)
	EditText titleEdit;

	@ViewInject(R.id.remin_content_text)
	EditText contentEdit;

	// 提醒时间文本视图
	@ViewInject(R.id.remid_time_text)
	private TextView remindTimeText;

	@ViewInject(R.id.ring_type_text)
	private TextView ringTypeText;

	// 重复提醒文本视图
	@ViewInject(R.id.repeatText)
	private TextView repeatText;

	@ViewInject(2131428269)
	private TextView saveButton;

	@ViewInject(R.id.shake_check_box)
	CheckBox shakeCheckBox;

	private RecognizerDialog titleVoiceDialog;
	private RecognizerDialog contentVoiceDialog;

	/**
	 * Minute-precision pattern. It must match the text the picker writes into `remindTimeText`, or
	 * the gap check below is skipped.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private RecognizerDialogListener titleRecognizerListener = new AddRemindTitleRecognizerListener(
			this);
	private RecognizerDialogListener contentRecognizerListener = new AddRemindContentRecognizerListener(
			this);

	private void saveRemind(String userId, String title, String content,
			String time, String ringType, String isShake, String repeatType) {
		JsonObject json = new JsonObject();
		json.addProperty("userId", userId);
		json.addProperty("remindTitle", title);
		json.addProperty("remindContent", content);
		json.addProperty("remindTime", time);
		json.addProperty("ringType", ringType);
		json.addProperty("isShake", isShake);
		json.addProperty("repeatType", repeatType);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "saveSchedule");
		params.addBodyParameter("servletType", "4");
		params.addBodyParameter("paramStr", json.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST,
				"http://www.server.example/appServer/servlet/phoneServlet",
				params, new AddRemindCallback(this, title, content, time,
						ringType, repeatType, isShake));
	}

	/**
	 * Maps the repeat text to "1" through "6". Any unrecognised text falls back to "1", meaning
	 * one-time.
	 */
	private String getRepeatCode() {
		String value = repeatText.getText().toString();
		String code = "1";
		if (value.equals("一次性")) {
			code = "1";
		} else if (value.equals("每天")) {
			code = "2";
		} else if (value.equals("每个工作日")) {
			code = "3";
		} else if (value.equals("每周")) {
			code = "4";
		} else if (value.equals("每月")) {
			code = "5";
		} else if (value.equals("每年")) {
			code = "6";
		}
		return code;
	}

	/**
	 * Keeps only the text before the first ":" and maps the four known names to "1" through "4".
	 * For example, "钢琴曲:..." gives "2". An unknown name is returned unchanged.
	 */
	private String getRingTypeCode() {
		String value = ringTypeText.getText().toString();
		if (value.contains(":")) {
			value = value.split(":")[0];
		}
		if (value.equals("卡农")) {
			value = "1";
		}
		if (value.equals("钢琴曲")) {
			value = "2";
		}
		if (value.equals("快乐精灵")) {
			value = "3";
		}
		if (value.equals("静音")) {
			value = "4";
		}
		return value;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only accepted results are used. Request 1 returns the repeat text and request 2 returns
		// the ring text, matching the codes passed in `onClick`.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				this.repeatText.setText(data.getStringExtra("repeat"));
				break;
			case 2:
				this.ringTypeText.setText(data.getStringExtra("ringType"));
				break;
			}
		}
	}

	@OnClick({ R.id.btn_cancel, R.id.select_repeat, R.id.select_ring_type,
			R.id.select_time, 2131428269, R.id.biaoti_speech,
			R.id.remin_content_speech })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.biaoti_speech:
			// Each field has its own dialog, created lazily and reused, so each one delivers its
			// result to its own listener.
			if (titleVoiceDialog == null) {
				titleVoiceDialog = new RecognizerDialog(context, null);
				titleVoiceDialog.setParameter("asr_ptt", "0");
			}
			titleVoiceDialog.setListener(titleRecognizerListener);
			titleVoiceDialog.show();
			break;
		case R.id.remin_content_speech:
			if (contentVoiceDialog == null) {
				contentVoiceDialog = new RecognizerDialog(context, null);
				contentVoiceDialog.setParameter("asr_ptt", "0");
			}
			contentVoiceDialog.setListener(contentRecognizerListener);
			contentVoiceDialog.show();
			break;
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.select_time:
			CommonUtils.showDateTimePicker(context, remindTimeText);
			break;
		case R.id.select_ring_type:
			String songName = ringTypeText.getText().toString();
			Bundle bundle = new Bundle();
			bundle.putString("song", songName);
			// The current text is passed along so the chooser can show the present choice. The
			// matching result returns as request 2.
			AppUtils.startActivityForResult(context, this, RingTypeActivity.class, bundle, 2);
			break;
		case R.id.select_repeat:
			String pl = repeatText.getText().toString();
			Bundle bundle2 = new Bundle();
			bundle2.putString("pl", pl);
			AppUtils.startActivityForResult(context, this, PingLvActivity.class, bundle2, 1);
			break;
		// Title and time must be non-blank first.
		case 2131428269:
			String title = titleEdit.getText().toString();
			if (StringUtils.isBlank(title)) {
				AppUtils.showToast(context, "标题不能为空");
				break;
			}

			String time = remindTimeText.getText().toString();
			if (StringUtils.isBlank(time)) {
				AppUtils.showToast(context, "请选择提醒时间");
				break;
			}

			try {
				// For example, at 10:00 a picked time of 10:03 gives 180000 ms, which is under
				// 300000 and is rejected. Past times give negative gaps and are rejected too. If
				// parsing fails, the check is skipped and saving proceeds.
				long timeMillis = dateFormat.parse(time).getTime();
				long spaceMillis = timeMillis - System.currentTimeMillis();
				if (spaceMillis < 5 * 60 * 1000) { // 最小间隔5分钟
					AppUtils.showToast(context, "时间跨度过小");
					break;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			String ringType = getRingTypeCode();
			String repeatType = getRepeatCode();
			String content = contentEdit.getText().toString();
			// The shake checkbox is sent as "1" or "0".
			saveRemind(app.getCurrentUser().getUserId(), title, content, time,
					ringType, shakeCheckBox.isChecked() ? "1" : "0", repeatType);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// The save button's label is set here in code when the screen is created.
		saveButton.setText("保存");
	}
}
