/*
 * Serializable holder for one chat message returned by the server. The fixed serialVersionUID
 * keeps serialized forms compatible while the fields stay the same.
 */
package com.belnelia.student.javabean;

import java.io.Serializable;

/**
 * 答疑聊天记录（服务器返回的一条消息）
 */
public class MyChatMsgBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public String qid;// 问题id
	public String type;// "txt","img","audio"
	public String content;// 文字内容,图片地址,语音地址
	public int isStudent;// 1 学生发送
	public long createtime;// 发送时间（毫秒）
	public int duration;// 语音时长（秒）
}
