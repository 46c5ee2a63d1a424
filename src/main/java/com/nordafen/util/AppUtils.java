/*
 * Static helpers for Android screens: great-circle distance between two coordinates, shared
 * image-loader options, and intent launches for camera, crop, photo picker, dialer, SMS, QQ chat
 * and generic activities. A single loading dialog is held in a static field, so showLoadingDialog
 * and hideLoading work as a pair: while a dialog is held, later show calls do nothing until
 * hideLoading clears it. The camera and photo-picker launches first ask CommonUtils whether
 * external storage is mounted, and only show a toast when it is not.
 */
package com.nordafen.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nordafen.CropImageUI;
import com.nordafen.ShowPhotosFolderActivity;

import java.io.File;

/**
 * 工具
 */
public class AppUtils {

	/**
	 * The one loading dialog shared by every screen; non-null means a dialog was shown and has not
	 * yet been cleared by hideLoading.
	 */
	private static ProgressDialog PD;

	private static double toRadians(double d) {
		return Math.PI * d / 180.0D;
	}

	/**
	 * 两个经纬度之间的距离（米）
	 * 
	 * @param lon1
	 * @param lat1
	 * @param lon2
	 * @param lat2
	 * @return
	 */
	public static double distanceMeters(double lon1, double lat1, double lon2,
			double lat2) {
		// Haversine formula on a sphere of this radius in metres; the arguments come longitude
		// first, then latitude.
		double EARTH_RADIUS = 6378137.0D;
		double radLat1 = toRadians(lat1);
		double radLat2 = toRadians(lat2);
		double lonDiff = toRadians(lon1) - toRadians(lon2);
		// Example: (0°,0°) to (1°,0°) gives lonDiff ≈ 0.0174533 and latTerm 0, so
		// asin(sin(0.0087266)) ≈ 0.0087266, and times 2 × 6378137 that is ≈ 111319.49 m.
		double latTerm = Math.pow(Math.sin((radLat1 - radLat2) / 2.0D), 2.0D);
		// Multiplying by 10000, rounding, then dividing keeps four decimal places of the metre
		// value.
		return Math
				.round(Math.asin(Math
								.sqrt(Math.cos(radLat1)
										* Math.cos(radLat2)
										* Math.pow(Math.sin(lonDiff / 2.0D), 2.0D)
										+ latTerm))
						* 2.0D * EARTH_RADIUS * 10000.0D)
				/ 10000.0D;
	}

	/**
	 * The same drawable is shown while loading, on failure and for an empty URI; RGB_565 stores 2
	 * bytes per pixel and has no alpha.
	 */
	public static DisplayImageOptions imageOptions(int defaultId) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultId).showImageOnFail(defaultId)
				.showImageForEmptyUri(defaultId).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		return options;
	}

	/**
	 * 启动摄像头
	 * 
	 * @param context
	 * @param f
	 * @param code
	 */
	public static void startCamera(Activity context, File f, int code) {

		// 如果手机没有SD卡，则跳出提示信息
		if (!CommonUtils.isSdCardMounted()) {
			showToast(context, "您的手机没有SD卡!");
		} else {
			// With EXTRA_OUTPUT set, the camera app writes the full picture into f, and the result
			// reaches context's onActivityResult under code.
			Uri imageUri = Uri.fromFile(f);
			Intent cameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			context.startActivityForResult(cameraIntent, code);
		}
	}

	/**
	 * 裁剪图片
	 * 
	 * @param context
	 * @param path
	 */
	public static void startCrop(Activity context, String path) {
		Intent cropIntent = new Intent(context, CropImageUI.class);
		cropIntent.putExtra("path", path);
		// The fixed request code 97 is what the caller's onActivityResult receives for the crop
		// result; the image location travels under the extra "path".
		context.startActivityForResult(cropIntent, 97);
	}

	/**
	 * 提示网络
	 * 
	 * @param context
	 */
	public static void showNetworkLoading(Context context) {
		showLoadingDialog(context, "正在通信，请稍后...");
	}

	/**
	 * 提示信息
	 * 
	 */
	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 打开相册
	 * 
	 * @param context
	 * @param choseMaxSize
	 * @param selectHead
	 * @param isBg
	 */
	public static void openPhotoPicker(Context context, int choseMaxSize,
			boolean selectHead, boolean isBg) {

		if (!CommonUtils.isSdCardMounted()) {
			showToast(context, "您的手机没有SD卡!");
		} else {

			Bundle b = new Bundle();
			b.putInt("maxSize", choseMaxSize);
			b.putBoolean("selectHead", selectHead);
			b.putBoolean("bg", isBg);
			// Started with startActivity, so no result comes back to context; the limit and both
			// flags travel under the keys above.
			AppUtils.startActivityWithBundle(context,
					ShowPhotosFolderActivity.class, b);
		}

	}

	/**
	 * 根据页面bundle的数据携带跳转页面并等待结果
	 * 
	 * @param context
	 * @param activity
	 * @param t
	 * @param b
	 * @param fromType
	 */
	public static void startActivityForResult(Context context, Activity activity,
			@SuppressWarnings("rawtypes") Class t, Bundle b, int fromType) {
		Intent i = new Intent();
		i.setClass(context, t);
		if (b != null) {
			i.putExtras(b);
		}
		// context only resolves the target class; activity is the one whose onActivityResult
		// receives fromType.
		activity.startActivityForResult(i, fromType);
	}

	/**
	 * 根据页面bundle的数据携带跳转页面
	 * 
	 * @param context
	 * @param t
	 * @param b
	 */
	public static void startActivityWithBundle(Context context,
			@SuppressWarnings("rawtypes") Class t, Bundle b) {
		Intent i = new Intent();
		i.setClass(context, t);
		if (b != null) {
			i.putExtras(b);
		}
		context.startActivity(i);
	}

	/**
	 * 跳转到拨号盘
	 * 
	 * @param context
	 * @param tel
	 */
	public static void dialPhone(Context context, String tel) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still presses
		// call, unlike callPhone.
		Uri uri = Uri.parse("tel:" + tel);
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		context.startActivity(intent);
	}

	/**
	 * 跳转到短信界面
	 * 
	 * @param context
	 * @param tel
	 */
	public static void sendSms(Context context, String tel) {
		Uri uri = Uri.parse("smsto:" + tel);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		context.startActivity(intent);
	}

	/**
	 * QQ聊天
	 * 
	 * @param context
	 * @param qq
	 */
	public static void openQqChat(Context context, String qq) {
		String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * 打电话
	 * 
	 * @param context
	 * @param tel
	 */
	public static void callPhone(Context context, String tel) {
		// ACTION_CALL places the call at once and needs the CALL_PHONE permission, otherwise
		// startActivity throws SecurityException.
		Uri uri = Uri.parse("tel:" + tel);
		Intent intent = new Intent(Intent.ACTION_CALL, uri);
		context.startActivity(intent);
	}

	/**
	 * 提示信息
	 * 
	 */
	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示通信的等待动画对话框
	 * 
	 * @param context
	 * @param msg
	 */
	public static void showLoadingDialog(Context context, String msg) {
		// While a dialog is held, a second call is ignored even with a different message.
		if (PD == null) {
			PD = ProgressDialog.show(context, null, msg);
		}
	}

	/**
	 * 隐藏loading
	 */
	public static void hideLoading(Context context) {
		if (PD != null) {
			// The field is cleared before dismissing, so the next showLoadingDialog builds a new
			// dialog even if this one was no longer showing.
			ProgressDialog dialog = PD;
			PD = null;
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
}
