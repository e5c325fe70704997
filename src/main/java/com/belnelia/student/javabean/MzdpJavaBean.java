/*
 * Same shape as MyMzdpListBean: a list of MzdpItemJavaBean entries and a TeacherPageJavaBean, both
 * public and null until set.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

/**
 * 满足点评列表
 */
public class MzdpJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 8516014730944323438L;
	
    public List<MzdpItemJavaBean> models;
    public TeacherPageJavaBean page;
}
