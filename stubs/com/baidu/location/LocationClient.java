// Stand-in for Baidu location SDK: the location device: once started it hands one fix to its listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Handler mHandler;
	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private boolean mStarted = false;

	public LocationClient(Context context) {
		mHandler = new Handler(context.getMainLooper());
	}

	/** 替身设备位置固定，选项不影响结果 */
	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		mListeners.add(listener);
	}

	/** 开始定位：已开始时不重复 */
	public void start() {
		if (!mStarted) {
			mStarted = true;
			postLocation();
		}
	}

	public void stop() {
		mStarted = false;
	}

	/** 已开始时再要一次定位 */
	public void requestLocation() {
		if (mStarted) {
			postLocation();
		}
	}

	/** 替身没有百度定位 SDK 的版本号 */
	public String getVersion() {
		return null;
	}

	private void postLocation() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// 停止后不再回调
				if (!mStarted) {
					return;
				}
				BDLocation location = new BDLocation();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
