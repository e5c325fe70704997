/*
 * Holds one comment entry: poster icon, nickname, text and send time as strings, plus points,
 * likes and several numeric ids as ints.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class CommentTeacherItemJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 7910051299590287589L;

	public String icon;
	public String nickName;
	public String content;
	public String sendTime;
	public int points;
	public int uid;
	public int qid;
	public int id;
	public int likes;
	public int tid;
	
}
