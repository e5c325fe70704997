/*
 * Pairs a list of FocusTeacherItemJavaBean entries with a TeacherPageJavaBean; both fields are
 * public and start null.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class FocusTeacherJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 1357646493330967920L;
	public List<FocusTeacherItemJavaBean> models;
	public TeacherPageJavaBean page;
	
}
