/*
 * Defines the POST request task that loads the teacher's class page for the newer student-side
 * class home screen. It differs from the other class-detail task only in the endpoint constant it
 * appends to the base address.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/** [功能]*111 查看老师的班级界面（新版学生端班级首页）（学生） */
public abstract class MyApiTeacherClassDetailNewAt extends
		MyHttpBasePostAsyncTask
{
	public MyApiTeacherClassDetailNewAt(Context mContext)
	{
		super(mContext, "111 查看老师的班级界面（新版学生端班级首页）（学生）");
	}
	
	@Override
	protected String getUrl()
	{
		// The endpoint is teacherClassApi_api, not teacherClassDetailApi_api.
		String _url = MyServletUrls.UrlAddress
				+ MyServletUrls.teacherClassApi_api;
		return setUrlParamsa(_url, null);
	}
	
	@Override
	protected boolean getIsShowProgressDialog()
	{
		return true;
	}
	
}
