/*
 * Combines a TeacherDetailJavaBean with a TeacherCommentJavaBean and an int isCanInvite flag; the
 * nested beans are null until assigned.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 导师首页导师主页
 * 
 */
public class TeacherJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = -5769542441077280213L;

	public TeacherCommentJavaBean commentTeacher; //导师点评，给导师的点评
    public TeacherDetailJavaBean detail;
    public int isCanInvite;
}
