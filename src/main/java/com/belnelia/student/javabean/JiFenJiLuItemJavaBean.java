/*
 * Holds one entry as two public strings: its content and its time.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class JiFenJiLuItemJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = -4420299688802756745L;

	public String content;
	public String time;
	
}
