/*
 * Pulls the text between resultStatus={ and the next } out of a payment result string.
 */
package com.nordafen.util;

/**
 * 支付宝支付结果：解析 PayTask.pay() 返回的 resultStatus={..};result={..};memo={..} 串，
 * resultStatus 为 "9000" 时表示支付成功。
 */
public class PayResult {

	/**
	 * Stays empty when the input is blank, lacks the key or has no closing brace; e.g.
	 * resultStatus={42};memo={} gives 42.
	 */
	private String resultStatus = "";

	public PayResult(String rawResult) {
		if (StringUtils.isBlank(rawResult)) {
			return;
		}
		String key = "resultStatus={";
		int start = rawResult.indexOf(key);
		if (start >= 0) {
			start += key.length();
			int end = rawResult.indexOf("}", start);
			if (end >= start) {
				resultStatus = rawResult.substring(start, end);
			}
		}
	}

	public String resultStatus() {
		return resultStatus;
	}
}
