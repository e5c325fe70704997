/*
 * Logs Baidu map SDK network and permission callbacks under MyBDMapManager.TAG; it declares no
 * abstract methods, so an empty anonymous subclass, as MyBDMapManager uses, is a complete
 * listener.
 */
package com.belnelia.utils.location;

import com.baidu.mapapi.MKGeneralListener;
import com.belnelia.utils.log.MyLog;

/**
 * 百度地图定位接口实现类
 */
public abstract class  MyBDMKGeneralListener implements MKGeneralListener {
	protected static final String PAGETAG = "MyBDMKGeneralListener_";

	@Override
	public void onGetNetworkState(int iError) {
		MyLog.d(MyBDMapManager.TAG, PAGETAG
				+ "onGetNetworkState_"
				+ "百度地图权限监听事件：授权Key错误 " + iError);
		switch (iError) {
		case 300:
			MyLog.d(MyBDMapManager.TAG,PAGETAG
					+ "onGetNetworkState_"
					+ "百度地图权限监听事件：错误号：授权验证失败 " + ";");
			break;
		default:
			break;
		}
	}

	@Override
	public void onGetPermissionState(int iError) {
		// Only codes 2 and 3 are logged; every other code is ignored.
		switch (iError) {
		case 2:
			MyLog.d(MyBDMapManager.TAG,PAGETAG
					+ "onGetPermissionState_"
					+ "百度地图权限监听事件：错误号：网络[连接]错误 " + ";");
			break;
		case 3:
			MyLog.d(MyBDMapManager.TAG,PAGETAG
					+ "onGetPermissionState_"
					+ "百度地图权限监听事件：错误号：网络[数据]错误 " + ";");
		}
	}
}
