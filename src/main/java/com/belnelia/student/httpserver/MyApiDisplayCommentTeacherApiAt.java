/*
 * Abstract POST task that, per its label, queries the list of evaluations given to one teacher.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiDisplayCommentTeacherApiAt extends
		MyHttpBasePostAsyncTask {

	public MyApiDisplayCommentTeacherApiAt(Context mContext) {
		super(mContext, "90查询对某个老师的评价列表数据(学生)");
	}

	@Override
	protected String getUrl() {
		String url= MyServletUrls.UrlAddress+MyServletUrls.displayCommentTeacherApi_api;
		return setUrlParamsa(url, null);
	}

	/**
	 * Answers false, so no progress dialog is requested while this list query runs.
	 */
	@Override
	protected boolean getIsShowProgressDialog() {
		return false;
	}

}
