/*
 * Holds an access token string, its expires_in number, a status code and a nested
 * LoginImUserJavaBean.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class LoginImJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = -4355644563927786087L;
	
	public String access_token;
	public int expires_in;
	public int statusCode;
	public LoginImUserJavaBean user;
	
}
