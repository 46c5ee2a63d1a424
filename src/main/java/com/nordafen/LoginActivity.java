/*
 * Runs the login screen, where password login and QQ login both post to the same servlet and
 * callback classes built with this activity handle the responses. A dropdown under the name field
 * lists earlier accounts read from the app's comma-separated stored names. scheduleAll and
 * scheduleReminder turn Schedule objects into AlarmManager broadcasts to MyReceiver. setJpushAlias
 * registers a push alias whose outcome arrives in gotResult, and two back presses within two
 * seconds exit the app.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.SearchHistoryAdapter;
import com.nordafen.bean.Schedule;
import com.nordafen.receiver.MyReceiver;
import com.nordafen.util.AppUtils;
import com.nordafen.util.CommonUtils2;
import com.nordafen.util.StringUtils;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements TagAliasCallback {

	@ViewInject(R.id.title_right)
	TextView registerText;
	@ViewInject(R.id.login_input)
	EditText userNameEdit;
	@ViewInject(R.id.login_password_input)
	EditText passwordEdit;
	@ViewInject(R.id.account_toggle)
	ImageView accountArrow;

	ListView accountList;

	/**
	 * Starting at 0 makes the first back press always show the exit hint, since the elapsed time
	 * then exceeds 2000 ms.
	 */
	private long lastBackPressTime = 0;

	private String qqAppId = "YOUR_QQ_APP_ID";
	Tencent tencent;
	private UserInfo userInfo;

	/**
	 * Grows across openings of the dropdown, and names already present are not added again.
	 */
	List accountHistory = new ArrayList();
	boolean accountListShown = false;
	List scheduleList = new ArrayList();

	@OnClick({ R.id.title_right, R.id.login_submit, R.id.login_input_account,
			R.id.back_btn, R.id.qq_login, R.id.account_toggle, R.id.login_input })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right:
			AppUtils.startActivityWithBundle(context, RegisterActivity.class,
					null);
			break;
		case R.id.login_input:
			// Tapping the name field collapses an open dropdown and resets the arrow.
			if (accountListShown) {
				accountListShown = false;
				accountArrow.setImageResource(R.drawable.popmenu_arrow_normal);
				accountList.setVisibility(View.GONE);
			}
			break;
		case R.id.account_toggle:
			if (!accountListShown) {
				accountListShown = true;

				String loginHistory = app.getUserName();
				if (!StringUtils.isBlank(loginHistory)) {
					// Splits the stored names and keeps only new, non-blank ones: "a,,b,a" adds a
					// and b once each.
					String[] names = loginHistory.split(",");
					for (int i = 0; i < names.length; i++) {
						String name = names[i];
						if (!StringUtils.isBlank(name)) {
							if (!accountHistory.contains(name)) {
								accountHistory.add(names[i]);
							}
						}
					}
				}

				// With no history, the flag is reset and the dropdown stays closed.
				if (accountHistory == null || accountHistory.size() == 0) {
					accountListShown = false;
					return;
				}

				accountArrow.setImageResource(R.drawable.popmenu_arrow_opened);

				accountList.setVisibility(View.VISIBLE);

				SearchHistoryAdapter adapter = new SearchHistoryAdapter(
						context, accountHistory);
				accountList.setAdapter(adapter);
			} else {
				accountListShown = false;
				accountArrow.setImageResource(R.drawable.popmenu_arrow_normal);
				accountList.setVisibility(View.GONE);
			}
			break;
		case R.id.login_submit:
			String name = userNameEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			// The name is checked first, so a form with both fields blank reports only the missing
			// name.
			if (StringUtils.isBlank(name)) {
				AppUtils.showToast(context, R.string.username_required);
			} else if (StringUtils.isBlank(password)) {
				AppUtils.showToast(context, R.string.password_required);
			} else {
				login(name, password);
			}
			break;
		case R.id.login_input_account:
			AppUtils.startActivityWithBundle(context, InputAccountActivity.class,
					null);
			break;
		case R.id.qq_login:
			// Any existing session is logged out first. fetchQqUserInfo then starts a login
			// whenever the session is not valid, and otherwise requests the user info.
			if (tencent.isSessionValid()) {
				tencent.logout(context);
			}
			fetchQqUserInfo();
			break;
		case R.id.back_btn:
			finish();
			break;
		}
	}

	private AdapterView.OnItemClickListener accountItemClickListener = new LoginHistoryItemClickListener(
			this);

	/**
	 * remindTime must hold a date and a time separated by a space, which nextReminderTime turns
	 * into the trigger time. A repeat type that does not parse counts as 1. The parsed schedule id
	 * is the PendingIntent request code, so FLAG_UPDATE_CURRENT lets a later call for the same id
	 * replace the extras, and a non-numeric id throws NumberFormatException.
	 */
	@SuppressLint("SimpleDateFormat")
	private void scheduleReminder(Schedule schedule) {
		// 获取一个系统提供的AlarmManager来进行设置
		AlarmManager mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(this, MyReceiver.class);
		intent.setAction("ALARM_ACTION");
		intent.putExtra("info", schedule);

		String[] remindTimeStrings = schedule.getRemindTime().split(" ");
		int remindDate = StringUtils.parseIntOrDefault(
				schedule.getRepeatType(), 1);
		long triggerAt = StringUtils.nextReminderTime(remindDate,
				remindTimeStrings[0], remindTimeStrings[1]);
		// 设置一个用来唯一标识目的Intent的PendingIntent并添加到AlarmManager中
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
				Integer.parseInt(schedule.getScheduleId()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(triggerAt);
		System.out.println("------x------->" + format.format(date));
		// A zero or past trigger time sets no alarm.
		if (triggerAt == 0 || triggerAt < System.currentTimeMillis()) {
			return;
		}
		System.out.println("------y------->" + format.format(date));
		// Repeat type 1 fires once, 2 and 3 daily, 4 weekly, 5 monthly and 6 yearly, and any other
		// value sets no alarm.
		if ("1".equals(schedule.getRepeatType())) {
			mAlarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
		} else if ("2".equals(schedule.getRepeatType())
				|| "3".equals(schedule.getRepeatType())) {
			mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt,
					AlarmManager.INTERVAL_DAY, pendingIntent);
		} else if ("4".equals(schedule.getRepeatType())) {
			mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt,
					AlarmManager.INTERVAL_DAY * 7, pendingIntent);
		} else if ("5".equals(schedule.getRepeatType())) {
			// 本月天数
			Calendar now = Calendar.getInstance();
			// Calendar.MONTH counts from 0, hence the +1. The interval uses the current month's
			// length: April gives 30 days, and 30 × 86,400,000 = 2,592,000,000 ms.
			int month = now.get(Calendar.MONTH) + 1;
			int[] arr1 = { 1, 3, 5, 7, 8, 10, 12 };// 31
			int[] arr2 = { 4, 6, 9, 11 };// 30

			int days = 28;

			for (int i = 0; i < arr1.length; i++) {
				if (month == arr1[i]) {
					days = 31;
				}
			}
			for (int i = 0; i < arr2.length; i++) {
				if (month == arr2[i]) {
					days = 30;
				}
			}
			if (month == 2) {
				if (StringUtils.isLeapYear(now.get(Calendar.YEAR))) {
					days = 29;
				} else {
					days = 28;
				}
			}

			// The 1000L makes the product long: 31 × 86,400 = 2,678,400 fits in an int, but times
			// 1000 it is 2,678,400,000, which is above Integer.MAX_VALUE.
			mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt,
					days * 24 * 60 * 60 * 1000L, pendingIntent);
		} else if ("6".equals(schedule.getRepeatType())) {
			Calendar now = Calendar.getInstance();
			int days = StringUtils.isLeapYear(now.get(Calendar.YEAR)) ? 366
					: 365;
			mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt,
					days * 24 * 60 * 60 * 1000L, pendingIntent);
		}

	}

	/**
	 * Registers the alias only when CommonUtils2 accepts it. This activity is the callback, so the
	 * result comes back through gotResult.
	 */
	final void setJpushAlias(String alias) {
		if (CommonUtils2.isValidName(alias)) {
			JPushInterface.setAliasAndTags(getApplicationContext(), alias, null,
					this);
		}
	}

	/**
	 * Sends the user name and password as JSON in paramStr. BindAccountCallBack receives both
	 * values along with this activity.
	 */
	private void login(final String userName, final String password) {
		String url = "http://www.service.example/appServer/servlet/phoneServlet";

		JsonObject obj = new JsonObject();
		obj.addProperty("userName", userName);
		obj.addProperty("passWord", password);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "login");
		params.addBodyParameter("servletType", "0");
		params.addBodyParameter("paramStr", obj.toString());

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, url, params, new BindAccountCallBack(
				this, password, userName));
	}

	/**
	 * Uses the same servlet and servletType as login, but with methodName thirdObjectLogin, style
	 * "1" and the QQ profile fields. LoginRequestCallBack handles the answer.
	 */
	final void thirdPartyLogin(String nickName, String userId, String imagePath, String sex) {
		String url = "http://www.service.example/appServer/servlet/phoneServlet";

		JsonObject obj = new JsonObject();
		obj.addProperty("style", "1");
		obj.addProperty("nickName", nickName);
		obj.addProperty("userId", userId);
		obj.addProperty("url", imagePath);
		obj.addProperty("sex", sex);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "thirdObjectLogin");
		params.addBodyParameter("servletType", "0");
		params.addBodyParameter("paramStr", obj.toString());
		System.out.println("----------thirdObjectLogin---------------"+obj.toString());
		
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, url, params,
				new LoginRequestCallBack(this));
	}

	/**
	 * A null or empty list does nothing. Each element is cast to Schedule, so any other type
	 * throws ClassCastException.
	 */
	final void scheduleAll(List list) {
		if (list == null || list.size() == 0) {
			return;
		}
		for (Object object : list) {
			Schedule schedule = (Schedule) object;
			scheduleReminder(schedule);
		}
	}

	/**
	 * Passed to tencent.login by startQqLogin.
	 */
	IUiListener qqLoginListener = new QQLoginListener(this);

	/**
	 * Without an instance or a valid session, it starts the QQ login and returns. Otherwise it
	 * requests the user's profile with the session's token.
	 */
	final void fetchQqUserInfo() {
		if (tencent == null || !tencent.isSessionValid()) {
			startQqLogin();
			return;
		}

		QQUserInfoListener userInfoListener = new QQUserInfoListener(this);

		userInfo = new UserInfo(context, tencent.getQQToken());
		userInfo.getUserInfo(userInfoListener);
	}

	private void startQqLogin() {
		if (!tencent.isSessionValid()) {
			tencent.login(this, "all", qqLoginListener);
		}
	}

	@Override
	public void gotResult(int code, String arg1, Set arg2) {
		// Code 0 means success and stays silent, and any other code shows a toast that alias
		// registration failed.
		switch (code) {
		case 0:
			break;
		default:
			CommonUtils2.showToast("Jpush注册别名失败",
					getApplicationContext());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		registerText.setText("注册");
		accountList = (ListView) findViewById(R.id.account_list);

		// The Tencent instance is created here, so the QQ buttons depend on onCreate having run.
		tencent = Tencent.createInstance(qqAppId, app);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		userNameEdit.setText(app.getLoginName());

		accountList.setOnItemClickListener(accountItemClickListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Two presses within 2000 ms exit the app. With a first press at t, a second at t+1500
			// calls exitApp, while one at t+2500 shows the hint again and restarts the window.
			// Returning true consumes the key.
			if ((System.currentTimeMillis() - this.lastBackPressTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				this.lastBackPressTime = System.currentTimeMillis();
			} else {
				ActivityStack.getInstance().exitApp(context);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
