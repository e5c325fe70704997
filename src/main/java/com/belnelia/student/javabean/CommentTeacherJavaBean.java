/*
 * Holds one page of comment entries as a list of CommentTeacherItemJavaBean, paired with a
 * TeacherPageJavaBean.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class CommentTeacherJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 8516014730944323438L;
	public List<CommentTeacherItemJavaBean> models;
	public TeacherPageJavaBean page;
	
}
