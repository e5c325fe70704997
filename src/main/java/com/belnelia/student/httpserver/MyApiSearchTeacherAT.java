/*
 * Gives the base request task the URL stored in selectTeacherRecommendApi_api and asks for a
 * progress dialog. It is abstract and adds no handling of its own.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * com.belnelia.student.httpserver.MyApiSearchTeacherAT.java
 * 作用：120学生首页搜索老师（第六版）
 */
public abstract class MyApiSearchTeacherAT extends MyHttpBasePostAsyncTask {
    
	/**
	 * @param context  上下文对象
	 */
	public MyApiSearchTeacherAT(Context context) {
		super(context,"120学生首页搜索老师（第六版）");
	}

	@Override
	protected String getUrl() {
		// The base address plus the endpoint path is passed through setUrlParamsa with null before
		// being returned.
		String url = new StringBuilder().append(MyServletUrls.UrlAddress)
				.append(MyServletUrls.selectTeacherRecommendApi_api).toString();
		return setUrlParamsa(url, null);

	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
