/*
 * Runs a one-shot Baidu location request: constructing a subclass builds a LocationClient with the
 * shared options, registers a listener and starts it. Each received fix is checked; a rejected one
 * starts the client again, an accepted one goes to hasLocation, after which the client stops and
 * GPS is turned off in the shared options.
 */
package com.belnelia.utils.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belnelia.utils.log.MyLog;

public abstract class MyGetBDLocation {

	private String PAGETAG = "MyGetBaiduLocation_";
	
	private Context mContext = null;
	
	private LocationClient mLocClient = null;
	
	private LocationClientOption mOption = null;
	
	public MyGetBDLocation(Context context) {
		MyLog.d(MyBDMapManager.TAG, PAGETAG + "MyGetBDLocation()");
		// Keeping only the application context stops the client from holding on to an activity.
		this.mContext = context.getApplicationContext();
		setLocationOption();
	}
	
	private void setLocationOption(){
		MyLog.d(MyBDMapManager.TAG,PAGETAG+"setLocationOption()");

		// This object is shared, so the setOpenGps calls in this class change the options seen by
		// every user of MyBDLocationClientOption.
		mOption = MyBDLocationClientOption.getInstance();	
	
		mLocClient = new LocationClient(mContext);
		mLocClient.setLocOption(mOption);
		mLocClient.requestLocation();
		
		mLocClient.registerLocationListener(new MyBDLocationListener(mContext, mLocClient) {
			@Override
			protected void myOnReceivePoi(BDLocation poiLocation) {
			}
			
			@Override
			protected void myOnReceiveLocation(BDLocation location) {
				
				MyLog.d(MyBDMapManager.TAG,PAGETAG+"setLocationOption()_myOnReceiveLocation()_" + 
						"Latitude = " +
						location.getLatitude() + "、Longitude = "+
						location.getLongitude() + "、Altitude = "+
						location.getAltitude()
						+";"
						);
				// 坐标为负数或科学计数法表示时视为无效，重新定位
				if(new StringBuilder(String.valueOf(location.getLatitude())).toString().contains("-") 
						|| new StringBuilder(String.valueOf(location.getLatitude())).toString().contains("e")
						|| new StringBuilder(String.valueOf(location.getLongitude())).toString().contains("-")
						|| new StringBuilder(String.valueOf(location.getLongitude())).toString().contains("e")
						){
					// Example: latitude 31.23 with longitude 121.47 is accepted, while longitude
					// -0.12 contains a minus sign and starts another attempt.
					startBaiduLocation();
				}else{
					hasLocation(location);
					// hasLocation runs before the client stops, so a subclass handles the fix
					// while the client is still running.
					stopBaiduLocation();
				}
			}
		});
		
		mLocClient.start();
	}
	
	public void startBaiduLocation(){
		if(null != mLocClient){
			mLocClient.start();
			mOption.setOpenGps(true);
		}else{
			setLocationOption();
		}

		MyLog.d(MyBDMapManager.TAG,PAGETAG+"startBaiduLocation()");
	}
	
	private void stopBaiduLocation(){
		if(null != mLocClient){
			mOption.setOpenGps(false);
			mLocClient.stop();
		}
		
		System.gc();
		MyLog.d(MyBDMapManager.TAG,PAGETAG+"stopBaiduLocation()");
	}
	

	/**
	 * 在本地定位信息填充完成时执行
	 * @param location 定位基类
	 */
	protected abstract void hasLocation(BDLocation location); 
}
