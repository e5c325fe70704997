/*
 * Holds an id and a name as public strings, with getters that return the same fields unchanged.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class AgeJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = -6038336120065166274L;

	public String           id;
	public String         name;
	
	public String getid(){
		return id;
	}
	
	public String getname(){
		return name;
	}

	
}
