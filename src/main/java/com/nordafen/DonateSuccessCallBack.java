/*
 * Shows how many users have donated: on a success result it writes the count followed by a fixed
 * suffix into amountText with the number coloured, and stores the count in the application object.
 * Failures and non-success results leave the text unchanged.
 */
package com.nordafen;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.BaseEntity;

/**
 * 获取已经参与捐赠的用户人数回调
 */
class DonateSuccessCallBack extends RequestCallBack<String> {

	final HeartDonateActivity activity;

	DonateSuccessCallBack(HeartDonateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		BaseEntity entity = BaseEntity.parse(arg0.result);
		if (entity.isResult()) {
			StringBuilder sb = new StringBuilder();
			sb.append(entity.getValue());
			sb.append("位用户参与了捐赠");
			String fullText = sb.toString();
			SpannableStringBuilder style = new SpannableStringBuilder(fullText);
			// The span covers only the leading count; e.g. value "42" colours characters 0 to 2.
			style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.dark_seagreen)),
					0, entity.getValue().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.amountText.setText(style);
			activity.app.setDonateNum(entity.getValue());
		}
	}
}
