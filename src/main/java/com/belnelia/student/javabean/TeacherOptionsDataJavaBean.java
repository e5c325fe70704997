/*
 * Holds a point balance, an enough flag and a list of TeacherModelsJavaBean options.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

/**
 * 导师回复
 * 
 */
public class TeacherOptionsDataJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = -9111124416673711343L;

	public int points;// 金币数
	/**
	 * An unset enough reads 0, which matches neither of the described values -1 and 1.
	 */
	public int enough;// 余额是否足够  -1不够 1够用
	public List<TeacherModelsJavaBean> models;

}
