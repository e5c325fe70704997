/*
 * Builds the form body of a POST request as a list of name-value pairs. The public parameters from
 * MyHttpBaseServletPublicParams come first, then each caller entry either replaces the public pair
 * with the same name in place or is appended at the end. Unlike the GET builder, values are added
 * as given, without URL encoding. getListPostParams drives the merge, using getKeyIndex for the
 * duplicate lookup and showMyLog to log the final list.
 */
package com.belnelia.utils.httpbase;

import android.content.Context;

import com.belnelia.utils.log.MyLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//############################################################################################
//概述：post 请求 form表单 + 公共参数：
//param：context：运行环境；url：请求地址；map：key-value查询对；tag：运行该方法的类的表标志，用于查log时的查询；
//返回值：返回私有表单字段和公共参数组成的key-value列表；
public class MyHttpPostParams {

	// 参数的声明：
	protected Context mContext = null;
	protected Map<String, Object> mMap = null;
	protected String mUrl = null;
	protected String mStrTag  = null;
	
	public MyHttpPostParams( Context context, String url, Map<String, Object> map, String tag) {
		this.mContext = context;
		this.mUrl = url;
		this.mMap = map;
	
		this.mStrTag = tag + "___";
	
	}
	
	protected List<NameValuePair> getListPostParams() {
		
		// 1、公共参数提取：
		MyHttpBaseServletPublicParams myPublicParams = new MyHttpBaseServletPublicParams();
		
		// post的列表参数：
		List<NameValuePair> paramsa = null;
		// Index of the public pair with the current key, or -1 when the key is new; getKeyIndex
		// sets it afresh on each pass.
		int myIntHas = -1;
		
		this.myLogShowD("getListParamsa(): map = "+ mMap.toString());
		
		try {
			
			// The returned list is changed by set and add below, so it has to support both
			// operations.
			paramsa = myPublicParams.getHttpPostPublicParams(mContext);
			
			// 2、foreach 、添加各参数：
			Object[] keysMap = mMap.keySet().toArray();
			Object[] valuesMap = mMap.values().toArray();
			
			for (int i = 0; i < mMap.size(); i++) {
				
				String tempKey = keysMap[i].toString();
				String tempvalue = valuesMap[i].toString();
				
				//3、如果包含有key，说明有重复的字段，log输出
				myIntHas = getKeyIndex(paramsa, tempKey );
				
				
				// Replacing in place keeps the pair's position, e.g. a caller uuid overwrites the
				// public uuid entry instead of adding a second one.
				if(myIntHas != -1){
					// 重新赋值：
					paramsa.set(myIntHas, new BasicNameValuePair(tempKey, tempvalue));
				}
				else {
					
					// 4、否则把key-value添加到paramsa中：
					paramsa.add(new BasicNameValuePair(tempKey, tempvalue));
					
				}
				
				
				
				// 输出log参数：
				this.myLogShowD("paramsa[" + i + "] = " + tempKey + ":" + tempvalue);
						
			}
			
			showMyLog(paramsa);
			return paramsa;
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Reached only when getHttpPostPublicParams throws UnsupportedEncodingException, the only
		// call in the try that can, so null is returned then.
		return paramsa;
		
	}
	
	
	/**
	 * 获取名称为name的k-v所在的位置，没有时返回-1
	 */
	private int getKeyIndex(List<NameValuePair> list, String name){
		// Scans the whole list without stopping, so if a name occurs more than once the last index
		// wins; each match is logged.
		int myIntHas = -1;
			
		for ( int i = 0; i < list.size(); i++)
		{
			if ( name.equals(list.get(i).getName())){
				myIntHas = i;
				this.myLogShowD("重复的字段：list[" + i + "]：Name = " + name + "；");
			}
		}
		
		return myIntHas;
	}
	
	/**
	 *  log输出
	 */
	private void showMyLog(List<NameValuePair> paramsa) {
		if(paramsa != null){
			
			// 输出Log：
			this.myLogShowD("paramsa.size() = " + paramsa.size());
		
			for (int j = 0; j < paramsa.size(); j++) {
				
				try {
					// Decoding is for the log only; a value that is not valid encoded text makes
					// decode throw, and the catch keeps the logging loop going.
					this.myLogShowD("paramsa_" + j + " = [" + paramsa.get(j).getName() + ":" + URLDecoder.decode(paramsa.get(j).getValue().toString(), MyHttpBaseServletPublicParamsKeyValues.UTF8) + "]");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
		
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
