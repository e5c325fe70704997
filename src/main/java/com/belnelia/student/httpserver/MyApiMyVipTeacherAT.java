/*
 * Gives the base request task the endpoint held in selectAllTeacherForStudyApi_api and asks for a
 * progress dialog. Handling of the reply is left to the base class or to a subclass.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * com.belnelia.student.httpserver.MyApiMyVipTeacherAT.java 作用：119学生首页搜索我的包月老师（第六版）
 */
public abstract class MyApiMyVipTeacherAT extends MyHttpBasePostAsyncTask {

	/**
	 * @param context
	 *            上下文对象
	 */
	public MyApiMyVipTeacherAT(Context context) {
		super(context, "119学生首页搜索我的包月老师（第六版）");
	}

	@Override
	protected String getUrl() {
		// The full URL is the base address from MyServletUrls followed by the endpoint path, then
		// passed to setUrlParamsa with null.
		String url = new StringBuilder().append(MyServletUrls.UrlAddress)
				.append(MyServletUrls.selectAllTeacherForStudyApi_api)
				.toString();
		return setUrlParamsa(url, null);

	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
