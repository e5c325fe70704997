/*
 * Holds the body of a text chat message as a single public string.
 */
package com.belnelia.student.javabean.chat;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class ChatTextJavaBean extends MyBaseJavaBean{

	private static final long serialVersionUID = 4675129944394019514L;
	public String content;//文本内容
}
