/*
 * Gives the base request task the URL for fetching system messages and a true progress-dialog
 * flag. The class is abstract and adds no reply handling of its own.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * com.belnelia.student.httpserver.MyApiSelectMySystemMessageAt.java
 * 作用：得到系统消息
 */
public abstract class MyApiSelectMySystemMessageAt extends MyHttpBasePostAsyncTask {
    
	/**
	 * @param context  上下文对象
	 */
	public MyApiSelectMySystemMessageAt(Context context) {
		super(context," 系统消息 API");
	}

	@Override
	protected String getUrl() {
		// The URL is MyServletUrls.UrlAddress followed by the selectMySystemMessagesApi_api path,
		// passed through setUrlParamsa with null.
		String url = new StringBuilder().append(MyServletUrls.UrlAddress)
				.append(MyServletUrls.selectMySystemMessagesApi_api).toString();
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
