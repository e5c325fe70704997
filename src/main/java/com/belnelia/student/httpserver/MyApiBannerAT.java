/*
 * Abstract POST task that fetches the home notices and banner content with the session uuid and
 * token. It runs without a progress dialog.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

import java.util.HashMap;
import java.util.Map;

public abstract class MyApiBannerAT extends MyHttpBasePostAsyncTask {

	public MyApiBannerAT(Context context) {
		super(context, "2.87搜索得到首页公告栏内容（学生）");
	}

	@Override
	protected String getUrl() {
		final String url = MyServletUrls.UrlAddress + MyServletUrls.selectNoticesApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected Map<String, Object> getMapRequest() {
		Map<String, Object> paramter = new HashMap<String, Object>();
		paramter.put("uuid", MyAppLication.getUuId());
		paramter.put("token", MyAppLication.getToKen());
		return paramter;
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		// false here, unlike most tasks in this package, so loading the banner shows no progress
		// dialog.
		return false;
	}
}
