/*
 * Supplies the parameters shared by HTTP requests by delegating to
 * MyHttpBaseServletPublicParamsKeyValues. POST and DELETE get a NameValuePair list from
 * getListParams, GET gets a key-value map from getMapParams, and getChinaEncode URL-encodes text
 * using that class's UTF8 charset name.
 */
package com.belnelia.utils.httpbase;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 关于服务器共用参数
 *
 */
public class MyHttpBaseServletPublicParams {
	
	public   List<NameValuePair> getHttpPostPublicParams(Context context) throws UnsupportedEncodingException
	{
		
		List<NameValuePair> params = MyHttpBaseServletPublicParamsKeyValues.getListParams();
		return params;
	}	
	
	public   List<NameValuePair> getHttpDeletePublicParams(Context context) throws UnsupportedEncodingException
	{			
		List<NameValuePair> params = MyHttpBaseServletPublicParamsKeyValues.getListParams();
		
		return params;
	}
	
	public   Map<String,Object> getHttpGetPublicParams(Context context, boolean bInitHead) throws UnsupportedEncodingException
	{
		
		Map<String,Object> map = MyHttpBaseServletPublicParamsKeyValues.getMapParams();
		
		return map;
		
	}
	
	/**
	 * Spaces become "+", and non-ASCII characters become %XX escapes of their bytes in that
	 * charset.
	 */
	public static String getChinaEncode (String strChina) throws UnsupportedEncodingException
	{
		return URLEncoder.encode(strChina, MyHttpBaseServletPublicParamsKeyValues.UTF8);
	}
}
