/*
 * Defines the POST request task for the search that finds teachers by criteria. getUrl joins the
 * server base address with this endpoint's path, passing null as the parameters argument, and
 * getIsShowProgressDialog always returns true.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/** [功能]*2.21 按照条件搜索老师（学生）*/
public abstract class MyApiSelectTeacherOnlineApiAt extends MyHttpBasePostAsyncTask
{

	/**
	 * Declared abstract, so it can only be used through a subclass, such as an anonymous one, at
	 * the call site.
	 */
	public MyApiSelectTeacherOnlineApiAt(Context mContext)
	{
		super(mContext, " 2.21 按照条件搜索老师（学生）");
	}

	@Override
	protected String getUrl()
	{
		String _url = MyServletUrls.UrlAddress + MyServletUrls.selectTeacherOnlineApi_api;
		return setUrlParamsa(_url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog()
	{
		return true;
	}
}
