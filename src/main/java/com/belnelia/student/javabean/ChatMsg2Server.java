/*
 * Plain holder for one chat record sent to the server; what content holds depends on type.
 */
package com.belnelia.student.javabean;

/**
 * 上传到服务器的一条聊天记录
 */
public class ChatMsg2Server {
	public String content;// 文字内容,图片地址,语音地址
	public String type;// "txt","img","audio"
	public int isStudent;// 1 学生发送
	public Long sendTime;// 发送时间（毫秒）
	public int duration;// 语音时长,其他消息为0
	public String msgId;// 环信消息id
}
