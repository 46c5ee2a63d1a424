// Stand-in for the Alipay SDK (PayTask), written for this project: billing, always answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Alipay payment. Nothing is sent anywhere and no payment is made: pay() answers
 * "user cancelled" (resultStatus 6001), which the app does not read as paid.
 * Only a test may change the answer, through {@link #setTestResultStatus(String)}.
 */
public class PayTask {

	private static final String UNPAID_STATUS = "6001";
	private static volatile String testResultStatus;

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/** Returns the SDK's result string: resultStatus={..};result={..};memo={..}. */
	public String pay(String orderInfo) {
		String status = testResultStatus != null ? testResultStatus : UNPAID_STATUS;
		String memo = UNPAID_STATUS.equals(status) ? "用户中途取消" : "";
		return "resultStatus={" + status + "};result={};memo={" + memo + "}";
	}

	/**
	 * TEST ONLY: makes pay() answer with the given resultStatus (e.g. "9000"); null restores
	 * the unpaid answer. The app itself never calls this.
	 */
	public static void setTestResultStatus(String resultStatus) {
		testResultStatus = resultStatus;
	}
}
