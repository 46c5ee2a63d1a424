/*
 * Shows the phone bind-success screen with a countdown. onCreate creates a Timer and schedules
 * SuccessBindCountdownTask to run at once and then every 1000 ms, with seconds starting at 5. The
 * task and the handler each receive this activity, and onDestroy cancels the timer so the task
 * stops with the screen.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Timer;

/** 绑定成功 */
@ContentView(R.layout.bind_success_phone)
public class SuccessBindActivity extends BaseActivity {
	private Timer timer;

	int seconds = 5;

	@SuppressLint("HandlerLeak")
	Handler handler = new SuccessBindHandler(this);

	@ViewInject(R.id.bind_success_countdown)
	TextView countdownText;

	/** 开始计时 */
	private void startCountdown() {
		timer.schedule(new SuccessBindCountdownTask(this), 0L, 1000L);
	}

	@OnClick({ R.id.title_back })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		ViewUtils.inject(this);
		// The timer must exist before startCountdown, which schedules on it.
		timer = new Timer();
		startCountdown();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}
}
