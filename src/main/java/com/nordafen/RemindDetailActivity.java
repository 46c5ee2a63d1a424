/*
 * Shows one reminder loaded from the server and lets the user switch it into edit mode and save it
 * back. onCreate disables the inputs, reads the "id" extra and calls loadSchedule, whose reply
 * goes to RemindDetailLoadCallback. The action button calls onEdited on its first press and
 * validates and calls updateSchedule on later presses. Ring and repeat choices are held as Chinese
 * labels in their TextViews and turned into codes only when saving; the two pickers send labels
 * back through onActivityResult. setAlarm turns a schedule into an AlarmManager entry keyed by the
 * numeric schedule id.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.nordafen.bean.Schedule;
import com.nordafen.util.AppUtils;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@ContentView(R.layout.activity_remind_detail)
@SuppressLint("SimpleDateFormat")
public class RemindDetailActivity extends BaseActivity {

	@ViewInject(R.id.remind_title) EditText titleInput;
	@ViewInject(R.id.remind_date) TextView remindTimeView;
	@ViewInject(R.id.remind_no_shake) CheckBox shakeCheck;
	@ViewInject(R.id.remind_repeat_type) TextView repeatView;
	@ViewInject(R.id.remind_ring_type) TextView ringTypeView;
	@ViewInject(R.id.remind_detail_ring_icon) ImageView ringIcon;
	@ViewInject(R.id.remind_detail_repeat_icon) ImageView repeatIcon;
	@ViewInject(R.id.remind_detail_content) EditText contentInput;
	@ViewInject(R.id.action_btn) TextView actionButton;
	@ViewInject(R.id.header_title) TextView headerTitle;
	
	/**
	 * Set outside this class; getRepeatText, isShakeOn and getRingTypeText read it, so it and its
	 * fields must be set before they are called.
	 */
	Schedule schedule;
	/**
	 * Gates the ring, repeat, date and checkbox handlers; only onEdited sets it true and nothing
	 * here sets it back.
	 */
	boolean editing = false;
	/**
	 * Raw "id" extra, sent in both server requests and parsed as an int in setAlarm to be the
	 * PendingIntent request code, so setting the same schedule again replaces its alarm under
	 * FLAG_UPDATE_CURRENT.
	 */
	String scheduleId;
	Context activityContext;
	private RecognizerDialog titleVoiceDialog;
	private RecognizerDialog contentVoiceDialog;
	private RecognizerDialogListener titleVoiceListener = new RemindDetailTitleListener(this);
	private RecognizerDialogListener contentVoiceListener = new RemindDetailContentListener(this);
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	/**
	 * Expects remindTime as "date time" split on a space; both halves and the repeat code go to
	 * StringUtils.nextReminderTime, with a non-numeric code read as 1. A result of zero, or one
	 * already in the past, schedules nothing. Otherwise codes 2 and 3 repeat daily, 4 weekly, 5 by
	 * the current month's length and 6 by the current year's length; the schedule is carried in
	 * the intent under "info".
	 */
	final void setAlarm(Schedule schedule) {
		Intent mIntent = new Intent(this, RemindActivity.class);
		mIntent.putExtra("info", schedule);
		String[] timePart = schedule.getRemindTime().split(" ")[1].split(":");
		Calendar cd = Calendar.getInstance();
		cd.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timePart[0]));
		cd.set(Calendar.MINUTE, Integer.parseInt(timePart[1]));
		cd.set(Calendar.SECOND, 0);
		cd.set(Calendar.MILLISECOND, 0);
		String[] tmd = schedule.getRemindTime().split(" ");
		AlarmManager alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
		long firstTime = StringUtils.nextReminderTime(StringUtils.parseIntOrDefault(schedule.getRepeatType(), 1), tmd[0], tmd[1]);
		
		if(firstTime != 0) {//表示按指定时间提醒
			if(firstTime >= System.currentTimeMillis()) {//设定的时间在当前时间之后，否则设定无效
				PendingIntent pend = PendingIntent.getActivity(this, Integer.parseInt(scheduleId), mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				if("1".equals(schedule.getRepeatType())) {//一次性
					alarmManager.set(AlarmManager.RTC_WAKEUP, firstTime, pend);
				}
				else if("2".equals(schedule.getRepeatType()) || "3".equals(schedule.getRepeatType())) {//每天,每个工作日
					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstTime, AlarmManager.INTERVAL_DAY, pend);
				}
				else if("4".equals(schedule.getRepeatType())) {//每周
					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstTime, AlarmManager.INTERVAL_DAY * 7, pend);
				}
				else if("5".equals(schedule.getRepeatType())) {//每月
					// The month length comes from the month when the alarm is set, e.g. set in
					// April: 4 is in small, so day becomes 30 and the alarm repeats every 30 days.
					Calendar calendar = Calendar.getInstance();
					int month = calendar.get(Calendar.MONTH) + 1;
					int day = 28;
					int big[] = {1, 3, 5, 7, 8, 10, 12};
					int small[] = {4, 6, 9, 11};
					for(int i = 0; i < big.length; i++) {
						if(month == big[i]) {
							day = 31;
							break;//跳出循环
						}
					}
					for(int i = 0; i < small.length; i++) {
						if(month == small[i]) {
							day = 30;
							break;//跳出循环
						}
					}
					if(month == 2) {//二月特殊
						day = StringUtils.isLeapYear(calendar.get(Calendar.YEAR)) ? 29 : 28;
					}
					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstTime, AlarmManager.INTERVAL_DAY * day, pend);
				}
				else if("6".equals(schedule.getRepeatType())) {//每年
					Calendar calendar = Calendar.getInstance();
					// A leap current year gives 366 days between firings, any other year 365.
					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstTime, AlarmManager.INTERVAL_DAY * (StringUtils.isLeapYear(calendar.get(Calendar.YEAR)) ? 366 : 365), pend);
				}
			}
		}
	}
	
	@OnClick({R.id.remind_ring_layout, R.id.remind_repeat_layout, R.id.remind_date_layout, R.id.remind_no_shake, R.id.remind_detail_ring_icon
		, R.id.remind_detail_repeat_icon, R.id.back_btn, R.id.action_btn})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.remind_ring_layout://如果是编辑状态，才会启动RingTypeActivity
			if(editing) {
				String ringType = ringTypeView.getText().toString();
				Bundle bundle = new Bundle();
				bundle.putString("song", ringType);
				// Request code 2 sends the result to the ring branch of onActivityResult; the
				// current label goes out under "song".
				AppUtils.startActivityForResult(activityContext, this, RingTypeActivity.class, bundle, 2);
			}
			break;
		case R.id.remind_repeat_layout:
			if(editing) {
				String pl = repeatView.getText().toString();
				Bundle bundle = new Bundle();
				bundle.putString("pl", pl);
				// Request code 1 sends the result to the repeat branch of onActivityResult.
				AppUtils.startActivityForResult(activityContext, this, PingLvActivity.class, bundle, 1);
			}
			break;
		case R.id.remind_date_layout://如果是编辑状态，才弹出dateTimePicker
			if(editing) {
				CommonUtils.showDateTimePicker(activityContext, remindTimeView);
			}
			break;
		case R.id.remind_no_shake://如果没有在编辑，则点击checkbox没用
			if(!editing) {
				// The tap has already toggled the box, so outside edit mode it is reset to the
				// stored isShake value.
				shakeCheck.setChecked(isShakeOn());
			}
			break;
		case R.id.back_btn:
			finish();
			break;
		case R.id.remind_detail_ring_icon:
			// Created on first use and reused afterwards; the listener is attached again before
			// each show.
			if(titleVoiceDialog == null) {
				titleVoiceDialog = new RecognizerDialog(activityContext, null);
				titleVoiceDialog.setParameter("asr_ptt", "0");//无标点
			}
			titleVoiceDialog.setListener(titleVoiceListener);
			titleVoiceDialog.show();
			break;
		case R.id.remind_detail_repeat_icon:
			if(contentVoiceDialog == null) {
				contentVoiceDialog = new RecognizerDialog(activityContext, null);
				contentVoiceDialog.setParameter("asr_ptt", "0");//无标点
			}
			contentVoiceDialog.setListener(contentVoiceListener);
			contentVoiceDialog.show();
			break;
		case R.id.action_btn:
			//如果不是编辑状态，此时按钮文字应该显示“编辑”，按下后变为“保存”，同时标题更新，并且两个ImageView显示，editText可编辑
			if(!editing) {
				onEdited();
			}
			else {//如果是编辑状态，按钮应该显示保存，如果标题或time为空，则显示错误提示，否则发送更新请求
				String title = titleInput.getText().toString();
				if(StringUtils.isBlank(title)) {
					AppUtils.showToast(activityContext, "标题不能为空！");
				}
				else {
					String time = remindTimeView.getText().toString();
					if(StringUtils.isBlank(time)) {
						AppUtils.showToast(activityContext, "请选择提醒时间");
					}
					else {
						//不允许设置小于5分钟的提醒时间
						try {
							// A parse failure is only logged and saving goes on. A parsed time
							// under five minutes ahead, e.g. 4 minutes = 240000 ms < 300000, shows
							// a toast and the break leaves the switch without saving.
							Date date = dateFormat.parse(time);
							long millis = date.getTime();
							long interval = millis - System.currentTimeMillis();
							if(interval < 5 * 60 * 1000) {
								AppUtils.showToast(activityContext, "时间跨度过小");
								break;
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
						// An unknown repeat label becomes "", while an unknown ring label is sent
						// unchanged.
						String ringTypeCode = getRingTypeCode();
						String repeatTypeCode = getRepeatTypeCode();
						updateSchedule(scheduleId, app.getCurrentUser().getUserId(), title, contentInput.getText().toString(), 
								time, ringTypeCode, shakeCheck.isChecked() ? "1" : "0", repeatTypeCode);
					}
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Packs the fields into a JSON string under paramStr, with methodName and servletType picking
	 * the server operation. The sent values are also passed to RemindDetailSaveCallback, so the
	 * reply handler has what was saved.
	 */
	private void updateSchedule(final String scheduleId, final String userId, final String title, final String content, final String time, 
			final String ringType, final String isShake, final String repeatType) {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("scheduleId", scheduleId);
		jsonObject.addProperty("userId", userId);
		jsonObject.addProperty("remindTitle", title);
		jsonObject.addProperty("remindContent", content);
		jsonObject.addProperty("remindTime", time);
		jsonObject.addProperty("ringType", ringType);
		jsonObject.addProperty("isShake", isShake);
		jsonObject.addProperty("repeatType", repeatType);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "updateSchedule");
		params.addBodyParameter("servletType", "4");
		params.addBodyParameter("paramStr", jsonObject.toString());
		new HttpUtils().send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new RemindDetailSaveCallback(this, title, content, time, 
				ringType, repeatType, isShake));
	}
	
	/**
	 * Turns codes "1" to "6" into labels, the reverse of getRepeatTypeCode; any other code is
	 * returned unchanged and shown raw.
	 */
	final String getRepeatText() {
		//把schedule的repeatType转换成中文
		String tmp = schedule.getRepeatType();
		String retVal = tmp;
		if(tmp.equals("1")) retVal = "一次性";
		if(tmp.equals("2")) retVal = "每天";
		if(tmp.equals("3")) retVal = "每个工作日";
		if(tmp.equals("4")) retVal = "每周";
		if(tmp.equals("5")) retVal = "每月";
		if(tmp.equals("6")) retVal = "每年";
		return retVal;
	}
	
	/**
	 * Only "1" gives true; "0" and every other value give false.
	 */
	final boolean isShakeOn() {
		String tmp = schedule.getIsShake();
		boolean retVal = tmp.equals("1") ? true : false;
		retVal = tmp.equals("0") ? false : retVal;
		return retVal;
	}
	
	/**
	 * 点击编辑按钮后，相应各个控件的处理
	 */
	private void onEdited() {
		// One-way switch into edit mode: enables both text fields and shows the two voice icons
		// that onCreate hid.
		titleInput.setEnabled(true);
		contentInput.setEnabled(true);
		editing = true;
		actionButton.setText("保存");
		headerTitle.setText("编辑提醒");
		ringIcon.setVisibility(View.VISIBLE);
		repeatIcon.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Looks for an exact match among the six labels; text that matches none of them gives "".
	 */
	private String getRepeatTypeCode() {
		String type = repeatView.getText().toString();
		String retVal = "";
		retVal = type.equals("一次性") ? "1" : retVal;
		retVal = type.equals("每天") ? "2" : retVal;
		retVal = type.equals("每个工作日") ? "3" : retVal;
		retVal = type.equals("每周") ? "4" : retVal;
		retVal = type.equals("每月") ? "5" : retVal;
		retVal = type.equals("每年") ? "6" : retVal;
		return retVal;
	}
	
	private String getRingTypeCode() {
		String type = ringTypeView.getText().toString();
		String retVal = type;
		// e.g. "钢琴曲:extra" is cut to "钢琴曲" and then mapped to "2".
		if(type.contains(":")) {//铃声后面可能带有冒号分隔的额外信息，必须把后面多余的去掉
			retVal = type.split(":")[0];
		}
		retVal = retVal.equals("卡农") ? "1" : retVal;
		retVal = retVal.equals("钢琴曲") ? "2" : retVal;
		retVal = retVal.equals("快乐精灵") ? "3" : retVal;
		retVal = retVal.equals("静音") ? "4" : retVal;
		return retVal;
	}
	
	/**
	 * Reverse of getRingTypeCode for "1" to "4"; any other code is shown unchanged.
	 */
	final String getRingTypeText() {
		String tmp = schedule.getRingType();
		String retVal = tmp;
		if(tmp.equals("1")) retVal = "卡农";
		if(tmp.equals("2")) retVal = "钢琴曲";
		if(tmp.equals("3")) retVal = "快乐精灵";
		if(tmp.equals("4")) retVal = "静音";
		return retVal;
	}
	
	/**
	 * Sends only the id under findScheduleById.
	 */
	private void loadSchedule(String id) {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("scheduleId", id);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findScheduleById");
		params.addBodyParameter("servletType", "4");
		params.addBodyParameter("paramStr", jsonObject.toString());
		new HttpUtils().send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params, new RemindDetailLoadCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//如果是选择了一个提醒频率或铃声，那么requestCode就是1或者2，并且resultCode为Activity.RESULT_OK
		//否则什么都不需要做
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the labels as they were; data is read only after RESULT_OK.
		if(resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				//结果是repeat_type
				String repeat = data.getStringExtra("repeat");
				repeatView.setText(repeat);
				break;
			case 2:
				//结果是ring_type
				String ringType = data.getStringExtra("ringType");
				ringTypeView.setText(ringType);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any use of the injected views below.
		ViewUtils.inject(this);
		titleInput.setEnabled(false);
		contentInput.setEnabled(false);
		activityContext = this;
		scheduleId = this.getIntent().getStringExtra("id");
		headerTitle.setText("提醒详情");
		actionButton.setText("编辑");
		loadSchedule(scheduleId);
		// The voice icons stay hidden until onEdited shows them.
		ringIcon.setVisibility(View.GONE);
		repeatIcon.setVisibility(View.GONE);
	}

}
