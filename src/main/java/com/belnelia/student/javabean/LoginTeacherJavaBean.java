/*
 * Holds record, identity card and certification text as strings, plus masterId, schoolId, monthly,
 * subjectId and uid as ints.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class LoginTeacherJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = -4355644563927786087L;
	
	public String record;
	public String identityCard;
	public String teacherCertification;
	public int masterId;
	public int schoolId;
	public int monthly;
	public int subjectId;
	public int uid;

	
}
