// Stand-in for Baidu location SDK: one fix of the stand-in location device (fixed at latitude 0, longitude 0, no address).
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {

	/** 卫星定位结果 */
	public static final int TypeGpsLocation = 1;

	private final String mTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());

	BDLocation() {
	}

	/**
	 * Always gives the satellite type; that constant is 1 here but 61 in Baidu's SDK.
	 */
	public int getLocType() {
		return TypeGpsLocation;
	}

	public String getTime() {
		return mTime;
	}

	public double getLatitude() {
		return 0;
	}

	public double getLongitude() {
		return 0;
	}

	public double getAltitude() {
		return 0;
	}

	/** 精度半径（米） */
	public float getRadius() {
		return 0;
	}

	// 替身设备不做地址解析：省、市、区、地址都没有
	public String getProvince() {
		return null;
	}

	public String getCity() {
		return null;
	}

	public String getDistrict() {
		return null;
	}

	public String getAddrStr() {
		return null;
	}
}
