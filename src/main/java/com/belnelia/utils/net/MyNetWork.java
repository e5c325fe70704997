/*
 * Classifies connectivity as WIFI, MOBILE or NONE from the wifi and mobile NetworkInfo states
 * obtained through the application's ConnectivityManager. isNetworkAvailable instead checks the
 * active network on the given context and, whenever the result is false, reports code 99992 to
 * MyHttpTimeOutHandler as a side effect.
 */
package com.belnelia.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.belnelia.student.application.MyAppLication;
import com.belnelia.utils.httpbase.MyHttpTimeOutHandler;
import com.belnelia.utils.log.MyLog;

/**
 * 
 * 	档主要判断，网络类.用于获取当前网络类型
 *
 */
public class MyNetWork {

	/**
	 * 给枚举一份名份.
	 */
	public enum NetWorkState {
//		系统的网络常量类型有，CONNECTED(已连接)，CONNECTING(连接中)，DISCONNECTED(关闭)，DISCONNECTING(关闭中)，SUSPENDED(连接暂时中断)，UNKNOWN(未知状态)
//		但绝大部分情况下用到的只有CONNECTED、CONNECTING、DISCONNECTED这三个
		//WIFI链接.
		WIFI,
		//GPRS.
		MOBILE,
		//无网络连接.
		NONE,
	}

	// 静态方法,直接返回给你网络状态类型.
	public static NetWorkState getConnectState() {
		NetWorkState netWorkState = null;
		ConnectivityManager connMgr = (ConnectivityManager) MyAppLication
				.getInstance().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
		NetworkInfo networkInfo;//系统的网络类,里面有一些常用的网络判断方法.
		State stateW;//系统的网络状态
		State stateG;//系统的网络状态
		// getNetworkInfo can return null on devices without that network type; that state is then
		// null.
		networkInfo = connMgr
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);//获取的wifi类型
		stateW = networkInfo == null ? null : networkInfo.getState();//获取wifi状态
		networkInfo = connMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		stateG = networkInfo == null ? null : networkInfo.getState();//获取mobile流量状态
		//下面对状态进行判断
		if(stateW != null && stateG != null){
			// With both states known, wifi not connected but mobile connected gives MOBILE, and
			// neither connected gives NONE. Every other case falls through to the wifi check
			// below. So wifi and mobile both connected gives WIFI, and a connected mobile with no
			// wifi NetworkInfo gives NONE.
			if(State.CONNECTED != stateW && State.CONNECTED == stateG ){
				return NetWorkState.MOBILE ;//当wifi没有链接,GPRS链接了.返回GPRS链接状态.
			}else if(stateW != null && stateG != null && State.CONNECTED != stateW && State.CONNECTED != stateG){
				return NetWorkState.NONE ;//一个都没有连接. 也就不你说啥了.
			}
		}
		if (stateW != null && State.CONNECTED == stateW) {
			netWorkState = NetWorkState.WIFI;//当wifi链接不为空,并且相等连接状态,就说明wifi连接着.
		} else {
			netWorkState = NetWorkState.NONE;//无网络.
		}
		return netWorkState;//返回连接状态
		//即:先检查WiFi状态，没有再检查数据流量状态；无连接为未连接状态.
	}

	/**
	 * Any exception while querying leaves the result false, so it is treated as unavailable.
	 */
	public static boolean isNetworkAvailable(Context ctx) {
			Context mCtx = ctx ;
			boolean bisConnFlag = false;
			try {
				MyLog.d("NetWorkUtil", "mContext = "+ctx +";");
				ConnectivityManager conManager = (ConnectivityManager) ctx
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo=conManager.getActiveNetworkInfo();
				if(netInfo!=null) {
					bisConnFlag=netInfo.isAvailable();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Each false result, including one caused by an exception, sends the timeout notice
			// with code 99992 on ctx.
			if (!bisConnFlag) {
				MyLog.d("NetWorkUtil", "99992;");
				MyHttpTimeOutHandler.sendTimeOutType(99992, mCtx);
			}
			return bisConnFlag;
	}

}
