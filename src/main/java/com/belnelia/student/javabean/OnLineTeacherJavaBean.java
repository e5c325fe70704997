/*
 * Pairs a list of OnLineTeacherItemJavaBean entries with TeacherPageJavaBean paging, the same
 * list-plus-page shape as VipTeacherJavaBean.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

/**
 * 当前我的可用导师javabean
 */
public class OnLineTeacherJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 4934665727543797707L;
	
	public List<OnLineTeacherItemJavaBean> models;
	public TeacherPageJavaBean page;

}
