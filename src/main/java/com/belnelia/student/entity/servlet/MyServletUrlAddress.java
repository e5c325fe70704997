/*
 * Picks one of three address sets by an integer code and writes it into the static fields of
 * MyServletUrls, where the chosen addresses then stay. Only reads made after setYuMing runs see
 * the new values, and each later call replaces the earlier choice.
 */
package com.belnelia.student.entity.servlet;

import com.belnelia.utils.log.MyLog;

/**
 * MyServletUrlAddress  类用于：获取网络地址   项目名 
 *
 */
public class MyServletUrlAddress {
	
	public MyServletUrlAddress() {
		super();
	}
	
	/**
	 *  设置本地开发的IP（内网和外网）
	 * @param intType 对应的地址库代码
	 * -1---> 内网
	 * 0----> 外网
	 * 其他---->正式
	 */
	public void setYuMing(int intType) {
		// Every code other than -1 and 0, for example 1 or -2, falls through to the default
		// branch.
		switch (intType) {
		case -1:// 内网
			setIntranet();
			break;
		case 0:// 外网
			setNetwork();
			break;
		default:
			// 正式
			setStandby();
			break;
		}
	}
	
 
	private void setIntranet(){
		// 内网
		MyLog.d(this, "【内网】");
		// Each of the three setters assigns the same four fields, so no value from an earlier
		// selection is left behind.
		MyServletUrls.UrlAddress = "http://192.168.1.5:8080/belnelia/";
		MyServletUrls.OpenFireChat="@192.168.0.150";
		MyServletUrls.OpenFireAddress="192.168.0.150";
		MyServletUrls.UrlMyQrCode = "http://192.168.0.150:8080/war-aileju-app";
	}
	
	private void setNetwork(){
		// 外网测试
		MyLog.d(this, "【外网测试】");
		MyServletUrls.UrlAddress = "http://test.app-api.example/app/";
		MyServletUrls.OpenFireChat="@192.168.0.150";
		MyServletUrls.OpenFireAddress="192.168.0.150";
		MyServletUrls.UrlMyQrCode = "http://192.168.0.150:8080/war-aileju-app";
	}
	
	private void setStandby(){
		// 正式
		MyLog.d(this, "【正式】");
		MyServletUrls.UrlAddress = "http://app-api.example/";
		MyServletUrls.OpenFireChat="@openfire.chat-host.example";
		MyServletUrls.OpenFireAddress="openfire.chat-host.example";
		MyServletUrls.UrlMyQrCode = "http://s.qr-host.example";
	}
}
