/*
 * Holds a list of MzdpItemJavaBean entries plus paging, with the same fields as MzdpJavaBean and a
 * different serialVersionUID.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

/**
 * 满足点评列表
 */
public class MyMzdpListBean extends MyBaseJavaBean{
	private static final long serialVersionUID = -4868516832578204424L;
    public List<MzdpItemJavaBean> models;
    public TeacherPageJavaBean page;
}
