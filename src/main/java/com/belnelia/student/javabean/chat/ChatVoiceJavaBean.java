/*
 * Describes a voice chat attachment by its length and its file path, in the same shape as the
 * video bean.
 */
package com.belnelia.student.javabean.chat;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class ChatVoiceJavaBean extends MyBaseJavaBean{

	private static final long serialVersionUID = 6104505328678273855L;
	public int voiceLength;//文件的长度
	public String voiceUrl;//文件的路径
}
