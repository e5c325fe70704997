/*
 * Defines one listener with four result shapes: a bare signal, int codes, strings, or a map of
 * named values. The constants are int event codes shared by implementers and callers.
 */
package com.belnelia.student.application;

import java.util.Map;

public interface MyBaseCallback {
	// 点击首页按钮的事件
	public static final int MaintabDoubleOnClick = 0;
	// 点击首页二维码的事件
	public static final int MainTabHomeQrCode = 1;
	// 点击首页搜索的事件
	public static final int MainTabHomeSelect = 2;

	// 点击mainTabHome三个tab
	public static final int MainTabHomeDoubleOnClick = 4;
	/**
	 * No constant here uses the value 3.
	 */
	public static final int CircleDataCancleFocus = 5;
	public static final int CircleDataCleanFootprint = 6;

	public static final int PhotoOrSelectPicUpPicNo = 7;
	public static final int PhotoOrSelectPicUpPicIn = 8;
	public static final int PhotoOrSelectPicUpPicOK = 9;
	
	public void onCallback();

	public void onSetResultCode(int... codes);

	public void onSetResultString(String... strings);

	public void onSetResultMap(Map<String, Object> map);
}
