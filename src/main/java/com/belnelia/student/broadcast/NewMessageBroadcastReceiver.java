/*
 * Calls the subclass's sendOK once for every broadcast it receives, without reading anything from
 * the intent.
 */
package com.belnelia.student.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belnelia.utils.log.MyLog;

/**
 * 环信新消息广播：收到后通知子类
 */
public abstract class NewMessageBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		MyLog.d(context, "收到一条新消息广播");
		sendOK();
	}

	/**
	 * Runs on the main thread inside onReceive, so it should return quickly.
	 */
	public abstract void sendOK();

}
