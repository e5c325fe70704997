/*
 * Abstract POST task for changing the password through the forgot-password flow, which by its
 * label also sends an SMS notice. Only the URL and the progress dialog are fixed here.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiForgetPwdChangeAt extends MyHttpBasePostAsyncTask {

	public MyApiForgetPwdChangeAt(Context mContext) {
		super(mContext, " 通过忘记密码更改密码，并发送短信通知（通用）   API");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress+MyServletUrls.forgetPwdChangeApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
