package com.belnelia.utils.httpbase;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * [功能简述]AsyncTask请求，回调参数的接口<BR>
 * [功能详细描述]AsyncTask请求，回调参数的接口<BR>
 */
public interface MyHttpBaseATInterface {
	/**
	 * <p>[功能简述] 返回结果<BR>
	 * [功能详细描述] <BR>
	 * @param result
	 */
	void myResult(String result);
	
	/**
	 * <p>[功能简述] 设置UrlParamsa的参数<BR>
	 * [功能详细描述] <BR>
	 * @return
	 */
	ArrayList<String> mySetUrlParamasList();
	
	/**
	 * <p>[功能简述] 返回结果和写入数据库<BR>
	 * [功能详细描述] <BR>
	 * @param resulJson result已经转成json
	 * @return
	 */
	boolean myToDBUserInfo(JSONObject resulJson);
}
