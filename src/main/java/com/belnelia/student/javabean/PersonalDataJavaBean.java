/*
 * Bundles a UserJavaBean with lists of ModelsJavaBean and AreasJavaBean entries, and each public
 * field stays null until it is assigned.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

/**
 * 更改个人资料javabean
 * 
 */
public class PersonalDataJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = 3145375249137798018L;

	public List<ModelsJavaBean> models;
	public List<AreasJavaBean> areas;
	public UserJavaBean user;
}
