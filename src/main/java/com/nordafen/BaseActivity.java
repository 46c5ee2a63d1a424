/*
 * Base for the app's activities. On create it stores the AppContext application and this activity
 * as context, then pushes the activity onto ActivityStack; on destroy it removes it again. The
 * empty hooks are left for subclasses to override.
 */
package com.nordafen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.nordafen.util.Logger;

public class BaseActivity extends Activity {

	protected AppContext app;
	protected Context context;

	protected void initViews() {
	}

	protected void refreshViews() {
	}

	protected void registerReceivers() {
	}

	protected void initListeners() {
	}

	/**
	 * Keeps the soft keyboard hidden. Nothing in this class calls it.
	 */
	protected void adjustInputMode() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.d("storeapp", this.getClass().getSimpleName() + " onStart() invoked!!");
		super.onCreate(savedInstanceState);
		// The cast requires the application class to be AppContext. Subclasses may use app and
		// context only after calling super.onCreate.
		app = (AppContext) getApplication();
		context = this;
		ActivityStack.getInstance().push(this);
	}

	@Override
	protected void onDestroy() {
		Logger.d("storeapp", this.getClass().getSimpleName() + " onDestroy() invoked!!");
		ActivityStack.getInstance().remove(this);
		super.onDestroy();
	}

}
