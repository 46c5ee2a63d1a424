/*
 * Handles JPush broadcasts and this receiver's own "ALARM_ACTION" alarms. Registration, custom
 * message, notification-received, rich push and connection-change actions are only logged. Opening
 * a notification parses its JSON extra and starts the matching detail activities. Alarms set by
 * scheduleAlarm come back to this receiver, which shows RemindActivity and sets workday and
 * monthly repeats again. The context field is set at the top of onReceive and read by
 * scheduleAlarm, so scheduleAlarm must only run after onReceive has set it.
 */
package com.nordafen.receiver;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.nordafen.InfoDetailActivity;
import com.nordafen.RemindActivity;
import com.nordafen.ShowDetailActivity;
import com.nordafen.ZhuanRanDetailActivity;
import com.nordafen.util.StringUtils;
import com.nordafen.bean.Schedule;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
@SuppressLint("SimpleDateFormat")
public class MyReceiver extends BroadcastReceiver {
	/**
	 * Overwritten on every onReceive; scheduleAlarm uses it to reach the alarm service and to
	 * build its intent.
	 */
	Context context;
	
	/**  
	 * 接收并处理推送的消息  
	 */  
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		Bundle bundle = intent.getExtras();
		// extrasToString walks every key of the extras, so the bundle must be non-null here.
		Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + extrasToString(bundle));
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			handleMessage(context,bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			//点击通知启动显示详细信息的activity
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Log.d("JPush", "[MyReceiver] 用户点击打开了通知"+extra);
			System.out.println("------[MyReceiver]------"+extra);
			String transferId ="";
			String showId = "";
			String chatReceiverId = "";
			String chatorId = "";
			// Each of the four keys is read only if present. A JSONException is printed and leaves
			// any key not yet read as an empty string.
			if(!StringUtils.isBlank(extra)){
				JSONObject json;
				try {
					json = new JSONObject(extra);
					if(json.has("transferId")){
						transferId = json.getString("transferId");
					}
					if(json.has("chatReceiverId")){
						chatReceiverId = json.getString("chatReceiverId");
					}
					if(json.has("chatorId")){
						chatorId = json.getString("chatorId");
					}
					if(json.has("showId")){
						showId = json.getString("showId");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// This check is separate from the transferId checks below, so a payload carrying both
			// showId and transferId starts two activities.
			if(!StringUtils.isBlank(showId)){
				Intent showIntent = new Intent(context,ShowDetailActivity.class);
				Bundle newdata = new Bundle();
				newdata.putString("showId", showId);
				showIntent.putExtras(newdata);
				// A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to
				// start an activity from it.
				showIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				showIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(showIntent);
			}
			// The chat detail screen needs all three ids; the chat sender id is passed under the
			// key "chatId". With only transferId set, control falls to the next branch, which
			// passes the id under "id".
			if(!StringUtils.isBlank(transferId) && !StringUtils.isBlank(chatorId) && !StringUtils.isBlank(chatReceiverId)){
				Intent i = new Intent(context, InfoDetailActivity.class);
				Bundle data = new Bundle();
				data.putString("transferId", transferId);
				data.putString("chatId", chatorId);
				data.putString("chatReceiverId", chatReceiverId);
				i.putExtras(data);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}else if(!StringUtils.isBlank(transferId)){
				Intent i = new Intent(context, ZhuanRanDetailActivity.class);
				Bundle data = new Bundle();
				data.putString("id", transferId);
				i.putExtras(data);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}
			
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
			
		}else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())){
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.e("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		}else if("ALARM_ACTION".equals(intent.getAction())){
			// The Schedule comes back as the serialized "info" extra that scheduleAlarm put on the
			// alarm intent.
			Schedule info = (Schedule) bundle.getSerializable("info");
			if("3".equals(info.getRepeatType()) && StringUtils.isWeekend()){
				//工作日重复的提醒在非工作日不提醒，重新设置闹钟
				scheduleAlarm(info);
			}else{
				//此处为启动闹钟提醒界面
				Intent newIntent = new Intent(context, RemindActivity.class);
				// A new task is needed for the same reason as for the notification screens: the
				// context here is not an Activity.
				newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				newIntent.putExtra("info", info);
				context.startActivity(newIntent);
				if("5".equals(info.getRepeatType())){
					//月重复的提醒按下个月的同一天重新设置，月份长短不一
					scheduleAlarm(info);
				}
			}
		}
		else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	
	/**
	 * Has no body, so custom messages go no further than the log line in onReceive.
	 */
	private void handleMessage(Context context, Bundle bundle) {
	}

	// 拼接所有的 intent extra 数据
	private static String extrasToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// The notification id is read as an int and the connection flag as a boolean. Every other
		// key is read as a string, each appended as "\nkey:K, value:V".
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
	/**
	 *  闹钟设置*/
	private void scheduleAlarm(Schedule info){
		//获取AlarmManager管理类
		AlarmManager mAlarmManager=(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// This explicit intent targets this receiver with action "ALARM_ACTION", so when the alarm
		// rings, onReceive's alarm branch gets the Schedule back as "info".
		Intent intent = new Intent(context, MyReceiver.class);
		intent.setAction("ALARM_ACTION");
		intent.putExtra("info", info);
		// The remind time must contain a space; the parts before and after the first space are
		// passed as time[0] and time[1].
		String time[] = info.getRemindTime().split(" ");
		String reminderTime = info.getRepeatType();
		// The repeat type is parsed to an int, with 1 passed as the default, to choose how the
		// next time is computed.
		long tt = StringUtils.nextReminderTime(StringUtils.parseIntOrDefault(reminderTime, 1), time[0], time[1]);
		// No alarm is set when the computed time is 0 or already past.
		if (tt !=0 && tt>=System.currentTimeMillis()) {
			// The request code is the numeric schedule id, so each schedule has its own
			// PendingIntent. FLAG_UPDATE_CURRENT makes a repeat set for the same schedule replace
			// the extras of the pending one.
			PendingIntent sender = PendingIntent.getBroadcast(context, Integer.parseInt(info.getScheduleId()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			//1不重复 2每天重复3工作日重复 4星期重复5月重复6年重复
			if("1".equals(reminderTime)){
				mAlarmManager.set(AlarmManager.RTC_WAKEUP, tt, sender);
			}else if("2".equals(reminderTime) || "3".equals(reminderTime)){
				// Daily and workday repeats both use 86,400,000 ms; onReceive skips the weekend
				// rings for the workday type.
				mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, tt, 24 * 60 * 60 * 1000, sender);
			}else if("4".equals(reminderTime)){
				// One week is 604,800,000 ms, which still fits in an int.
				mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, tt, 7 * 24 * 60 * 60 * 1000, sender);
			}else if("5".equals(reminderTime)){
				// The interval is the length of the current month, taken when the alarm is set,
				// e.g. 30 days in April and 29 in a leap-year February; onReceive sets the alarm
				// again each time it rings, so it keeps to its day of the month.
				int day = 28;
				Calendar rightNow = Calendar.getInstance();
				// Calendar.MONTH counts from 0, so 1 is added to match the month numbers 1 to 12
				// in the tables below.
				int month = rightNow.get(Calendar.MONTH)+1;
				int monthDay1[] = {1,3,5,7,8,10,12};
				int monthDay2[] = {4,6,9,11};
				for(int i = 0; i < monthDay1.length;i++){
					if(month == monthDay1[i]){
						day = 31;
					}
				}
				for(int i = 0; i < monthDay2.length;i++){
					if(month == monthDay2[i]){
						day = 30;
					}
				}
				if(month == 2){
					int year=rightNow.get(Calendar.YEAR);
					if(StringUtils.isLeapYear(year)){
						day = 29;
					}else{
						day = 28;
					}
				}
				
				// 24L forces long arithmetic: 31 days is 2,678,400,000 ms, which is above the int
				// maximum of 2,147,483,647.
				mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, tt, day * 24L * 60 * 60 * 1000, sender);
			}else if("6".equals(reminderTime)){
				// The year length is taken from the current year: 366 days (31,622,400,000 ms)
				// when StringUtils.isLeapYear is true, otherwise 365.
				int day = 365;
				Calendar rightNow= Calendar.getInstance();
				int year=rightNow.get(Calendar.YEAR);
				if(StringUtils.isLeapYear(year)){
					day = 366;
				}else{
					day = 365;
				}
				mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, tt, day * 24L * 60 * 60 * 1000, sender);
			}
			
		}
	}
}
