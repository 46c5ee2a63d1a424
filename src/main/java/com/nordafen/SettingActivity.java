/*
 * Settings screen that links to account, help and feedback pages, handles logout and checks for
 * app updates. checkVersion posts a version query and passes the reply to UpdateCheckCallBack. It
 * runs quietly on open (false) and with progress when tapped (true). showUpdateDialog and
 * showDownloadDialog lead to a background ApkDownloadTask thread, and SettingUpdateHandler
 * receives this activity for messages. installApk launches the installer only for an existing file
 * that passes isSignedAsThisApp.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.bean.Update;
import com.nordafen.util.AppUtils;
import com.nordafen.view.ConfirmDialog;

import java.io.File;
import java.util.Arrays;

@ContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {
	@ViewInject(R.id.head)
	ImageView headView;

	/**
	 * Holds the ActivityStack singleton taken in onCreate.
	 */
	ActivityStack userInfo;
	String versionField = "";
	/**
	 * Must name the downloaded APK before installApk runs. installApk returns quietly if the file
	 * does not exist.
	 */
	String apkPath = "";
	String versionCode = "";
	Thread downloadThread;
	/**
	 * Must be set before showUpdateDialog, which reads its version name and update log.
	 */
	Update updateInfo;
	Dialog progressDialog;
	ProgressBar progressBar;
	TextView progressText;
	int downloadProgress;
	boolean downloading;
	String versionName,versionDesc;

	/**
	 * Created with this activity, so it can reach the activity's fields and dialogs.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new SettingUpdateHandler(this);

	@OnClick({ R.id.logout_btn, R.id.title_left, R.id.update_pass_layout,
			R.id.check_update_layout, R.id.feedback_layout,
			R.id.about_us_layout, R.id.safe_layout, R.id.use_help_layout })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logout_btn:
			ConfirmDialog dialog2 = ConfirmDialog.create(context);
			dialog2.show(context, "确定退出吗?");
			dialog2.setOnConfirmListener(new LogoutListener(this));
			dialog2.setDialogListener(null);
			break;
		case R.id.title_left:// 返回
			finish();
			break;
		case R.id.update_pass_layout:// 修改密码
			AppUtils.startActivityWithBundle(context, UpdatePwdActivity.class,
					null);
			break;
		case R.id.about_us_layout:// 关于我们
			AppUtils.startActivityWithBundle(context, AboutOurActivity.class,
					null);
			break;
		case R.id.check_update_layout:// 检查更新
			checkVersion(true);
			break;
		case R.id.safe_layout:// 安全中心
			AppUtils.startActivityWithBundle(context, AnquanActivity.class, null);
			break;
		case R.id.use_help_layout:// 使用帮助
			AppUtils.startActivityWithBundle(context,
					UseCommonActivity.class, null);
			break;
		case R.id.feedback_layout:// 意见反馈
			AppUtils.startActivityWithBundle(context, FeedBackActivity.class,
					null);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewUtils.inject(this);
		userInfo = ActivityStack.getInstance();
		// An automatic check runs on every open, without the progress display that the manual
		// check (true) uses.
		checkVersion(false);
	}

	/**
	 * 检查版本
	 */
	private void checkVersion(boolean showProgress) {
		// No query fields are needed, so paramStr is an empty JSON object "{}".
		JsonObject paramObj=new JsonObject();
		RequestParams params=new RequestParams("UTF-8");	
		params.addBodyParameter("type","1");
		params.addBodyParameter("methodName","findVersionInfo");
		params.addBodyParameter("servletType","15");
		params.addBodyParameter("paramStr",paramObj.toString());
		HttpUtils http =new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params,new UpdateCheckCallBack(
				this,showProgress));

	}

	/**
	 * The dialog body is the update log and its heading is "新版本:" plus the version name. The
	 * buttons are "以后再说" and "立即更新", and confirming goes to SettingDialogListener.
	 */
	final void showUpdateDialog() {
		ConfirmDialog dialog = ConfirmDialog.create(context);
		String updateTime = "新版本:" + updateInfo.getVersionName();
		dialog.show(context, updateInfo.getUpdateLog(), "以后再说",
				"立即更新", updateTime);
		dialog.setOnConfirmListener(new SettingDialogListener(this));
		dialog.setDialogListener(null);
	}

	/**
	 * progressBar and progressText are kept in fields so the download progress can be shown after
	 * this method returns. Touching outside the dialog does not close it, so only the cancel
	 * button, through DismissDialogListener, does. The download starts right after the dialog is
	 * shown.
	 */
	final void showDownloadDialog() {
		progressDialog = new Dialog(context, R.style.dialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.layout_progress_dialog, null);
		progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
		progressText = (TextView) view.findViewById(R.id.progress);
		Button cancel = (Button) view.findViewById(R.id.button_cancel);
		cancel.setOnClickListener(new DismissDialogListener(this));
		progressDialog.setContentView(view);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		startDownload();
	}

	private void startDownload() {
		// Each call starts a new thread running the same downloadTask, which keeps the download
		// off the UI thread.
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	private Runnable downloadTask = new ApkDownloadTask(this);

	final void installApk() {
		File apkfile = new File(apkPath);
		if (!apkfile.exists()) {
			return;
		}
		if (!isSignedAsThisApp(apkfile)) {
			apkfile.delete();
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		context.startActivity(i);

	}

	/**
	 * Compares the archive's signing certificates with the installed app's. Returns false when
	 * either PackageInfo is null, the package names differ, either signature array is null, the
	 * archive array is empty, or the package lookup throws NameNotFoundException.
	 */
	private boolean isSignedAsThisApp(File apkfile) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || installed == null
					|| !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			Signature[] archiveSigs = archive.signatures;
			Signature[] installedSigs = installed.signatures;
			if (archiveSigs == null || installedSigs == null
					|| archiveSigs.length == 0) {
				return false;
			}
			// Arrays.equals needs the same length and equal signatures in the same order. One
			// matching certificate against one gives true. One certificate against two installed
			// gives false.
			return Arrays.equals(archiveSigs, installedSigs);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
