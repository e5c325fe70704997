/*
 * Holds one listed teacher's icon, nickname, grade part, subject and area as strings, with tid and
 * subjectId as int ids.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class FocusTeacherItemJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 7910051299590287589L;

	public String icon;
	public String nickName;
	public String gradePart;
	public String subject;
	public String area;
	public int tid; 
	public int subjectId;

	
}
