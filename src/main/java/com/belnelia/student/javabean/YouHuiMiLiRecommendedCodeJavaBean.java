/*
 * Holds a uid, a nickname, content text and an int isTeacher flag, and the ints default to 0 when
 * unset.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 魅里之星jsonObject格式
 * 
 */
public class YouHuiMiLiRecommendedCodeJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 428161085727022151L;
	
	public int uid;
	public String nickName;
	public String content;
	public int isTeacher;

}
