/*
 * Reminder dialog for a Schedule passed in the "info" extra. On creation it shows the title and
 * runs RemindRingTask at once and then every five minutes on a Timer. Dismissing cancels the
 * timer, stops any playback and re-arms the AlarmManager broadcast to MyReceiver for the
 * schedule's next occurrence before finishing. onDestroy cancels vibration and the timer and
 * releases the media player.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nordafen.bean.Schedule;
import com.nordafen.receiver.MyReceiver;
import com.nordafen.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;

@SuppressLint("SimpleDateFormat")
public class RemindActivity extends Activity implements View.OnClickListener {

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	TextView titleText;
	Button dismissButton;
	Context context;
	Schedule schedule;
	Vibrator vibrator;
	/**
	 * Cancelled both on dismiss and in onDestroy; a cancelled Timer accepts no new tasks, so
	 * onCreate is its only scheduling point.
	 */
	Timer reminderTimer = new Timer();
	MediaPlayer mediaPlayer;

	@SuppressLint("SimpleDateFormat")
	private void scheduleAlarm(Schedule schedule) {
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent intent = new Intent(RemindActivity.this, MyReceiver.class);// 创建意图
		intent.setAction("ALARM_ACTION");// 设置动作为闹钟响铃
		intent.putExtra("info", schedule);
		// remindTime must hold a date and a time separated by a space; without the space, index 1
		// throws.
		String remindTime[] = schedule.getRemindTime().split(" ");// 设置提醒时间

		// A repeat type that doesn't parse defaults to 1; a result of 0 or a time already past
		// leaves no alarm set.
		long triggerAtTime = StringUtils.nextReminderTime(
				StringUtils.parseIntOrDefault(schedule.getRepeatType(), 1), remindTime[0],
				remindTime[1]);
		// The numeric schedule id is the request code, so re-arming the same schedule updates its
		// existing PendingIntent and the alarm set with it replaces the old one.
		if (!StringUtils.isBlank(schedule.getScheduleId())) {
			PendingIntent sender = PendingIntent.getBroadcast(
					RemindActivity.this, Integer.parseInt(schedule
							.getScheduleId()), intent, PendingIntent.FLAG_UPDATE_CURRENT);

			if ((triggerAtTime != 0) && (triggerAtTime >= System.currentTimeMillis())) {
				if ("1".equals(schedule.getRepeatType())) {// 仅能提醒一次

					am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, sender);

				} else if ("2".equals(schedule.getRepeatType()) || "3".equals(schedule.getRepeatType())) {
					// Types 2 and 3 both repeat daily, every 86,400,000 ms.
					am.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime,
							1000 * 60 * 60 * 24, sender);

				} else if ("4".equals(schedule.getRepeatType())) {// 按周重复
					am.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime,
							1000 * 60 * 60 * 24 * 7, sender);

				} else if ("5".equals(schedule.getRepeatType())) {// 按月重复

					// The interval is the length of the month in which the alarm is armed and is
					// kept for every later repeat; armed in February of a non-leap year, it
					// repeats every 28 days.
					Calendar calendar = Calendar.getInstance();// 日历的一个实例
					int month = calendar.get(Calendar.MONTH) + 1;// 当前月份
					int everyMonthOfday = 28;// 每个月的天数

					int[] bigMonths = new int[] { 1, 3, 5, 7, 8, 10, 12 };// 大月份
					int[] smallMonths = new int[] { 4, 6, 9, 11 };// 小月份
					for (int i = 0; i < bigMonths.length; i++)
						if (month == bigMonths[i]) {
							everyMonthOfday = 31;
						}

					for (int i = 0; i < smallMonths.length; i++)
						if (month == smallMonths[i]) {
							everyMonthOfday = 30;
						}

					if (month == 2) {
						if (StringUtils.isLeapYear(calendar.get(Calendar.YEAR)))
							everyMonthOfday = 29;
						else {
							everyMonthOfday = 28;
						}
					}
					// The 24L forces long arithmetic: 31 days is 2,678,400,000 ms, above the int
					// maximum.
					long everyMonthOfdayLong = everyMonthOfday * 24L * 60 * 60
							* 1000;// 设定多少天提醒一次
					long alarmTime = everyMonthOfdayLong;
					am.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime,
							alarmTime, sender);
				} else if ("6".equals(schedule.getRepeatType())) {// 按年重复
					Calendar calendar = Calendar.getInstance();// 日历的一个实例
					int everyYearOfDay = 365;// 每年的天数
					if (StringUtils.isLeapYear(calendar.get(Calendar.YEAR)))
						everyYearOfDay = 366;
					// For example, a leap year gives 366 × 86,400,000 = 31,622,400,000 ms.
					long alarmTime = everyYearOfDay * 24L * 60 * 60 * 1000;
					am.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime,
							alarmTime, sender);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dismiss_button:
			// Stops the repeating ring task first, so it doesn't fire again while the alarm is
			// re-armed.
			reminderTimer.cancel();
			if (mediaPlayer != null)
				mediaPlayer.stop();
			
			scheduleAlarm(schedule);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_schedule_reminder);
		titleText = (TextView) findViewById(R.id.title_text);
		dismissButton = (Button) findViewById(R.id.dismiss_button);
		dismissButton.setOnClickListener(this);
		context = this;
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// The extra must be present, otherwise the next line throws on null.
		schedule = (Schedule) getIntent().getSerializableExtra("info");
		titleText.setText(schedule.getRemindTitle());
		// 每隔五分钟一次
		reminderTimer.schedule(new RemindRingTask(this), 0, 300000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (vibrator != null)
			vibrator.cancel();
		reminderTimer.cancel();
		if (mediaPlayer != null) {
			// Released and nulled so that no later call reaches a released player.
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

}
