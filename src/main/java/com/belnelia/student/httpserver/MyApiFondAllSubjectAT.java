/*
 * Abstract POST task for the fondAllSubjectApi endpoint, whose label describes entering the screen
 * for asking online teachers a question. It sends the current uuid and token taken from
 * MyAppLication.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

import java.util.HashMap;
import java.util.Map;

public abstract class MyApiFondAllSubjectAT extends MyHttpBasePostAsyncTask {

	public MyApiFondAllSubjectAT(Context mContext) {
		super(mContext, "进入提问界面（向在线老师提问）");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress+MyServletUrls.fondAllSubjectApi_api;
		return setUrlParamsa(url, null);
	}
	@Override
	protected Map<String, Object> getMapRequest() {
		// The map carries only uuid and token, read fresh from MyAppLication on each call.
		Map<String,Object> paramter=new HashMap<String, Object>(); 
		paramter.put("uuid", MyAppLication.getUuId());
		paramter.put("token",MyAppLication.getToKen());
		return paramter;
	}
	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
