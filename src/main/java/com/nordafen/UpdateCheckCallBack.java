/*
 * Handles the response of a version check for SettingActivity. A successful parse is stored as
 * updateInfo, which ApkDownloadTask later reads for the file name and download URL. If its
 * versionCode is higher than the installed package's, headView is made visible. showProgress marks
 * a check that the user started. Only such a check shows the loading dialog, toasts and update
 * dialog; a silent check changes at most headView.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.Update;
import com.nordafen.util.AppUtils;

class UpdateCheckCallBack extends RequestCallBack<String> {
    private final boolean showProgress;
    final SettingActivity activity;

    UpdateCheckCallBack(SettingActivity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public void onFailure(HttpException arg0, String msg) {
        if (showProgress) {
            AppUtils.hideLoading(activity.context);
            AppUtils.showToast(activity.context, "您的网络异常,请重新尝试");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showProgress) {
            AppUtils.showLoadingDialog(activity.context, "正在检测新版本...");
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        if (showProgress) {
            AppUtils.hideLoading(activity.context);
        }
        Update listModel = Update.parseUpdate(arg0.result);
        if (listModel.isResult()) {
            // updateInfo is kept even when no newer version exists.
            activity.updateInfo = listModel;
            // Example: a server versionCode of 12 against an installed 11 counts as newer; equal
            // codes count as up to date.
            if (activity.updateInfo.getVersionCode() > activity.app.getAppPackageInfo().versionCode) {
                activity.headView.setVisibility(View.VISIBLE);
                if (showProgress) {
                    activity.showUpdateDialog();
                }
            } else {
                if (showProgress) {
                    AppUtils.showToast(activity.context, "您已经是最新版本");
                }
            }
        } else {
            if (showProgress) {
                AppUtils.showToast(activity.context, listModel.getMessage());
            }
        }
    }
}
