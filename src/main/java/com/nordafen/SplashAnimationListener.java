/*
 * Decides where to go once the splash animation ends. With no stored user id it opens login, and
 * when isQqLogin is set it opens the main screen. Otherwise it signs in again with the stored user
 * name, or the mobile number if there is no name, plus the stored password.
 */
package com.nordafen;

import android.view.animation.Animation;

import com.nordafen.bean.User;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

class SplashAnimationListener implements Animation.AnimationListener {

    SplashAnimationListener(AppStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        if (StringUtils.isBlank(activity.app.getCurrentUser().getUserId())) {
            AppUtils.startActivityWithBundle(activity.context,
                    LoginActivity.class, null);
            activity.finish();

        } else if (activity.app.isQqLogin()) {
            AppUtils.startActivityWithBundle(activity.context,
                    NewMainActivity.class, null);
            activity.finish();
        } else {
            User user = activity.app.getCurrentUser();
            String userName = user.getUserName();
            String mobile = user.getMobile();
            // The user name takes priority over the mobile number.
            if (!StringUtils.isBlank(userName)) {
                activity.loginUser(userName, activity.app.getPassword());
            } else if (!StringUtils.isBlank(mobile)) {
                activity.loginUser(mobile, activity.app.getPassword());

            }
        }

    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationStart(Animation arg0) {

    }

    final AppStartActivity activity;
}
