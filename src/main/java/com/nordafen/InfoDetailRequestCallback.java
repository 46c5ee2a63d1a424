/*
 * Handles the chat-detail reply for InfoDetailActivity. The loading indicator is shown and hidden
 * only when showLoading was passed as true. A successful parse fills the header views and replaces
 * the chat-list adapter. Every outcome, including a network failure, ends by calling initListView.
 */
package com.nordafen;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.adapter.ChatAdapter;
import com.nordafen.bean.InfoList;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

class InfoDetailRequestCallback extends RequestCallBack<String> {
    final InfoDetailActivity activity;
    /**
     * The caller chooses this for each request; passing false skips the loading indicator at both
     * start and finish.
     */
    private final boolean showLoading;

    InfoDetailRequestCallback(InfoDetailActivity infoDetailActivity, boolean showLoading) {
        activity = infoDetailActivity;
        this.showLoading = showLoading;
    }

    @Override
    public void onFailure(HttpException error, String errorMsg) {
        if (showLoading) {
            AppUtils.hideLoading(activity.context);
        }
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
        activity.initListView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showLoading) {
            AppUtils.showNetworkLoading(activity.context);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (showLoading) {
            AppUtils.hideLoading(activity.context);
        }
        String result = responseInfo.result;
        InfoList infoListEntity = InfoList.parse_2(result);
        if (infoListEntity.isResult()) {
            activity.sendBroadcast(new Intent("www.nordafen.findChats"));
            // 显示标的头像
            DisplayImageOptions options = AppUtils
                    .imageOptions(R.drawable.default_head);
            // The icon path is converted by toSmallImageUrl and prefixed with the fixed host
            // before ImageLoader loads it into avatarImage, using options built from default_head.
            String transferIconUrl = StringUtils.toSmallImageUrl(infoListEntity
                    .getTransferIconUrl());
            ImageLoader.getInstance().displayImage(
                    "http://www.donation.example" + transferIconUrl,
                    activity.avatarImage, options);// 绑定imageView
            activity.priceText.setText(infoListEntity.getCurrentPrice() + "元");

            // 设置中划线
            activity.statusText.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // setFlags replaces the paint's flags, so only strike-through and anti-aliasing remain
            // set on statusText, which shows the original price next to the current one.
            activity.statusText.setText(infoListEntity.getOriPrice() + "元");
            activity.timeText.setText(infoListEntity.getTitle());
            String issuerName = infoListEntity.getIssuerName();
            if (StringUtils.isBlank(issuerName)) {
                activity.nameText.setText("");
            } else {
                activity.nameText.setText(issuerName);
            }

            String issuer = infoListEntity.getIssuer();
            // The fee note is shown only when the current user is the issuer. A sysRate of exactly
            // "0" hides it; otherwise "5", for example, gives "实际所得=售价-售价x5%(平台管理费)".
            if (activity.app.getCurrentUser().getUserId().equals(issuer)) {
                String sysRate = infoListEntity.getSysRate();
                if ("0".equals(sysRate)) {
                    activity.contentText.setVisibility(View.GONE);
                } else {
                    activity.contentText.setVisibility(View.VISIBLE);
                    activity.contentText.setText("实际所得=售价-售价x" + sysRate
                            + "%(平台管理费)");
                }
            } else {
                activity.contentText.setVisibility(View.GONE);
            }

            // The activity's chatMessages list and chatAdapter are replaced with new ones on every
            // successful load, not updated in place.
            activity.chatMessages = infoListEntity.getInfoList();
            activity.chatAdapter = new ChatAdapter(activity.context,
                    activity.chatMessages, infoListEntity);
            activity.chatListView.setAdapter(activity.chatAdapter);

        } else {
            AppUtils.showToast(activity.context, infoListEntity.getMessage());
        }

        // This runs after both branches, so a server-side refusal also reaches initListView, as
        // onFailure does.
        activity.initListView();

    }

}
