/*
 * One teacher entry with its expiry time as a String, points, ids, a monthly flag and location.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 提问必答导师列表
 * 
 */
public class VipTeacherItemJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = 7910051299590287589L;

	public String icon;// 导师头像
	public String nickName;// 导师昵称
	public String endTime;// 到期时间
	public int points;// 金币数额
	public String gradePart;
	public String grade;
	public String subject;
	public int tid;
	public int subjectId;//公式1
	/**
	 * monthly has no value comment here; OnLineTeacherItemJavaBean documents 0 and 1 for its field
	 * of the same name.
	 */
	public int monthly;
	public String area;
	public String school;

}
