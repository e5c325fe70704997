/*
 * One chat message: sender and receiver ids, a message id and time, a type code, and one payload
 * bean per kind of content.
 */
package com.belnelia.student.javabean.chat;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class ChatMsgJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 8587712378408839350L;
	
	public int qid;
	
	public int meUuid;
	public int heUuid;
	
	public String id;//消息id
	public long time;//消息时间
	
	/**
	 * The constants in ChatMsgTepy use these same 1 to 4 codes.
	 */
	public int type;//消息类型，1：文本2：语音3：图片4：视频
	public ChatTextJavaBean text;
	public ChatVoiceJavaBean voice;//type = 2时有效，否则为null
	public ChatVoiceJavaBean video;	
	public ChatImageJavaBean image;//type = 3时有效，否则为null
}
