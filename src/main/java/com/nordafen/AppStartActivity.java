/*
 * Shows the start screen with a three-second fade-in and holds helpers for a login request and for
 * reminder alarms. SplashAnimationListener receives the animation events. loginUser posts
 * credentials asynchronously to UserInfoCallback. scheduleAllAlarms turns each Schedule into an
 * AlarmManager alarm that broadcasts to MyReceiver. The push SDK is told of each pause and resume.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nordafen.bean.Schedule;
import com.nordafen.receiver.MyReceiver;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppStartActivity extends BaseActivity
{
	List schedules = new ArrayList();
	@SuppressLint("SimpleDateFormat")
	private void scheduleAlarm(Schedule schedule){
		// remindTime must hold a date and a time separated by a space, or split[1] fails.
		// repeatType falls back to 1 when it is not numeric, and nextReminderTime turns these
		// values into epoch milliseconds.
		AlarmManager mgr=(AlarmManager)getSystemService(ALARM_SERVICE);
		Intent intent=new Intent(this,MyReceiver.class);
		intent.setAction("ALARM_ACTION");
		intent.putExtra("info", schedule);
		String remindTime = schedule.getRemindTime();
		String[] split = remindTime.split(" ");
		String date = split[0];
		String time = split[1];
		String repeatType = schedule.getRepeatType();
		int currentTime = StringUtils.parseIntOrDefault(repeatType, 1);
		long alarmTime = StringUtils.nextReminderTime(currentTime, date, time);
		// The numeric scheduleId is the request code, so each schedule has its own PendingIntent,
		// and FLAG_UPDATE_CURRENT replaces the extras when the same schedule is set again.
		PendingIntent sender=PendingIntent.getBroadcast(this, Integer.parseInt(schedule.getScheduleId()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// A zero result or a time already past sets no alarm.
		if(alarmTime==0||alarmTime<System.currentTimeMillis()){
			return;
		}
		// Repeat types: 1 once, 2 and 3 daily, 4 weekly, 5 monthly, 6 yearly; any other value sets
		// no alarm.
		if("1".equals(repeatType)){//不重复
			mgr.set(AlarmManager.RTC_WAKEUP, alarmTime, sender);
		}else if("2".equals(repeatType)||"3".equals(repeatType)){//每天 
			mgr.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime, AlarmManager.INTERVAL_DAY , sender);
		}else if("4".equals(repeatType)){//每周
			mgr.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime, AlarmManager.INTERVAL_DAY*7 , sender);
		}else if("5".equals(repeatType)){//每月
			// The monthly interval is the length of the current calendar month: in April it is 30
			// days, which is 30*24*60*60*1000 = 2,592,000,000 ms.
			int oneMonthDays = 28;//每月天数 
			Calendar c=Calendar.getInstance();
			int month = c.get(Calendar.MONTH)+1;
			int[] moreDaysMonth = new int[]{1, 3, 5, 7, 8, 10, 12};
			int[] lessDaysMonth = new int[]{4, 6, 9, 11};
			int year = c.get(Calendar.YEAR);
			for(int i=0;i<moreDaysMonth.length;i++){
				if(month==moreDaysMonth[i]){
					oneMonthDays = 31;
				}
			}
			for (int i = 0; i < lessDaysMonth.length; i++) {
				if(month==lessDaysMonth[i]){
					oneMonthDays = 30;
				}
			}
			if(month==2){
				if(StringUtils.isLeapYear(year)){
					oneMonthDays = 29; 
				}else{
					oneMonthDays = 28;
				}
			}
			// 24L keeps the product in long. A 31-day month gives 2,678,400,000 ms, which is
			// larger than the int maximum.
			mgr.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime, oneMonthDays*24L*60*60*1000, sender);
		}else if("6".equals(repeatType)){
			int oneYearDays = 365;
			Calendar c=Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			if(StringUtils.isLeapYear(year)){
				oneYearDays= 366; 
			}else{
				oneYearDays = 365;
			}
			mgr.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime, oneYearDays*24L*60*60*1000, sender);
		}
	}
	/**
	 * 登录请求
	 */
	final void loginUser(String name,String pwd){
		// Credentials travel in the paramStr JSON; the POST is sent asynchronously, and
		// UserInfoCallback handles the reply.
		JsonObject obj = new JsonObject();
		//参数
		obj.addProperty("userName", name);
		obj.addProperty("passWord", pwd);
		//方法
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");//固定参数
		params.addBodyParameter("methodName", "login");
		params.addBodyParameter("servletType", "0");
		params.addBodyParameter("paramStr", obj.toString());
		HttpUtils utils = new HttpUtils();
		utils.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params, new UserInfoCallback(this));
	}
	
	void scheduleAllAlarms(List data){
		if(data==null||data.size()==0){
			return;
		}
		for(Object b:data){
			Schedule info=(Schedule) b;
			scheduleAlarm(info);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_start, null);
		setContentView(view);
		// Fades the whole layout from 30% to full opacity over 3000 ms.
		AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
		aa.setDuration(3000);
		view.startAnimation(aa);
		aa.setAnimationListener(new SplashAnimationListener(this));
	}
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
}
