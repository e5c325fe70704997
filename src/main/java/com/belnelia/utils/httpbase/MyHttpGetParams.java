/*
 * Builds a GET URL by merging the caller's key-value map with public parameters, URL-encoding
 * every value as UTF-8 and appending the pairs as a query string. getHttpGetparams drives the
 * flow: getMapGetParams builds the merged map, then showMyLog turns it into "?k=v&k=v" and logs
 * each pair decoded. A caller entry wins over a public one with the same key. Keys are not
 * encoded, and the order of pairs follows the merged map's iteration, not the order they were
 * given in.
 */
package com.belnelia.utils.httpbase;

import android.content.Context;

import com.belnelia.utils.log.MyLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

//############################################################################################
//概述：get 请求参数：
//param：context：运行环境；url：请求地址；map：key-value查询对；tag：运行该方法的类的表标志，用于查log时的查询；
//返回值：返回按照key=value形式添加的私有查询字段和URL公共查询，UTF8转码；
public class MyHttpGetParams {

	// 参数的声明：
	protected Context mContext = null;
	protected Map<String, Object> mMap = null;
	protected String mUrl = null;
	protected String mStrTag  = "";
	
	/***
	 * 构造方法的声明
	 */
	public MyHttpGetParams(Context context, String url, Map<String, Object> map, String tag){
		this.mContext = context;
		this.mUrl = url;
		this.mMap = map;
		// The suffix separates the caller tag from each log message, e.g. tag "Login" gives the
		// prefix "Login___".
		this.mStrTag = tag + "___";
	}

	/**
	 * get 请求：URL拼接查询参数
	 */
	protected String getHttpGetparams(boolean isFirst) {
		
		// 参数的赋值：
		Map<String, Object> paramsa = getMapGetParams(isFirst);
			
		// Example: url "/api" and a merged map {a=1} give "/api?a=1"; an empty map gives the url
		// unchanged.
		return mUrl + showMyLog(paramsa);
			
	}
	
	private Map<String, Object> getMapGetParams(boolean isFirst){
		
		Map<String, Object> myMapPublicParams = new HashMap<String, Object>();
		// keys[i] and values[i] are paired by index, which relies on keySet and values iterating
		// in the same order, as they do for java.util maps.
		Object[] keys = mMap.keySet().toArray();
		Object[] values = mMap.values().toArray();
		
		try {
			
			// 1、公共参数提取：
			MyHttpBaseServletPublicParams myPublicParams = new MyHttpBaseServletPublicParams();
			// The empty HashMap created above is replaced by the map this call returns, so the
			// later puts go into that map.
			myMapPublicParams = myPublicParams.getHttpGetPublicParams(mContext, isFirst);
			for (Map.Entry<String, Object> entry : myMapPublicParams.entrySet()) {
				// Public values are encoded in place before the caller pairs are merged, so each
				// value in the result is encoded exactly once; a null value here throws
				// NullPointerException.
				entry.setValue(URLEncoder.encode(entry.getValue().toString(), MyHttpBaseServletPublicParamsKeyValues.UTF8));
			}
			
			// 2、foreach 、添加各参数：
			for (int i = 0; i < mMap.size(); i++) {
				
				String tempKey = keys[i].toString();
				// toString on a null key or value throws NullPointerException, which the catch
				// below does not handle.
				String tempvalue = values[i].toString();
				
				//3、如果包含有key，说明有重复的字段，log输出
				if(myMapPublicParams.containsKey(tempKey)){
					this.myLogShowD("重复的字段：key[" + tempKey + "]；");
				}	
				
				// 4、把key-value添加到参数中（重复时覆盖）：
				myMapPublicParams.put(tempKey, URLEncoder.encode(tempvalue, MyHttpBaseServletPublicParamsKeyValues.UTF8));
				
				// 输出log参数：
				this.myLogShowD("paramsa[" + i + "] = " + tempKey + ":" + tempvalue);
						
			}
			
			// Both caller values and public parameter values are URL-encoded here.
			return myMapPublicParams;
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// Reached only when UTF-8 encoding throws; the map is returned with whatever entries were
		// added before the failure.
		return myMapPublicParams;
		
	}
	

	/**
	 * 输出log，并拼接查询字符串：
	 */
	private String showMyLog(Map<String, Object> paramsa) {
		StringBuffer stringBuffer = new StringBuffer();
		
		if(paramsa != null){
					
			// 输出Log：
			this.myLogShowD("paramsa.size() = " + paramsa.size());
			this.myLogShowD("mUrl= " + mUrl + "、paramsa = ["+ paramsa.toString() + "]");
					
			Object[] keys = paramsa.keySet().toArray();
			Object[] values = paramsa.values().toArray();
					
					
			// The first pair gets "?" and the rest "&", so if mUrl already holds a query string
			// the result has two "?" separators.
			for (int i = 0; i < paramsa.size(); i++) {
						
				String tempKey = keys[i].toString();
		        String tempvalue = values[i].toString();
		                
		        if(i == 0)
		        	stringBuffer.append("?" + tempKey + "=" + tempvalue);
		        else
		            stringBuffer.append("&" + tempKey + "=" + tempvalue);
		                    
		        try {
					// Values were encoded earlier and are decoded here only to make the log
					// readable; the URL keeps the encoded form.
					this.myLogShowD("paramsa_" + i + " = [" + tempKey + ":" + URLDecoder.decode(tempvalue, MyHttpBaseServletPublicParamsKeyValues.UTF8) + "]");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
						
			}
			
		}
		
		return stringBuffer.toString();
		
		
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
