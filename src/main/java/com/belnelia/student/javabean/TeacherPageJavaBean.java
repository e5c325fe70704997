/*
 * Paging fields used by many list beans here, with all three ints defaulting to 0 when never set.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 问答列表
 * 
 */
public class TeacherPageJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = 1179368762685522544L;
	
	public int size;//页面记录数
    public int rows;//总页数
    public int hadRow;//从第几条记录开始查询

}
