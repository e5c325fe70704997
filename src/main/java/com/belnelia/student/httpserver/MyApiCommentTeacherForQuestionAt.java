/*
 * Abstract POST task for the endpoint its label describes as a student commenting on the teacher
 * after a question ends. It fixes only the URL and asks for a progress dialog, leaving the rest to
 * subclasses.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 学生在问题结束后点评老师 API
 */
public abstract class MyApiCommentTeacherForQuestionAt extends
		MyHttpBasePostAsyncTask {

	public MyApiCommentTeacherForQuestionAt(Context mContext) {
		super(mContext, " 学生在问题结束后点评老师 API");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress
				+ MyServletUrls.commentTeacherForQuestionApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
