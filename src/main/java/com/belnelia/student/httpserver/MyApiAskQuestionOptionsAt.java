/*
 * Abstract POST task that fetches the option list for the ask screen and sends the session uuid
 * and token. The class Javadoc shows the id/value array the server returns. This class does not
 * override result, so reading that array is left to a subclass or the base class.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * MyApiAskQuestionOptionsAt 类用于：提问界面提问选项数据（学生）
 * [{"id":2,"value":"自己动手做"},{"id":3,"value":"我思考了超过 30 分钟"},{"id":4,"value":"我思考了超过 10 分钟，卡在一个新的具体点"},{"id":5,"value":"我的问题是：这节课没听懂"},{"id":6,"value":"我需要另外一个老师再讲解一遍問題"},{"id":1,"value":"我是拍照，帮主动提问"}]
 *
 */
public abstract class MyApiAskQuestionOptionsAt extends MyHttpBasePostAsyncTask {

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public MyApiAskQuestionOptionsAt(Context context) {
		super(context, "2.83提问界面提问选项数据（学生）");
	}

	@Override
	protected String getUrl() {
		final String url = MyServletUrls.UrlAddress + MyServletUrls.askQuestionOptionsApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected Map<String, Object> getMapRequest() {
		// A new HashMap is built on every call, so no fields carry over from an earlier request.
		Map<String, Object> paramter = new HashMap<String, Object>();
		paramter.put("uuid", MyAppLication.getUuId());
		paramter.put("token", MyAppLication.getToKen());
		return paramter;
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
