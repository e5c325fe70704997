/*
 * Lazily created singleton over the private SharedPreferences file PREFERENCE_NAME, holding the
 * log-visibility flag that MyLog reads and writes.
 */
package com.belnelia.utils.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.belnelia.student.application.MyAppLication;

public class MySPLog {
	public static final String PREFERENCE_NAME = "MySPLog";

	/**
	 * Set in the private constructor, so MyAppLication.getInstance() must give a usable context
	 * before the first getInstance().
	 */
	private static SharedPreferences mSharedPreferences;
	private static Editor editor;
	private static MySPLog myNotifyPreference;
	
	// keys
	private String SHARE_KEY_IS_LOG_SHOW ="share_key_is_log_show";
	
	private MySPLog(){
		mSharedPreferences = MyAppLication.getInstance().getSharedPreferences(
				PREFERENCE_NAME, Context.MODE_PRIVATE);
	}
	public static MySPLog getInstance(){
		if (null == myNotifyPreference) {
			myNotifyPreference = new MySPLog();
		}
		// A fresh Editor is taken on each getInstance() and setIsLogShow writes through it, so
		// reach it as getInstance().setIsLogShow(...).
		editor = mSharedPreferences.edit();
		
		return myNotifyPreference;
	}
	public void setIsLogShow(boolean isShowLog){
		editor.putBoolean(SHARE_KEY_IS_LOG_SHOW, isShowLog);
		// commit() writes synchronously before returning.
		editor.commit();
	}
	public boolean getIsLogShow() {
		// An absent key reads as false, so logs stay hidden on a first run.
		return mSharedPreferences.getBoolean(SHARE_KEY_IS_LOG_SHOW,false);
	}
	
	
}
