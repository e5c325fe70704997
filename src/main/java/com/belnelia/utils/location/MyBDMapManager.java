/*
 * Keeps a single BMapManager, created and initialized with the app's map key on the first
 * getInstance call, so later calls ignore their context; destroy releases it and the next call
 * creates a new one.
 */
package com.belnelia.utils.location;

import android.content.Context;

import com.baidu.mapapi.BMapManager;
import com.belnelia.student.entity.thirdkeys.ThirdPartyUtils;

/**
 * 百度地图
 * 
 */
public class MyBDMapManager {
	private static BMapManager mBMapMan = null;
	public static String TAG = "MyBDLocation";
	private MyBDMapManager (Context context){
		mBMapMan = new BMapManager(context);
		mBMapMan.init(ThirdPartyUtils.mStrBaiDuMapKey, new MyBDMKGeneralListener() {
			
		});
	}
	
	public static BMapManager getInstance(Context context){
		if(null == mBMapMan){
			new MyBDMapManager(context);
		}
		return mBMapMan;
	}
	
	public static void destroy(){
		if(null != mBMapMan){
			mBMapMan.destroy();
			mBMapMan = null;
		}
	}
}
