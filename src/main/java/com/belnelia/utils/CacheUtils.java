/*
 * Saves one string in the app-private "CacheUtils" preferences file; commit() writes it to disk
 * before putString returns.
 */
package com.belnelia.utils;

import android.content.Context;

/**
 * 简单的键值缓存（SharedPreferences）
 */
public class CacheUtils {

	public static final String PREFERENCE_NAME = "CacheUtils";

	public static void putString(Context context, String key, String value) {
		context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
