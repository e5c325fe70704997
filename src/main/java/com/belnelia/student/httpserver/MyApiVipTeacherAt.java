/*
 * Defines the POST request task that fetches the student's list of followed teachers. Despite the
 * class name, getUrl uses the displayMyTeacherApi_api endpoint, and the progress flag is always
 * on.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/** [功能] *124获取我的关注老师列表(第六版，学生) */
public abstract class MyApiVipTeacherAt extends MyHttpBasePostAsyncTask {

	public MyApiVipTeacherAt(Context mContext) {
		super(mContext, "124获取我的关注老师列表(第六版，学生) ");
	}

	@Override
	protected String getUrl() {
		// The endpoint constant does not share a name with this class, so search for
		// displayMyTeacherApi_api when tracing calls.
		String _url = MyServletUrls.UrlAddress
				+ MyServletUrls.displayMyTeacherApi_api;
		return setUrlParamsa(_url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
