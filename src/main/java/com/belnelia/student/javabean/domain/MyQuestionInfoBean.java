package com.belnelia.student.javabean.domain;

import java.io.Serializable;

/**
 * One question with its teacher and student details.
 */
public class MyQuestionInfoBean implements Serializable{
	
	private static final long serialVersionUID = -4868516832578204424L;
	
	public int tid;//老师id 0
	public String qid;//问题id 0
	public String strContent;//"冰箱是不是要倒着摆放", //问题内容 主问图文语音 1
	public String strTeaNickName;//老师昵称 1
	public String strTeaIcon;//"", //老师头像 1
	public String strStuNickName;//"提问帐号", //用户昵称 1
	public String strStuIcon;//"", //用户头像 1
	/**
	 * Several image paths joined in one string; callers split it themselves.
	 */
	public String strPhoto;//"url1url2url3", //图片路径以逗号分隔 1	
	public String strAudio;//"url", //语音路径以逗号分隔 1
	public long lsendTime;//发送时间 0
	public boolean isThfd;//老师是否已回复
}
