/*
 * Wraps a single StudentStudyJavaBean in the field model and shares that class's serialVersionUID
 * value.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 学生详情，该学生关联的老师详情
 * 
 */
public class StudentDetailJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = 3145375249137798018L;

	public StudentStudyJavaBean model;
    
}
