/*
 * Abstract POST request task that ends a question; it fixes the endpoint URL and keeps the call
 * free of a progress dialog, and concrete subclasses supply the rest.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 2.19结束提问（老师和学生）
 *
 */
public abstract class MyApiCloseQuestionAt extends MyHttpBasePostAsyncTask {

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public MyApiCloseQuestionAt(Context context) {
		super(context, " 结束提问 API");
	}

	@Override
	protected String getUrl() {
		final String url = MyServletUrls.UrlAddress + MyServletUrls.closeQuestion_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		// Unlike the card top-up task, this call shows no progress dialog.
		return false;
	}

}
