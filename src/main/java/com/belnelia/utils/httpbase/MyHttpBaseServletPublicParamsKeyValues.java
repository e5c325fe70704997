/*
 * Holds the names and current values of the parameters sent with every request, and hands them out
 * as a list or a map. The Key_ fields are the parameter names and the Value_ fields are shared
 * static state. onRefresh rewrites the Value_ fields from device info and the app's uuid, and both
 * getters call it first, so each result reflects the values at call time. The fields are static
 * and not final, so any caller can reassign them, but the next getter call overwrites such changes
 * through onRefresh.
 */
package com.belnelia.utils.httpbase;

import com.belnelia.student.application.MyAppLication;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//############################################################################################
// 概述：公共参数提取的类
//#############################################################################################
public class MyHttpBaseServletPublicParamsKeyValues {
	
	//公共参数的字段：
	public static String Key_SystemVersion	= "systemVersion";// 系统版本号
	public static String Key_PhoneModel		= "phoneModel";// 手机型号
	public static String Key_AppVersion		= "appVersion";// 客户端版本号
	public static String Key_ApiVersion		= "apiVersion";// api版本号
	public static String Key_IsIos			= "isIos"; // 是否是ios系统，如果是Android，则为0
	public static String Key_IsTeacher		= "isTeacher"; // 是否是老师端
	public static String Key_Encoding		= "encoding"; // 编码
	public static String Key_Uuid			= "uuid"; 	     // uuid
	
	
	//公共参数的值
	public static String Value_SystemVersion	=	""; // 系统版本号
	public static String Value_PhoneModel		=	""; // 手机型号
	public static String Value_AppVersion		=	""; // 客户端版本号
	public static String Value_ApiVersion		=	""; // api版本号
	public static String Value_IsIos			=	"0"; // 是否是ios系统，如果是Android，则为0
	public static String Value_IsTeacher		=	"0"; // 是否是老师端
	public static String Value_Encoding			=	"UTF-8"; // 编码
	public static String Value_Uuid				=	""; 	    // uuid 
	
	public static String UTF8				= "UTF-8";	// UTF-8
	public static String GBK				= "GBK"; 	// GBK
	
	public static void onRefresh(){
		// 公共参数的值:
		Value_SystemVersion	= MyPhoneInfo.mStrXiTongBanBenHao; // 系统版本号
		Value_PhoneModel	= MyPhoneInfo.mStrShouJiXingHao; // 手机型号
		// Concatenating with "" gives the double's string form, so a version of 2 becomes "2.0"
		// rather than "2".
		Value_AppVersion	= MyPhoneInfo.mDoubleRuanJianBanBenHao + ""; // 客户端版本号
		// API version, iOS flag, teacher flag and encoding are fixed here on every refresh,
		// overwriting any earlier assignment to those fields.
		Value_ApiVersion	= "1"; // 接口版本号
		Value_IsIos			= "0"; // 是否是ios系统,如果是Android，则为0
		Value_IsTeacher		= "0"; // 是否是老师端
		Value_Encoding		= UTF8; // 编码
		Value_Uuid			= MyAppLication.getUuId(); 	   // uuid
	}
	
	
	
	/**
		 * 公共参数的列表形式：
		 */
		public static List<NameValuePair> getListParams() throws UnsupportedEncodingException{
			
			onRefresh();
			
			// Pairs are added in a fixed order, apiVersion first and uuid last, so the list order
			// does not depend on hashing, unlike getMapParams.
			List<NameValuePair> paramsa = new ArrayList<NameValuePair>();
			  			
			paramsa.add(new BasicNameValuePair(Key_ApiVersion, Value_ApiVersion));
			paramsa.add(new BasicNameValuePair(Key_AppVersion, Value_AppVersion));
			paramsa.add(new BasicNameValuePair(Key_Encoding, Value_Encoding));
			paramsa.add(new BasicNameValuePair(Key_IsIos, Value_IsIos));
			paramsa.add(new BasicNameValuePair(Key_IsTeacher, Value_IsTeacher));
			paramsa.add(new BasicNameValuePair(Key_PhoneModel, Value_PhoneModel));
			paramsa.add(new BasicNameValuePair(Key_SystemVersion, Value_SystemVersion));
			paramsa.add(new BasicNameValuePair(Key_Uuid, Value_Uuid));
			  
			return paramsa;
				
		}
		
		public static Map<String,Object> getMapParams() throws UnsupportedEncodingException{
			onRefresh();
			// HashMap keeps no insertion order; the eight keys are distinct, so no entry replaces
			// another.
			Map<String,Object> map = new HashMap<String,Object>();
			map.put(Key_ApiVersion, Value_ApiVersion);
			map.put(Key_AppVersion, Value_AppVersion);
			map.put(Key_Encoding, Value_Encoding);
			map.put(Key_IsIos, Value_IsIos);
			map.put(Key_IsTeacher, Value_IsTeacher);
			map.put(Key_PhoneModel, Value_PhoneModel);
			map.put(Key_SystemVersion, Value_SystemVersion);
			map.put(Key_Uuid, Value_Uuid);
			
			return map;
		}
		
	
}
