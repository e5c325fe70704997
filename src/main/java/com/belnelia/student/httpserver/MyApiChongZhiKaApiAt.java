/*
 * Abstract POST request task for topping up with a recharge card; it fixes the endpoint URL and
 * turns on the progress dialog, and concrete subclasses supply the rest.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 2.56充值卡充值
 */
public abstract class MyApiChongZhiKaApiAt extends MyHttpBasePostAsyncTask {

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public MyApiChongZhiKaApiAt(Context context) {
		super(context, "2.56通过充值卡充值（通用）");
	}

	@Override
	protected String getUrl() {
		final String url = MyServletUrls.UrlAddress + MyServletUrls.depositByCardApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		// Returning true asks the base task to show a progress dialog while the top-up request
		// runs.
		return true;
	}
}
