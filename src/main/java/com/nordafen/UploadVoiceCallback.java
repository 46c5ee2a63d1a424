/*
 * Request callback that holds the second step's field values until the upload reply arrives. It
 * shows loading at start and hides it on either outcome, and only on a true result passes the held
 * values to the activity's updateLostInfo. A network failure shows a fixed toast and a false
 * result shows the server's message; in both cases the texts are not saved.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

/**
 * After the voice of the second step is uploaded, saves the step's texts with the voice length.
 */
class UploadVoiceCallback extends RequestCallBack<String> {

	final SecondAddLostInfoActivity activity;
	/**
	 * Every value is captured at construction, so edits made while the upload runs are not part of
	 * the save.
	 */
	private final String id;
	private final String feature;
	private final String lostDescribe;
	private final String houseDescribe;
	private final String childhoodMemory;
	private final String familyMember;
	/**
	 * Passed through unchanged as the last argument of updateLostInfo.
	 */
	private final String voiceLength;

	UploadVoiceCallback(SecondAddLostInfoActivity activity, String id, String feature, String lostDescribe,
			String houseDescribe, String childhoodMemory, String familyMember, String voiceLength) {
		this.activity = activity;
		this.id = id;
		this.feature = feature;
		this.lostDescribe = lostDescribe;
		this.houseDescribe = houseDescribe;
		this.childhoodMemory = childhoodMemory;
		this.familyMember = familyMember;
		this.voiceLength = voiceLength;
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		AppUtils.hideLoading(activity.context);
		BaseEntity result = BaseEntity.parse(responseInfo.result);
		if (result.isResult()) {
			// Every argument after the activity is a plain String, so this order must match
			// updateLostInfo's parameters or the values land in the wrong fields without any
			// error.
			activity.updateLostInfo(id, feature, lostDescribe, houseDescribe, childhoodMemory,
					familyMember, voiceLength);
		} else {
			AppUtils.showToast(activity.context, result.getMessage());
		}
	}
}
