/*
 * Abstract POST task for revoking a question. It sets the URL and the progress dialog and leaves
 * request fields and reply handling to the base class or a subclass.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**   
 * 2.49 撤销题目(学生)
 */
public abstract class MyApiCancelQuestionAt extends MyHttpBasePostAsyncTask {

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public MyApiCancelQuestionAt(Context context) {
		super(context, "2.49 撤销题目 API");
	}

	@Override
	protected String getUrl() {
		final String url = MyServletUrls.UrlAddress + MyServletUrls.revokeQuestionApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
