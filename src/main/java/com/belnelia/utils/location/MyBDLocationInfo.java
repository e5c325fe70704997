/*
 * Global store for the latest location fix, written by MySetBDLocationInfo; until then fields keep
 * these defaults, and the GeoPoint fields hold degrees times one million.
 */
package com.belnelia.utils.location;

/**
 * 百度定位、记录固定位置数值的类
 * 
 */
public class MyBDLocationInfo {

	public static String mStrStatus = "";
	public static String mStrGetLocType = "";
	public static String mStrTime = "";
	public static String mStrShiJian = null;
	public static float mFloatJingQueDu = -1;
	public static String mStrLatitude = "";
	public static String mStrLongitude = "";
	public static int mIntGeoPointLatitude = 0;
	public static int mIntGeoPointLongitude = 0;
	public static String mStrAddress = "";
	public static String mStrSheng = "";
	public static String mStrQuXian = "";

	public static String mStrCity = "";
	public static String mStrShi = "";

	public static String mStrBaidu_SDK_Version = "";

}
