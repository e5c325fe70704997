// Stand-in for Baidu map SDK: map manager; init only checks that a key is given (error 300, as the app reads it, when none).
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	public void init(String key, MKGeneralListener listener) {
		// 没有授权 key
		if (key == null || key.length() == 0) {
			listener.onGetNetworkState(300);
		}
	}

	/** 替身不占资源，无需释放 */
	public void destroy() {
	}
}
