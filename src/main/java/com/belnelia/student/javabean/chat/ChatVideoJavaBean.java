/*
 * Describes a video chat attachment by its length and its file path, both set directly.
 */
package com.belnelia.student.javabean.chat;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class ChatVideoJavaBean extends MyBaseJavaBean{

	private static final long serialVersionUID = -6318390792083343281L;
	public int videoLength;//文件的长度
	public String videoUrl;//文件的路径
}
