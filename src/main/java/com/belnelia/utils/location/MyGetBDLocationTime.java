package com.belnelia.utils.location;

/**
 * 百度定位时间间隔-设置
 * 
 */
public class MyGetBDLocationTime {

	
	/**
	 * 获取定位时间间隔: 毫秒
	 */
	public static int mIntGetLocationTime500ms = 500;
	
	/**
	 * 获取定位时间间隔：5*60*1000  5分钟
	 */
	public static int mIntGetLocationTime5m = 5*60*1000;
	
	/**
	 * 获取定位时间间隔：60*60*1000  1小时
	 */
	public static int mIntGetLocationTime1h = 60*60*1000;
	
	
}
