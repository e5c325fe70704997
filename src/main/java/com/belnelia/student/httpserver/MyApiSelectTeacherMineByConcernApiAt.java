/*
 * Gives the base request task the URL for searching the student's followed teachers. Unlike most
 * requests in this package, it returns false for the progress-dialog flag.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * com.belnelia.student.httpserver.MyApiSelectTeacherMineByConcernApiAt.java
 *  作用：按照条件搜索我的关注老师（学生）
 */
public abstract class MyApiSelectTeacherMineByConcernApiAt extends MyHttpBasePostAsyncTask {
    
	/**
	 * @param context  上下文对象
	 */
	public MyApiSelectTeacherMineByConcernApiAt(Context context) {
		super(context,"2.23按照条件搜索我的关注老师（学生） ");
	}

	@Override
	protected String getUrl() {
		String url = new StringBuilder().append(MyServletUrls.UrlAddress)
				.append(MyServletUrls.selectTeacherMineByConcernApi_api).toString();
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		// No progress dialog is requested, so any loading indicator has to come from the caller's
		// own screen.
		return false;
	}
}
