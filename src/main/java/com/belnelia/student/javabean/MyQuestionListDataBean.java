/*
 * Holds a list of MyChatMsgBean messages with TeacherPageJavaBean paging, the same list-plus-page
 * shape used by MzdpJavaBean.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的提问列表_data
 */
public class MyQuestionListDataBean extends MyBaseJavaBean implements Serializable{
	private static final long serialVersionUID = -840419083007188665L;
	
	public List<MyChatMsgBean> models;
    public TeacherPageJavaBean page;

}
