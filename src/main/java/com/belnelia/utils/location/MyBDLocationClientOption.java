/*
 * Holds one shared Baidu LocationClientOption, built on the first getInstance call with GPS on,
 * full address results and a one-hour scan span; removeInstance drops it so the next call builds a
 * fresh one.
 */
package com.belnelia.utils.location;

import com.baidu.location.LocationClientOption;

public class MyBDLocationClientOption {

	private static LocationClientOption mOption = null;

	private MyBDLocationClientOption() {
		mOption = new LocationClientOption();
		mOption.setOpenGps(true);// 打开gps
		mOption.setCoorType("bd09ll"); // 设置坐标类型
		mOption.setAddrType("all");// 返回的定位结果包含地址信息
		mOption.setScanSpan(MyGetBDLocationTime.mIntGetLocationTime1h);// 设置发起定位请求的间隔时间为1小时
		mOption.setServiceName("com.baidu.location.service_v2.9");// 设置定位的SDK的版本
		mOption.setPriority(2);// 网络优先
		mOption.setPoiNumber(10);
		mOption.disableCache(true);// 禁止启用缓存定位
	}

	public static LocationClientOption getInstance() {
		if (null == mOption) {
			// The constructor itself assigns mOption; the created object is discarded.
			new MyBDLocationClientOption();
		}
		return mOption;
	}

	/**
	 * explain：使用完本类后，需要调用该方法，注意保证在所有使用地点均不使用后再执行。（建议在退出程序时调用，一次就好）
	 */
	public static void removeInstance() {
		if (null != mOption) {
			mOption = null;
		}
	}
}
