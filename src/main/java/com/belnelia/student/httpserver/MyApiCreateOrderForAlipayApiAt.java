/*
 * Abstract POST task for the endpoint labelled as creating a student's Alipay order for a monthly
 * service. Subclasses inherit the fixed URL and the progress-dialog setting from this class.
 */
package com.belnelia.student.httpserver;

import android.content.Context;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiCreateOrderForAlipayApiAt   extends MyHttpBasePostAsyncTask {

	public MyApiCreateOrderForAlipayApiAt(Context mContext) {
		super(mContext, "91创建支付宝订单(包月服务)(学生)");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress+MyServletUrls.createOrderForAlipayApi_api;
		return setUrlParamsa(url, null);
	}

	
	
	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
