/*
 * One system message carrying a long createTime plus title, status and content.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 系统消息javabean
 * 
 */
public class SystemMessageJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = -6038336120065166274L;
	
	public long createTime;
	public String title;
	/**
	 * status is a String, so its 0 and 1 values arrive as text, not as ints.
	 */
	public String status;// 0未读 1已读
	public String content;
}
