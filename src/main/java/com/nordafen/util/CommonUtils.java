/*
 * Static helpers shared by screens: dp-to-pixel conversion, drawable lookup by name, a blocking
 * HTTP GET returning the body as text, batch image compression, list dialogs that write the chosen
 * text into a TextView, and wheel-based date and date-time pickers. The pickers fill the static
 * item arrays and WheelView fields, and DatePickListener and DateTimePickListener read those same
 * static wheels when OK is pressed, so only the wheels of the most recently shown picker are read.
 * Each list dialog hands its item array to a listener that indexes it by the clicked position.
 */
package com.nordafen.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nordafen.R;
import com.fenbetec.ArrayWheelAdapter;
import com.fenbetec.WheelView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * 常用工具类集合
 */
public class CommonUtils {

	/** 去除默认的背景 **/
	private final static ColorDrawable transparentDrawable = new ColorDrawable(android.R.color.transparent);
	
	/** 年数组 **/
	public static String[] yearItems = null;
	/** 月数组 **/
	public static String[] monthItems = null;
	/** 日数组 **/
	public static String[] dayItems = null;
	/** 小时**/
	public static String[] hourItems = null;
	/** 分钟 **/
	public static String[] minuteItems = null;
	/** 秒钟 **/
	public static String[] secondItems = null;
	
	/** 实例日历 **/
	static Calendar calendar = Calendar.getInstance();
	/** 当前年 **/
	static int currentYear = calendar.get(Calendar.YEAR);
	/** 当前月 **/
	static int currentMonth = calendar.get(Calendar.MONTH) + 1;
	/** 当前日 **/
	static int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
	/** 当前时**/
	static int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
	/** 当前分钟**/
	static int currentMinute = calendar.get(Calendar.MINUTE);
	
	/** 年 **/
	static WheelView yearWheel;
	/** 月 **/
	static WheelView monthWheel;
	/** 日 **/
	static WheelView dayWheel;
	/** 小时**/
	static WheelView hourWheel;
	/** 分钟 **/
	static WheelView minuteWheel;
	
	/**
	 * dp转px
	 *@param context
	 * @param dp
	 * @return
	 */
	public static int dpToPx(Context context, float dp) {
		float scaledFactor = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest for non-negative values: 3 dp at density
		// 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
		return (int) (dp * scaledFactor + 0.5f);
	}
	/**
	 * 根据字符串获取其drawableID
	 *@param name
	 * @return
	 */
	public static int getDrawableId(String name) {  
		 Class draw = null;
		 int i = -1;   
		 try {
			// Looks up the generated R.drawable class by its binary name; a missing class, a
			// missing field or a non-int field is caught and leaves the result at -1.
			draw = Class.forName("com.nordafen.R$drawable");
			 Field field = draw.getField(name);
			 // For a static field the object argument is ignored, so passing the Field itself
			 // still reads the resource id.
			 i = field.getInt(field);
		 } catch (Exception e) { 
			 e.printStackTrace(); 
		 }
		 return i;     
	} 
	/**
	 * GET请求
	 *@param url 请求路径
	 *@param map 请求参数
	 * @return
	 */
	public static String httpGet(String url, Map<String, String> map)
			throws UnsupportedEncodingException {

		StringBuilder sb = new StringBuilder(url);
		if (map != null) {
			sb.append('?');
			// Keys and values are percent-encoded as UTF-8 before going into the URL. A null value
			// throws here, outside the try block, so the exception reaches the caller.
			for (Map.Entry<String, String> entry : map.entrySet()) {
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"))
						.append('&');
			}
			// Drops the trailing '&'; with an empty map it drops the '?' instead, leaving the bare
			// URL.
			sb.deleteCharAt(sb.length() - 1);
		}
		String response = "";
		HttpURLConnection connection = null;
		InputStream is = null;
		// Every failure below, timeouts included, is printed and turned into an empty string
		// rather than thrown, so callers cannot tell an error from an empty body.
		try {
			URL _url = new URL(sb.toString());
			connection = (HttpURLConnection) _url
					.openConnection();
			connection.setRequestMethod("GET");// 以get方式发起请求;

			connection.setReadTimeout(30000);// 设置从主机读取数据超时（单位：毫秒）

			connection.setRequestProperty("accept", "*/*");
			// Connect and read each wait up to 30 seconds, and the calling thread blocks
			// meanwhile; on Android a network call on the main thread throws, which the catch
			// below also turns into "".
			connection.setConnectTimeout(30000);// 设置连接主机超时（单位：毫秒）
			connection.setRequestProperty("connection", "Keep-Alive");
			connection.setReadTimeout(30000);// 设置从主机读取数据超时（单位：毫秒）

			is = connection.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(is,
					"UTF-8"));
			String line = null;
			// Lines are joined without separators, so line breaks in the body are lost.
			while ((line = br.readLine()) != null) {
				response += line;
			}
			// Status codes of 400 and above already make getInputStream throw and land in the
			// catch; this check turns other non-200 codes, such as 201, into "".
			if (connection.getResponseCode() == 200) {
				return response;
			} else {
				return "";
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return "";
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			// The finally block runs on every return path, so the stream is closed and the
			// connection released whether or not the request succeeded.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
	/**
	 * 压缩图片
	 *@param imageList 图片地址集合
	 * @param context
	 * @return
	 */
	public static ArrayList compressImages( ArrayList imageList ,Context context ){
	
		// Null or empty input returns this same empty, non-null list.
		ArrayList result = new ArrayList();
		if (imageList != null && imageList.size() != 0) {
			for(int i = 0; i < imageList.size(); i++){
				String path = (String) imageList.get(i);
				try {
					// Each source path becomes a new timestamped .jpg through ImageStorage and
					// BitmapHelper; a path that fails with IOException is skipped, so the result
					// can be shorter than the input and positions stop lining up.
					File f = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
					BitmapHelper.compressAndSave(context, path, f.getAbsolutePath(), 500, 100);
					result.add((String)f.getAbsolutePath());
				} catch (IOException e) { 
					e.printStackTrace();
				}
			}
			return result;
		}else{
			return result;
		}
	}
	
	/**
	 * 显示日期选择框
	 *
	 * @param context
	 * @param v
	 */
	public static void showDatePicker(final Context context, final TextView v) {
		
		// Rebuilds the item arrays on every call, with 200 years from 1901 to 2100; the arrays are
		// replaced, not edited, so adapters built earlier keep their old values.
		initItemsFrom1901();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View customView = inflater.inflate(R.layout.include_date_picker_layout,
				null);

		builder.setTitle("设置日期");

		yearWheel = (WheelView) customView.findViewById(R.id.year);
		monthWheel = (WheelView) customView.findViewById(R.id.month);
		dayWheel = (WheelView) customView.findViewById(R.id.day);

		builder.setView(customView);

		// Re-reads the clock so the wheels start at today rather than at the moment the class was
		// loaded.
		calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		currentMonth = calendar.get(Calendar.MONTH) + 1;
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);

		yearWheel.setAdapter(new ArrayWheelAdapter(yearItems));
		// Year Y sits at index Y − 1901 because yearItems[0] is "1901"; the month and day wheels
		// are 0-based, hence the −1 below.
		yearWheel.setCurrentItem(currentYear - 1901);
		yearWheel.setCyclic(true);
		yearWheel.setInterpolator(new AnticipateOvershootInterpolator());

		monthWheel.setAdapter(new ArrayWheelAdapter(monthItems));
		monthWheel.setCurrentItem(currentMonth - 1);
		monthWheel.setCyclic(true);
		monthWheel.setInterpolator(new AnticipateOvershootInterpolator());

		// The day wheel always lists 01 to 31, whatever month is chosen.
		dayWheel.setAdapter(new ArrayWheelAdapter(dayItems));
		dayWheel.setCurrentItem(currentDay - 1);
		dayWheel.setCyclic(true);
		dayWheel.setInterpolator(new AnticipateOvershootInterpolator());

		// The listener keeps only v and reads the static wheels assigned above when OK is pressed.
		builder.setPositiveButton("确定", new DatePickListener(v));
		builder.show();

	}
	
	/**
	 * 显示 动画效果
	 *@param view
	 *@param fromLeftValue 起始位置，X轴
	 *@param toRightValue 终点位置，X轴
	 *@param fromTopValue 起始位置，Y轴
	 *@param toBottomTalue 终点位置，Y轴
	 */
	
	public static void animateTranslation(View view, int fromLeftValue,int toRightValue, int fromTopValue, int toBottomTalue) {

		// This constructor takes absolute pixel offsets from the view's own position, in the order
		// fromX, toX, fromY, toY.
		TranslateAnimation trans = new TranslateAnimation(fromLeftValue,toRightValue,fromTopValue , toBottomTalue);
		trans.setDuration(200);
		// fillAfter keeps the view drawn at the end position after the 200 ms run, though its
		// layout bounds and touch area stay where they were.
		trans.setFillAfter(true);
		view.startAnimation(trans);
	}

	/**
	 * 限制输入小数点币额2位小数
	 *
	 * @param v
	 */
	public static void addDecimalWatcher(final EditText v) {

		// Each call adds another watcher, so calling twice on one field runs the trimming twice
		// per edit.
		v.addTextChangedListener(new DecimalInputWatcher(v));

	}
	/**
	 * listView高度自适应
	 */
	public static void fitListViewHeight(ListView lv) {

		ListAdapter adapter = lv.getAdapter();
		if (adapter == null) {
			return;
		} else {
			int totalHeight = 0;
			for (int i = 0; i < adapter.getCount(); i++) {
				View listItem = adapter.getView(i, null, lv);
				// measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
				// natural height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = lv.getLayoutParams();
			// One divider goes between each pair of rows: three 100 px rows with 2 px dividers
			// give 300 + 2 × 2 = 304; an empty adapter gives 0.
			params.height = totalHeight
					+ (lv.getDividerHeight() * Math.max(adapter.getCount() - 1, 0));
			lv.setLayoutParams(params);
		}

	}
	/**
	 * 性别
	 *
	 * @param v
	 * @param context
	 */
	public static void showGenderDialog(final TextView v, Context context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final String[] numbers = new String[] { "男", "女" };

		builder.setTitle("请选择性别");
		builder.setItems(numbers, new GenderSelectListener(numbers, v));
		builder.show();

	}
	/**
	 * SD卡是否可读
	 *@return
	 */
	public static boolean isSdCardMounted() {
		// Only MEDIA_MOUNTED counts; a read-only mount returns false.
		return  Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * 检查提交结果，失败时提示服务器返回的信息
	 *@param result 返回的json
	 *@param context
	 * @return 是否成功
	 */
	public static boolean checkPostResult(String result, Context context) {
		BaseEntity entity = BaseEntity.parse(result);
		// On failure the server's message from the parsed entity is shown as a toast; the same
		// flag is returned either way.
		if (!entity.isResult()) {
			AppUtils.showToast(context, entity.getMessage());
		}
		return entity.isResult();
	}
	
	/**
	 * 网络可读
	 *@param context
	 * @return
	 */
	public static boolean isNetworkAvailable( Context context) { 
		ConnectivityManager cm = (ConnectivityManager) context 
				.getSystemService(Context.CONNECTIVITY_SERVICE); 
		// getActiveNetworkInfo returns null when there is no default network; a network that is
		// still connecting also counts as available.
		NetworkInfo info = cm.getActiveNetworkInfo(); 
		return info != null && info.isConnectedOrConnecting(); 
	}
	
	/**
	 * 显示日期和时间选择框
	 *
	 * @param context
	 * @param v
	 */
	public static void showDateTimePicker(final Context context, final TextView v) {
		
		// Uses 100 years from 1946 to 2045, so the year offset and layout differ from
		// showDatePicker.
		initItemsFrom1946();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View customView = inflater.inflate(R.layout.include_date_time_picker_layout,null);

		builder.setTitle("设置时间");

		yearWheel = (WheelView) customView.findViewById(R.id.year);
		monthWheel = (WheelView) customView.findViewById(R.id.month);
		dayWheel = (WheelView) customView.findViewById(R.id.day);
		hourWheel = (WheelView) customView.findViewById(R.id.hour);
		minuteWheel = (WheelView) customView.findViewById(R.id.minute);
	

		builder.setView(customView);

		calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		currentMonth = calendar.get(Calendar.MONTH) + 1;
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		currentMinute = calendar.get(Calendar.MINUTE);

		yearWheel.setAdapter(new ArrayWheelAdapter(yearItems));
		// Year Y sits at index Y − 1946 because yearItems[0] is "1946".
		yearWheel.setCurrentItem(currentYear - 1946);
		yearWheel.setCyclic(true);
		yearWheel.setInterpolator(new AnticipateOvershootInterpolator());

		monthWheel.setAdapter(new ArrayWheelAdapter(monthItems));
		monthWheel.setCurrentItem(currentMonth - 1);
		monthWheel.setCyclic(true);
		monthWheel.setInterpolator(new AnticipateOvershootInterpolator());

		dayWheel.setAdapter(new ArrayWheelAdapter(dayItems));
		dayWheel.setCurrentItem(currentDay - 1);
		dayWheel.setCyclic(true);
		dayWheel.setInterpolator(new AnticipateOvershootInterpolator());
		
		
		hourWheel.setAdapter(new ArrayWheelAdapter(hourItems));
		// hourItems and minuteItems start at "00", so the current hour and minute serve directly
		// as indices: 14:07 selects "14" and "07".
		hourWheel.setCurrentItem(currentHour);
		hourWheel.setCyclic(true);
		hourWheel.setInterpolator(new AnticipateOvershootInterpolator());
		
		minuteWheel.setAdapter(new ArrayWheelAdapter(minuteItems));
		minuteWheel.setCurrentItem(currentMinute);
		minuteWheel.setCyclic(true);
		minuteWheel.setInterpolator(new AnticipateOvershootInterpolator());
	
		builder.setPositiveButton("确定", new DateTimePickListener(v));
		builder.show();

	}
	
	/**
	 * 身高
	 *
	 * @param v
	 * @param context
	 */
	public static void showHeightDialog(final TextView v, Context context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final String[] numbers = new String[181];
		for(int i = 0; i < numbers.length; i++){
			// i runs from 0 to 180, giving "20cm" through "200cm".
			numbers[i] = ((i+20)+ "cm");
		}
		builder.setTitle("请选择身高");
		builder.setItems(numbers, new HeightSelectListener(numbers, v));
		builder.show();

	}
	
	/**
	 * 体重
	 *
	 * @param v
	 * @param context
	 */
	public static void showWeightDialog(final TextView v, Context context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final String[] numbers = new String[100];
		for(int i = 0; i < numbers.length; i++){
			// Gives "1kg" through "100kg".
			numbers[i] = ((i+1) + "kg");
		}
		builder.setTitle("请选择体重");
		builder.setItems(numbers, new WeightSelectListener(numbers, v));
		builder.show();

	}
	
	/**
	 * 血型
	 *
	 * @param v
	 * @param context
	 */
	public static void showBloodTypeDialog(final TextView v, Context context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final String[] numbers = new String[] { "不详","A型", "B型","AB型","O型" };

		builder.setTitle("请选择血型");
		builder.setItems(numbers, new BloodTypeSelectListener(numbers, v));
		builder.show();

	}
	
	/**
	 * 是否
	 *
	 * @param v
	 * @param context
	 */
	public static void showYesNoDialog(final TextView v, Context context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final String[] numbers = new String[] { "是", "否" };

		// Unlike the other list dialogs, this one sets no title.
		builder.setItems(numbers, new YesNoSelectListener(numbers, v));
		builder.show();

	}
	/**
	 * 从1946年起的日期和时间选项
	 */
	private static void initItemsFrom1946() {
		yearItems = new String[100];
		for (int i = 0; i < 100; i++) {
			yearItems[i] = String.valueOf(i + 1946);
		}

		monthItems = new String[12];
		for (int i = 0; i < 12; i++) {
			monthItems[i] = String.valueOf(i + 1);
			// Single digits are padded, so month 5 becomes "05"; the pickers' listeners join these
			// padded strings.
			if (monthItems[i].length() < 2) {
				monthItems[i] = "0" + monthItems[i];
			}
		}

		dayItems = new String[31];
		for (int i = 0; i < 31; i++) {
			dayItems[i] = String.valueOf(i + 1);
			if (dayItems[i].length() < 2) {
				dayItems[i] = "0" + dayItems[i];
			}
		}
		
		hourItems = new String[24];
		for (int i = 0; i < 24; i++) {
			hourItems[i] = String.valueOf(i);
			if (hourItems[i].length() < 2) {
				hourItems[i] = "0" + hourItems[i];
			}
		}
		
		minuteItems = new String[60];
		for (int i = 0; i < 60; i++) {
			minuteItems[i] = String.valueOf(i);
			if (minuteItems[i].length() < 2) {
				minuteItems[i] = "0" + minuteItems[i];
			}
		}
		
		secondItems = new String[60];
		for (int i = 0; i < 60; i++) {
			secondItems[i] = String.valueOf(i);
			if (secondItems[i].length() < 2) {
				secondItems[i] = "0" + secondItems[i];
			}
		}

	}
	
	/**
	 * 从1901年起的日期和时间选项
	 */
	private static void initItemsFrom1901() {
		// Builds the same arrays as initItemsFrom1946 except the year list, which holds 200 values
		// from "1901" to "2100".
		yearItems = new String[200];
		for (int i = 0; i < 200; i++) {
			yearItems[i] = String.valueOf(i + 1901);
		}

		monthItems = new String[12];
		for (int i = 0; i < 12; i++) {
			monthItems[i] = String.valueOf(i + 1);
			if (monthItems[i].length() < 2) {
				monthItems[i] = "0" + monthItems[i];
			}
		}

		dayItems = new String[31];
		for (int i = 0; i < 31; i++) {
			dayItems[i] = String.valueOf(i + 1);
			if (dayItems[i].length() < 2) {
				dayItems[i] = "0" + dayItems[i];
			}
		}
		
		hourItems = new String[24];
		for (int i = 0; i < 24; i++) {
			hourItems[i] = String.valueOf(i);
			if (hourItems[i].length() < 2) {
				hourItems[i] = "0" + hourItems[i];
			}
		}
		
		minuteItems = new String[60];
		for (int i = 0; i < 60; i++) {
			minuteItems[i] = String.valueOf(i);
			if (minuteItems[i].length() < 2) {
				minuteItems[i] = "0" + minuteItems[i];
			}
		}
		
		secondItems = new String[60];
		for (int i = 0; i < 60; i++) {
			secondItems[i] = String.valueOf(i);
			if (secondItems[i].length() < 2) {
				secondItems[i] = "0" + secondItems[i];
			}
		}

	}
}
