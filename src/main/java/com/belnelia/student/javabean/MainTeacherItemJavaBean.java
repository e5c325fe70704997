/*
 * Holds one teacher list entry: nickname, icon, grade part, subject and info as text, and ints for
 * school age, star, recommend, tid, most, level and stuNum.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class MainTeacherItemJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = -6755860380515165461L;
	
	public String nickName;
	public String icon;
	public String gradePart;
	public String subject;
	public int ofSchoolAge;
	public String info;
	public int star;
	public int recommend;
	public int tid;
	
	/** 本周解答，0，最多 */
	public int most;
	public int level;
	/** 我的学生,0 */
	public int stuNum;
	
}
