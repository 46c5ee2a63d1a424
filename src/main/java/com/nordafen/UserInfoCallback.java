/*
 * Completes the automatic sign-in from the start screen. A positive reply saves the user, stores
 * its schedules on the activity, sets alarms for them and opens the main screen. A negative reply
 * opens login. Both of these paths close the start screen, but a network failure only logs and
 * shows a toast, which leaves the start screen open.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.User;
import com.nordafen.util.AppUtils;

class UserInfoCallback extends RequestCallBack<String> {

    UserInfoCallback(AppStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        System.out.println("------msg---------" + arg1);
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        User user = User.parseUser(responseInfo.result);
        if (user.isResult()) {
            activity.app.saveUser(user);
            // The schedules are stored on the activity first, and the alarms are then set from
            // that field.
            activity.schedules = user.getSchedules();
            activity.scheduleAllAlarms(activity.schedules);
            AppUtils.startActivityWithBundle(activity.context,
                    NewMainActivity.class, null);
            activity.finish();
        } else {
            AppUtils.startActivityWithBundle(activity.context,
                    LoginActivity.class, null);
            activity.finish();

        }
    }

    final AppStartActivity activity;
}
