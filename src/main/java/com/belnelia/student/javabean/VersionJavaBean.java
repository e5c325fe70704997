/*
 * Update check result holding an int status code and the newest version as a double.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 版本更新
 */
public class VersionJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 4233279825203173888L;
	
	public int status;// 0不用更新，1一般更新，2强制更新
	public double newest;// 新版本
}
