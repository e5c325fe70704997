/*
 * List of VipTeacherItemJavaBean entries with TeacherPageJavaBean paging, sharing its
 * serialVersionUID value with MzdpJavaBean.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

/**
 * 提问必答导师列表
 * 
 */
public class VipTeacherJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = 8516014730944323438L;

	public List<VipTeacherItemJavaBean> models;
	public TeacherPageJavaBean page;
}
