/*
 * Shows short toasts from any thread by posting to the main looper; each new toast cancels the
 * previous one, so only the latest message is on screen.
 */
package com.belnelia.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belnelia.student.application.MyAppLication;

/**
 * 吐司工具：只保留一个Toast，任何线程都可调用
 */
public class MyToast {

	private static Toast mToast = null;
	private static Handler mHandler = new Handler(Looper.getMainLooper());

	public static void showToast(String strMsg) {
		showToast(MyAppLication.getInstance(), strMsg);
	}

	public static void showToast(final Context context, final String strMsg) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				cleanToast();
				// The application context is used, so the toast holds no reference to an activity.
				mToast = Toast.makeText(context.getApplicationContext(), strMsg, Toast.LENGTH_SHORT);
				mToast.show();
			}
		});
	}

	public static void cleanToast() {
		if (mToast != null) {
			mToast.cancel();
			mToast = null;
		}
	}
}
