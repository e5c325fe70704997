/*
 * One comment record with int ids, a like count and points, plus name, text and a send time held
 * as a String.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 导师点评
 * 
 */
public class TeacherCommentJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = 5334265225577882559L;

	public int id;
	public int uid;
	public int tid;
	public int qid;
	public int likes;
	public String nickName;
	public String content;
	public String sendTime;
	public int points;
	
}
