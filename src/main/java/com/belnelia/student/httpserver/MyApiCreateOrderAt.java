/*
 * Abstract POST task for the general order-creation endpoint, labelled as creating an Alipay
 * order. It joins the server address with the endpoint path and asks the base task for a progress
 * dialog.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 2.78 创建支付宝订单（通用）
 */
public abstract class MyApiCreateOrderAt extends MyHttpBasePostAsyncTask {

	public MyApiCreateOrderAt(Context mContext) {
		super(mContext, "2.78创建支付宝订单（通用）");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress
				+ MyServletUrls.createOrderForApi_api;
		return setUrlParamsa(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
