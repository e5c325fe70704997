// Stand-in for Easemob chat SDK: holds the application Context and sends the chat broadcasts once the app is ready.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class EMChat {

	private static EMChat instance = new EMChat();

	private Context mAppContext = null;
	private boolean mAppInited = false;
	/** 应用就绪前收到的广播，就绪后再发 */
	private final List<Intent> mPending = new ArrayList<Intent>();
	/** 刚发出一条，下一条等主线程的下一轮 */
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
		// 有序广播：接收器按优先级依次收到，可以中止
		mAppContext.sendOrderedBroadcast(mPending.remove(0), null);
		// 一条一条地送：下一条等主线程的下一轮再发
		mSending = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				synchronized (EMChat.this) {
					mSending = false;
					flush();
				}
			}
		});
	}
}
