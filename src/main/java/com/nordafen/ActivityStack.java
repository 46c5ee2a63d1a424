/*
 * Keeps one process-wide stack of open Activity objects so code can read the top screen and finish
 * screens by class, down to a class, or all at once. Callers push and remove entries themselves;
 * the stack only finishes what it holds.
 */
package com.nordafen;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 应用中打开的Activity栈，用于结束指定界面或退出应用
 */
public class ActivityStack {

	/**
	 * Created on the first getInstance call and then kept for the life of the process.
	 */
	private static ActivityStack instance;

	private final Stack<Activity> activities = new Stack<Activity>();

	private ActivityStack() {
	}

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * 添加Activity到栈顶
	 */
	public void push(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 从栈中移除Activity（不结束它）
	 */
	public void remove(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 栈顶的Activity，栈为空时返回null
	 */
	public Activity currentActivity() {
		if (activities.isEmpty()) {
			return null;
		}
		return activities.lastElement();
	}

	/**
	 * 结束指定类的所有Activity
	 */
	public void finishActivity(Class cls) {
		// The loop walks a snapshot array, so entries can be removed from the stack inside it; the
		// class test is exact, so subclasses of cls are left alone.
		Object[] all = activities.toArray();
		for (int i = 0; i < all.length; i++) {
			Activity activity = (Activity) all[i];
			if (activity.getClass().equals(cls)) {
				activities.remove(activity);
				activity.finish();
			}
		}
	}

	/**
	 * 结束栈顶的Activity，直到栈顶是指定类的Activity；栈中没有该类时不做任何事
	 */
	public void popUntil(Class cls) {
		boolean found = false;
		for (int i = 0; i < activities.size(); i++) {
			if (activities.get(i).getClass().equals(cls)) {
				found = true;
			}
		}
		// found is true only if some entry has class cls, so the loop stops on that entry before
		// the stack empties and lastElement never runs on an empty stack.
		while (found && !activities.lastElement().getClass().equals(cls)) {
			activities.pop().finish();
		}
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAll() {
		while (!activities.isEmpty()) {
			activities.pop().finish();
		}
	}

	/**
	 * 退出应用
	 */
	public void exitApp(Context context) {
		finishAll();
	}
}
