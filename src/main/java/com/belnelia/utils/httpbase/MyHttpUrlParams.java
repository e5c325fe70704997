/*
 * Appends each string in the list to the base URL as a path segment, in list order, and logs every
 * segment. Segments are joined as given, without encoding.
 */
package com.belnelia.utils.httpbase;

import com.belnelia.utils.log.MyLog;

import java.util.ArrayList;

//############################################################################################
//概述：参数在URL中组织的类
//param：url：请求地址；listUrl：依次拼接到URL后的路径段；tag：运行该方法的类的表标志，用于查log时的查询；
//返回值：返回按照/段的形式拼接后的URL；
public class MyHttpUrlParams {

	// 参数的声明：
	protected ArrayList<String> mListUrl = null;
	protected String mUrl = null;
	protected String mStrTag  = "";
	
	/***
	 * 构造方法的声明
	 */
	public MyHttpUrlParams( String url, ArrayList<String> listUrl, String tag){
		this.mUrl = url;
		this.mListUrl = listUrl;
		this.mStrTag = tag + "___";
	}

	/**
	 * URL 路径参数拼接：
	 */
	protected String getHttpUrlParams() {
		StringBuffer stringBuffer = new StringBuffer();
		
		if(mListUrl != null){
			for (int j = 0; j < mListUrl.size(); j++) {
				// 2、foreach 、添加
				String tempUrl = mListUrl.get(j);
				
				// Each segment gets its own leading slash, e.g. url "/api" and list ["user","7"]
				// give "/api/user/7"; a segment with slashes or spaces is inserted unchanged.
				stringBuffer.append("/" + tempUrl);
												
				// 输出log参数：
				this.myLogShowD("MyHttpUrlParams_" + j + " = [" + mListUrl.get(j) + "]");
						
			}
		}
		
		
		// With a null or empty list the base URL comes back as is; a null mUrl yields the text
		// "null" followed by the segments.
		return mUrl + stringBuffer.toString();
		
	}
	
	

	protected void myLogShowI(String message) {
		MyLog.i(this, mStrTag + message + ";");
	}

	protected void myLogShowD(String message) {
		MyLog.d(this, mStrTag + message + ";");
	}

	protected void myLogShowW(String message) {
		MyLog.w(this, mStrTag + message + ";");
	}

	protected void myLogShowE(String message) {
		MyLog.e(this, mStrTag + message + ";");
	}
	
	

	

}
