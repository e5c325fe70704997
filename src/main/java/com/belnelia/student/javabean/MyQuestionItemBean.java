/*
 * Serializable holder for one question as returned by the server, with its text, picture and voice
 * content, its teacher, its time and its status.
 */
package com.belnelia.student.javabean;

import java.io.Serializable;

/**
 * 问题内容
 */
public class MyQuestionItemBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public String qid;// 问题id
	public int tid;// 老师id
	public String content;// 文字内容
	public String photo;// 图片地址
	public String audio;// 语音地址
	public long time;// 提问时间（毫秒）
	public int status;// 问题状态
}
