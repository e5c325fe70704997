/*
 * Gives the base request task the URL for the endpoint that lists the student's own questions, and
 * a true progress-dialog flag. The class is abstract, so it is only used through a subclass.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * com.belnelia.student.httpserver.MyApiSelectQuestionsForMineAt.java
 *  作用：获取问题列表
 */
public abstract class MyApiSelectQuestionsForMineAt extends MyHttpBasePostAsyncTask {
    
	/**
	 * @param context  上下文对象
	 */
	public MyApiSelectQuestionsForMineAt(Context context) {
		super(context,"2.47 获取问题列表 API");
	}

	@Override
	protected String getUrl() {
		// The endpoint path from selectQuestionsForMineApi_api is appended to the shared base
		// address, then passed to setUrlParamsa with null.
		String url = new StringBuilder().append(MyServletUrls.UrlAddress)
				.append(MyServletUrls.selectQuestionsForMineApi_api).toString();
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
