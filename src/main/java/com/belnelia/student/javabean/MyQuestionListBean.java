/*
 * Gathers one question's message list, the question item, a MyQuestionInfoBean and a
 * MyQuestionThfdBean into public fields, plus an int flag and a spare string.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的提问列表
 * 
 */
public class MyQuestionListBean extends MyBaseJavaBean implements Serializable{
	/**
	 * Same value as in MyMzdpListBean; the constant is checked per class, so equal values in
	 * different classes do not interact.
	 */
	private static final long serialVersionUID = -4868516832578204424L;

	public List<MyChatMsgBean> pages;//答疑内容
	public MyQuestionItemBean question;//问题内容
	public MyQuestionInfoBean information;//名字等信息
	public MyQuestionThfdBean coachModel;//提问就答和尽题辅导所需要的内容
	/**
	 * Only the values 1 and 0 are described, and an unset field reads 0.
	 */
	public int lishdj;// 1 历史答疑 0 不是历史答疑,用于测试最底部是否显示推荐导师
	public String duoyuziduan;

}
