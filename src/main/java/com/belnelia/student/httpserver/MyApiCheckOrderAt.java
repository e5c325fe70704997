/*
 * Abstract POST task that queries how an order's top-up stands. It sets the URL and the progress
 * dialog; the order fields and result handling come from the base class or a subclass.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**   
 * MyApiCheckOrderAt
 */
public abstract class MyApiCheckOrderAt extends MyHttpBasePostAsyncTask {

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public MyApiCheckOrderAt(Context context) {
		super(context, "2.79比较订单的充值情况（通用）");
	}

	@Override
	protected String getUrl() {
		final String url = MyServletUrls.UrlAddress + MyServletUrls.checkOrderApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
