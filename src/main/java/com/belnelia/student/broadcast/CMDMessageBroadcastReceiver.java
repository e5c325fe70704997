/*
 * Stops an ordered broadcast from reaching lower-priority receivers, then hands the EMMessage in
 * the "message" extra to the subclass's sendOK.
 */
package com.belnelia.student.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMMessage;

public abstract class CMDMessageBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		abortBroadcast();
		// This is null when the intent has no "message" extra, and sendOK still runs with it.
		EMMessage message = intent.getParcelableExtra("message");
		
		sendOK(message);	
	}
	
	public abstract void sendOK(EMMessage cmdMessage);

}
