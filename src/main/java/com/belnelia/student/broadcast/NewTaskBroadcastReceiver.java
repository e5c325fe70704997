/*
 * Logs each received task broadcast and calls the subclass's sendOK; the intent is not inspected,
 * so every delivered broadcast triggers the callback.
 */
package com.belnelia.student.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belnelia.utils.log.MyLog;

public abstract class NewTaskBroadcastReceiver extends BroadcastReceiver {
	/**
	 * 广播接收器
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		MyLog.d(context, "收到一条新的任务广播：newTask");
		sendOK();
	}


	public abstract void sendOK();
	
}
