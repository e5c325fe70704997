/*
 * Gives the base request task the URL for the registration verification-code endpoint and asks for
 * a progress dialog. It adds no reply handling of its own.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * com.belnelia.student.httpserver.MyApiRegisterIdentifyingAt.java
 *  作用：注册时获取手机验证码（通用）
 */
public abstract class MyApiRegisterIdentifyingAt extends MyHttpBasePostAsyncTask {
    
	/**
	 * @param context  上下文对象
	 */
	public MyApiRegisterIdentifyingAt(Context context) {
		super(context," 2.16 注册时获取手机验证码（通用） ");
	}

	@Override
	protected String getUrl() {
		// The endpoint path from registerIdentifyingApi_api is appended to the shared base
		// address, then passed to setUrlParamsa with null.
		String url = new StringBuilder().append(MyServletUrls.UrlAddress)
				.append(MyServletUrls.registerIdentifyingApi_api).toString();
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
