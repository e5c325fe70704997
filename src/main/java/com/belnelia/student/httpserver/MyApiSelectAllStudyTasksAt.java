/*
 * Gives the base request task the URL for the endpoint that lists every teacher's tasks for the
 * student, and asks for a progress dialog. It is abstract, so callers must subclass it.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * com.belnelia.student.httpserver.MyApiSelectAllStudyTasksAt.java
 *  作用：得到所有老师对该学生的所有任务列表(学生端）
 */
public abstract class MyApiSelectAllStudyTasksAt extends MyHttpBasePostAsyncTask {
    
	/**
	 * @param context  上下文对象
	 */
	public MyApiSelectAllStudyTasksAt(Context context) {
		super(context," 2.45得到所有老师对该学生的所有任务列表(学生端）");
	}

	@Override
	protected String getUrl() {
		// The path is appended to MyServletUrls.UrlAddress and passed to setUrlParamsa with null,
		// as in the other requests here.
		String url = new StringBuilder().append(MyServletUrls.UrlAddress)
				.append(MyServletUrls.selectAllStudyTasksApi_api).toString();
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
