/*
 * Pairs a list of JiFenJiLuItemJavaBean entries with a TeacherPageJavaBean, the same shape as the
 * other paged beans here.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class JiFenJiLuJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = -1663255047710625076L;
	public List<JiFenJiLuItemJavaBean> models;
	public TeacherPageJavaBean page;
	
}
