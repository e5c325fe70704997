/*
 * Holds one teacher reply: its text, photo and audio paths as strings, and a send time kept as a
 * primitive long.
 */
package com.belnelia.student.javabean.domain;

import java.io.Serializable;

public class MyQuestionThfdInfoBean implements Serializable{

	private static final long serialVersionUID = -4868516832578204454L; 
	
	public String strContent;//"冰箱是不是要倒着摆放", //内容
	public String strPhoto;//"url1url2url3", //图片
	public String strAudio; //语音
	public long lsendTime; //时间
}
