/*
 * Abstract POST task for requesting the verification code used when recovering a password by SMS,
 * per its label. Subclasses inherit the fixed URL and the progress-dialog setting.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiForgetPwdIdentifyingApiAt extends
		MyHttpBasePostAsyncTask {

	public MyApiForgetPwdIdentifyingApiAt(Context mContext) {
		super(mContext, " 用短信找回密码时获取验证码 API");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress+MyServletUrls.forgetPwdIdentifyingApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
