/*
 * Holds one public points int and nothing else; it defaults to 0.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class MyCancelQuestionJavaBean extends MyBaseJavaBean {
 
	private static final long serialVersionUID = -40763513544064199L;
	
	public int points;//返回的剩余的迷币数量
	
}
