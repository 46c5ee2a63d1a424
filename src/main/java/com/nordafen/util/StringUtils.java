/*
 * Static text, date and crypto helpers, with no instance state. isBlank is the emptiness check the
 * bean parsers rely on; it also treats the literal "null" as blank. Other helpers compute the next
 * reminder timestamp from a repeat type, hash or RSA-sign strings, join lists into delimited text,
 * rewrite image URLs, and validate emails. Date formats are held per thread through ThreadLocal
 * holders, while nextReminderTime builds its own SimpleDateFormat on each call.
 */
package com.nordafen.util;

import android.annotation.SuppressLint;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

@SuppressLint("SimpleDateFormat")
public class StringUtils {

	private static final Pattern emailPattern = Pattern
			.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

	/**
	 * get() returns this thread's "yyyy-MM-dd HH:mm:ss" formatter, created on first use.
	 */
	private static final ThreadLocal dateTimeHolder = new DateTimeThreadLocal();

	@SuppressLint("SimpleDateFormat")
	private static final ThreadLocal dateHolder = new DateThreadLocal();

	@SuppressLint("SimpleDateFormat")
	private static final ThreadLocal timeHolder = new TimeFormatThreadLocal();

	private static final ThreadLocal plainHolder = new DateTimeFormatThreadLocal();

	/**
	 * 转化成数字，否则返回默认值
	 * 
	 * @param str
	 *            要转化的字符串
	 * @param defaultVal
	 *            默认值
	 */
	public static int parseIntOrDefault(String str, int defaultVal) {
		// Any failure, including null or non-numeric text, yields defaultVal: "12" gives 12, and
		// "12a" gives defaultVal.
		try {
			return Integer.parseInt(str);
		} catch (Exception ignore) {
		}
		return defaultVal;
	}
	
	/**
	 * 计算下次提醒时间
	 * @param alarmType 提醒方式 1 一次性提醒  2、3 次日  4 按周推算  5 每月  6 每年，其他返回 0
	 * @param startDate 开始日期 yyyy-MM-dd
	 * @param startTime 开始时间 HH:mm
	 * @return 时间戳
	 */
	@SuppressLint("SimpleDateFormat")
	public static long nextReminderTime(int alarmType, String startDate,
			String startTime) {
		// Stays 0 for unknown alarm types and for a one-time reminder whose start has passed.
		long ret = 0L;

		SimpleDateFormat sdf = new SimpleDateFormat();
		Calendar c = Calendar.getInstance();
		long currentTime = System.currentTimeMillis();

		// On a parse failure the trace is printed and the code continues: c still holds the
		// current time if the date failed, or midnight of startDate if only the time failed.
		try {
			sdf.applyPattern("yyyy-MM-dd");
			c.setTimeInMillis(sdf.parse(startDate).getTime());

			sdf.applyPattern("HH:mm");
			Date time = sdf.parse(startTime);
			c.set(Calendar.HOUR_OF_DAY, time.getHours());
			c.set(Calendar.MINUTE, time.getMinutes());
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 一次性
		if (1 == alarmType) {
			// A one-time reminder returns its start only while it is still in the future.
			long startLong = c.getTimeInMillis();
			if (currentTime < startLong) {
				ret = startLong;
			}
		} else if (2 == alarmType) { // 每天
			// A start that is not in the future moves to tomorrow at the start hour and minute;
			// the lenient Calendar rolls day 32 of a 31-day month to the 1st of the next month.
			if (currentTime >= c.getTimeInMillis()) {
				int currentDay = Calendar.getInstance()
						.get(Calendar.DAY_OF_MONTH);
				Calendar now = Calendar.getInstance();
				c.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), currentDay + 1);
				ret = c.getTimeInMillis();
			} else {
				ret = c.getTimeInMillis();
			}
		} else if (3 == alarmType) {
			// Handled exactly like type 2.
			if (currentTime >= c.getTimeInMillis()) { // 如果设置的开始时间不晚于当前时间
				int currentDay = Calendar.getInstance()
						.get(Calendar.DAY_OF_MONTH);
				Calendar now = Calendar.getInstance();
				c.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), currentDay + 1);
				ret = c.getTimeInMillis();
			} else {
				ret = c.getTimeInMillis();
			}
		} else if (4 == alarmType) {
			if (currentTime >= c.getTimeInMillis()) { // 如果设置的开始时间不晚于当前时间
				// Whole weeks are added until the time lies after now, e.g. start Wed 2025-01-08 09:00
				// and now Fri 2025-03-14 10:00 give Wed 2025-03-19 09:00.
				while (c.getTimeInMillis() <= currentTime) {
					c.add(Calendar.DAY_OF_MONTH, 7);
				}
				ret = c.getTimeInMillis();
			} else {
				ret = c.getTimeInMillis();
			}
		} else if (5 == alarmType) {
			// Keeps the start's day and time but moves to the month after the current one; month
			// index 11 plus 1 rolls to January of the next year.
			if (currentTime >= c.getTimeInMillis()) { // 如果设置的开始时间不晚于当前时间
				int currentMonth = Calendar.getInstance()
						.get(Calendar.MONTH);
				c.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
				c.set(Calendar.MONTH, currentMonth+1);// 按月份
				ret = c.getTimeInMillis();
			} else {
				ret = c.getTimeInMillis();
			}
		}
		else if (6 == alarmType) {
			// Keeps the start's month, day and time in the year after the current year.
			if (currentTime >= c.getTimeInMillis()) { // 如果设置的开始时间不晚于当前时间
				int currentYear = Calendar.getInstance()
						.get(Calendar.YEAR);
				c.set(Calendar.YEAR, currentYear+1);
				ret = c.getTimeInMillis();
			} else {
				ret = c.getTimeInMillis();
			}
		}

		return ret;
	}
	
	
	/**
	 * 毫秒转秒, 不够秒 取整
	 */
	public static String toSecondsCeil(long millis) {
		// Any millis below 1000 gives "1"; otherwise the result is millis/1000 + 1, so 2500 gives
		// "3".
		return (millis / 1000 == 0 ? millis / 1000 + "" : millis / 1000 + 1
				+ "").equals("0") ? "1" : millis / 1000 == 0 ? millis / 1000
				+ "" : millis / 1000 + 1 + "";
	}

	/**
	 * MD5 摘要，返回小写十六进制字符串，失败返回 null
	 */
	public static String md5Hex(String str) {
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			// getBytes() uses the platform default charset, so non-ASCII input hashes differently
			// across charsets.
			byte[] btInput = str.getBytes();

			MessageDigest mdInst = MessageDigest.getInstance("MD5");

			mdInst.update(btInput);

			byte[] md = mdInst.digest();

			int j = md.length;
			char[] cs = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte b = md[i];
				// The byte is sign-extended to int, and masking after the shift keeps only the
				// high nibble: byte 0xA5 becomes 'a' then '5', giving 32 characters for the
				// 16-byte digest.
				cs[k++] = hexDigits[b >>> 4 & 0xf];
				cs[k++] = hexDigits[b & 0xf];
			}

			return new String(cs);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	
	

	/**
	 * 签名
	 * @param content 签名的内容
	 * @param key 签名秘钥
	 * @return 签名结果，失败返回 null
	 */
	public static String signSha1Rsa(String content, String key) {
		try {
			// The key is Base64 text of a PKCS#8-encoded RSA private key; any failure, from
			// decoding through signing, returns null.
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64Codec.decodeBase64(key));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey prikey = keyf.generatePrivate(priPKCS8);

			java.security.Signature signet = java.security.Signature
					.getInstance("SHA1WithRSA");
			signet.initSign(prikey);
			// Content is signed as UTF-8 bytes, and the raw signature is returned as Base64 text.
			signet.update(content.getBytes("UTF-8"));
			byte[] signed = signet.sign();
			return Base64Codec.encodeBase64(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String joinWithComma(List src) {
		// Null or empty input gives "" rather than throwing on the trim below.
		if (null == src || 0 == src.size()) {
			return "";
		}

		StringBuffer sb = new StringBuffer();
		for (Iterator<String> iter = src.iterator(); iter.hasNext();) {
			String str = iter.next();
			sb.append(str).append(",");
		}
		// Drops the trailing comma: "a" and "b" become "a,b"; a null element appears as "null".
		return sb.substring(0, sb.length() - 1);
	}

	/**
	 * 拼接每条记录的 lost、name、hangye 字段（逗号分隔），记录之间以分号分隔。
	 * first、second、third 未使用。
	 */
	public static String joinRecords(List src, String first, String second, String third) {
		if (null == src || 0 == src.size()) {
			return "";
		}

		StringBuffer sbStr = new StringBuffer();

		for (int i = 0; i < src.size(); i++) {
			StringBuffer sb = new StringBuffer();
			Map map = (Map) src.get(i);
			sb.append((String) map.get("lost")).append(",");
			sb.append((String) map.get("name")).append(",");
			sb.append((String) map.get("hangye")).append(",");
			// Records {lost a, name b, hangye c} and {lost d, name e, hangye f} give
			// "a,b,c;d,e,f".
			sbStr.append(sb.substring(0, sb.length() - 1)).append(";");
		}

		return sbStr.substring(0, sbStr.length() - 1);
	}

	/**
	 * Returns a new list in the same order; blank entries become "".
	 */
	public static ArrayList toSmallImageUrls(ArrayList urls) {

		ArrayList ret = new ArrayList();
		for (int i = 0; i < urls.size(); i++) {

			ret.add(toSmallImageUrl((String) urls.get(i)));
		}

		return ret;
	}

	public static boolean isWeekend() {
		// DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so after subtracting 1, Sunday is 0 and
		// Saturday is 6.
		int week = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
		return (0 == week || 6 == week);
	}

	public static boolean isLeapYear(int year) {
		// Century years must divide by 400: 1900 is false and 2000 is true; any other year needs
		// only divisibility by 4, so 2024 is true.
		if (0 == year % 100) {
			return 0 == year % 400;
		}
		return 0 == year % 4;
	}

	public static boolean isBlank(String str) {
		// Only space, tab, CR and LF count as blank characters; other whitespace such as a
		// full-width space counts as content.
		if ((null == str) || ("".equals(str)) || ("null".equals(str))) {
			return true;
		}

		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			if ((' ' != ch) && ('\t' != ch) && ('\r' != ch) && ('\n' != ch)) {
				return false;
			}
		}

		return true;
	}

	public static boolean isEmail(String str) {
		return (null != str) && (0 != str.trim().length())
				&& (emailPattern.matcher(str).matches());
	}

	public static String toSmallImageUrl(String str) {
		if (isBlank(str)) {
			return "";
		}

		// Splits at the first dot: "img/p.jpg" becomes "img/p_small.jpg", and then all commas are
		// removed.
		int idx = str.indexOf(".");

		String pre = str.substring(0, idx);
		String suf = str.substring(idx, str.length());

		return (pre + "_small" + suf).replaceAll(",", "");
	}

	public static String trimCitySuffix(String cityName) {
		// Keeps the text before the first 市: "广州市" gives "广州".
		if (-1 != cityName.lastIndexOf("市")) {
			cityName = cityName.split("市")[0];
		}
		return cityName;
	}
}
