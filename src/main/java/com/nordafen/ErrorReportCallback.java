/*
 * Request callback for the crash-report upload that acts only by logging under the "CrashHandler"
 * tag: the failure message, or the server's result flag and message.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.BaseEntity;
import com.nordafen.util.Logger;

/**
 * CrashHandler 上传错误报告（saveErrorInfo）的回调，只记录结果
 */
class ErrorReportCallback extends RequestCallBack<String> {

	@Override
	public void onFailure(HttpException e, String msg) {
		Logger.d("CrashHandler", "saveErrorInfo failed: " + msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The body is parsed as a BaseEntity only so its flag and message can be logged; neither
		// is acted on.
		BaseEntity entity = BaseEntity.parse(responseInfo.result);
		Logger.d("CrashHandler", "saveErrorInfo result: " + entity.isResult() + " " + entity.getMessage());
	}
}
