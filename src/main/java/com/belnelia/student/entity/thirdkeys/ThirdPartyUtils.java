/*
 * Holds the Baidu map and weather keys as public static fields that any code can read or assign.
 */
package com.belnelia.student.entity.thirdkeys;

/**
 * 第三方服务的key（百度地图、百度天气）；未申请key时为空
 */
public class ThirdPartyUtils {

	public static String mStrBaiDuMapKey = "";

	public static String mStrBaiDuMapKeyWeather = "";
}
