/*
 * Abstract POST task for the logout endpoint that sends the session uuid and token. Its overrides
 * supply the base task's URL, request body and progress-dialog choice, and a subclass adds the
 * rest.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * MyApiAAAAt  类用于：   1.11注销退出
 *
 */
public abstract class MyApiAAAAt extends MyHttpBasePostAsyncTask {

	/**
	 * 初始化
	 * @param context
	 */
	public MyApiAAAAt(Context context) {
		super(context, " AAA API  快捷模板");
	}

	@Override
	protected String getUrl() {
		// The URL is assembled on every call, so it follows the current UrlAddress.
		final String url = MyServletUrls.UrlAddress + MyServletUrls.logoutApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

	@Override
	protected Map<String, Object> getMapRequest() {
		Map<String, Object> paramter = new HashMap<String, Object>();
		// uuid and token are read when the map is built, so a request made after a new login
		// carries the new pair.
		paramter.put("uuid", MyAppLication.getUuId());
		paramter.put("token", MyAppLication.getToKen());
		return paramter;
	}
}
