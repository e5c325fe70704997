/*
 * Defines the POST request task that uploads a message or question response. The URL is the base
 * address plus uploadQuestionresApi_api, run through setUrlParamsa with null parameters, and the
 * progress-dialog flag is fixed at true.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiUploadQuestionresAt extends MyHttpBasePostAsyncTask {

	public MyApiUploadQuestionresAt(Context mContext) {
		super(mContext, " 上传消息 API");
	}

	@Override
	protected String getUrl() {
		String _url = MyServletUrls.UrlAddress+MyServletUrls.uploadQuestionresApi_api;
		return setUrlParamsa(_url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog(){
		return true;
	}

}
