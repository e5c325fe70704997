/*
 * Gives the base request task the URL for the fuzzy teacher search endpoint and a true
 * progress-dialog flag. Any reply handling must come from the base class or a subclass.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * com.belnelia.student.httpserver.MyApiSearchTeacherOnlineApiAt.java
 * 作用：按照输入模糊搜索老师（学生）
 */
public abstract class MyApiSearchTeacherOnlineApiAt extends MyHttpBasePostAsyncTask {
    
	/**
	 * @param context  上下文对象
	 */
	public MyApiSearchTeacherOnlineApiAt(Context context) {
		super(context," 2.22按照输入模糊搜索老师（学生） ");
	}

	@Override
	protected String getUrl() {
		// The endpoint path from selectTeacherOnlineForWordsApi_api is appended to the shared base
		// address, then passed to setUrlParamsa with null.
		String url = new StringBuilder().append(MyServletUrls.UrlAddress)
				.append(MyServletUrls.selectTeacherOnlineForWordsApi_api).toString();
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
