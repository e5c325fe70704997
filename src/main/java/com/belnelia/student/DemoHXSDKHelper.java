/*
 * Sets up the Easemob chat SDK once per process and keeps the chat account in a DemoHXSDKModel
 * built from the application context. The getters and setters delegate to that model, and logout
 * clears the stored password before signing out of chat.
 */
package com.belnelia.student;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.belnelia.student.application.MyAppLication;

/**
 * 环信初始化及帐号信息，帐号和密码存于 DemoHXSDKModel
 */
public class DemoHXSDKHelper {

	private DemoHXSDKModel mModel = null;

	/**
	 * 初始化环信，成功后置 MyAppLication.mHxSDKInitOk；重复调用不再初始化
	 */
	public synchronized void onInit(Context context) {
		// The flag is static on MyAppLication, so every call after the first successful one
		// returns here.
		if (MyAppLication.mHxSDKInitOk) {
			return;
		}
		Context appContext = context.getApplicationContext();
		mModel = new DemoHXSDKModel(appContext);
		EMChat.getInstance().init(appContext);
		MyAppLication.mHxSDKInitOk = true;
	}

	public String getHXId() {
		return mModel.getHXId();
	}

	public void setHXId(String hxId) {
		mModel.setHXId(hxId);
	}

	public void setPassword(String pwd) {
		mModel.setPassword(pwd);
	}

	/**
	 * 退出环信，清除保存的密码
	 */
	public void logout(EMCallBack callback) {
		setPassword(null);
		EMChatManager.getInstance().logout(callback);
	}
}
