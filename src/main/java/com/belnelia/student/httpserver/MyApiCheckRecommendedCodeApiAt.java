/*
 * Abstract POST task that checks a discount code against the server. It fixes the URL and the
 * progress dialog and leaves the code field and the reply handling to the base class or a
 * subclass.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**   
 * MyApiCheckRecommendedCodeApiAt  类用于： 2.58比对优惠密令（通用） 
 */
public abstract class MyApiCheckRecommendedCodeApiAt extends MyHttpBasePostAsyncTask {

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public MyApiCheckRecommendedCodeApiAt(Context context) {
		super(context, "2.58比对优惠密令，并返回结果（通用） ");
	}

	@Override
	protected String getUrl() {
		final String url = MyServletUrls.UrlAddress + MyServletUrls.checkRecommendedCodeApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
