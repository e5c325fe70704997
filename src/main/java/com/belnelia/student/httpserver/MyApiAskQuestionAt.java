/*
 * Abstract POST task for the ask-question endpoint. It fixes the URL and turns on the progress
 * dialog, but does not override getMapRequest, so the request fields come from the base class or a
 * subclass.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**   
 * MyApiAskQuestionAt
 */
public abstract class MyApiAskQuestionAt extends MyHttpBasePostAsyncTask {

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public MyApiAskQuestionAt(Context context) {
		super(context, "2.4提问 API");
	}

	@Override
	protected String getUrl() {
		final String url = MyServletUrls.UrlAddress + MyServletUrls.askQuestionApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
