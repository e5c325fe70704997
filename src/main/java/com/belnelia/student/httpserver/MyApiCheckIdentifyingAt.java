/*
 * Abstract POST task that submits a verification code for comparison. Only the URL and the
 * progress dialog are fixed here; the code and any other fields are supplied elsewhere through
 * getMapRequest.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**   
 * MyApiCheckIdentifyingAt  类用于：2.1  比  对 验证码  
 */
public abstract class MyApiCheckIdentifyingAt extends MyHttpBasePostAsyncTask {

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public MyApiCheckIdentifyingAt(Context context) {
		super(context, " 比对验证码 API");
	}

	/**
	 * 设置连接
	 */
	@Override
	protected String getUrl() {
		final String url = MyServletUrls.UrlAddress + MyServletUrls.checkIdentifyingApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
