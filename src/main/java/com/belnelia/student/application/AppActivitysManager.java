/*
 * Keeps one process-wide stack of activities. addActivity pushes, currentActivity reads the top,
 * and finishActivity removes an activity and finishes it.
 */
package com.belnelia.student.application;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用中所有Activity的管理类（栈）
 */
public class AppActivitysManager {

	private static AppActivitysManager instance;
	private Stack<Activity> mActivityStack = new Stack<Activity>();

	private AppActivitysManager() {
	}

	// 单例
	public static AppActivitysManager getAppManager() {
		// The single instance is created on first use and reused afterwards.
		if (instance == null) {
			instance = new AppActivitysManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到栈顶
	 */
	public void addActivity(Activity activity) {
		mActivityStack.add(activity);
	}

	/**
	 * 当前Activity（栈顶），没有时为null
	 */
	public Activity currentActivity() {
		return mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
	}

	/**
	 * 结束并移除指定的Activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			// Stack.remove drops the first matching entry; finish is called only when the activity
			// is not already finishing.
			mActivityStack.remove(activity);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
