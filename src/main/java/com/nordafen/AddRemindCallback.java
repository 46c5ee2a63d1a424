/*
 * Handles the add-reminder request for AddRemindActivity; the constructor captures the reminder's
 * title, content, time, ring, repeat and shake values. The loading indicator shows when the
 * request starts and hides when it ends. Success toasts, fills a Schedule from the captured
 * values, sends two broadcasts and finishes; otherwise it toasts the server message or a network
 * message.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.Schedule;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class AddRemindCallback extends RequestCallBack<String> {

	final AddRemindActivity activity;
	
	/**
	 * These are copied at construction, so later edits in the form do not change what onSuccess
	 * uses.
	 */
	private final String title;
	private final String content;
	private final String time;
	private final String ringType;
	private final String repeatType;
	private final String isShake;
	
	AddRemindCallback(AddRemindActivity activity,String title,String content,String time,String ringType,String repeatType,String isShake) {
		this.activity = activity;
		this.title = title;
		this.content = content;
		this.time = time;
		this.ringType = ringType;
		this.repeatType = repeatType;
		this.isShake = isShake;
	}
	
	@Override
	public void onFailure(HttpException exception, String result) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo<String> context) {
		AppUtils.hideLoading(activity.context);
		BaseEntity be = BaseEntity.parse(context.result);
		if(be.isResult()){
			AppUtils.showToast(activity.context, "提醒添加成功");
			Schedule schedule = new Schedule();
			schedule.setRemindTitle(title);
			schedule.setRemindContent(content);
			schedule.setRemindTime(time);
			schedule.setRingType(ringType);
			schedule.setRepeatType(repeatType);
			schedule.setIsShake(isShake);
			// Both the add and the refresh actions are broadcast before the screen closes.
			activity.sendBroadcast(new Intent("www.nordafen.add_tixin"));
			activity.sendBroadcast(new Intent("www.nordafen.refresh_tixin"));
			activity.finish();
		}else{
			AppUtils.showToast(activity.context, be.getMessage());
		}
	}
	
}
