/*
 * Handles the reply to saving the user's area. On success it writes the province into the current
 * User, persists it with saveUser, returns RESULT_OK, finishes and shows "地区设置成功". A false result
 * shows the server message and keeps the screen open.
 */
package com.nordafen;

import android.app.Activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.User;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class ChooseAreaSaveCallback extends RequestCallBack<Object> {
    private final String province;
    final ChooseAreaActivity activity;

    ChooseAreaSaveCallback(ChooseAreaActivity activity, String province) {
        this.activity = activity;
        this.province = province;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> arg0) {
        BaseEntity entity = BaseEntity.parse((String) arg0.result);
        if (entity.isResult()) {
            User user = activity.app.getCurrentUser();
            user.setProvince(province);
            activity.app.saveUser(user);
            // The intent handed back is the one that launched this activity, so the caller
            // receives its own extras with RESULT_OK.
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
            activity.finish();
            AppUtils.showToast(activity.context, "地区设置成功");
        } else {
            AppUtils.showToast(activity.context, entity.getMessage());
        }
    }

    /**
     * A network failure shows a toast without changing the stored user or closing the screen.
     */
    @Override
    public void onFailure(HttpException arg0, String arg1) {
        AppUtils.showToast(activity.context, "");
    }
}
