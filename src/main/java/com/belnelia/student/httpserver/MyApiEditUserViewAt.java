/*
 * Abstract POST task that fetches the data for the edit-profile page, sending the current user's
 * uuid and token read from MyAppLication.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @function 进入修改信息页面（通用） 
 *
 */
public abstract class MyApiEditUserViewAt extends MyHttpBasePostAsyncTask {

	public MyApiEditUserViewAt(Context mContext) {
		super(mContext, "2.14 进入修改信息页面（通用） ");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress+MyServletUrls.editUserViewApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

	@Override
	protected Map<String, Object> getMapRequest() {
		// Only the two session values are sent, and both are read each time the map is built, so
		// they reflect the login at that moment.
		Map<String, Object> paramter = new HashMap<String, Object>();
		paramter.put("uuid", MyAppLication.getUuId());
		paramter.put("token",MyAppLication.getToKen());
		return paramter;
	}

}
