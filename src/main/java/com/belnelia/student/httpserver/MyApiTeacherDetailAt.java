/*
 * Defines the POST request task for the student-side teacher detail request. The constructor
 * passes the context and a label upward, getUrl appends teacherDetailApi_api to the base address,
 * and the progress flag is always true.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * [功能]2.31老师详情（学生端）
 */
public abstract class MyApiTeacherDetailAt extends MyHttpBasePostAsyncTask
{
	public MyApiTeacherDetailAt(Context mContext)
	{
		super(mContext, "2.31老师详情（学生端） ");
	}
	
	@Override
	protected String getUrl()
	{
		String _url = MyServletUrls.UrlAddress
				+ MyServletUrls.teacherDetailApi_api;
		return setUrlParamsa(_url, null);
	}
	
	@Override
	protected boolean getIsShowProgressDialog()
	{
		return true;
	}
}
