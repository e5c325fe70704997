/*
 * Pairs a TeacherClassDetailClassesJavaBean with a list of MyClassStudentJavaBean entries; both
 * public fields start null.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class MyClassDetailStuJavaBean extends MyBaseJavaBean {
	
	private static final long serialVersionUID = -2208991322073881858L;
	
	public TeacherClassDetailClassesJavaBean classes;
	public List<MyClassStudentJavaBean> list;
	
}
