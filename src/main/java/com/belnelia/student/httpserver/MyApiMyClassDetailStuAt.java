/*
 * Supplies MyHttpBasePostAsyncTask with the class detail endpoint URL and a true progress-dialog
 * flag. The class is abstract, so it can only be used through a subclass.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * com.belnelia.student.httpserver.MyApiMyClassDetailStuAt.java 作用：班级详情
 */
public abstract class MyApiMyClassDetailStuAt extends MyHttpBasePostAsyncTask {

	/**
	 * @param context
	 *            上下文对象
	 */
	public MyApiMyClassDetailStuAt(Context context) {
		super(context,
				"107 得到包月班级信息（新版班级详情）（通用）");
	}

	@Override
	protected String getUrl() {
		// The URL is the shared base address followed by this endpoint's path, then passed through
		// setUrlParamsa with null.
		String url = new StringBuilder().append(MyServletUrls.UrlAddress)
				.append(MyServletUrls.teacherClassDetail2Api_api).toString();
		return setUrlParamsa(url, null);

	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
