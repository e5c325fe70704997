/*
 * Abstract POST task for the pre-ask check endpoint. It sets only the URL and the progress dialog;
 * request fields and reply handling are left to the base class or a subclass.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**   
 * MyApiAskQuestionCheackAt
 */
public abstract class MyApiAskQuestionCheackAt extends MyHttpBasePostAsyncTask {

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public MyApiAskQuestionCheackAt(Context context) {
		super(context, "2.86检查老师，判断学分是否足够，以及提问类型（学生）");
	}

	@Override
	protected String getUrl() {
		final String url = MyServletUrls.UrlAddress + MyServletUrls.checkForAskApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
