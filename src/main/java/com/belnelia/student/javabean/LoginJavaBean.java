/*
 * Groups a LoginUserJavaBean, a LoginImJavaBean, a LoginTeacherJavaBean and a token string as
 * public fields, each of which starts null.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/** 类的描述:登录接口,学生老师公用 */
public class LoginJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 2238744800183855090L;
	
	public LoginUserJavaBean user;
	public LoginImJavaBean im;
	public LoginTeacherJavaBean teacher;
	public String token;
	
}
