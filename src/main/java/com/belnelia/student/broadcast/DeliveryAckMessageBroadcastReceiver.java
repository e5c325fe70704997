/*
 * Reads the message id and the sender name from a delivery broadcast's "msgid" and "from" extras
 * and hands them to the subclass's sendOK.
 */
package com.belnelia.student.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belnelia.utils.log.MyLog;

/**
 * 环信消息已送达广播：把消息id和对方用户名交给子类
 */
public abstract class DeliveryAckMessageBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		MyLog.d(context, "收到一条消息已送达广播");
		// A missing extra reaches sendOK as null.
		sendOK(intent.getStringExtra("msgid"), intent.getStringExtra("from"));
	}

	public abstract void sendOK(String msgId, String from);

}
