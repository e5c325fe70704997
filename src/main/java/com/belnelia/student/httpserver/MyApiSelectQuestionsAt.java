/*
 * Gives the base request task the URL for fetching question content and asks for a progress
 * dialog. It also keeps the creating context as an Activity in the public field mActivity.
 */
package com.belnelia.student.httpserver;

import android.app.Activity;
import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * com.belnelia.student.httpserver.MyApiSelectQuestionsAt.java 作用：126获取问题内容（第六版）
 */
public abstract class MyApiSelectQuestionsAt extends MyHttpBasePostAsyncTask {
	public Activity mActivity;

	/**
	 * @param context
	 *            上下文对象
	 */
	public MyApiSelectQuestionsAt(Context context) {
		super(context, "126获取问题内容（第六版）");
		// The context must be an Activity. Otherwise this cast throws ClassCastException as soon
		// as the task is created.
		this.mActivity = (Activity) context;
	}

	@Override
	protected String getUrl() {
		String url = new StringBuilder().append(MyServletUrls.UrlAddress)
				.append(MyServletUrls.selectQuestionresApi_api).toString();
		return setUrlParamsa(url, null);

	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
