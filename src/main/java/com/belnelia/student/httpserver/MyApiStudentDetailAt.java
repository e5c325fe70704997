/*
 * Defines the POST request task for the student detail request. The constructor gives the base
 * task a context and a label, and getUrl builds the address from the shared base URL plus this
 * endpoint's path.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/** [功能]*114学生详情(老师)*/
public abstract class MyApiStudentDetailAt extends MyHttpBasePostAsyncTask
{

	public MyApiStudentDetailAt(Context mContext)
	{
		super(mContext, "114学生详情(老师)");
	}

	@Override
	protected String getUrl()
	{
		String _url = MyServletUrls.UrlAddress + MyServletUrls.studentDetailApi_api;
		// The parameters argument is null, so nothing extra is passed to setUrlParamsa here.
		return setUrlParamsa(_url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog()
	{
		return true;
	}
}
