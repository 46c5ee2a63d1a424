/*
 * Follows an image update for a common item. On start it shows a picture-changing dialog. When the
 * server confirms, it calls uploadActivity with the eight values captured at construction. A
 * failure only hides the dialog, and a refused result also closes it without any notice.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

/** 修改物品图片 */
class UpdateCommonImageCallback extends RequestCallBack {

	/**
	 * value1 through value8 are passed unchanged to uploadActivity, in order, with the city
	 * inserted between value1 and value2.
	 */
	private final String value1;

	private final String value2;

	private final String value3;

	private final String value4;

	private final String value5;

	private final String value6;

	private final String value7;

	private final String value8;

	final UpdateCommonActivity activity;

	UpdateCommonImageCallback(UpdateCommonActivity activity, String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8) {
		this.activity = activity;
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.value4 = value4;
		this.value5 = value5;
		this.value6 = value6;
		this.value7 = value7;
		this.value8 = value8;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showLoadingDialog(activity.context, "图片更改中...");
	}

	@Override
	public void onSuccess(ResponseInfo info) {
		AppUtils.hideLoading(activity.context);
		BaseEntity body = BaseEntity.parse((String) info.result);
		if (body.isResult()) {
			// A blank city falls back to cityNames[3].
			activity.uploadActivity(value1, (StringUtils.isBlank(activity.city) ? activity.cityNames[3] : activity.city), value2, value3, value4, value5, value6, value7, value8);
		}
	}

}
