/*
 * Shows the current user's reminders and turns each into a system alarm. loadSchedules posts a
 * request to the phone servlet, and ScheduleLoadCallback handles the reply, with setAlarms
 * available to schedule a whole list. setAlarm picks a one-shot or repeating AlarmManager alarm
 * from the schedule's repeat type, aimed at MyReceiver. deleteSchedule sends the server delete and
 * passes the row index and id to its callback. A broadcast receiver, registered in onCreate and
 * unregistered in onDestroy, lets other screens trigger a refresh.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.ScheduleAdapter;
import com.nordafen.bean.Schedule;
import com.nordafen.receiver.MyReceiver;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@ContentView(R.layout.my_remind_screen)
public class MyRemindActivity extends BaseActivity {
	@ViewInject(R.id.my_remind_allRemind)
	ListView scheduleList;
	ScheduleAdapter scheduleAdapter;
	/**
	 * The left header button closes the screen; the right one opens the add-reminder screen with
	 * no extras.
	 */
	@OnClick({R.id.headleft, R.id.headRight})
	public void onClick(android.view.View v){
		switch(v.getId()){
			case R.id.headleft:
				finish();
				break;
			case R.id.headRight:
				AppUtils.startActivityWithBundle(context, AddRemindActivity.class, null);
				break;
		}
	}
	
	@ViewInject(R.id.backView)
	ImageView backView;
	@ViewInject(R.id.headRight)
	TextView addButton;
	
	/**
	 * Raw list of Schedule objects; setAlarms casts its elements to Schedule.
	 */
	List schedules;
	
	/**
	 * Built with this activity so it can call back into it; it must be unregistered in onDestroy,
	 * as it is.
	 */
	private BroadcastReceiver refreshReceiver = new RemindReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		addButton.setText("添加");
		
		// Runs before the list listeners are attached; the request is asynchronous, so the list
		// stays empty until the callback fills it.
		loadSchedules();
		
		scheduleList.setOnItemLongClickListener(new RemindItemLongClickListener(this));
		scheduleList.setOnItemClickListener(new RemindItemClickListener(this));
		
		// Only broadcasts with exactly this action string reach refreshReceiver.
		registerReceiver(refreshReceiver, new IntentFilter("www.nordafen.refresh_tixin"));
	}
	
	/**
	 * 删除日程
	 */
	final void deleteSchedule(String scheduleId, int index){
		// The id goes to the server inside the JSON paramStr body field; the callback also gets
		// the index and id to act on the local row after the reply.
		JsonObject paramObject = new JsonObject();
		paramObject.addProperty("scheduleId", scheduleId);
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type","1");
		params.addBodyParameter("methodName","deleteSchedule");
		params.addBodyParameter("servletType","4");
		params.addBodyParameter("paramStr", paramObject.toString());
		
		new HttpUtils().send(HttpMethod.POST, "http://www.app-server.example/appServer/servlet/phoneServlet",params, new DeleteScheduleCallback(this, index, scheduleId));
	}
	
	/**
	 * Null and empty lists are skipped; every other element must be a Schedule, or the cast in the
	 * loop throws.
	 */
	final void setAlarms(List scheduleList){
		if(null != scheduleList && scheduleList.size() != 0){
			for(Schedule schedule : (List<Schedule>) scheduleList){
				setAlarm(schedule);
			}
		}
	}
	
	/**
	 * 设置单个闹铃
	 */
	@SuppressLint("SimpleDateFormat")
	private void setAlarm(Schedule s){
		// Alarms fire MyReceiver with action "ALARM_ACTION" and the whole schedule in the "info"
		// extra, so Schedule must be serializable or parcelable for putExtra to accept it.
		AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(this, MyReceiver.class);
		intent.setAction("ALARM_ACTION");
		intent.putExtra("info", s);
		
		// remindTime must hold a date and a time separated by a space; str[0] is the date and
		// str[1] the time, and a value without a space makes str[1] throw.
		String str[] = s.getRemindTime().split(" ");
		// A repeat type that is missing or not a number counts as 1 when computing the next time.
		int repeatDate = StringUtils.parseIntOrDefault(s.getRepeatType(), 1);
		// Returns epoch milliseconds for the next firing; 0 means there is no next time.
		long targetTime = StringUtils.nextReminderTime(repeatDate, str[0], str[1]);
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		System.out.println("-------提醒日期------>"+formatter.format(new Date(targetTime)));
		// The schedule id, parsed as an int, is the request code, so rescheduling the same
		// schedule replaces its earlier PendingIntent instead of adding a second alarm. A
		// non-numeric id throws here.
		PendingIntent pi = PendingIntent.getBroadcast(this, Integer.parseInt(s.getScheduleId()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// 如果提醒日期的毫秒数为 0或者已经过期,则不设置下次
		if(targetTime == 0 || targetTime < System.currentTimeMillis()){
			return;
		}
		// Only the raw repeatType string picks the branch; a value outside "1" to "6" sets no
		// alarm at all.
		if("1".equals(s.getRepeatType())){
			// 单次提醒
			am.set(am.RTC_WAKEUP, targetTime, pi);
		}else if("2".equals(s.getRepeatType()) || "3".equals(s.getRepeatType())){
			// 每天提醒
			am.setRepeating(am.RTC_WAKEUP, targetTime, 86400000L, pi);
		}else if("4".equals(s.getRepeatType())){
			// 每周提醒
			//继续向后增加一周
			int days = 7*1;
			// Interval is 7 × 86,400,000 = 604,800,000 ms; the long literal keeps the product from
			// overflowing int.
			am.setRepeating(am.RTC_WAKEUP, targetTime, days*86400000L, pi);
		}else if("5".equals(s.getRepeatType())){
			// 每月提醒
			Calendar cc = Calendar.getInstance();
			// Calendar.MONTH counts from 0, so adding 1 gives 1 to 12 to match the tables below.
			int month = cc.get(Calendar.MONTH) + 1;
			// The month length comes from the month at scheduling time, not the month of the
			// target time. For example, scheduling in April gives 30 days, which is 2,592,000,000
			// ms.
			int days = 28;
			int month31[] = new int[]{1,3,5,7,8,10,12};
			int month30[] = new int[]{4,6,9,11};
			for (int i = 0; i < month31.length; i++) {
				if(month == month31[i]){
					days = 31;
				}
			}
			for (int i = 0; i < month30.length; i++) {
				if(month == month30[i]){
					days = 30;
				}
			}
			if(month == 2){
				if(StringUtils.isLeapYear(cc.get(Calendar.YEAR))){
					days = 29;
				}else{
					days = 28;
				}
			}
			// The same interval repeats every time, so a 31-day interval set in January keeps a
			// 31-day period through shorter months.
			am.setRepeating(am.RTC_WAKEUP, targetTime, days*86400000L, pi);
		}else if("6".equals(s.getRepeatType())){
			// 每年提醒
			Calendar cc = Calendar.getInstance();
			int year = cc.get(Calendar.YEAR);
			// Chosen from the current year: 366 days (31,622,400,000 ms) in a leap year, otherwise
			// 365.
			int days = 365;
			if(StringUtils.isLeapYear(year)){
				days = 366;
			}
			am.setRepeating(am.RTC_WAKEUP, targetTime, days*86400000L, pi);
		}
	}
	
	/**
	 * 加载所有提醒
	 */
	final void loadSchedules(){
		// Requests every schedule for the logged-in user; app.getCurrentUser() must not be null
		// here.
		JsonObject paramObject = new JsonObject();
		paramObject.addProperty("userId", app.getCurrentUser().getUserId());
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type","1");
		params.addBodyParameter("methodName","findScheduleListByUserId");
		params.addBodyParameter("servletType","4");
		params.addBodyParameter("paramStr", paramObject.toString());
		
		new HttpUtils().send(HttpMethod.POST, "http://www.app-server.example/appServer/servlet/phoneServlet",params, new ScheduleLoadCallback(this));
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; without it the receiver would outlive the
		// activity.
		unregisterReceiver(refreshReceiver);
	}
}
