/*
 * Logs each received system-message broadcast and calls the subclass's sendOK; nothing in the
 * intent is read, so every delivery triggers it.
 */
package com.belnelia.student.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belnelia.utils.log.MyLog;

public abstract class NewSystemMessageBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		MyLog.d(context, "收到一条新的系统消息广播：newSystemMessage");
		sendOK();
	}

	
	public abstract void sendOK();
	
}
