/*
 * Gives the base request task the URL for searching the student's teachers by condition, covering
 * both monthly and followed teachers, and asks for a progress dialog. Everything else is left to
 * subclasses.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * com.belnelia.student.httpserver.MyApiSelectTeacherMineApiAt.java
 * 作用：按照条件搜索搜索我的老师（同时加载包月和关注老师）（学生）
 */
public abstract class MyApiSelectTeacherMineApiAt extends MyHttpBasePostAsyncTask {
    
	/**
	 * @param context  上下文对象
	 */
	public MyApiSelectTeacherMineApiAt(Context context) {
		super(context," 2.81按照条件搜索搜索我的老师（同时加载包月和关注老师）（学生）");
	}

	@Override
	protected String getUrl() {
		// The path is appended to MyServletUrls.UrlAddress, and the result passes through
		// setUrlParamsa with null.
		String url = new StringBuilder().append(MyServletUrls.UrlAddress)
				.append(MyServletUrls.selectTeacherMineApi_api).toString();
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
