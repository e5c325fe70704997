// Stand-in for Easemob chat SDK: holds the application Context and sends the chat broadcasts once the app is ready.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class EMChat {

	private static EMChat instance = new EMChat();

	private Context mAppContext = null;
	private boolean mAppInited = false;
	/** 应用就绪前收到的广播，就绪后再发 */
	private final List<Intent> mPending = new ArrayList<Intent>();

	public static EMChat getInstance() {
		return instance;
	}

	public synchronized void init(Context context) {
		mAppContext = context.getApplicationContext();
		flush();
	}

	/** 应用已注册好接收器，可以发广播了 */
	public synchronized void setAppInited() {
		mAppInited = true;
		flush();
	}

	synchronized void sendBroadcast(Intent intent) {
		mPending.add(intent);
		flush();
	}

	private void flush() {
		if (!mAppInited || mAppContext == null) {
			return;
		}
		for (Intent intent : mPending) {
			// 有序广播：接收器按优先级依次收到，可以中止
			mAppContext.sendOrderedBroadcast(intent, null);
		}
		mPending.clear();
	}
}
