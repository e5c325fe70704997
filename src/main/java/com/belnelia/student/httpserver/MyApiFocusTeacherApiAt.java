/*
 * Abstract POST task for following or unfollowing a teacher, per its label. The URL is built from
 * the concernTeacherApi path constant, and a progress dialog is requested.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiFocusTeacherApiAt extends MyHttpBasePostAsyncTask {

	public MyApiFocusTeacherApiAt(Context mContext) {
		super(mContext, "2.72关注（取消关注）老师(学生）");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress+MyServletUrls.concernTeacherApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
