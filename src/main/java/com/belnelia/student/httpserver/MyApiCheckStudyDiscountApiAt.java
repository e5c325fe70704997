/*
 * Abstract POST task for the externally entered discount code that returns a teacher id and a
 * class id. It sets only the URL and the progress dialog; parsing those ids is left to a subclass.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**   
 * MyApiCheckStudyDiscountApiAt  类用于：92外部输入优惠密令(返回老师id和班级id)(仅限新版本使用)
 */
public abstract class MyApiCheckStudyDiscountApiAt extends MyHttpBasePostAsyncTask {

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public MyApiCheckStudyDiscountApiAt(Context context) {
		super(context, "92外部输入优惠密令(返回老师id和班级id)(仅限新版本使用)(学生)");
	}

	@Override
	protected String getUrl() {
		final String url = MyServletUrls.UrlAddress + MyServletUrls.checkStudyDiscountApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
