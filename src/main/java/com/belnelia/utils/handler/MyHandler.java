/*
 * A Handler bound to the main looper, so its messages run on the UI thread whatever thread creates
 * it.
 */
package com.belnelia.utils.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程Handler
 */
public class MyHandler extends Handler {

	public MyHandler() {
		super(Looper.getMainLooper());
	}
}
