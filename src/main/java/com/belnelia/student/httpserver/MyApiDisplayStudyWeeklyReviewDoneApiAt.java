/*
 * Abstract POST task for the endpoint labelled as generating the list of weekly reviews already
 * done, a teacher-side call by its label.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiDisplayStudyWeeklyReviewDoneApiAt extends
		MyHttpBasePostAsyncTask {

	public MyApiDisplayStudyWeeklyReviewDoneApiAt(Context mContext) {
		// The label keeps its leading space and tab exactly as passed to the base task.
		super(mContext, " 100\t生成已进行周点评列表(老师)");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress+MyServletUrls.displayStudyWeeklyReviewDoneApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
