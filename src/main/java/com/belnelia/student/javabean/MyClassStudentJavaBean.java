/*
 * Holds one student entry: studyId and sid as ints, with icon, grade, grade part and nickname as
 * strings.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class MyClassStudentJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = -6414272271150628262L;

	public int studyId;
	public int sid;
	public String icon;
	public String grade;
	public String gradePart;
	public String nickName;
	
}
