package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 导师回复
 * 
 */
public class TeacherOptionsJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = -8441504019232886008L;

	public int rest;// 剩余预约次数
	public int type;// 导师权限
	public int points;// 金币数
	public int enough;// 余额是否足够  -1不够 1够用

}
