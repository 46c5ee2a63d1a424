/*
 * Catches uncaught exceptions and builds a text report with the app version, OS release, device
 * model, message and stack trace. The report is posted with a timestamp header, and then the crash
 * is handed to the handler that was the default when this instance was created. Reporting is
 * skipped when the activity stack has no current activity, because the report needs a context to
 * read package info.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录发送错误报告.
 */
public class CrashHandler extends Exception implements Thread.UncaughtExceptionHandler {
	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * Captures whichever handler is the default at construction time; an instance built after a
	 * CrashHandler is installed would capture that CrashHandler instead.
	 */
	private CrashHandler() {
		// 获取系统默认的UncaughtException处理器
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	/** 获取CrashHandler实例 */
	public static CrashHandler getInstance() {
		// Each call returns a new instance that holds the default handler current at that moment.
		return new CrashHandler();

	}

	/** 生成包含版本、系统与堆栈信息的错误报告 */
	private String buildErrorReport(Context context, Throwable throwable) {
		// The application context must be an AppContext, or this cast throws.
		PackageInfo pInfo = ((AppContext) context.getApplicationContext()).getAppPackageInfoOrEmpty();
		StringBuffer buffer = new StringBuffer();
		buffer.append("Version: " + pInfo.versionName + "(" + pInfo.versionCode + ")\n");
		buffer.append("Android: " + Build.VERSION.RELEASE + "(" + Build.MODEL + ")\n");
		buffer.append("Exception: " + throwable.getMessage() + "\n");
		StackTraceElement[] elements = throwable.getStackTrace();
		// Only the top-level throwable's frames are appended; its causes are left out.
		for (int i = 0; i < elements.length; i++) {
			buffer.append(elements[i].toString() + "\n");
		}
		return buffer.toString();
	}

	/** 将带时间戳的错误报告发送到服务器 */
	@SuppressLint("SimpleDateFormat")
	private static void sendErrorReport(String errorReport) {
		// The header is dashes, the local time as year-month-day hour:minute:second, more dashes,
		// then a newline and the report.
		String verboseErrorReport = "--------------------";

		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		verboseErrorReport += fmt.format(new Date());
		verboseErrorReport += "---------------------";

		verboseErrorReport += "\n";
		verboseErrorReport += errorReport;

		// The report goes into a JSON object under errorInfo and is sent as the paramStr body
		// field, next to fixed type, methodName and servletType fields.
		JsonObject object = new JsonObject();
		object.addProperty("errorInfo", verboseErrorReport);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "saveErrorInfo");
		params.addBodyParameter("servletType", "0");
		params.addBodyParameter("paramStr", object.toString());
		// The request is sent on its own thread, and uncaughtException waits until it is done
		// before passing the crash on, as the default handler ends the process.
		try {
			new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://server.example/appServer/servlet/phoneServlet",
					params, new ErrorReportCallback()).get();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 始终返回false，使系统默认处理器仍然执行
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		Activity lastActivity = ActivityStack.getInstance().currentActivity();
		if (lastActivity != null) {

			String errorReport = buildErrorReport(lastActivity, ex);
			sendErrorReport(errorReport);
		}

		return false;
	}

	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!handleException(ex) && defaultHandler != null) {
			// 如果用户没有处理则让系统默认的异常处理器来处理
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
