// Stand-in for Easemob chat SDK: holds the application Context and sends the chat broadcasts once the app is ready.
package com.easemob.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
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
	/** 有一条广播正在送 */
	private boolean mSending = false;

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
		if (!mAppInited || mAppContext == null || mSending || mPending.isEmpty()) {
			return;
		}
		// 有序广播：接收器按优先级依次收到，可以中止；一条送完（最后的接收器收到）再发下一条
		mSending = true;
		mAppContext.sendOrderedBroadcast(mPending.remove(0), null, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				synchronized (EMChat.this) {
					mSending = false;
					flush();
				}
			}
		}, null, Activity.RESULT_OK, null, null);
	}
}
