/*
 * Abstract POST task that fetches the Android-side Alipay order types, sending the session's uuid
 * and token. Handling of the reply is left to subclasses.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 2.77 获取所有的安卓端支付宝订单类型（通用）
 */
public abstract class MyApiGetAliPayOrderTypeAt extends MyHttpBasePostAsyncTask {

	public MyApiGetAliPayOrderTypeAt(Context mContext) {
		super(mContext, "2.77获取所有的安卓端支付宝订单类型（通用）");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress
				+ MyServletUrls.selectAndroidAlipayOrderTypesApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

	@Override
	protected Map<String, Object> getMapRequest() {
		// Both values are read from MyAppLication each time the request map is built, so a later
		// login is picked up.
		Map<String, Object> paramter = new HashMap<String, Object>();
		paramter.put("uuid", MyAppLication.getUuId());
		paramter.put("token", MyAppLication.getToKen());
		return paramter;
	}
}
