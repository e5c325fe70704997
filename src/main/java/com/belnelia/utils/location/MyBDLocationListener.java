/*
 * Base for location listeners. Each fix first goes into the shared city and address info through
 * MySetBDLocationInfo, and then to the subclass, which therefore sees that info already updated.
 * POI results go straight to the subclass.
 */
package com.belnelia.utils.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 百度定位监听：收到定位先更新 MyBDLocationInfo，再交给子类
 */
public abstract class MyBDLocationListener implements BDLocationListener {

	private Context mContext = null;
	/**
	 * Passed on with every fix to myShouDongSetCityAndAddress.
	 */
	private LocationClient mLocationClient = null;

	public MyBDLocationListener(Context context, LocationClient locationClient) {
		this.mContext = context;
		this.mLocationClient = locationClient;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// 更新公共定位信息
		MySetBDLocationInfo.myShouDongSetCityAndAddress(mContext, mLocationClient, location);
		myOnReceiveLocation(location);
	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {
		myOnReceivePoi(poiLocation);
	}

	/** 收到定位 */
	protected abstract void myOnReceiveLocation(BDLocation location);

	/** 收到周边信息 */
	protected abstract void myOnReceivePoi(BDLocation poiLocation);
}
