/*
 * Gives the base request task the password-change endpoint URL from changePwdApi_api and a true
 * progress-dialog flag. Callers subclass it to add whatever else the request needs.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * com.belnelia.student.httpserver.MyApiResetPasswordApiAt.java
 * 作用：更改密码（通用）
 */
public abstract class MyApiResetPasswordApiAt extends MyHttpBasePostAsyncTask {


	/**
	 * @param context  上下文对象
	 */
	public MyApiResetPasswordApiAt(Context context) {
		super(context,"95 更改密码（通用）");
	}

	@Override
	protected String getUrl() {
		// The path is appended to MyServletUrls.UrlAddress, so a change to the base address moves
		// every request here together.
		String url = new StringBuilder().append(MyServletUrls.UrlAddress)
				.append(MyServletUrls.changePwdApi_api).toString();
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
