/*
 * Defines the POST request task that fetches a teacher's monthly class information. Only the URL
 * and the progress flag are set here; the rest of the request behavior comes from
 * MyHttpBasePostAsyncTask.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/** [功能]*2.32得到教师的包月班级信息（通用）  */
public abstract class MyApiTeacherClassDetailAt extends MyHttpBasePostAsyncTask
{

	public MyApiTeacherClassDetailAt(Context mContext)
	{
		super(mContext, "2.32得到教师的包月班级信息（通用） ");
	}

	@Override
	protected String getUrl()
	{
		// The endpoint path is appended to MyServletUrls.UrlAddress, so changing the base address
		// redirects every task built this way.
		String _url = MyServletUrls.UrlAddress + MyServletUrls.teacherClassDetailApi_api;
		return setUrlParamsa(_url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog()
	{
		return true;
	}

}
