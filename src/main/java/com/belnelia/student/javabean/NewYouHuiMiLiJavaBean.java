/*
 * Holds only a tid and a classId as ints, and both default to 0 when unset.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 魅力之星javabean
 * 
 */
public class NewYouHuiMiLiJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 7687387160501022318L;
	
	public int tid;
	public int classId;

}
