// Stand-in for Easemob chat SDK: base settings model; keeps the chat id and password in memory.
package com.easemob.applib.model;

import android.content.Context;

public class DefaultHXSDKModel {

	protected Context context = null;
	private String mHXId = null;
	private String mPassword = null;

	public DefaultHXSDKModel(Context ctx) {
		context = ctx;
	}

	public boolean getUseHXRoster() {
		return false;
	}

	public boolean isDebugMode() {
		return false;
	}

	public String getAppProcessName() {
		return null;
	}

	public void setHXId(String hxId) {
		mHXId = hxId;
	}

	public String getHXId() {
		return mHXId;
	}

	public void setPassword(String pwd) {
		mPassword = pwd;
	}
}
