/*
 * Gives the base request task the registration endpoint URL and a true progress-dialog flag. The
 * class is abstract, so callers must subclass it and supply any remaining behaviour.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * com.belnelia.student.httpserver.MyApiRegisterAt.java
 * 作用：注册 API
 */
public abstract class MyApiRegisterAt extends MyHttpBasePostAsyncTask {
    
	/**
	 * @param context  上下文对象
	 */
	public MyApiRegisterAt(Context context) {
		super(context,"注册 API");
	}

	@Override
	protected String getUrl() {
		String url = new StringBuilder().append(MyServletUrls.UrlAddress)
				.append(MyServletUrls.registerApi_api).toString();
		// Like every request in this package, it builds the URL from the shared base address and
		// passes it to setUrlParamsa with null.
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
