/*
 * Holds an id and a name plus an ArrayList of AgeJavaBean children; the getters return these
 * fields directly, so callers share the same list object.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.ArrayList;

public class ModelsJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = -6038336120065166274L;

	public String           id;
	public String         name;
	public ArrayList<AgeJavaBean> list;
	
	
	public String getname(){
		return name;
	}
	
	public ArrayList<AgeJavaBean> getList(){
		return list;
	}
	
	public String getId(){
		return id;
	}
	
}
