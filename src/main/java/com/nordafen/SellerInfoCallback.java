/*
 * Handles the seller-info reply by filling the seller's avatar, nickname, positive-rating text and
 * a comment-count button. It then replaces the activity's comments list and adapter with the
 * returned items. The showProgress flag, fixed at construction, decides whether onStart shows a
 * loading indicator and whether onFailure and onSuccess hide it. SellerInfoReceiver's reloads pass
 * false, so they show no indicator.
 */
package com.nordafen;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.adapter.SellerInfoAdapter;
import com.nordafen.bean.SellerInfoList;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

/** 
 * 卖家评论请求的回调
 *
 */
class SellerInfoCallback extends RequestCallBack<String> {

	private final boolean showProgress;
	final SellerInfoActivity activity;

	SellerInfoCallback(SellerInfoActivity sellerInfoActivity, boolean showProgress) {
		this.activity = sellerInfoActivity;
		this.showProgress = showProgress;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
		}
		AppUtils.showToast(activity.context, "网络异常，请重试!");
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showProgress) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
		}
		SellerInfoList result = SellerInfoList.parseSellerInfoList(arg0.result);
		if (result.isResult()) {
			// 显示卖家的信息
			DisplayImageOptions options = AppUtils.imageOptions(R.drawable.userdefault);
			// The icon path is converted by toSmallImageUrl and prefixed with the image server
			// base before ImageLoader loads it into the avatar view.
			String iconUrl = StringUtils.toSmallImageUrl(result.getIconUrl());
			ImageLoader.getInstance().displayImage("http://img-server.example" + iconUrl, activity.avatarView, options);
			activity.nameView.setText(result.getNickName());
			int wellRate = result.getWellRate();
			// getWellRate returns an int, so the text shows its value times 100, e.g. 1 gives
			// "好评率：100%" and 0 gives "好评率：0%".
			activity.storeView.setText("好评率：" + (wellRate * 100) + "%");
			String recommendNo = String.valueOf(result.getEvaluateSize());
			String btnText = "已收到 " + recommendNo + " 条评价";
			SpannableStringBuilder style = new SpannableStringBuilder(btnText);
			// The span starts at index 4, right after the four characters "已收到 ", and covers just
			// the count. For example, 12 reviews give "已收到 12 条评价" with characters 4 and 5
			// coloured.
			style.setSpan(new ForegroundColorSpan(activity.context.getResources().getColor(R.color.header_orange_color)), 4, 4
					+ recommendNo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.commentButton.setText(style);

			// 处理卖家评论和发布的商品
			activity.comments = result.getSellerInfos();
			activity.commentAdapter = new SellerInfoAdapter(activity.comments, activity.context);
			activity.commentList.setAdapter(activity.commentAdapter);
		} else {
			AppUtils.showToast(activity.context, result.getMessage());
		}
	}

}
