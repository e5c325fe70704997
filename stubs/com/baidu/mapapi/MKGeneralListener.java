// Stand-in for Baidu map SDK: listener of the map manager's network and permission states.
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
