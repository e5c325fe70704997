/*
 * Copies a Baidu fix into the static fields of MyBDLocationInfo, at most once per ten seconds.
 * myShouDongSetCityAndAddress reads the fix with null text replaced, checks the interval against
 * lastGetLocationTimeM and calls mySetMyBaiduLocationInfo, which writes every field and logs them
 * through myToString.
 */
package com.belnelia.utils.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;

/**
 * 
 * 更新定位信息的、描述方法工具类
 * 
 */
public class MySetBDLocationInfo {

	/**
	 * Time in milliseconds of the last accepted update; starting at 0 means the first call is
	 * always accepted.
	 */
	static long lastGetLocationTimeM = 0;
	/**
	 * 根据从系统获取到的定位信息更新公式定位信息类
	 * 
	 * @param location
	 */
	public static void myShouDongSetCityAndAddress(final Context context,
			final LocationClient locationClient, BDLocation location) {

		// Null city, address and province become empty text so the fields written later never hold
		// null.
		final String tempCity = location.getCity() == null ? "" : location
				.getCity();
		final String tempAddress = location.getAddrStr() == null ? "" : location
				.getAddrStr();
		final String tempSheng = location.getProvince() == null ? "" : location
				.getProvince();
		final double tempLatitude = location.getLatitude();
		final double tempLongitude = location.getLongitude();

		// 十秒钟更新一次地址
		if (System.currentTimeMillis() - lastGetLocationTimeM > 10000) {
			mySetMyBaiduLocationInfo(context, locationClient, location,
					tempSheng, tempCity, tempAddress, tempLatitude,
					tempLongitude);
		}

	}

	private static void mySetMyBaiduLocationInfo(Context context, LocationClient locationClient,
			BDLocation location, String tempSheng, String tempCity,
			String tempAddress, double tempLatitude, double tempLongitude) {

		// Stamped first, so the ten-second window counts from the start of this update.
		lastGetLocationTimeM = System.currentTimeMillis();
	
		MyBDLocationInfo.mStrStatus = "OK";
		// Any locType other than the GPS constant is labelled NetWork.
		MyBDLocationInfo.mStrGetLocType = (location.getLocType() == BDLocation.TypeGpsLocation) ? "Gps"
				: "NetWork";
		MyBDLocationInfo.mStrTime = location.getTime();
		// Device clock time, as opposed to mStrTime, which is the time text the SDK reports.
		MyBDLocationInfo.mStrShiJian = "" + System.currentTimeMillis();
		MyBDLocationInfo.mFloatJingQueDu = location.getRadius();
				
		MyBDLocationInfo.mStrLatitude = "" + tempLatitude;
		MyBDLocationInfo.mStrLongitude = "" + tempLongitude;
		
		// The cast truncates toward zero: 31.2304567 becomes 31230456.
		MyBDLocationInfo.mIntGeoPointLatitude =  (int) (tempLatitude * 1E6);
		MyBDLocationInfo.mIntGeoPointLongitude = (int) (tempLongitude * 1E6);
		
		MyBDLocationInfo.mStrAddress = tempAddress;
		MyBDLocationInfo.mStrSheng = tempSheng;//得到的就是上海市
	
		MyBDLocationInfo.mStrShi = MyString.getQuDiaoZuiHouWeiSHI(tempCity);//得到的就是上海
		
		MyBDLocationInfo.mStrCity = tempCity;//得到的是  上海市
		
		MyBDLocationInfo.mStrQuXian = location.getDistrict() == null ? "" : location
				.getDistrict();
		// A null SDK version is stored as empty text.
		MyBDLocationInfo.mStrBaidu_SDK_Version = locationClient.getVersion() == null ? "" : locationClient
				.getVersion();
		
		myToString();
	}

	/**
	 * Logs all MyBDLocationInfo fields on one line; it only reads them, so it can be called at any
	 * time.
	 */
	public static void myToString() {
		MyLog.d(MyBDMapManager.TAG,"MySetBDLocationInfo_myToString:[ "
				+ "mStrStatus = "
				+ MyBDLocationInfo.mStrStatus
				+ ",mStrGetLocType = "
				+ MyBDLocationInfo.mStrGetLocType
				+ ",mStrTime = "
				+ MyBDLocationInfo.mStrTime
				+ ",mStrShiJian = "
				+ MyBDLocationInfo.mStrShiJian
				+ ",mFloatJingQueDu = "
				+ MyBDLocationInfo.mFloatJingQueDu
				+ ",mStrLatitude = "
				+ MyBDLocationInfo.mStrLatitude
				+ ",mStrLongitude = "
				+ MyBDLocationInfo.mStrLongitude
				+ ",mStrGeoPointLatitude = "
				+ MyBDLocationInfo.mIntGeoPointLatitude
				+ ",mStrGeoPointLongitude = "
				+ MyBDLocationInfo.mIntGeoPointLongitude
				+ ",mStrAddress = "
				+ MyBDLocationInfo.mStrAddress
				+ ",mStrSheng = "
				+ MyBDLocationInfo.mStrSheng
				+ ",mStrQuXian = "
				+ MyBDLocationInfo.mStrQuXian
				+ ",mStrCity = "
				+ MyBDLocationInfo.mStrCity
				+ ",mStrShi = "
				+ MyBDLocationInfo.mStrShi
				+ ",mStrBaidu_SDK_Version = "
				+ MyBDLocationInfo.mStrBaidu_SDK_Version + "]");
	}
}
